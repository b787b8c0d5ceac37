/*
 * Browsing history page with two tabs, vehicle footprints and academy footprints, each a fragment
 * paged in a MyViewPager bound to a TabLayout. In the blue title bar, the back button closes the
 * page and the menu item, labelled customer service, opens popupwindow_call. The ids call_true and
 * call_fause go to callPhone and popupwindow_close_call in the same click switch.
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
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.elnevan.jiuzihaoche.view.tablayout.CarriagefootFragment;
import com.elnevan.jiuzihaoche.view.tablayout.CollegefootFragment;

import java.util.ArrayList;
import java.util.List;

//浏览记录
public class FootprintActivity extends BaseActivity {

    private TabLayout footprint_tab;
    private MyViewPager footprint_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        WindowUtils.setStatusBarColor(this,R.color.transparent);
        WindowUtils.setLightStatusBar(this,false,true);

        // init has to run first, because tablayouts uses the tab and pager views that init looks
        // up.
        init();

        tablayouts();
    }

    private void init(){

        footprint_tab = findViewById(R.id.footprint_tab);
        footprint_viewpager = findViewById(R.id.footprint_viewpager);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);

        // The title reads "browsing history" and the menu reads "customer service".
        tvTitle.setText("浏览记录");
        tvMenu.setText("客服");

        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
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

    private void tablayouts(){

        // Titles and fragments pair by index, so both lists must keep the same order and size.
        // getPageTitle indexes tabnames with positions counted from tabFragments.
        List<String> tabnames = new ArrayList<>();
        tabnames.add("车辆足迹");
        tabnames.add("学院足迹");

        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new CarriagefootFragment());
        tabFragments.add(new CollegefootFragment());

        // With this behavior, only the visible page's fragment is resumed, while the others stay
        // started.
        footprint_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The same fragment instances are handed back. FragmentPagerAdapter calls getItem
                // only for pages it has not added yet.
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

        footprint_viewpager.setCurrentItem(0);

        // The tab titles come from getPageTitle. Passing false means the tabs are not rebuilt when
        // the adapter's data changes.
        footprint_tab.setupWithViewPager(footprint_viewpager,false);
        // The indicator spans only the tab's content, not the full tab width.
        footprint_tab.setTabIndicatorFullWidth(false);
    }
}
