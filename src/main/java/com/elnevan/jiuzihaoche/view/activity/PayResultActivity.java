/*
 * Shows a payment outcome from the "PayResult" extra. The exact texts 支付成功 and 支付失败 each pick an
 * icon and label; any other value keeps the layout defaults. Both the back arrow and the commit
 * button close the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class PayResultActivity extends BaseActivity {
    private ImageView payResult_iv;
    private TextView payResult_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        init();

        Intent intent = getIntent();
        String PayResult = intent.getStringExtra("PayResult");
        // The extra is required, since equals is called on it directly.
        if (PayResult.equals("支付成功")) {
            payResult_iv.setBackgroundResource(R.mipmap.editpwdsuccess);
            payResult_tv.setText("支付成功");
        } else if (PayResult.equals("支付失败")) {
            payResult_iv.setBackgroundResource(R.mipmap.defeated);
            payResult_tv.setText("支付失败");
        }
    }

    private void init(){
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);

        tvTitle.setText("支付结果");

        ivBack.setOnClickListener(this);

        payResult_iv = findViewById(R.id.payResult_iv);
        payResult_tv = findViewById(R.id.payResult_tv);

        TextView payResult_commit = findViewById(R.id.payResult_commit);
        payResult_commit.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // super.onClick runs for every click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
            // Falls through, so both ids reach the same finish call.
            case R.id.payResult_commit:
                finish();
                break;
        }
    }
}
