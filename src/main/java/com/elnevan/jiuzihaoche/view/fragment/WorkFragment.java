/*
 * Hosts three tabs in a ViewPager with a TabLayout over them. initView binds both widgets, and
 * initData then calls tablayouts, which builds parallel title and fragment lists and attaches both
 * the pager adapter and the tab strip. tablayouts therefore needs initView to have run first.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.view.tablayout.MyTeamFragment;
import com.elnevan.jiuzihaoche.view.tablayout.RankingFragment;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragment {

    private TabLayout work_tab;
    private ViewPager work_viewpager;

    @Override
    protected void initData() {
        tablayouts();
    }

    @Override
    protected void initView(View view) {
        work_tab = view.findViewById(R.id.work_tab);
        work_viewpager = view.findViewById(R.id.work_viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    public void tablayouts() {
        List<String> tabnames = new ArrayList<>();
        tabnames.add("我的任务");
        tabnames.add("我的团队");
        tabnames.add("排名");

        // The fragment order must match tabnames, because getItem and getPageTitle use the same
        // position index.
        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new MyWorkFragment());
        tabFragments.add(new MyTeamFragment());
        tabFragments.add(new RankingFragment());

        // The child fragment manager is used because these pages are nested inside this fragment.
        work_viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // Passing false means the tabs are not rebuilt when the adapter's data changes. The next
        // line sizes the indicator to the tab's content rather than to the full tab width.
        work_tab.setupWithViewPager(work_viewpager, false);
        work_tab.setTabIndicatorFullWidth(false);
    }
}
