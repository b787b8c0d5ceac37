/*
 * Asks for a phone number to recover a password. The next button gets its click listener and its
 * active background only while the input is exactly 11 characters long. A tap then validates the
 * trimmed number and, if it passes, opens InputCodeActivity with the number under the "phone"
 * extra.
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

/*
找回密码
 */
public class RetrievePwdActivity extends BaseActivity {
    private EditText retrieve_edit;
    private TextView retrieve_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd);
        init();
    }

    private void init() {
        ImageView iv_back = findViewById(R.id.ivBack);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tvTitle);
        tv_title.setText("密码找回");

        retrieve_edit = findViewById(R.id.retrieve_edit);
        retrieve_btn = findViewById(R.id.retrieve_btn);

        retrieve_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts the raw text, spaces included, and is checked again after every
                // edit. At 11 the button gets its listener and its active background; at any other
                // length the listener is removed, so taps do nothing.
                if (s.length() == 11) {
                    retrieve_btn.setBackgroundResource(R.drawable.radius_blue_4);
                    retrieve_btn.setOnClickListener(RetrievePwdActivity.this);
                } else {
                    retrieve_btn.setBackgroundResource(R.drawable.radius_blue_4_top);
                    retrieve_btn.setOnClickListener(null);
                }
            }
        });
    }

    @Override
    public void onClicks(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.retrieve_btn:
                String phone = retrieve_edit.getText().toString().trim();
                // The trimmed text is what gets validated, so " 1234567890" passes the length gate
                // at 11 characters but reaches isMobile as ten digits.
                boolean mobile = PhoneNumberUtils.isMobile(phone);
                if (mobile) {
                    Intent intent = new Intent(RetrievePwdActivity.this, InputCodeActivity.class);
                    // InputCodeActivity reads the number under the "phone" key; a number that
                    // fails the check only shows a toast, and the screen stays open.
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    pushActivity();
                } else {
                    ToastUtils.getInstance(RetrievePwdActivity.this).show("请输入正确的手机号", 1000);
                }
                break;
        }
    }
}
