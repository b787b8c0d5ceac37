/*
 * Shows five member-group categories as swipeable pages under a tab strip, built once when
 * lazyLoad runs. Each title becomes both a tab label and the argument for one MyGroupMsgFragment
 * page. A FragmentPagerAdapter over the child fragment manager serves those pages and titles by
 * index.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.utils.LazyLoadFragment;
import com.elnevan.jiuzihaoche.utils.MyViewPager;
import com.elnevan.jiuzihaoche.view.tablayout.MyGroupMsgFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGroupFragment extends LazyLoadFragment implements View.OnClickListener {
    /**
     * Index of the selected tab, updated by the tab listener below.
     */
    private int position;
    private List<Fragment> mFragments;
    private List<String> mTitleList;
    private TabLayout integralOrder_tab;
    private MyViewPager integralOrder_pager;

    @Override
    protected int setContentView() {
        return R.layout.fragment_mygroup;
    }

    @Override
    protected void lazyLoad() {
        // The views are looked up here, so these fields are set only after lazyLoad has been
        // called.
        integralOrder_tab = findViewById(R.id.integralOrder_tab);
        integralOrder_pager = findViewById(R.id.integralOrder_pager);
        tablaytout();
    }

    private void tablaytout() {
        List<String> AllTab = new ArrayList<>();
        AllTab.add("会员");
        AllTab.add("加盟店");
        AllTab.add("认证用户");
        AllTab.add("认证企业");
        AllTab.add("注册用户");
        mTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        // mTitleList copies AllTab in order, so index i names the same category in titles and
        // fragments; for example, index 2 is "认证用户".
        for (int i = 0; i < AllTab.size(); i++) {
            mTitleList.add(AllTab.get(i));
        }
        for (int i = 0; i < mTitleList.size(); i++) {
            MyGroupMsgFragment fragment = MyGroupMsgFragment.newInstance(AllTab.get(i));
            mFragments.add(fragment);
        }
        for (int i = 0; i < mTitleList.size(); i++) {
            integralOrder_tab.addTab(integralOrder_tab.newTab().setText(mTitleList.get(i)));
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while
        // the other pages stop at STARTED. getItem returns the prebuilt instances, so list order
        // sets page order.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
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

        integralOrder_pager.setAdapter(adapter);
        // Links the tab strip and the pager, so tapping a tab changes the page and swiping changes
        // the selected tab. Tab labels then come from getPageTitle.
        integralOrder_tab.setupWithViewPager(integralOrder_pager); //给Tabs设置ViewPager
        integralOrder_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the index each time a tab is selected, whether by tapping or by swiping.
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

    @Override
    public void onClick(View v) {

    }
}
