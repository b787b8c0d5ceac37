/*
 * Confirms a changed login phone number: onCreate builds a sentence around the phone extra, and
 * the button finishes the activity.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

//个人信息---
public class ChangePhoneSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_success);
        TextView changephonesuccess_phone = findViewById(R.id.changephonesuccess_phone);
        TextView changephonesuccess_btn = findViewById(R.id.changephonesuccess_btn);
        Intent intent = getIntent();
        if (intent!=null){
            // A missing phone extra is joined into the sentence as the text "null".
            changephonesuccess_phone.setText("您的登录方式已经改为"+intent.getStringExtra("phone")+ "下次登录请使用您的新账号。");
        }

        // The button has its own listener, so onClicks below has nothing to handle.
        changephonesuccess_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClicks(View v) {

    }

}
