/*
 * Second step of setting the payment password. It focuses a PwdEditText and forces the soft
 * keyboard open. When the field is full, it hides the keyboard, shows a success toast and closes.
 * The InputMethodManager field is shared by the text listener and onClicks, so every way out can
 * hide the keyboard.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.PwdEditText;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

/**
 * 应付尾款 - 设置密码 - 第二次设置6位密码
 */

public class PaymentCode2Activity extends BaseActivity {

    private PwdEditText payment_code2_pwd;
    /**
     * Set in onCreate and reused wherever the keyboard has to be hidden.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code2);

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


        payment_code2_pwd = findViewById(R.id.payment_code2_pwd);
        payment_code2_pwd.setSpace(12);  //设置间距
        // The field takes focus before the keyboard is toggled, so typed digits go to it.
        payment_code2_pwd.requestFocus();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why each exit
        // below hides it through imm.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);

        payment_code2_pwd.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            //输入密码
            public void onTextChange(String text) {
                // Called on each change. Completion is when the typed length equals the field's
                // getTextLength; for example, a capacity of 6 finishes on the sixth digit, and
                // shorter input does nothing.
                if (text.length() == payment_code2_pwd.getTextLength()) {
                    imm.hideSoftInputFromWindow(payment_code2_pwd.getWindowToken(), 0);
                    ToastUtils.getInstance(PaymentCode2Activity.this).show("设置成功", 1000);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack_blue:
                finish();
                // The keyboard is hidden here as well, so it does not stay open over the previous
                // screen.
                imm.hideSoftInputFromWindow(payment_code2_pwd.getWindowToken(), 0);
                break;
            case R.id.tvMenu_blue:
                // The keyboard is hidden before the popup opens, so it does not cover it.
                imm.hideSoftInputFromWindow(payment_code2_pwd.getWindowToken(), 0);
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
                // Unlike PaymentActivity, the popup is not closed after calling in this case.
                break;
            default:
                break;
        }
    }


}
