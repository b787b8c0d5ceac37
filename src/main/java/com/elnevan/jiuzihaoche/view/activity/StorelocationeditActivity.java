/*
 * Shows a store location string that the caller passes in the "storeLocation" intent extra, under
 * a blue title bar whose back arrow closes the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

public class StorelocationeditActivity extends BaseActivity {
    private TextView storelocation_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storelocationedit);
        // Status bar styling is set right after the layout is inflated and before init binds the
        // views.
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        //状态栏亮色白色(黑/白)
        WindowUtils.setLightStatusBar(this,false,true);
        init();

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and setText(null) then shows empty
        // text.
        if (intent!=null){
            String storeLocation=intent.getStringExtra("storeLocation");
            storelocation_tv.setText(storeLocation);
        }

    }

    private void init() {
        storelocation_tv=findViewById(R.id.storelocation_tv);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack=findViewById(R.id.ivBack_blue);
        tvTitle.setText("店铺名称");
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // Only the back arrow is handled; it simply finishes the activity.
        switch (v.getId()){
            case R.id.ivBack_blue:
                finish();
                break;

        }
    }
}
