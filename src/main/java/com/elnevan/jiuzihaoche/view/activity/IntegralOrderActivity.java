/*
 * Shows the user's points-shop orders as three swipeable tabs: all, awaiting payment and
 * after-sales. tablaytout builds the tab labels, creates one IntegralOrderFragment per label
 * through newInstance, and serves those fragments from a FragmentPagerAdapter on a MyViewPager.
 * The TabLayout is then bound to that pager so tabs and pages stay in step, and a listener records
 * the selected tab index in position.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.MyViewPager;
import com.elnevan.jiuzihaoche.view.tablayout.IntegralOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class IntegralOrderActivity extends BaseActivity {
    private TabLayout integralOrder_tab;
    private MyViewPager integralOrder_pager;
    /**
     * Holds the same labels in the same order as mFragments, because the adapter reads titles and
     * fragments by the same index.
     */
    private List<String> mTitleList;//tab名的列表
    private List<Fragment> mFragments;//页卡视图集合
    /**
     * Index of the last selected tab; it starts at 0 and is updated only by the tab listener.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order);
        init();
        tablaytout();
    }
    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("我的订单");
        ivBack.setOnClickListener(this);
        integralOrder_tab = findViewById(R.id.integralOrder_tab);
        integralOrder_pager = findViewById(R.id.integralOrder_pager);
    }
    @Override
    public void onClicks(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            default:break;
        }
    }
    private void tablaytout() {
        //初始化数据
        ArrayList<String> mTabList = new ArrayList<>();
        mTabList.add("全部");
        mTabList.add("待支付");
        mTabList.add("售后");
        mTitleList = new ArrayList<>();//页卡标题集合
        mFragments = new ArrayList<>();//页卡视图集合
        for (int i = 0; i < mTabList.size(); i++) {
            mTitleList.add(mTabList.get(i));
        }
        for (int i = 0; i < mTitleList.size(); i++) {
            IntegralOrderFragment mFragment = IntegralOrderFragment.newInstance(mTabList.get(i));
            mFragments.add(mFragment);
        }
        for (int i = 0; i < mTitleList.size(); i++) {
            integralOrder_tab.addTab(integralOrder_tab.newTab().setText(mTitleList.get(i)));
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to the
        // resumed state, while neighbouring pages stay started.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        };
        integralOrder_pager.setAdapter(fragmentPagerAdapter);
        // setupWithViewPager rebuilds the tab row from the adapter's getPageTitle, so the visible
        // titles come from mTitleList, and selecting a tab or swiping the pager moves the other
        // one.
        integralOrder_tab.setupWithViewPager(integralOrder_pager);
        integralOrder_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Called on both taps and swipes, because the tabs are bound to the pager.
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
