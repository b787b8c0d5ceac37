/*
 * Routes the title bar, the call popup and the help row through one onClicks switch; back finishes
 * the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * Help page; MyFragment starts it with no extras. Its title bar's 客服 offers the call to customer
 * service, its row opens the app's questions (NoGetCodeActivity).
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        TextView tvMenu = findViewById(R.id.tvMenu);
        tvMenu.setText("客服");
        tvMenu.setOnClickListener(this);
        findViewById(R.id.help_question).setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // call_true and call_fause are not bound in onCreate. The switch still handles them:
        // call_true runs callPhone and call_fause runs popupwindow_close_call.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMenu:
                popupwindow_call();
                break;
            case R.id.call_true:
                callPhone();
                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;
            case R.id.help_question:
                startActivity(new Intent(this, NoGetCodeActivity.class));
                // pushActivity follows startActivity here, as it does after every screen start in
                // these activities.
                pushActivity();
                break;
        }
    }
}
