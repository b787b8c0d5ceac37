/*
 * Builds a four-page tabbed screen. initView looks up the tab strip and the pager. initData then
 * fills the pager with four child fragments and binds the tabs to it. Page titles come from a
 * parallel list of names, so each title belongs to the fragment at the same index. tablayouts
 * relies on initView having already stored both views.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarcollectFragment extends BaseFragment {
    private TabLayout carcollect_tab;
    private MyViewPager carcollect_viewpager;


    @Override
    protected void initData() {

        tablayouts();
    }

    @Override
    protected void initView(View view) {
        carcollect_tab = view.findViewById(R.id.carcollect_tab);
        carcollect_viewpager = view.findViewById(R.id.carcollect_viewpager);
    }

    private void tablayouts(){
        List<String> tabnames = new ArrayList<>();
        tabnames.add("已降价");
        tabnames.add("已涨价");
        tabnames.add("在售");
        tabnames.add("已下架");


        // Keep this list the same length as tabnames: getCount uses this size, so an extra
        // fragment with no name would make getPageTitle throw IndexOutOfBoundsException.
        final List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new DepreciateFragment());
        tabFragments.add(new RiseinpriceFragment());
        tabFragments.add(new OnsaleFragment());
        tabFragments.add(new SoldoutFragment());




        // The child fragment manager is used because these pages are nested inside this fragment
        // rather than the activity.
        carcollect_viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabnames.get(position);
            }
        });


        carcollect_viewpager.setCurrentItem(0);
        // Passing false turns off auto-refresh, so the tabs are built from getPageTitle at this
        // call and are not rebuilt if the adapter changes later.
        carcollect_tab.setupWithViewPager((carcollect_viewpager), false);
        // Makes the indicator only as wide as the tab's content instead of the whole tab.
        carcollect_tab.setTabIndicatorFullWidth(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carcollect;
    }




}
