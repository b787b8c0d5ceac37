/*
 * Shows integral change records under three tabs, each backed by an IntegralDetailsFragment
 * created with its tab's title. tablaytout builds the title list and one fragment per title, gives
 * both to a FragmentPagerAdapter on the MyViewPager, and links the TabLayout to the pager so tabs
 * and pages stay in step. The selected tab index is kept in position.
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
import com.elnevan.jiuzihaoche.view.tablayout.IntegralDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分变动明细
 */
public class IntegralDetailsActivity extends BaseActivity{

    private TabLayout integralDetails_tab;
    private MyViewPager integralDetails_pager;
    /**
     * Titles and fragments are parallel lists: index i in one matches index i in the other, which
     * getItem and getPageTitle rely on.
     */
    private  List<String> mTitleList;
    private  List<Fragment> mFragments;
    /**
     * Index of the last selected tab: 0 for 全部, 1 for 收入, 2 for 支出.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integra_details);
        init();
        tablaytout();
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("积分变动明细");
        ivBack.setOnClickListener(this);

        integralDetails_tab = findViewById(R.id.integralDetails_tab);
        integralDetails_pager = findViewById(R.id.integralDetails_pager);
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }


    private void tablaytout() {
        List list = new ArrayList<>();
        list.add("全部");
        list.add("收入");
        list.add("支出");



        //初始化数据
        mTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        //给集合添加数据
        for (int i = 0; i < list.size(); i++) {
            mTitleList.add((String) list.get(i));
        }
        for (int i = 0; i < mTitleList.size(); i++) {
            // Each fragment receives its tab title as its argument; index 1, for example, gets
            // "收入".
            IntegralDetailsFragment integralFragment = IntegralDetailsFragment.newInstance((String)list.get(i));
            mFragments.add(integralFragment);
        }
        //TabLayout绑定标题
        for (int i = 0; i < mTitleList.size(); i++) {
            integralDetails_tab.addTab(integralDetails_tab.newTab().setText(mTitleList.get(i)));
        }
        //给ViewPager设置适配器
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment instead of creating one; the adapter calls this
                // only when it has no fragment for the position yet.
                return mFragments.get(position);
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
        // After setupWithViewPager below, the tab texts come from getPageTitle, since the tabs are
        // rebuilt from the adapter.
        integralDetails_pager.setAdapter(mAdapter);
        //TabLayout关联ViewPager
        integralDetails_tab.setupWithViewPager(integralDetails_pager);
        //Tab点击事件
        integralDetails_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // With the pager linked, swiping pages also selects tabs, so position follows swipes
            // as well as taps.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //当Tab选中时回调
                position = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //当Tab未选中时回调
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //当Tab重新点击时回调
            }
        });

    }
}
