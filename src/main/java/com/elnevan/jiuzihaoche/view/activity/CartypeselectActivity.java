/*
 * Shows the vehicle-type selection list under a blue title bar with a transparent status bar. The
 * list is filled with five placeholder "1" strings rather than real data, and the back button
 * closes the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.CartypeselectAdapter;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型选择
 *
 */
public class CartypeselectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartypeselect);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
    }

    private void init() {
        RecyclerView cartypeselect_rv = findViewById(R.id.cartypeselect_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cartypeselect_rv.setLayoutManager(layoutManager);
        // Five identical entries give the adapter exactly five rows, e.g. for checking the layout.
        List<String> strings = new ArrayList<>();
        strings.add("1");
        strings.add("1");
        strings.add("1");
        strings.add("1");
        strings.add("1");
        CartypeselectAdapter cartypeselectAdapter = new CartypeselectAdapter(this);
        cartypeselectAdapter.setList(strings);
        cartypeselect_rv.setAdapter(cartypeselectAdapter);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        tvTitle.setText("车型选择");
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // Only the blue back button is handled here; any other click falls through without effect.
        switch (v.getId()){
            case R.id.ivBack_blue:
                finish();
                break;
        }
    }
}
