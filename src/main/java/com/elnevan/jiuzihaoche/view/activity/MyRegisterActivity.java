/*
 * Shows the user's registrations in three review-state tabs (in review, approved and not
 * approved), each backed by a fragment in a NoAnimationViewPager tied to a TabLayout. onCreate
 * styles the status bar, then runs init to set the tab and pager fields and the header, then runs
 * tablayouts to build the pager. The header's back view finishes the activity and its menu view
 * opens the customer-service call popup.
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
import com.elnevan.jiuzihaoche.view.tablayout.InreviewFragment;
import com.elnevan.jiuzihaoche.view.tablayout.ReviewDefeatedFragment;
import com.elnevan.jiuzihaoche.view.tablayout.ReviewSuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRegisterActivity extends BaseActivity {
    private TabLayout myregister_tab;
    private NoAnimationViewPager myregister_viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_register);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
        // Depends on init having assigned myregister_tab and myregister_viewpager.
        tablayouts();
    }

    private void init() {
        myregister_tab=findViewById(R.id.myregister_tab);
        myregister_viewpager=findViewById(R.id.myregister_viewpager);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);
        tvTitle.setText("我的登记");
        tvMenu.setText("客服");

        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
    }

    @Override
    public void onClicks(View view) {
        // The call_fause and call_true cases are not wired in init; if they arrive, they close the
        // call popup or place the call.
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
        // Each title at index i labels the fragment at index i, so adding a tab means adding to
        // both lists at the same position.
        List<String> tabnames = new ArrayList<>();
        tabnames.add("审核中");
        tabnames.add("审核成功");
        tabnames.add("审核未成功");

        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new InreviewFragment());
        tabFragments.add(new ReviewSuccessFragment());
        tabFragments.add(new ReviewDefeatedFragment());

        // Only the current page is resumed under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT; getCount
        // follows the fragment list, three pages here.
        myregister_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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

        // With false, tabs are not rebuilt automatically when the adapter's data changes; titles
        // come from getPageTitle.
        myregister_tab.setupWithViewPager(myregister_viewpager,false);
        myregister_tab.setTabIndicatorFullWidth(false);
    }
}
