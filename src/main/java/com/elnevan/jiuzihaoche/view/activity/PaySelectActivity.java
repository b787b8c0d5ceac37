/*
 * Shows the contract amount from the extras. The pay button asks PayForSignaturePresenter for the
 * payment of "contractId". A code-200 answer is copied field by field into a WeChat PayReq and
 * sent through an IWXAPI made for the app id the server returned. Any other code only shows the
 * server's msg.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.PayForSignatureBean;
import com.elnevan.jiuzihaoche.mvp.presenter.PayForSignaturePresenter;
import com.elnevan.jiuzihaoche.mvp.view.PayForSignatureView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Signing fee of a contract ("contractId", "contractMoney"): asks the server for the payment of
 * the contract, then hands WeChat a pay request made of the parameters the server answered.
 */
public class PaySelectActivity extends BaseActivity implements PayForSignatureView<PayForSignatureBean> {

    private PayForSignaturePresenter payForSignaturePresenter;
    /**
     * Read once in onCreate and sent on every pay tap.
     */
    private String contractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_select);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        TextView paySelect_money = findViewById(R.id.paySelect_money);
        TextView paySelect_pay = findViewById(R.id.paySelect_pay);
        paySelect_pay.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            contractId = intent.getStringExtra("contractId");
            paySelect_money.setText(intent.getStringExtra("contractMoney"));
        }
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.paySelect_pay:
                // Each tap creates a new presenter and sends a new request; onDestroy detaches
                // only the last one.
                payForSignaturePresenter = new PayForSignaturePresenter();
                payForSignaturePresenter.setView(this);
                HashMap<String, String> map = new HashMap<>();
                map.put("contractId", "" + contractId);
                payForSignaturePresenter.getdata(map);
                break;
        }
    }

    @Override
    public void onPayForSignatureSuccess(PayForSignatureBean payForSignatureBean) {
        if (payForSignatureBean.getCode() == 200) {
            // the payment parameters the server answered for this contract's order
            PayForSignatureBean.Data data = payForSignatureBean.getData();
            // The IWXAPI is built for the app id from the answer, with signature checking turned
            // off by the false flag.
            IWXAPI api = WXAPIFactory.createWXAPI(PaySelectActivity.this, data.getAppId(), false);
            PayReq request = new PayReq();
            // Every PayReq field is copied unchanged from the answer; none is computed on the
            // device.
            request.appId = data.getAppId();
            request.partnerId = data.getPartnerId();
            request.prepayId = data.getPrepayId();
            request.nonceStr = data.getNonceStr();
            request.timeStamp = data.getTimeStamp();
            request.packageValue = data.getPackageValue();
            request.sign = data.getSign();
            // sendReq hands the request to the WeChat app; the payment result does not come back
            // to this method.
            api.sendReq(request);
        } else {
            ToastUtils.getInstance(this).show("" + payForSignatureBean.getMsg(), 1000);
        }
    }

    @Override
    public void onPayForSignatureFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter stays null until the pay button is first tapped.
        if (payForSignaturePresenter != null) {
            payForSignaturePresenter.onDetach();
        }
    }
}
