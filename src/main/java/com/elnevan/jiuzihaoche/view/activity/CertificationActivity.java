/*
 * Shows a shop-qualification screen: onCreate sets the layout and a transparent status bar, init
 * finds the grid and title bar, and photo_api fills the grid. init must run before photo_api,
 * because photo_api uses the RecyclerView that init assigns. The back arrow finishes the activity.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.CertificationAdapter;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

//商户认证
public class CertificationActivity extends BaseActivity {

    /**
     * Assigned in init and used by photo_api; it is null until init runs.
     */
    private RecyclerView certification_rv;//图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
        photo_api();
    }

    private void init() {

        certification_rv = findViewById(R.id.certification_rv);
        // Turns off the overscroll glow when the grid is dragged past either end.
        certification_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);

        tvTitle.setText("店铺资质");

        ivBack.setOnClickListener(this);

    }

    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.ivBack_blue) {
            finish();
        }
    }


    private void photo_api() {

        // Four columns, so the five entries below fill one full row and put one item on a second
        // row.
        certification_rv.setLayoutManager(new GridLayoutManager(this, 4));

        // Only the number of entries matters here, since every entry is the same string; the
        // adapter gets five items.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");


        CertificationAdapter certificationAdapter = new CertificationAdapter(this);
        certificationAdapter.setList(list);
        certification_rv.setAdapter(certificationAdapter);
    }

}
