/*
 * Shows the verification-code step of adding a bank card: the number from the "phone" extra is
 * displayed, a 60-second resend countdown starts as soon as the views are bound, and any non-blank
 * code opens PaymentActivity. The countdown uses one shared counter `i` and a Handler on the UI
 * thread that re-posts message 0 every second until the counter reaches zero. At zero the resend
 * label returns to exactly "获取验证码". The resend click compares against that exact text, so the
 * label also serves as the "countdown finished" flag.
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
import com.elnevan.jiuzihaoche.utils.ClickUtil;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

//添加银行卡 - 填写验证码
public class Addbankcard3Activity extends BaseActivity {


    private TextView addbankcard3_phone;
    private EditText addbankcard3_code;
    private TextView addbankcard3_getcode;
    /**
     * Seconds left in the resend countdown. The handler lowers it before each label update, so the
     * first value shown is 59.
     */
    int i = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbankcard3);
        WindowUtils.setStatusBarColor(Addbankcard3Activity.this, R.color.transparent);
        WindowUtils.setLightStatusBar(Addbankcard3Activity.this, false, true);
        init();

        Intent intent = getIntent();
        if (intent != null) {
            String phone = intent.getStringExtra("phone");
            // A missing "phone" extra is shown as the text "null" after the prompt, because Java
            // string concatenation turns null into "null".
            addbankcard3_phone.setText("验证码已发送至您的手机号:" + phone);
        }
    }


    private void init() {
        addbankcard3_phone = findViewById(R.id.addbankcard3_phone);
        addbankcard3_code = findViewById(R.id.addbankcard3_code);
        addbankcard3_getcode = findViewById(R.id.addbankcard3_getcode);
        TextView addbankcard_btn = findViewById(R.id.addbankcard3_btn);
        TextView nocode = findViewById(R.id.addbankcard3_nocode);
        addbankcard3_getcode.setOnClickListener(this);
        addbankcard_btn.setOnClickListener(this);
        nocode.setOnClickListener(this);

        TextView tvTitle_blue = findViewById(R.id.tvTitle_blue);
        ImageView ivBack_blue = findViewById(R.id.ivBack_blue);
        TextView tvMenu_blue = findViewById(R.id.tvMenu_blue);
        tvMenu_blue.setVisibility(View.VISIBLE);
        tvTitle_blue.setText("填写验证码");
        tvMenu_blue.setText("客服");

        ivBack_blue.setOnClickListener(this);
        tvMenu_blue.setOnClickListener(this);

        // Starts the first countdown tick as soon as the screen opens, matching the "code already
        // sent" prompt set in onCreate.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.addbankcard3_btn:
                String code = addbankcard3_code.getText().toString().trim();
                // Only blankness is checked. Any non-blank input opens PaymentActivity and shows
                // the success toast.
                if (code.equals("")) {
                    ToastUtils.getInstance(Addbankcard3Activity.this).show("请输入验证码", 1000);
                    return;
                }
                startActivity(new Intent(Addbankcard3Activity.this, PaymentActivity.class));
                pushActivity();
                ToastUtils.getInstance(Addbankcard3Activity.this).show("添加成功", 1000);
                break;
            case R.id.addbankcard3_getcode:
                String phone = addbankcard3_code.getText().toString().trim();
                String s = addbankcard3_getcode.getText().toString().trim();
                // While counting down, the label carries a "(n)" suffix, so this comparison fails
                // and the user is told how many seconds remain instead of getting a resend.
                if (!s.equals("获取验证码")) {
                    ToastUtils.getInstance(Addbankcard3Activity.this).show("请" + i + "s后重试", 1000);
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    // The tick is posted before `i` is reset. Both run on the UI thread and the
                    // tick is delayed a second, so the handler still sees 60 and shows 59.
                    handler.sendEmptyMessageDelayed(0, 1000);
                    i = 60;
                    ToastUtils.getInstance(Addbankcard3Activity.this).show("验证码已发送", 1000);
                }
                break;
            case R.id.addbankcard3_nocode:
                ToastUtils.getInstance(Addbankcard3Activity.this).show("该功能即将开放", 1000);
                break;

            case R.id.ivBack_blue:
                finish();
                break;

        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers the counter first: 60 becomes 59 and shows "获取验证码(59)". When 1
            // becomes 0 the label resets and no further message is posted, which ends the loop.
            i--;
            if (i <= 0) {
                addbankcard3_getcode.setText("获取验证码");
            } else {
                addbankcard3_getcode.setText("获取验证码(" + i + ")");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending tick so the handler no longer updates the label once the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
