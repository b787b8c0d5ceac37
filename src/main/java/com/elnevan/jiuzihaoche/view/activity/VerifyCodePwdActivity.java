/*
 * First step of setting a payment password: a code is sent to the stored phone number by SMS, the
 * user enters it, and the server checks it before SetNewPwdActivity opens. GetCodePresenter does
 * the sending and CodeIsCorrectPresenter the checking, both with business type 7, and each reports
 * back through this activity's view callbacks. A Handler runs a 60-second resend countdown by
 * re-posting to itself each second, and the button label serves as the state that allows sending
 * again.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CodeIsCorrectPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CodeIsCorrectView;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/*
 * 设置支付密码
 */
public class VerifyCodePwdActivity extends BaseActivity implements CodeIsCorrectView<CodeIsCorrectBean>, GetCodeView<GetCodeBean> {
    private TextView verifyCodePwd_next, verifyCodePwd_getCode;
    private CodeIsCorrectPresenter codeIsCorrectPresenter;
    private GetCodePresenter getCodePresenter;
    private String userPhone;
    private EditText verifyCodePwd_code;
    /**
     * Seconds left before another code may be requested; onGetCodeSuccess resets it to 60 and each
     * handler tick lowers it by one.
     */
    int countdown = 60;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Tick trace: after a send, the first tick lowers 60 to 59 and shows "(59)"; the
            // sixtieth tick reaches 0, restores the plain label and colors, and stops re-posting.
            countdown = countdown - 1;
            if (countdown <= 0) {
                verifyCodePwd_getCode.setText("获取验证码");
                verifyCodePwd_getCode.setTextColor(Color.parseColor("#498EF4"));
                verifyCodePwd_getCode.setBackgroundResource(R.drawable.border_blue_4_);
                handler.removeCallbacksAndMessages(null);
            } else {
                verifyCodePwd_getCode.setText("获取验证码(" + countdown + ")");
                verifyCodePwd_getCode.setTextColor(Color.parseColor("#60498EF4"));
                verifyCodePwd_getCode.setBackgroundResource(R.drawable.border_blue_4);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Public and static; onCreate stores the newest instance here.
     */
    public static VerifyCodePwdActivity instance = null;
    /**
     * Defaults to "0"; onCreate replaces it only when extras exist, and getString with a default
     * keeps "0" if the "type" key is absent.
     */
    public String type="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code_pwd);

        instance = this;
        init();

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            type = intent.getExtras().getString("type", type);
            Log.e("dsaadssad" ,type);
        }

    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("设置支付密码");
        ivBack.setOnClickListener(this);


        userPhone = SpUtils.getString(this, "userphone");
        // Masks the middle digits, so 12345678901 shows as 123****8901; the stored value needs at
        // least 7 characters or substring throws.
        String startPhone = userPhone.substring(0, 3);
        String endPhone = userPhone.substring(7, userPhone.length());
        String phone = startPhone + "****" + endPhone;
        TextView verifyCodePwd_phone = findViewById(R.id.VerifyCodePwd_phone);
        verifyCodePwd_phone.setText("验证码将发送至您的手机号:" + phone);
        verifyCodePwd_code = findViewById(R.id.VerifyCodePwd_code);
        verifyCodePwd_getCode = findViewById(R.id.VerifyCodePwd_getCode);
        verifyCodePwd_next = findViewById(R.id.VerifyCodePwd_next);
        TextView verifyCodePwd_noGetCode = findViewById(R.id.VerifyCodePwd_noGetCode);
        verifyCodePwd_getCode.setOnClickListener(this);
        verifyCodePwd_next.setOnClickListener(this);
        verifyCodePwd_noGetCode.setOnClickListener(this);
    }

    //发送短信验证码
    private void senCodeApi() {
        getCodePresenter = new GetCodePresenter();
        getCodePresenter.setView(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNum", userPhone);
        map.put("busiType", "7");
        getCodePresenter.getdata(map);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.VerifyCodePwd_getCode:
                // The exact label text is the gate: the handler restores it only when the
                // countdown hits zero, so while "(n)" is shown a tap only reports the remaining
                // seconds.
                if (verifyCodePwd_getCode.getText().toString().trim().equals("获取验证码")) {
                    senCodeApi();
                } else {
                    ToastUtils.getInstance(this).show("请" + countdown + "s后重试", 1000);
                }
                break;
            case R.id.VerifyCodePwd_next:
                //短信验证码
                String code = verifyCodePwd_code.getText().toString().trim();
                // An empty code is rejected locally and no request is made.
                if (code.equals("")) {
                    ToastUtils.getInstance(this).show("请输入短信验证码", 1000);
                } else {
                    codeIsCorrectPresenter = new CodeIsCorrectPresenter();
                    codeIsCorrectPresenter.setView(this);
                    CodeIsCorrectBean_Request request = new CodeIsCorrectBean_Request();
                    request.setCode(code);
                    request.setBusiType(7);
                    codeIsCorrectPresenter.getdata(request);
                }
                break;
        }
    }

    //验证验证码是否正确
    @Override
    public void onCodeIsCorrectSuccess(CodeIsCorrectBean codeIsCorrectBean) {
        // The next screen opens only for code 200 with data true; both other outcomes show the
        // same toast.
        if (codeIsCorrectBean.getCode() == 200) {
            if (codeIsCorrectBean.isData()) {
                //验证码正确
                Intent intent = new Intent(VerifyCodePwdActivity.this, SetNewPwdActivity.class);
                intent.putExtra("code", verifyCodePwd_code.getText().toString().trim());
                intent.putExtra("type",type);
                startActivity(intent);
                pushActivity();
            } else {
                ToastUtils.getInstance(this).show("验证码不正确", 2000);
            }
        } else {
            ToastUtils.getInstance(this).show("验证码不正确", 2000);
        }
    }

    @Override
    public void onCodeIsCorrectFailure(String msg) {

    }

    @Override
    public void onGetCodeSuccess(GetCodeBean userPhoneBean) {
        if (userPhoneBean.getCode() == 200) {
            // The tick is posted with a one-second delay, so the reset to 60 on the next line
            // takes effect before the first tick runs.
            handler.sendEmptyMessageDelayed(0, 1000);
            countdown = 60;
            ToastUtils.getInstance(this).show("验证码已发送，5分钟内输入有效", 2000);
        } else {
            ToastUtils.getInstance(this).show("" + userPhoneBean.getMsg(), 2000);
        }
    }

    @Override
    public void onGetCodeFailure(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks keeps the handler from touching views after destruction; the
        // presenters are null-checked because they are only created on a tap.
        handler.removeCallbacksAndMessages(null);
        if (codeIsCorrectPresenter != null) {
            codeIsCorrectPresenter.onDetach();
        }
        if (getCodePresenter != null) {
            getCodePresenter.onDetach();
        }

    }
}
