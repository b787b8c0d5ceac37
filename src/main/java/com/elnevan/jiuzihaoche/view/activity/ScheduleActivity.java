/*
 * Screen with only a title bar whose back button finishes it; the layout supplies all other
 * content.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * Withdrawal progress; WithdrawalrecorddatetypeAdapter starts it with no extras, so it shows its title bar.
 */
public class ScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // Back is the only click this screen handles.
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
