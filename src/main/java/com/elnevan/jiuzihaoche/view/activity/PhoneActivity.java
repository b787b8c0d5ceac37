/*
 * Collects a new mobile number. The EditText has a clear button that shows only while there is
 * text, and a next button that checks the trimmed input with PhoneNumberUtils.isMobile. A valid
 * number goes to CodeActivity under the "phone" extra and this screen finishes. An invalid one
 * shows a toast and keeps the input for editing.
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
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

/**
 * 修改手机号 界面
 */

public class PhoneActivity extends BaseActivity {

    private EditText phone_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        init();

    }

    private void init() {
        //手机号
        phone_edit = findViewById(R.id.phone_edit);
        // Places the cursor after any text the layout prefilled; with empty text this is position
        // 0.
        phone_edit.setSelection(phone_edit.getText().length());
        //清除
        final ImageView phone_close = findViewById(R.id.phone_close);
        //下一步
        TextView phone_change = findViewById(R.id.phone_change);
        //返回
        ImageView ivBack_phone = findViewById(R.id.ivBack_phone);

        ivBack_phone.setOnClickListener(this);
        phone_close.setOnClickListener(this);
        phone_change.setOnClickListener(this);

        //手机号输入框输入监听
        phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility follows the current length. The first typed character shows the clear
                // button, and deleting the last one, or the clear action, brings the length to 0
                // and hides it.
                if (editable.length() != 0) {
                    phone_close.setVisibility(View.VISIBLE);         //开启清空按钮
                } else {
                    phone_close.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            //清空EditText的输入内容
            case R.id.phone_close:
                // Clearing the Editable in place fires afterTextChanged, which then hides the
                // clear button.
                phone_edit.getText().clear();
                break;
            //下一步按钮的点击事件，获取输入的手机号，对手机号进行判断
            case R.id.phone_change:
                // Trimmed, so leading or trailing spaces do not fail the isMobile check, and the
                // trimmed value is what is passed on.
                String username = phone_edit.getText().toString().trim();
                boolean is_usernmae = PhoneNumberUtils.isMobile(username);
                if (is_usernmae) {
                    //去验证界面，传输手机号过去
                    Intent intent = new Intent(PhoneActivity.this, CodeActivity.class);
                    // CodeActivity receives the number under the key "phone".
                    intent.putExtra("phone", username);
                    startActivity(intent);
                    pushActivity();
                    // Finishing means back from CodeActivity does not return to this screen.
                    PhoneActivity.this.finish();

                } else {
                    ToastUtils.getInstance(PhoneActivity.this).show("不存在该手机号码，请重试", 1000);
                }

                break;
            case R.id.ivBack_phone:
                PhoneActivity.this.finish();
                break;
            default:

                break;
        }
    }


}
