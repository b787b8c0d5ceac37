/*
 * Shows the in-progress screen, whose only behavior is closing itself when the back icon is
 * tapped.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class UnderwayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underway);
        init();
    }

    private void init() {
        ImageView ivBack = findViewById(R.id.ivBack);
        // With the activity as listener, a tap on ivBack reaches onClicks, which finishes the
        // screen.
        ivBack.setOnClickListener(this);

    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
