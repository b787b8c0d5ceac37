/*
 * Shows the store's name and links to editing the store's location and to its certification.
 * onCreate asks CarStorePresenter for the store without parameters. A 200 reply fills the name
 * view, and other codes leave the view as the layout has it. A tap on the name row hands whatever
 * the view shows to StorelocationeditActivity.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CarStorePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarStoreView;

import java.util.HashMap;

/**
 * Store management; StoreFragment starts it with no extras. It loads the store as StoreFragment
 * does (car/shop) and opens the store's name and its qualifications.
 */
public class StoremanagementActivity extends BaseActivity implements CarStoreView<CarStoreBean> {

    private CarStorePresenter carStorePresenter;
    private TextView storemanagement_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storemanagement);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        storemanagement_name = findViewById(R.id.storemanagement_name);
        findViewById(R.id.storemanagement_name_ll).setOnClickListener(this);
        findViewById(R.id.storemanagement_certification).setOnClickListener(this);

        carStorePresenter = new CarStorePresenter();
        // An empty map: nothing from this screen narrows the request.
        carStorePresenter.getdata(new HashMap<String, String>());
        carStorePresenter.setView(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.storemanagement_name_ll:
                Intent intent = new Intent(this, StorelocationeditActivity.class);
                // Passes the text on screen at tap time, so a tap made before a 200 reply passes
                // the layout's own text.
                intent.putExtra("storeLocation", storemanagement_name.getText().toString());
                startActivity(intent);
                pushActivity();
                break;
            case R.id.storemanagement_certification:
                startActivity(new Intent(this, CertificationActivity.class));
                pushActivity();
                break;
        }
    }

    @Override
    public void onCarStoreSuccess(CarStoreBean carStoreBean) {
        // Replies with any other code are dropped without a message.
        if (carStoreBean.getCode() == 200) {
            storemanagement_name.setText(carStoreBean.getData().getShopName());
        }
    }

    @Override
    public void onCarStoreFailure(String err) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carStorePresenter != null) {
            carStorePresenter.onDetach();
        }
    }
}
