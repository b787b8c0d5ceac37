/*
 * First step of setting the payment password, with the same focus-and-keyboard setup as
 * PaymentCode2Activity. When the field is full, it hides the keyboard, opens PaymentCode2Activity
 * and finishes itself. onClicks handles back and customer service, hiding the keyboard before
 * leaving or before opening the popup.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.PwdEditText;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

/**
 * 应付尾款 - 设置密码 - 设置6位密码
 */

public class PaymentCodeActivity extends BaseActivity {

    private PwdEditText payment_code_pwd;
    private InputMethodManager imm;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);

        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);


        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);
        tvMenu.setVisibility(View.VISIBLE);

        tvTitle.setText("设置支付密码");
        tvMenu.setText("客服");

        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);


        payment_code_pwd = findViewById(R.id.payment_code_pwd);
        payment_code_pwd.setSpace(12);  //设置间距
        payment_code_pwd.requestFocus();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly; both the completion
        // path and the back and menu clicks hide it through imm.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        //设置监听
        payment_code_pwd.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Completion test: the typed length equals the capacity reported by getTextLength.
                if (text.length() == payment_code_pwd.getTextLength()) {
                    imm.hideSoftInputFromWindow(payment_code_pwd.getWindowToken(), 0);

                    // No extras are put on the intent, so the second screen starts without this
                    // entry.
                    Intent intent = new Intent(PaymentCodeActivity.this, PaymentCode2Activity.class);
                    startActivity(intent);
                    pushActivity();
                    // Finishing after starting the next screen removes this one from the back
                    // stack, so back on the second screen skips it.
                    finish();
                }
            }
        });
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack_blue:
                // The keyboard is hidden before finish, the reverse order of
                // PaymentCode2Activity's back case.
                imm.hideSoftInputFromWindow(payment_code_pwd.getWindowToken(), 0);
                finish();
                break;
            case R.id.tvMenu_blue:
                imm.hideSoftInputFromWindow(payment_code_pwd.getWindowToken(), 0);
                //弹出框
                popupwindow_call();
                break;
            case R.id.call_fause:
                //弹出框取消
                popupwindow_close_call();
                break;
            case R.id.call_true:
                //弹出框确定打电话
                callPhone();
                break;
            default:
                break;
        }
    }


}
