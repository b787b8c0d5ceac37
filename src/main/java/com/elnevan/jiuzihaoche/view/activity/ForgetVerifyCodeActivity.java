/*
 * Resets the pay password by SMS through three server calls chained by callbacks. The get-code
 * button has GetCodePresenter send a code to the stored phone number. The confirm button checks
 * the entered code with CodeIsCorrectPresenter. Only when that check returns code 200 with data
 * true does ResetPayPwdPresenter send the code and both new passwords. After a code is sent, a
 * Handler counts down 60 seconds and blocks new requests meanwhile. On success the page opens
 * PayPwdSetSuccessActivity, then closes itself and VerifyIdNumberActivity's instance. Each
 * presenter is created on demand and detached in onDestroy if it exists.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.ResetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.ResetPayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CodeIsCorrectPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.ResetPayPwdPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CodeIsCorrectView;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.mvp.view.ResetPayPwdView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/**
 * Second step of resetting the pay password (after VerifyIdNumberActivity): sends an SMS code
 * (busiType 7, as VerifyCodePwdActivity), checks it, then resets the password with the code and
 * the new password. "type" goes on to PayPwdSetSuccessActivity.
 */
public class ForgetVerifyCodeActivity extends BaseActivity implements GetCodeView<GetCodeBean>,
        CodeIsCorrectView<CodeIsCorrectBean>, ResetPayPwdView<ResetPayPwdBean> {

    private TextView forgetVerifyCode_getCode;
    private EditText forgetVerifyCode_code, forgetVerifyCode_pwd1, forgetVerifyCode_pwd2;
    private GetCodePresenter getCodePresenter;
    private CodeIsCorrectPresenter codeIsCorrectPresenter;
    private ResetPayPwdPresenter resetPayPwdPresenter;
    private String userPhone;
    /**
     * Forwarded to PayPwdSetSuccessActivity. It stays "0" when the intent carries no extras.
     */
    private String type = "0";
    /**
     * Seconds left before another code may be requested. Zero or less allows a request.
     */
    int countdown = 0;
    /**
     * Each message takes one second off the count. Above zero, it shows "Ns" and posts the next
     * message a second later. At zero, it restores the get-code label. For example, starting from
     * 60, the first tick after 1 s shows "59s", and the 60th tick, about a minute later, brings
     * back the label.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown = countdown - 1;
            if (countdown <= 0) {
                forgetVerifyCode_getCode.setText("获取验证码");
            } else {
                forgetVerifyCode_getCode.setText(countdown + "s");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_verify_code);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // If extras exist but hold no "type", type becomes null, and the success step passes
            // it on as the text "null".
            type = intent.getStringExtra("type");
        }
        init();
    }

    private void init() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        userPhone = SpUtils.getString(this, "userphone");
        // The number is masked as its first three characters, four stars, then everything from
        // index 7 on; an 11-digit number keeps digits 1 to 3 and 8 to 11. A stored value shorter
        // than 7 characters makes substring throw.
        String phone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length());
        TextView forgetVerifyCode_phone = findViewById(R.id.forgetVerifyCode_phone);
        // The label says the code will be sent to the masked phone number.
        forgetVerifyCode_phone.setText("验证码将发送至您的手机号:" + phone);
        forgetVerifyCode_code = findViewById(R.id.forgetVerifyCode_code);
        forgetVerifyCode_pwd1 = findViewById(R.id.forgetVerifyCode_pwd1);
        forgetVerifyCode_pwd2 = findViewById(R.id.forgetVerifyCode_pwd2);
        forgetVerifyCode_getCode = findViewById(R.id.forgetVerifyCode_getCode);
        forgetVerifyCode_getCode.setOnClickListener(this);
        TextView forgetVerifyCode_sure = findViewById(R.id.forgetVerifyCode_sure);
        forgetVerifyCode_sure.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.forgetVerifyCode_getCode:
                // While the countdown runs, a toast asks the user to retry after the remaining
                // seconds, and no request is sent.
                if (countdown > 0) {
                    ToastUtils.getInstance(this).show("请" + countdown + "s后重试", 1000);
                } else {
                    getCodePresenter = new GetCodePresenter();
                    getCodePresenter.setView(this);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("phoneNum", userPhone);
                    // This busiType must match the one sent with the code check at the confirm
                    // step.
                    map.put("busiType", "7");
                    getCodePresenter.getdata(map);
                }
                break;
            case R.id.forgetVerifyCode_sure:
                String code = forgetVerifyCode_code.getText().toString().trim();
                String s1 = forgetVerifyCode_pwd1.getText().toString().trim();
                String s2 = forgetVerifyCode_pwd2.getText().toString().trim();
                // Checks run in order: code present, new password present, then both password
                // fields equal. A mismatch, including an empty second field, shows the "enter your
                // new password again" toast.
                if (code.equals("")) {
                    ToastUtils.getInstance(this).show("请输入短信验证码", 1000);
                } else if (s1.equals("")) {
                    ToastUtils.getInstance(this).show("请输入您的新密码", 1000);
                } else if (!s1.equals(s2)) {
                    ToastUtils.getInstance(this).show("请再次输入您的新密码", 1000);
                } else {
                    codeIsCorrectPresenter = new CodeIsCorrectPresenter();
                    codeIsCorrectPresenter.setView(this);
                    // The check request carries only the code and busiType, not the phone number.
                    CodeIsCorrectBean_Request request = new CodeIsCorrectBean_Request();
                    request.setCode(code);
                    request.setBusiType(7);
                    codeIsCorrectPresenter.getdata(request);
                }
                break;
        }
    }

    @Override
    public void onGetCodeSuccess(GetCodeBean getCodeBean) {
        if (getCodeBean.getCode() == 200) {
            // The countdown starts only after the server confirms the send with 200, so a failed
            // send does not block a retry. The toast says the code is valid for 5 minutes.
            countdown = 60;
            handler.sendEmptyMessageDelayed(0, 1000);
            ToastUtils.getInstance(this).show("验证码已发送，5分钟内输入有效", 2000);
        } else {
            ToastUtils.getInstance(this).show("" + getCodeBean.getMsg(), 2000);
        }
    }

    @Override
    public void onGetCodeFailure(String error) {

    }

    @Override
    public void onCodeIsCorrectSuccess(CodeIsCorrectBean codeIsCorrectBean) {
        // Both a 200 code and data true are required. Any other reply shows the "code incorrect"
        // toast and sends no reset.
        if (codeIsCorrectBean.getCode() == 200 && codeIsCorrectBean.isData()) {
            resetPayPwdPresenter = new ResetPayPwdPresenter();
            resetPayPwdPresenter.setView(this);
            ResetPayPwdBean_Request request = new ResetPayPwdBean_Request();
            // The fields are read again when the check's reply arrives, so any edits made while it
            // was pending are what the reset sends.
            request.setSmsCode(forgetVerifyCode_code.getText().toString().trim());
            request.setNewPwd(forgetVerifyCode_pwd1.getText().toString().trim());
            request.setConfirmNewPwd(forgetVerifyCode_pwd2.getText().toString().trim());
            resetPayPwdPresenter.getdata(request);
        } else {
            ToastUtils.getInstance(this).show("验证码不正确", 2000);
        }
    }

    @Override
    public void onCodeIsCorrectFailure(String error) {

    }

    @Override
    public void onResetPayPwdSuccess(ResetPayPwdBean resetPayPwdBean) {
        if (resetPayPwdBean.getCode() == 200) {
            Intent intent = new Intent(this, PayPwdSetSuccessActivity.class);
            intent.putExtra("content", "支付密码已修改成功");
            // Concatenating with "" sends a null type as "null".
            intent.putExtra("type", "" + type);
            startActivity(intent);
            pushActivity();
            finish();
            // The previous step is closed through its static instance, so Back does not return to
            // the ID-number page.
            if (VerifyIdNumberActivity.instance != null) {
                VerifyIdNumberActivity.instance.finish();
            }
        } else {
            ToastUtils.getInstance(this).show("" + resetPayPwdBean.getMsg(), 2000);
        }
    }

    @Override
    public void onResetPayPwdFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending countdown messages stops the handler from updating views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Only presenters that were created are detached; each one exists only after its request
        // was made.
        if (getCodePresenter != null) {
            getCodePresenter.onDetach();
        }
        if (codeIsCorrectPresenter != null) {
            codeIsCorrectPresenter.onDetach();
        }
        if (resetPayPwdPresenter != null) {
            resetPayPwdPresenter.onDetach();
        }
    }
}
