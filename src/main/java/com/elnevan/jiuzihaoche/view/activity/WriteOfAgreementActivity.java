/*
 * Shows the deregistration agreement text in a scroll view under a titled header; the back arrow
 * closes the page.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

//账号注销协议页面
public class WriteOfAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeof_agreement);

        init();
    }

    private void init() {
        TextView  tvTitle      =findViewById(R.id.tvTitle);
        ImageView ivBack       =findViewById(R.id.ivBack);
        tvTitle.setText("账号注销");
        ivBack.setOnClickListener(this);

        NestedScrollView writeOff_agreement_sv=findViewById(R.id.writeOff_agreement_sv);
        //去除边缘阴影和水波效果
        writeOff_agreement_sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            // The back arrow is the only handled click, and it simply finishes, returning to the
            // page that opened this one.
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
