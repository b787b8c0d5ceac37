/*
 * Shows an order confirmation screen and, on commit, sends a WeChat payment request through the
 * WeChat Open SDK. onCreate inflates the layout and runs init, which styles the status bar, looks
 * up the views and registers this activity as the click listener for four views: the back icon,
 * the service menu, the address row and the commit button. onClicks then dispatches by view id to
 * go back, open the call popup, move to address selection or pay.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SureOrderActivity extends BaseActivity {
    private LinearLayout sureorder_address_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        init();
    }

    /**
     * Styles the status bar before binding views; the title and menu labels are set in code rather
     * than taken from the layout.
     */
    private void init() {
        WindowUtils.setStatusBarColor(SureOrderActivity.this, R.color.transparent);
        WindowUtils.setLightStatusBar(SureOrderActivity.this, false, true);
        sureorder_address_ll = findViewById(R.id.sureorder_address_ll);
        TextView sureorder_address = findViewById(R.id.sureorder_address);
        RadiuImageView sureorder_cariv = findViewById(R.id.sureorder_cariv);
        TextView sureorder_carname = findViewById(R.id.sureorder_carname);
        TextView sureorder_cartype = findViewById(R.id.sureorder_cartype);
        TextView sureorder_tag1 = findViewById(R.id.sureorder_tag1);
        TextView sureorder_tag2 = findViewById(R.id.sureorder_tag2);
        TextView sureorder_money = findViewById(R.id.sureorder_money);
        TextView sureorder_discount = findViewById(R.id.sureorder_discount);
        TextView sureorder_price = findViewById(R.id.sureorder_price);
        TextView sureorder_freight = findViewById(R.id.sureorder_freight);
        TextView sureorder_insurance = findViewById(R.id.sureorder_insurance);
        TextView sureorder_totalmoney = findViewById(R.id.sureorder_totalmoney);
        TextView sureorder_totalpaymoney = findViewById(R.id.sureorder_totalpaymoney);
        TextView sureorder_commit = findViewById(R.id.sureorder_commit);
        TextView tvTitle_blue = findViewById(R.id.tvTitle_blue);
        ImageView ivBack_blue = findViewById(R.id.ivBack_blue);
        TextView tvMenu_blue = findViewById(R.id.tvMenu_blue);
        tvTitle_blue.setText("确认订单");
        tvMenu_blue.setText("客服");
        // Only these four views are wired up here; call_fause and call_true also have cases in
        // onClicks but are not registered in init.
        ivBack_blue.setOnClickListener(this);
        tvMenu_blue.setOnClickListener(this);
        sureorder_commit.setOnClickListener(this);
        sureorder_address_ll.setOnClickListener(this);

    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.tvMenu_blue:
                popupwindow_call();
                break;
            // call_fause closes the call popup through popupwindow_close_call, while call_true
            // goes on to callPhone.
            case R.id.call_fause:
                popupwindow_close_call();
                break;
            case R.id.call_true:
                callPhone();
                break;
            case R.id.sureorder_address_ll:
                Intent intent = new Intent(SureOrderActivity.this, AddressActivity.class);
                startActivity(intent);
                // Called right after startActivity, the same order used for every screen change in
                // these activities.
                pushActivity();
                break;
            case R.id.sureorder_commit:
                // 微信
                IWXAPI api = WXAPIFactory.createWXAPI(SureOrderActivity.this, "YOUR_WECHAT_APP_ID", false);
                // Every PayReq field is filled from fixed literals, so each tap sends an identical
                // request; sendReq only hands it to the WeChat app, and no payment outcome is read
                // here.
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = "YOUR_PARTNER_ID";
                request.prepayId = "WX1217752501201407033233368018";
                request.nonceStr = "5K8264ILTKCH16CQ2502SI8ZNMTM67VS";
                request.timeStamp = "1412000000";
                request.packageValue = "Sign=WXPay";
                request.sign = "YOUR_SIGN";
                api.sendReq(request);
                break;
        }
    }
}
