/*
 * Shows a phone number passed in by the previous screen in masked form, lets the user request a
 * verification code for it, and forwards the phone and a typed four-character code to
 * InputNewPwdActivity. A Handler-driven countdown and the request label share state: tapping the
 * label while it reads the plain prompt posts a one-second message loop and sends a
 * GetCodePresenter request. The label only returns to the prompt once the countdown reaches zero,
 * which is what allows the next request. Presenter results come back through onGetCodeSuccess, and
 * onDestroy detaches the presenter if one was created.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

public class InputCodeActivity extends BaseActivity implements GetCodeView<GetCodeBean> {


    private TextView inputCode_phone;
    private EditText inputCode_code;
    private TextView inputCode_getCode;
    private TextView inputCode_btn;

    private String phone;
    private GetCodePresenter getCodePresenter;

    /**
     * Seconds left before another code may be requested; reset to 60 on each accepted request and
     * also read by the retry toast.
     */
    int countdown = 60;

    /**
     * Each message decrements countdown and, while it is still positive, shows it in the label and
     * posts itself again one second later. At zero the label reverts to the exact prompt text that
     * onClicks compares against, which re-enables requesting; for example, the first tick shows 59
     * and the sixtieth tick reaches 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown <= 0) {
                inputCode_getCode.setText("获取验证码");
                inputCode_getCode.setTextColor(Color.parseColor("#498EF4"));
            } else {
                inputCode_getCode.setText("获取验证码(" + countdown + ")");
                inputCode_getCode.setTextColor(Color.parseColor("#38000000"));
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);

        init();
        phone = getIntent().getStringExtra("phone");
        // Keeps the first three and the characters from index 7 on, so 13812345678 is shown as
        // 138****5678; the extra must hold at least seven characters.
        String bigphone = phone.substring(0, 3);
        String bigphone2 = phone.substring(7, phone.length());
        String payPhone = bigphone + "****" + bigphone2;
        inputCode_phone.setText(payPhone);


    }

    private void init() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("输入验证码");

        inputCode_phone = findViewById(R.id.inputCode_phone);
        inputCode_code = findViewById(R.id.inputCode_code);
        inputCode_getCode = findViewById(R.id.inputCode_getCode);
        inputCode_btn = findViewById(R.id.inputCode_btn);

        inputCode_getCode.setOnClickListener(this);

        inputCode_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is clickable, with the active background, only at exactly
                // four characters; any other length removes its listener so taps do nothing.
                if (s.length() == 4) {
                    inputCode_btn.setBackgroundResource(R.drawable.radius_blue_4);
                    inputCode_btn.setOnClickListener(InputCodeActivity.this);
                } else {
                    inputCode_btn.setBackgroundResource(R.drawable.radius_blue_4_top);
                    inputCode_btn.setOnClickListener(null);
                }
            }
        });
    }


    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.inputCode_btn:
                Intent intent = new Intent(this, InputNewPwdActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", inputCode_code.getText().toString().trim());
                startActivity(intent);
                pushActivity();
                break;
            case R.id.inputCode_getCode:
                // The label text doubles as the state flag: it equals the prompt only when no
                // countdown is running.
                if (inputCode_getCode.getText().toString().trim().equals("获取验证码")) {
                    boolean bool = isNetwork(this);
                    if (bool == true) {
                        // The first tick is posted before countdown is reset, but it fires a
                        // second later, so it sees 60 and shows 59.
                        handler.sendEmptyMessageDelayed(0,1000);
                        countdown = 60;
                        getCodePresenter = new GetCodePresenter();
                        HashMap hashMap = new HashMap();
                        hashMap.put("busiType", "3");
                        hashMap.put("phoneNum", "" + phone);
                        getCodePresenter.getdata(hashMap);
                        getCodePresenter.setView(this);
                    } else {
                        ToastUtils.getInstance(this).show("网络出小差了...", 1000);
                    }
                } else {
                    ToastUtils.getInstance(this).show("请" + countdown + "s后重试", 1000);
                }
                break;
        }

    }


    @Override
    public void onGetCodeSuccess(GetCodeBean getCodeBean) {
        // Only response code 200 counts as sent; any other code shows the server's message text
        // instead.
        if (getCodeBean.getCode() == 200) {
            ToastUtils.getInstance(this).show("验证码已发送", 1000);
        } else {
            ToastUtils.getInstance(this).show("" + getCodeBean.getMsg(), 1000);
        }
    }

    @Override
    public void onGetCodeFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getCodePresenter != null) {
            getCodePresenter.onDetach();
        }
    }
}
