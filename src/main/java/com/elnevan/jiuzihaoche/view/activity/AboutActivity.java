/*
 * Shows the app's version name on the about screen and opens agreement pages from two rows.
 * onCreate inflates the layout, and init looks up the views and registers this activity as their
 * click listener. The version read through APKVersionCodeUtils is then written into both text
 * views, so init must run first or those fields are still null. onClicks switches on the clicked
 * view's id: the back icon finishes the activity, and the user and privacy rows each start
 * PrivacyActivity with a url and title extra.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.APKVersionCodeUtils;

public class AboutActivity extends BaseActivity {

    private TextView about_code;
    private TextView about_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();

        // Read after init so that about_code and about_type are bound; this overwrites the text
        // init already set on about_code.
        String verCode = APKVersionCodeUtils.getVerName(this);
        about_code.setText("当前版本号"+verCode);
        about_type.setText("当前版本号"+verCode);
    }

    private void init(){
        about_code = findViewById(R.id.about_code);
        RelativeLayout about_type_rl = findViewById(R.id.about_type_rl);
        about_type = findViewById(R.id.about_type);
        RelativeLayout about_user_rl = findViewById(R.id.about_user_rl);
        RelativeLayout about_privacy_rl = findViewById(R.id.about_privacy_rl);
        RelativeLayout about_third_rl = findViewById(R.id.about_third_rl);
        RelativeLayout about_jurisdiction_rl = findViewById(R.id.about_jurisdiction_rl);
        ImageView ivBack = findViewById(R.id.ivBack_black);
        ivBack.setOnClickListener(this);
        about_type_rl.setOnClickListener(this);
        about_user_rl.setOnClickListener(this);
        about_privacy_rl.setOnClickListener(this);
        about_third_rl.setOnClickListener(this);
        about_jurisdiction_rl.setOnClickListener(this);
        about_code.setText("当前版本号"+getVerName(this));
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack_black:
                finish();
                break;
            case R.id.about_user_rl:
                // PrivacyActivity gets the page through the "url" extra and its heading through
                // "title". The privacy case below reuses this intent variable, which is declared
                // in the switch's shared scope.
                Intent intent = new Intent(this,PrivacyActivity.class);
                intent.putExtra("url","https://www.carvendor.example/download/html_site/agreement/dlxy.html");
                intent.putExtra("title","用户协议");
                startActivity(intent);
                pushActivity();
                break;
            case R.id.about_privacy_rl:
                intent = new Intent(this,PrivacyActivity.class);
                intent.putExtra("url","https://www.carvendor.example/download/html_site/agreement/yszc.html");
                intent.putExtra("title","隐私协议");
                startActivity(intent);
                pushActivity();
                break;
        }
    }
}
