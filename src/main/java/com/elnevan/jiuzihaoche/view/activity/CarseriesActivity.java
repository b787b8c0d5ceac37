/*
 * Shows the series-selection screen: a title bar with a back button and a vertical list. The
 * list's adapter is fed a fixed list built locally, with no request made.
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
import com.elnevan.jiuzihaoche.mvp.adapter.CarseriesAdapter;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系选择
 */
public class CarseriesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carseries);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
    }

    private void init() {
        ImageView carseries_cariv = findViewById(R.id.carseries_cariv);
        TextView carseries_carname = findViewById(R.id.carseries_carname);
        RecyclerView carseries_rv = findViewById(R.id.carseries_rv);
        carseries_rv.setLayoutManager(new LinearLayoutManager(this));


        // Five identical "1" entries are the only data the adapter receives, so the list content
        // does not depend on any chosen brand or any value passed in.
        List<String> stringList = new ArrayList<>();
        stringList.add("1");
        stringList.add("1");
        stringList.add("1");
        stringList.add("1");
        stringList.add("1");
        // The adapter gets this activity as its context and is attached only after its list is
        // set.
        CarseriesAdapter carseriesAdapter = new CarseriesAdapter(this);
        carseriesAdapter.setList(stringList);
        carseries_rv.setAdapter(carseriesAdapter);


        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        tvTitle.setText("车系选择");
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // Only the back arrow is handled; finish closes this screen and returns to the previous
        // one.
        switch (v.getId()) {
            case R.id.ivBack_blue:
                finish();
                break;
        }
    }
}
