/*
 * Shows the identity-verification authorization text ("身份核验授权书") in a scroll view; the back arrow
 * is the only click handled, and it closes the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class AuthorizationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        init();
    }
    private void init(){
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("身份核验授权书");
        ivBack.setOnClickListener(this);
        ScrollView ll = findViewById(R.id.authorization_ll);
        // Turns off overscroll effects so the text doesn't stretch or glow at its ends.
        ll.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    @Override
    public void onClicks(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
