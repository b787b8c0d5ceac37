/*
 * Shows the task screen as two swipeable pages, a task overview and a finished list, linked to a
 * tab bar. onCreate sets the layout and status bar, init looks up the views and wires the back
 * arrow, and tablayouts builds the pager adapter and links the tabs. Only after that is the
 * starting page chosen from the "work_type" extra, because setCurrentItem needs the adapter to be
 * in place.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.elnevan.jiuzihaoche.view.tablayout.WorkFinishFragment;
import com.elnevan.jiuzihaoche.view.tablayout.WorkTotalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页用户任务页面
 */
public class WorkActivity extends BaseActivity {

    //TAB标签栏
    private TabLayout work_tab;

    //分页
    private ViewPager work_viewpager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work);

        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);

		// init must run before tablayouts, because tablayouts uses the work_tab and work_viewpager
		// fields that init fills.
		init();
		tablayouts();
		//获取传过来的分页下标
        int work_type=getIntent().getIntExtra("work_type",0);
        // An extra of 1 opens the overview page (index 0) and 2 opens the finished page (index 1).
        // A missing extra reads as 0, and 0 or any other value leaves the pager on its first page.
        if (work_type==1){
            work_viewpager.setCurrentItem(0);
        }else if (work_type==2){
            work_viewpager.setCurrentItem(1);
        }
	}

	private void init(){
	    //任务TAB标签栏
        work_tab=findViewById(R.id.work_tab);
        //任务分页
        work_viewpager=findViewById(R.id.work_viewpager);
        TextView tvTitle      =findViewById(R.id.tvTitle_blue);
        ImageView ivBack      =findViewById(R.id.ivBack_blue);
        tvTitle.setText("任务");
        ivBack.setOnClickListener(this);
    }

	@Override
	public void onClicks(View v) {
		// Only the back arrow in the blue header is handled here; it finishes this screen.
		switch (v.getId()){
			case R.id.ivBack_blue:
				finish();
				break;
		}
	}


	/**
     * 任务标签栏
     */
    public void tablayouts(){
	    //TAB标签文字
        final List<String> tabnames = new ArrayList<>();
        tabnames.add("任务总览");
        tabnames.add("已完成");

        //分页
        final List<Fragment> tabFragments = new ArrayList<>();
        // This order must match tabnames: the fragment at index 0 gets the first title and index 1
        // the second. getCount uses this list's size, so a new page needs an entry in both lists.
        tabFragments.add(new WorkTotalFragment());
        tabFragments.add(new WorkFinishFragment());

        //系统自带适配器
        work_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the same fragment object built above for each position rather than
                // creating a new one.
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
        //关联ViewPager，适配器变化时不自动刷新标签
        work_tab.setupWithViewPager(work_viewpager,false);

        //指示器宽度与标签内容一致，不填满整个标签
        work_tab.setTabIndicatorFullWidth(false);
    }
}
