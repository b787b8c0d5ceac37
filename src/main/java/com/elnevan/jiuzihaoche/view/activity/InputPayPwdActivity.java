/*
 * Checks the user's current payment password before allowing a change. The PwdEditText fills
 * character by character, and once its text length equals getTextLength the keyboard is hidden and
 * the password is sent through a new OldPayPwdPresenter. The result needs both a 200 code and a
 * true data flag to open ChangePayPwdActivity with the old password and type "0". Every other
 * outcome, including onOldPayPwdFailure, goes through errorMsg, which shows the message, clears
 * the entry and reopens the keyboard; the forget link leads to VerifyIdNumberActivity instead.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.OldPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.OldPayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.presenter.OldPayPwdPresenter;
import com.elnevan.jiuzihaoche.mvp.view.OldPayPwdView;
import com.elnevan.jiuzihaoche.utils.PwdEditText;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

public class InputPayPwdActivity extends BaseActivity implements OldPayPwdView<OldPayPwdBean> {

    private PwdEditText before_pwd_edit;
    private InputMethodManager imm;
    /**
     * Holds the text from the latest response or failure so errorMsg can show it without a
     * parameter.
     */
    private String errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pay_pwd);
        init();
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("输入原有支付密码");
        ivBack.setOnClickListener(this);

        before_pwd_edit = findViewById(R.id.before_pwd_edit);

        TextView before_pwd_forget = findViewById(R.id.before_pwd_forget);
        before_pwd_forget.setOnClickListener(this);

        before_pwd_edit.setSpace(12);
        before_pwd_edit.requestFocus();
        // The keyboard is forced open right after focusing the entry so typing can start at once.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        before_pwd_edit.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                int i = text.length();
                int val = before_pwd_edit.getTextLength();
                // A request is sent only when the entry is complete; if getTextLength returns 6,
                // typing the sixth character triggers exactly one request.
                if (i == val) {
                    imm.hideSoftInputFromWindow(before_pwd_edit.getWindowToken(),0);
                    String pwd = before_pwd_edit.getText().toString().trim();
                    // A fresh presenter per complete entry; it is kept only in this local
                    // variable.
                    OldPayPwdPresenter oldPayPwdPresenter = new OldPayPwdPresenter();
                    oldPayPwdPresenter.setView(InputPayPwdActivity.this);
                    OldPayPwdBean_Request oldPayPwdBean_request = new OldPayPwdBean_Request();
                    oldPayPwdBean_request.setPayPassword(pwd);
                    oldPayPwdBean_request.setUserId("");
                    oldPayPwdPresenter.getdata(oldPayPwdBean_request);
                }
            }
        });
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.before_pwd_forget:
                imm.hideSoftInputFromWindow(before_pwd_edit.getWindowToken(),0);
                Intent oldPayPwdIntent = new Intent(this, VerifyIdNumberActivity.class);
                startActivity(oldPayPwdIntent);
                pushActivity();
                // ID verification is started first, then this screen is left through the base
                // class's finish_close.
                finish_close();
                break;
            case R.id.ivBack:
                imm.hideSoftInputFromWindow(before_pwd_edit.getWindowToken(),0);
                finish();
                break;
        }
    }

    @Override
    public void onOldPayPwdSuccess(OldPayPwdBean oldPayPwdBean) {
        errorMsg = oldPayPwdBean.getMsg();
        // A 200 code alone is not enough: data must also be true, otherwise the server message is
        // shown as an error.
        if (oldPayPwdBean.getCode()==200) {
            if (oldPayPwdBean.isData()){
                String oldPwd = before_pwd_edit.getText().toString().trim();
                Intent intent = new Intent(this,ChangePayPwdActivity.class);
                intent.putExtra("oldPwd",oldPwd);
                intent.putExtra("type","0");
                startActivity(intent);
                pushActivity();
                finish();
            }else {
                errorMsg();
            }
        }else {
            errorMsg();
        }

    }

    private void errorMsg() {
        ToastUtils.getInstance(this).show(errorMsg,2000);
        // Clearing resets the length to zero, so the next complete entry sends a new request.
        before_pwd_edit.getText().clear();
        before_pwd_edit.requestFocus();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onOldPayPwdFailure(String error) {
        // The failure text replaces any earlier server message so errorMsg shows it.
        errorMsg = error;
        errorMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the screen goes away.
        imm.hideSoftInputFromWindow(before_pwd_edit.getWindowToken(),0);
    }
}
