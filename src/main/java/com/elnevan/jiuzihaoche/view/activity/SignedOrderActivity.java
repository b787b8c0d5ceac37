/*
 * Pays one open contract. onCreate keeps contractId and the token from the intent, and a tap on
 * the pay button sends both through a new PayTheTokenPresenter. onPayTheTokenSuccess shows the
 * reply's message and closes the screen only when the code is 200.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.PaythetokenBean;
import com.elnevan.jiuzihaoche.mvp.presenter.PayTheTokenPresenter;
import com.elnevan.jiuzihaoche.mvp.view.PayTheTokenView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/**
 * The contract order still open for payment ("contractId", and "paythetokenBeanData", the order
 * token AuthenticationActivity got): pays it by its token.
 */
public class SignedOrderActivity extends BaseActivity implements PayTheTokenView<PaythetokenBean> {

    private PayTheTokenPresenter payTheTokenPresenter;
    private String contractId;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signed_order);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        TextView signedOrder_pay = findViewById(R.id.signedOrder_pay);
        signedOrder_pay.setOnClickListener(this);
        Intent intent = getIntent();
        // Without extras both fields stay null, and the "" + prefix below would then send each of
        // them as the text "null".
        if (intent.getExtras() != null) {
            contractId = intent.getStringExtra("contractId");
            token = intent.getStringExtra("paythetokenBeanData");
        }
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.signedOrder_pay:
                // A new presenter for each tap; onDestroy detaches only the latest one, which is
                // null if pay was never tapped.
                payTheTokenPresenter = new PayTheTokenPresenter();
                payTheTokenPresenter.setView(this);
                HashMap<String, String> map = new HashMap<>();
                map.put("contractId", "" + contractId);
                map.put("token", "" + token);
                payTheTokenPresenter.getdata(map);
                break;
        }
    }

    @Override
    public void onPayTheTokenSuccess(PaythetokenBean paythetokenBean) {
        // The message shows for every code, so a refusal is reported while the screen stays open
        // for another try.
        ToastUtils.getInstance(this).show("" + paythetokenBean.getMsg(), 1000);
        if (paythetokenBean.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onPayTheTokenFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payTheTokenPresenter != null) {
            payTheTokenPresenter.onDetach();
        }
    }
}
