package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * Sale voucher; the Sellfinish adapters start it with no extras, so it shows its title bar.
 */
public class VoucherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        ImageView ivBack = findViewById(R.id.ivBack);
        // Back is the only control wired, because the screen reads no extras and loads nothing.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
