/*
 * Hosts the college screen: a scrollable TabLayout bound to a ViewPager of seven
 * CollegeContentFragment pages, and a search box whose term is broadcast to those pages. A search
 * starts from the search icon or the keyboard search action and goes through searchContent. That
 * method posts a CollegeSearchEvent on EventBus and records the term under the "collegeSearch"
 * preference key. initData builds the tabs and registers this fragment with EventBus. A sticky
 * PayCountEvent then triggers a read-count report through PayCountPresenter, and onDestroy
 * unregisters and detaches that presenter. Every false visibility hint releases the shared video
 * player.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.bean.PayCountBean;
import com.elnevan.jiuzihaoche.mvp.event.CollegeSearchEvent;
import com.elnevan.jiuzihaoche.mvp.event.PayCountEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.PayCountPresenter;
import com.elnevan.jiuzihaoche.mvp.view.PayCountView;
import com.elnevan.jiuzihaoche.utils.MyViewPager;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayerManager;
import com.elnevan.jiuzihaoche.view.tablayout.CollegeContentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学院
 */

public class CollegeFragment extends BaseFragment implements PayCountView<PayCountBean> {


    private TabLayout college_tab;
    private List<String> mTitleList; //表格标题
    private List<Fragment> mFragments; //添加碎片
    private MyViewPager college_viewpager;
    private ImageView college_close,college_edit_iv;
    private EditText college_edit;
    protected boolean isVisible;
    /**
     * Starts false and is set true by the first non-empty search. After that, searchContent
     * accepts an empty box as a search with an empty term instead of showing the empty-input
     * toast.
     */
    private boolean search=false;//控制点击搜索

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_college;
    }

    @Override
    protected void initView(View view) {
        college_edit = view.findViewById(R.id.college_edit);
        college_tab = view.findViewById(R.id.college_tab);
        college_viewpager = view.findViewById(R.id.college_viewpager);
        college_edit_iv = view.findViewById(R.id.college_edit_iv);
        college_close = view.findViewById(R.id.college_close);
        //收藏点击事件
        view.findViewById(R.id.college_collect_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 6 is the seventh and last page built by tablaytout, so this index must
                // change if tabs are added or reordered.
                college_viewpager.setCurrentItem(6);//跳转到最后一个
            }
        });
        college_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is taken before trimming, so a box holding only spaces still shows
                // the clear button.
                if (s.length()>0){
                    college_close.setVisibility(View.VISIBLE);
                }else {
                    college_close.setVisibility(View.GONE);
                }
            }
        });
        //点击x删除输入内容
        college_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box resets the stored term but posts no CollegeSearchEvent.
                college_edit.getText().clear();
                SpUtils.putString(getActivity(),"collegeSearch","");
            }
        });
        //搜索
        college_edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContent();
            }
        });
        college_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * 输入法监听
             * @param v
             * @param actionId
             * @param event
             * @return
             */
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void searchContent() {
        // Trimming means a box of spaces counts as empty in both branches below.
        String trim = college_edit.getText().toString().trim();
        // Once a search has succeeded, an empty term is sent rather than refused. For example,
        // searching with "   " posts CollegeSearchEvent("") and stores an empty string.
        if (search){
            if (trim.equals("")){
                EventBus.getDefault().post(new CollegeSearchEvent(""));
                SpUtils.putString(getActivity(),"collegeSearch","");
            }else{
                EventBus.getDefault().post(new CollegeSearchEvent(""+trim));
                SpUtils.putString(getActivity(),"collegeSearch",trim);
            }
            return;
        }
        // Before any search has run, an empty term is refused with a 1000 ms toast and the stored
        // term is cleared. A non-empty term is posted, stored, and flips search to true.
        if (trim.equals("")){
            ToastUtils.getInstance(getActivity()).show("搜索内容不能为空，请输入搜索内容",1000);
            SpUtils.putString(getActivity(),"collegeSearch","");
        }else{
            EventBus.getDefault().post(new CollegeSearchEvent(""+trim));
            SpUtils.putString(getActivity(),"collegeSearch",trim);
            search=true;
        }

    }

    private String knowledgeIds;
    /**
     * Sticky, so a PayCountEvent posted before initData registers this fragment is delivered as
     * soon as registration happens. Despite the method name, delivery is on the posting thread,
     * and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(PayCountEvent event) {
        if (event != null) {
            knowledgeIds=event.getMsg();
            payCount();
        }
    }

    /**
     * 阅读量上报接口
     */
    private void payCount() {
        // A new presenter is created for every report and replaces the field. The request carries
        // the single key knowledgeId, set to the message of the latest event.
        payCountPresenter = new PayCountPresenter();
        payCountPresenter.setView(this);
        HashMap<String, String> contentMap = new HashMap<>();
        contentMap.put("knowledgeId", knowledgeIds);//知识ID
        payCountPresenter.getdata(contentMap);
    }
    private PayCountPresenter payCountPresenter;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData, so the subscription lasts until the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
        if (payCountPresenter!=null){
            payCountPresenter.onDetach();
        }
    }

    @Override
    protected void initData() {
        tablaytout();
        // The guard avoids EventBus's exception on registering the same subscriber twice when
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any false hint stops video playback through onInvisible, whether or not the fragment was
        // visible before.
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onInvisible() {
        //不可见时释放视频播放器
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    private int position;

    /**
     * 学院：最新 资讯 招商 销售 管理 九紫 收藏
     */
    private void tablaytout() {
        // Each title is both a tab label and the argument to CollegeContentFragment.newInstance,
        // so a page and its tab share one string.
        List<String> list = new ArrayList<>();
        list.add("最新");
        list.add("资讯");
        list.add("招商");
        list.add("销售");
        list.add("管理");
        list.add("九紫");
        list.add("收藏");
        mTitleList = new ArrayList<>();
        mFragments = new ArrayList<>();
        // mTitleList and mFragments must keep the same length and order, because the adapter
        // indexes both lists by the same position.
        for (int i = 0; i < list.size(); i++) {
            mTitleList.add(list.get(i));
        }

        // Scrollable mode lets the seven tabs scroll sideways instead of being squeezed to the
        // screen width.
        college_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < mTitleList.size(); i++) {
            CollegeContentFragment collegeTab = CollegeContentFragment.newInstance(list.get(i));
//添加fragment
            mFragments.add(collegeTab);
        }


        for (int i = 0; i < mTitleList.size(); i++) {
            college_tab.addTab(college_tab.newTab().setText(mTitleList.get(i)));
        }
        /**
         * 建立viewpager和fragment之间的适配器
         */
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        college_viewpager.setAdapter(adapter);
//设置适配器
        //将tablayout和viewpager关联到一块
        college_tab.setupWithViewPager(college_viewpager);
        college_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    /**
     * The report's result is not used: neither success nor failure changes the screen.
     */
    @Override
    public void onPayCountSuccess(PayCountBean bean) {

    }

    @Override
    public void onPayCountFailure(String msg) {

    }
}
