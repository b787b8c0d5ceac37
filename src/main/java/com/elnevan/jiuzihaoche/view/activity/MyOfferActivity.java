/*
 * Shows the user's offers in four tabs (all, pending, accepted and declined), each backed by its
 * own fragment in a NoAnimationViewPager linked to a TabLayout. onCreate styles the status bar,
 * runs init to bind the header and the tab and pager fields, then runs tablayouts, which needs
 * those fields set. The header's back view closes the screen and its menu view opens the
 * customer-service call popup.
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
import com.elnevan.jiuzihaoche.utils.NoAnimationViewPager;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.elnevan.jiuzihaoche.view.tablayout.Offer_acceptFragment;
import com.elnevan.jiuzihaoche.view.tablayout.Offer_allFragment;
import com.elnevan.jiuzihaoche.view.tablayout.Offer_denyFragment;
import com.elnevan.jiuzihaoche.view.tablayout.Offer_pendingFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOfferActivity extends BaseActivity {
    private TabLayout myoffer_tab;
    private NoAnimationViewPager myoffer_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offer);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
        // Must follow init, which assigns the tab and pager fields used here.
        tablayouts();
    }

    private void init() {
        myoffer_tab = findViewById(R.id.myoffer_tab);
        myoffer_viewpager = findViewById(R.id.myoffer_viewpager);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);
        tvTitle.setText("我的报价");
        tvMenu.setText("客服");
        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
    }

    @Override
    public void onClicks(View view) {
        // call_fause and call_true are not registered in init; when they reach this switch, the
        // first closes the call popup and the second runs callPhone.
        switch (view.getId()){
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.tvMenu_blue:
                popupwindow_call();
                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;
            case R.id.call_true:
                callPhone();
                break;
        }
    }

    private void tablayouts() {
        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order; getPageTitle reads tabnames at the same position that getItem uses.
        List<String> tabnames = new ArrayList<>();
        tabnames.add("全部");
        tabnames.add("待处理");
        tabnames.add("已接受");
        tabnames.add("已拒绝");

        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new Offer_allFragment());
        tabFragments.add(new Offer_pendingFragment());
        tabFragments.add(new Offer_acceptFragment());
        tabFragments.add(new Offer_denyFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // created pages stop at STARTED.
        myoffer_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        // Passing false turns off automatic tab refresh when the adapter's data changes; the tab
        // titles come from getPageTitle.
        myoffer_tab.setupWithViewPager(myoffer_viewpager,false);
        // Makes the indicator span the tab's content rather than the whole tab width.
        myoffer_tab.setTabIndicatorFullWidth(false);
    }
}
