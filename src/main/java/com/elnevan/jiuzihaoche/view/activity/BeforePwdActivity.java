/*
 * Checks the user's current payment password before it can be changed. The keyboard opens at once,
 * and when the PwdEditText is full the keyboard hides and an OldPayPwdPresenter sends the entered
 * password. A true result opens ChangePayPwdActivity with the old password and type "修改". A false
 * result, a non-200 code or a request failure shows the message, clears the input and reopens the
 * keyboard, so the user can try again.
 */
package com.elnevan.jiuzihaoche.view.activity;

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

public class BeforePwdActivity extends BaseActivity implements OldPayPwdView<OldPayPwdBean> {
    private String type;
    private PwdEditText before_pwd_edit;
    /**
     * Shared by init, the back arrow and every callback to show or hide the keyboard.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_pwd);
        Intent intent = getIntent();
        // Reads the extra only when the intent carries extras; otherwise type stays null.
        if (intent.getExtras() != null) {
            type = intent.getStringExtra("type");
        }
        init();
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("输入原有密码");
        ivBack.setOnClickListener(this);

        before_pwd_edit = findViewById(R.id.before_pwd_edit);
        before_pwd_edit.setSpace(12);//输入框中间的间距
        // Focus comes before forcing the keyboard open so that typing goes straight into the
        // password field.
        before_pwd_edit.requestFocus();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        // 输满位数后自动校验原密码
        before_pwd_edit.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Called on each change, but a request goes out only when the length reaches
                // getTextLength(), that is when the last digit is typed; each full entry creates a
                // new presenter.
                if (text.length() == before_pwd_edit.getTextLength()) {
                    imm.hideSoftInputFromWindow(before_pwd_edit.getWindowToken(), 0);
                    String pwd = before_pwd_edit.getText().toString().trim();
                    OldPayPwdPresenter oldPayPwdPresenter = new OldPayPwdPresenter();
                    oldPayPwdPresenter.setView(BeforePwdActivity.this);
                    OldPayPwdBean_Request oldPayPwdBean_request = new OldPayPwdBean_Request();
                    oldPayPwdBean_request.setPayPassword(pwd);
                    oldPayPwdBean_request.setUserId("");
                    oldPayPwdPresenter.getdata(oldPayPwdBean_request);
                }
            }
        });
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                imm.hideSoftInputFromWindow(before_pwd_edit.getWindowToken(), 0);
                finish();
                break;
        }
    }

    @Override
    public void onOldPayPwdSuccess(OldPayPwdBean allBean) {
        if (allBean.getCode() == 200) {
            // The data flag is a boolean verdict; only true moves on, and the text still in the
            // field is what gets forwarded.
            if (allBean.isData()) {
                Intent intent;
                String oldPwd = before_pwd_edit.getText().toString().trim();
                intent = new Intent(BeforePwdActivity.this, ChangePayPwdActivity.class);
                intent.putExtra("oldPwd", oldPwd);
                intent.putExtra("type", "修改");
                startActivity(intent);
                pushActivity();
            } else {
                ToastUtils.getInstance(this).show(allBean.getMsg(), 1000);
                // Clearing resets the length to 0, below the full length, so no request fires
                // until the user types a complete password again.
                before_pwd_edit.getText().clear();
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            ToastUtils.getInstance(this).show(allBean.getMsg(), 1000);
            before_pwd_edit.getText().clear();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onOldPayPwdFailure(String error) {
        // A transport failure is treated like a rejected password: message, empty field and
        // keyboard reopened.
        ToastUtils.getInstance(this).show(error, 1000);
        before_pwd_edit.getText().clear();
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
