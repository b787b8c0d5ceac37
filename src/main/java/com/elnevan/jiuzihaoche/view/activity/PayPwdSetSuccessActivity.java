/*
 * Confirms that the payment password was set and shows the text passed in "content". If the "type"
 * extra is "1", its back button first opens IntegralunpaidActivity with the order id and goods
 * type read through SpUtils. Any other type just closes the screen. The title-bar back arrow is
 * hidden, so the in-page button is the visible way out.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;

public class PayPwdSetSuccessActivity extends BaseActivity {
    private TextView payPwdSetSuccess_tv;
    /**
     * Stays "0" when the intent has no extras. When extras exist it takes the "type" value, so
     * such callers must include that key, because the back button calls equals on it.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_set_success);
        init();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String content = intent.getStringExtra("content");
            type = intent.getStringExtra("type");
            payPwdSetSuccess_tv.setText(content);
        }
    }

    private void init(){
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);

        tvTitle.setText("支付密码");

        ivBack.setOnClickListener(this);
        // INVISIBLE keeps the arrow's space in the title bar while hiding it; its listener remains
        // set.
        ivBack.setVisibility(View.INVISIBLE);

        TextView payPwdSetSuccess_back = findViewById(R.id.payPwdSetSuccess_back);
        payPwdSetSuccess_back.setOnClickListener(this);

        payPwdSetSuccess_tv = findViewById(R.id.payPwdSetSuccess_tv);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.payPwdSetSuccess_back:
                if (type.equals("1")) {
                    String mOrderId = SpUtils.getString(PayPwdSetSuccessActivity.this, "orderId");
                    String mGoodsType = SpUtils.getString(PayPwdSetSuccessActivity.this, "goodsType");
                    Intent intent = new Intent(PayPwdSetSuccessActivity.this, IntegralunpaidActivity.class);
                    // Adding "" turns a null from SpUtils into the text "null" instead of passing
                    // null.
                    intent.putExtra("goodsType", mGoodsType + "");
                    intent.putExtra("orderId", mOrderId + "");
                    startActivity(intent);
                }
                finish();
                break;
        }
    }
}
