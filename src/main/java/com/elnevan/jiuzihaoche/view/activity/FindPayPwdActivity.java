package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * Pay password page for a user who has one: change it with the old password (InputPayPwdActivity)
 * or reset it through the ID number and an SMS code (VerifyIdNumberActivity, then
 * ForgetVerifyCodeActivity).
 */
public class FindPayPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pay_pwd);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        TextView findPayPwd_change = findViewById(R.id.findPayPwd_change);
        findPayPwd_change.setOnClickListener(this);
        TextView findPayPwd_forget = findViewById(R.id.findPayPwd_forget);
        findPayPwd_forget.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.findPayPwd_change:
                // To change the password, the old one is entered first.
                startActivity(new Intent(this, InputPayPwdActivity.class));
                // pushActivity follows each startActivity on this page. Keep the two together when
                // adding a route.
                pushActivity();
                break;
            case R.id.findPayPwd_forget:
                // A reset starts with the ID number check, then moves on to the SMS code.
                startActivity(new Intent(this, VerifyIdNumberActivity.class));
                pushActivity();
                break;
        }
    }
}
