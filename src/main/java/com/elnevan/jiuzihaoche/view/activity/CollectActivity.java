/*
 * Shows the user's favourites in two tabs, vehicles and academy items, each a fragment in a
 * MyViewPager linked to a TabLayout. init looks up the views and title bar, and then tablayouts
 * builds the pager. That order matters, because tablayouts uses the views init assigns. The 客服
 * menu text starts a call flow through the inherited popupwindow_call, callPhone and
 * popupwindow_close_call.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.MyViewPager;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.elnevan.jiuzihaoche.view.tablayout.CarcollectFragment;
import com.elnevan.jiuzihaoche.view.tablayout.CollegecollectFragment;

import java.util.ArrayList;
import java.util.List;

//我的收藏
public class CollectActivity extends BaseActivity {

    private TabLayout collect_tab;
    private MyViewPager collect_viewpager;

    private PopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        WindowUtils.setStatusBarColor(this,R.color.transparent);
        WindowUtils.setLightStatusBar(this,false,true);

        init();

        tablayouts();
    }

    private void init(){

        collect_tab = findViewById(R.id.collect_tab);
        collect_viewpager = findViewById(R.id.collect_viewpager);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);

        tvTitle.setText("我的收藏");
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
            // The call and cancel ids from the call flow are handled in the same switch as the
            // title bar.
            case R.id.call_true:
                callPhone();
                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;
        }
    }


    private void tablayouts(){

        // Titles and fragments are matched by index: tab 0 is 车辆收藏 with CarcollectFragment, and
        // tab 1 is 学院收藏 with CollegecollectFragment. Both lists must stay the same length.
        List<String> tabnames = new ArrayList<>();
        tabnames.add("车辆收藏");
        tabnames.add("学院收藏");


        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new CarcollectFragment());
        tabFragments.add(new CollegecollectFragment());




        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // page is held at STARTED.
        collect_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance, which the pager asks for only when it has no
                // fragment for that position.
                return tabFragments.get(position);//创建
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabnames.get(position);
            }
        });//适配器

        collect_viewpager.setCurrentItem(0);//设置当前显示标签页为第1页

        // With autoRefresh false, the tabs are not rebuilt when the adapter changes. Tab titles
        // come from getPageTitle.
        collect_tab.setupWithViewPager(collect_viewpager,false);//设置TabLayout和ViewPager关联,
        // The indicator spans the tab's content rather than the whole tab width.
        collect_tab.setTabIndicatorFullWidth(false);

    }
}
