/*
 * Shows the user's sell listings in five tabs over a MyViewPager, one fragment per state, under a
 * blue title bar whose 客服 menu opens the call popup. onCreate sets the status bar, binds the title
 * bar in init and then builds the pager in tablayouts. The tab strip takes its titles from the
 * adapter's getPageTitle.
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
import com.elnevan.jiuzihaoche.view.tablayout.Sell_finishFragment;
import com.elnevan.jiuzihaoche.view.tablayout.Sell_noreceiveFragment;
import com.elnevan.jiuzihaoche.view.tablayout.Sell_noshelfFragment;
import com.elnevan.jiuzihaoche.view.tablayout.Sell_shelfFragment;
import com.elnevan.jiuzihaoche.view.tablayout.Sell_underwayFragment;

import java.util.ArrayList;
import java.util.List;

//我的挂卖
public class MySellActivity extends BaseActivity {

    private TabLayout mysell_tab;
    private MyViewPager mysell_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sell);
        WindowUtils.setStatusBarColor(this,R.color.transparent);
        WindowUtils.setLightStatusBar(this,false,true);

        init();

        tablayouts();
    }

    private void init(){

        mysell_tab = findViewById(R.id.mysell_tab);
        mysell_viewpager = findViewById(R.id.mysell_viewpager);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);

        tvTitle.setText("我的挂卖");
        tvMenu.setText("客服");

        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        // call_true and call_fause are not bound in init; they run callPhone or
        // popupwindow_close_call.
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

        // in the order of the pay value each tab asks for: 0 to 4
        List<String> tabnames = new ArrayList<>();
        tabnames.add("待接收");
        tabnames.add("已上架");
        tabnames.add("未上架");
        tabnames.add("交易中");
        tabnames.add("已完成");

        // The fragments must keep the same order and count as tabnames, since getItem and
        // getPageTitle index both lists by the same position.
        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new Sell_noreceiveFragment());
        tabFragments.add(new Sell_shelfFragment());
        tabFragments.add(new Sell_noshelfFragment());
        tabFragments.add(new Sell_underwayFragment());
        tabFragments.add(new Sell_finishFragment());

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state and the others stay started. Per-tab work placed in onResume therefore runs when
        // its tab is shown.
        mysell_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count comes from the fragment list, so tabnames needs at least as many
                // entries.
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabnames.get(position);
            }
        });

        // Opens on the first tab, 待接收.
        mysell_viewpager.setCurrentItem(0);

        // With the false flag the tabs are not rebuilt when the adapter's data changes; they are
        // built once here from the five titles.
        mysell_tab.setupWithViewPager(mysell_viewpager,false);
        // The indicator spans the tab's content rather than the whole tab width.
        mysell_tab.setTabIndicatorFullWidth(false);
    }
}
