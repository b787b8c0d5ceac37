/*
 * Shows a vertical list of brands fetched through BrandsPresenter. onCreate sets up the list and
 * title bar. brands_api then creates the presenter, sends a request with an empty parameter map
 * and registers this activity as its view. The result arrives in onBrandsSuccess or
 * onBrandsFailure, and onDestroy detaches the presenter.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.BrandchoiceAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.BrandsBean;
import com.elnevan.jiuzihaoche.mvp.presenter.BrandsPresenter;
import com.elnevan.jiuzihaoche.mvp.view.BrandsView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.HashMap;

/**
 * 品牌选择
 */
public class BrandSelectActivity extends BaseActivity implements BrandsView<BrandsBean> {
    /**
     * Created in brands_api; onDestroy checks it for null before detaching it.
     */
    private BrandsPresenter brandsPresenter;
    private RecyclerView brand_select_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_select);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
        brands_api();
    }

    /**
     * 品牌请求
     */
    private void brands_api() {
        // A new presenter is made on every call, and the request carries no parameters because the
        // map stays empty.
        brandsPresenter = new BrandsPresenter();
        HashMap<String, String> map = new HashMap<>();
        brandsPresenter.getdata(map);
        brandsPresenter.setView(this);
    }

    private void init() {
        brand_select_rv = findViewById(R.id.brand_select_rv);
        brand_select_rv.setLayoutManager(new LinearLayoutManager(this));
        // Turns off the over-scroll effect at the list edges.
        brand_select_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        tvTitle.setText("品牌选择");
        ivBack.setOnClickListener(this);
    }


    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack_blue:
                finish();
                break;
        }
    }

    @Override
    public void onBrandsSuccess(BrandsBean brandsBean) {
        // Only code 200 fills the list: a fresh adapter gets the data and replaces any adapter set
        // before. Any other code shows the response's msg in a toast instead.
        if (brandsBean.getCode() == 200) {
            BrandchoiceAdapter brandchoiceAdapter = new BrandchoiceAdapter(this);
            brandchoiceAdapter.setList(brandsBean.getData());
            brand_select_rv.setAdapter(brandchoiceAdapter);
        } else {
            // Concatenating with an empty string turns a null msg into the text "null" instead of
            // failing.
            ToastUtils.getInstance(this).show("" + brandsBean.getMsg(), 1000);
        }
    }

    @Override
    public void onBrandsFailure(String msg) {
        ToastUtils.getInstance(this).show(msg, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brandsPresenter != null) {
            brandsPresenter.onDetach();
        }
    }
}
