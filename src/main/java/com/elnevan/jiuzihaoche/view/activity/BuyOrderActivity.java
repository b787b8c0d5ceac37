/*
 * Hosts the purchase-order screen: four order fragments (all, awaiting payment, cancelled,
 * finished) in a ViewPager linked to a TabLayout, under a title bar with back and customer-service
 * buttons. onCreate wires the title bar in init, then tablayouts builds the pager. Clicks are
 * dispatched by view id in onClicks.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.elnevan.jiuzihaoche.view.tablayout.BuyOrderAllFragment;
import com.elnevan.jiuzihaoche.view.tablayout.BuyOrderCancelFragment;
import com.elnevan.jiuzihaoche.view.tablayout.BuyOrderFinishFragment;
import com.elnevan.jiuzihaoche.view.tablayout.BuyOrderNopaymentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买-订单
 */
public class BuyOrderActivity extends BaseActivity {
    private TabLayout buyorder_tab;
    private ViewPager buyorder_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
        tablayouts();
    }

    private void init() {
        buyorder_tab = findViewById(R.id.buyorder_tab);
        buyorder_viewpager = findViewById(R.id.buyorder_viewpager);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);

        tvTitle.setText("购买订单");
        tvMenu.setText("客服");

        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // Routes by id: back finishes the activity, the menu text calls popupwindow_call, and the
        // call_true and call_fause ids go to callPhone and popupwindow_close_call. Only
        // ivBack_blue and tvMenu_blue get this activity as listener in init.
        switch (v.getId()) {
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.tvMenu_blue:
                popupwindow_call();
                break;
            case R.id.call_true:
                callPhone();
                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;
        }
    }

    private void tablayouts() {
        // Tab titles and fragments are two parallel lists matched by index, so both must keep the
        // same length and order. For example, position 1 pairs "待付款" with
        // BuyOrderNopaymentFragment.
        List<String> tabname = new ArrayList<>();
        tabname.add("全部");
        tabname.add("待付款");
        tabname.add("已取消");
        tabname.add("已完成");

        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new BuyOrderAllFragment());
        tabFragments.add(new BuyOrderNopaymentFragment());
        tabFragments.add(new BuyOrderCancelFragment());
        tabFragments.add(new BuyOrderFinishFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
        // Neighbouring pages the adapter keeps alive stay at most started.
        buyorder_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same fragment instances each time, from the list built once per
                // tablayouts call.
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabname.get(position);
            }
        });
        // Passing false means the tabs are not rebuilt automatically when the adapter's data set
        // changes. Tab labels come from getPageTitle.
        buyorder_tab.setupWithViewPager(buyorder_viewpager, false);
        // Makes the indicator span only the tab's content instead of the full tab width.
        buyorder_tab.setTabIndicatorFullWidth(false);
    }

}
