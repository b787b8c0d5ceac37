/*
 * Collects a new login password twice and submits it with the phone number and verification code
 * that InputCodeActivity put into the launching intent. Both fields follow one pattern: each edit
 * shows or hides that field's clear icon and then calls next, which enables the submit button only
 * when both trimmed fields are non-empty. Submitting compares the two entries, checks the network
 * and sends a ResetLoginPwdBean_Request through a ResetLoginPwdPresenter; a 200 response opens
 * EditPwdSuccessActivity. The presenter, if created, is detached in onDestroy.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.ResetLoginPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.ResetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.presenter.ResetLoginPwdPresenter;
import com.elnevan.jiuzihaoche.mvp.view.ResetLoginPwdView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

public class InputNewPwdActivity extends BaseActivity implements ResetLoginPwdView<ResetPayPwdBean> {

    private EditText inputNewPwd_pwd1;
    private EditText inputNewPwd_pwd2;
    private ImageView inputNewPwd_close1;
    private ImageView inputNewPwd_close2;
    private TextView inputNewPwd_btn;
    private ResetLoginPwdPresenter resetLoginPwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_new_pwd);

        init();
    }

    private void init() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("输入新密码");

        inputNewPwd_pwd1 = findViewById(R.id.inputNewPwd_pwd1);
        inputNewPwd_pwd2 = findViewById(R.id.inputNewPwd_pwd2);
        inputNewPwd_close1 = findViewById(R.id.inputNewPwd_close1);
        inputNewPwd_close2 = findViewById(R.id.inputNewPwd_close2);
        inputNewPwd_btn = findViewById(R.id.inputNewPwd_btn);

        inputNewPwd_pwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon only has a listener while it is visible, so a hidden icon cannot
                // react to taps.
                if (s.length() != 0) {
                    inputNewPwd_close1.setVisibility(View.VISIBLE);
                    inputNewPwd_close1.setOnClickListener(InputNewPwdActivity.this);
                } else {
                    inputNewPwd_close1.setVisibility(View.GONE);
                    inputNewPwd_close1.setOnClickListener(null);
                }
                // Called after every edit of either field, so the button state always reflects
                // both fields together.
                next();

            }
        });
        inputNewPwd_pwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    inputNewPwd_close2.setVisibility(View.VISIBLE);
                    inputNewPwd_close2.setOnClickListener(InputNewPwdActivity.this);
                } else {
                    inputNewPwd_close2.setVisibility(View.GONE);
                    inputNewPwd_close2.setOnClickListener(null);
                }
                next();
            }
        });
    }

    /**
     * Works on trimmed text, so a field holding only spaces counts as empty and keeps the button
     * inactive.
     */
    private void next() {
        String pwd1 = inputNewPwd_pwd1.getText().toString().trim();
        String pwd2 = inputNewPwd_pwd2.getText().toString().trim();
        // Either empty field gives the same inactive background and a null listener; only when
        // both have content does this activity become the listener.
        if (pwd1.equals("")) {
            inputNewPwd_btn.setBackgroundResource(R.drawable.radius_blue_4_top);
            inputNewPwd_btn.setOnClickListener(null);
        } else if (pwd2.equals("")) {
            inputNewPwd_btn.setBackgroundResource(R.drawable.radius_blue_4_top);
            inputNewPwd_btn.setOnClickListener(null);
        } else {
            inputNewPwd_btn.setBackgroundResource(R.drawable.radius_blue_4);
            inputNewPwd_btn.setOnClickListener(this);
        }
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.inputNewPwd_close1:
                // Clearing fires afterTextChanged, which hides the icon and recomputes the button
                // through next.
                inputNewPwd_pwd1.getText().clear();
                break;
            case R.id.inputNewPwd_close2:
                inputNewPwd_pwd2.getText().clear();
                break;
            case R.id.inputNewPwd_btn:
                // Both sides are trimmed, so "abc " and "abc" match and "abc" is what gets sent as
                // the password.
                if (inputNewPwd_pwd1.getText().toString().trim().equals(inputNewPwd_pwd2.getText().toString().trim())) {
                    boolean bool = isNetwork(this);
                    if (bool == true) {
                        // A new presenter is created for each submission and replaces the field,
                        // so onDestroy detaches only the latest one.
                        resetLoginPwdPresenter = new ResetLoginPwdPresenter();
                        resetLoginPwdPresenter.setView(this);
                        ResetLoginPwdBean_Request request = new ResetLoginPwdBean_Request();
                        // Phone and code are read straight from the launch intent extras set by
                        // InputCodeActivity.
                        request.setPhoneNum(getIntent().getStringExtra("phone"));
                        request.setSmsCode(getIntent().getStringExtra("code"));
                        request.setPassword(inputNewPwd_pwd1.getText().toString().trim());
                        resetLoginPwdPresenter.getdata(request);
                    } else {
                        ToastUtils.getInstance(this).show("网络出小差了...", 1000);
                    }
                } else {
                    ToastUtils.getInstance(this).show("两次输入密码不一致请重试", 1000);
                }
                break;

        }
    }

    @Override
    public void onResetLoginPwdSuccess(ResetPayPwdBean resetPayPwdBean) {
        // Only code 200 moves on; any other code shows the server message and leaves the user here
        // to retry.
        if (resetPayPwdBean.getCode() == 200) {
            Intent intent = new Intent(this, EditPwdSuccessActivity.class);
            startActivity(intent);
            pushActivity();
        } else {
            ToastUtils.getInstance(this).show("" + resetPayPwdBean.getMsg(), 1000);
        }
    }

    @Override
    public void onResetLoginPwdFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resetLoginPwdPresenter != null) {
            resetLoginPwdPresenter.onDetach();
        }
    }
}
