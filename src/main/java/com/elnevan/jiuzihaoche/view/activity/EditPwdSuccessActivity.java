/*
 * Shows a password-reset confirmation screen that sends the user to LoginActivity, either when the
 * button is tapped or automatically after a countdown. onCreate queues the first handler message
 * one second out. Each message lowers countdown, shows the seconds left and queues the next, until
 * countdown reaches zero and login starts. Login is opened with NEW_TASK and CLEAR_TASK, so it
 * becomes the only activity in a fresh task.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class EditPwdSuccessActivity extends BaseActivity {

    private TextView editPwdSuccess_time;
    /**
     * Starting at 3, messages arrive at 1 s (shows 2秒), 2 s (shows 1秒) and 3 s (reaches 0 and
     * opens login), so the redirect comes about three seconds after onCreate.
     */
    int countdown = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd_success);
        init();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void init() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("重置反馈");
        editPwdSuccess_time = findViewById(R.id.editPwdSuccess_time);

        TextView editPwdSuccess_btn = findViewById(R.id.editPwdSuccess_btn);
        editPwdSuccess_btn.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.editPwdSuccess_btn:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown <= 0) {
                Intent intent = new Intent(EditPwdSuccessActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                editPwdSuccess_time.setText(countdown + "秒");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // Dropping queued messages keeps a pending tick from updating the view or opening
            // login after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
