/*
 * Builds the home screen: an image banner, a two-page ViewPager of CarsourceFragment and
 * LookforCarFragment linked to a TabLayout, a search bar and a city picker. Each onResume sends
 * three requests through separate presenters, for authentication status, feature switches and
 * banner images. Their success callbacks write to SpUtils or fill the banner. The "OnOff" value
 * cached by onOnOffSuccess gates the search bar and the city picker. Each opens SearchActivity or
 * CityPickerActivity when the 8 bit is set, and UnderwayActivity otherwise. A picked city returns
 * through onActivityResult, is shown in the location label and is broadcast as a CityEvent.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.bean.AuthenticationStatusBean;
import com.elnevan.jiuzihaoche.mvp.bean.BannerBean;
import com.elnevan.jiuzihaoche.mvp.bean.OnOffBean;
import com.elnevan.jiuzihaoche.mvp.event.CityEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.AuthenticationStatusPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.BannerPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.OnOffPresenter;
import com.elnevan.jiuzihaoche.mvp.view.AuthenticationStatusView;
import com.elnevan.jiuzihaoche.mvp.view.BannerView;
import com.elnevan.jiuzihaoche.mvp.view.OnOffView;
import com.elnevan.jiuzihaoche.view.activity.CityPickerActivity;
import com.elnevan.jiuzihaoche.view.activity.SearchActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;
import com.elnevan.jiuzihaoche.view.tablayout.CarsourceFragment;
import com.elnevan.jiuzihaoche.view.tablayout.LookforCarFragment;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements AuthenticationStatusView<AuthenticationStatusBean>, OnOffView<OnOffBean>, BannerView<BannerBean> {
    private XBanner home_xbanner;
    private TabLayout home_tab;
    private ViewPager home_viewpager;
    private LinearLayout home_selectlocation_ll;
    private TextView home_selectlocation_tv;

    /**
     * Each presenter field is replaced on every onResume and detached in onDestroy if it was ever
     * created.
     */
    private AuthenticationStatusPresenter authenticationStatusPresenter;
    private OnOffPresenter onOffPresenter;
    private BannerPresenter bannerPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        home_xbanner = view.findViewById(R.id.home_xbanner);
        home_tab = view.findViewById(R.id.home_tab);
        home_viewpager = view.findViewById(R.id.home_viewpager);
        home_selectlocation_ll = view.findViewById(R.id.home_selectlocation_ll);
        home_selectlocation_tv = view.findViewById(R.id.home_selectlocation_tv);
        RelativeLayout home_search_rl = view.findViewById(R.id.home_search_rl);
        home_search_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isPermission returns false, the tap does nothing.
                if (isPermission(getActivity())){
                    //判断是否开通功能
                    int OnOff = (int) SpUtils.getObject(getActivity(),"OnOff");
                    int num=8;
                    // Bit test. For OnOff 12 (binary 1100), 12 & 8 = 8, so flag is true and
                    // SearchActivity opens. For 5 (binary 0101), 5 & 8 = 0, so UnderwayActivity
                    // opens instead.
                    boolean flag=(OnOff&num)==num;
                    if (flag){
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    // The current location label text is passed as the city to search in.
                    intent.putExtra("cityname", home_selectlocation_tv.getText().toString().trim());
                    //position=0 查询的是车源 为1 查询的是寻车
                    if (position!=0){
                        intent.putExtra("tabposition","1");
                    }else {
                        intent.putExtra("tabposition","0");
                    }
                    startActivity(intent);
                    pushActivity();}else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }

            }
        });
        home_selectlocation_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermission(getActivity())){
                    //判断是否开通功能
                    int OnOff = (int) SpUtils.getObject(getActivity(),"OnOff");
                    int num=8;
                    boolean flag=(OnOff&num)==num;
                    if (flag){
                    // Request code 1 is what onActivityResult matches to read back the chosen
                    // city.
                    startActivityForResult(new Intent(getActivity(), CityPickerActivity.class), 1);
                    pushActivity();}else {
                    startActivity(new Intent(getActivity(), UnderwayActivity.class));
                    pushActivity();
                }
                }
            }
        });
    }

    @Override
    protected void initData() {
        tablayouts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeating the three requests on every resume refreshes the stored authentication
        // strings, the OnOff value and the banner after returning from other screens.
        AuthenticationStatus();
        OnOffAPi();
        bannerApi();
    }

    /**
     * 首页轮播图
     */
    private void bannerApi() {
        bannerPresenter = new BannerPresenter();
        bannerPresenter.setView(this);
        HashMap<String,String> bannerMap = new HashMap<>();
        // An empty map, so the banner request carries no parameters.
        bannerPresenter.getdata(bannerMap);
    }

    /**
     * 功能开关的接口
     */
    private void OnOffAPi() {
        onOffPresenter = new OnOffPresenter();
        HashMap<String,String> map = new HashMap<>();
        onOffPresenter.getdata(map);
        onOffPresenter.setView(this);
    }

    /**
     * 企业认证状态和个人认证状态
     */
    private void AuthenticationStatus() {
        authenticationStatusPresenter = new AuthenticationStatusPresenter();
        authenticationStatusPresenter.setView(this);
        HashMap<String,String> map = new HashMap<>();
        authenticationStatusPresenter.getdata(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. If the "city" extra is absent, the label
        // and listeners are left unchanged.
        if (resultCode == getActivity().RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getExtras();
            String city = bundle.getString("city");
            if (city != null) {
                home_selectlocation_tv.setText(city);
                // Posting CityEvent lets other EventBus subscribers pick up the new city alongside
                // the label.
                EventBus.getDefault().post(new CityEvent(city));
            }
        }

    }

    /**
     * Index of the selected home tab, following the tab order in tablayouts. It starts at 0, the
     * first page shown, until a tab is selected.
     */
    private int position;

    public void tablayouts() {
        List<String> tabnames = new ArrayList<>();
        tabnames.add("车源");
        tabnames.add("寻车");
        // Titles and fragments are parallel lists that the adapter indexes by the same page
        // position.
        List<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(new CarsourceFragment());
        tabFragments.add(new LookforCarFragment());
        home_viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        home_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks the pager to measure and lay out again each time a new page becomes
                // selected.
                home_viewpager.requestLayout();
            }
        });
        // Passing false for autoRefresh builds the tabs once from the adapter's titles instead of
        // rebuilding them on adapter data changes.
        home_tab.setupWithViewPager(home_viewpager, false);
        // The selection indicator spans only the tab's content instead of the full tab width.
        home_tab.setTabIndicatorFullWidth(false);
        home_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authenticationStatusPresenter != null) {
            authenticationStatusPresenter.onDetach();
        }
        if (onOffPresenter != null) {
            onOffPresenter.onDetach();
        }
        if (bannerPresenter != null) {
            bannerPresenter.onDetach();
        }
    }

    /**
     * 企业认证状态和个人认证状态
     *
     * @param bean
     */
    @Override
    public void onAuthenticationStatusSuccess(AuthenticationStatusBean bean) {
        // Only code 200 is acted on. Personal 0 clears both strings. Personal 1 stores the
        // personal text, and adds the enterprise text when enterprise is also 1. For example,
        // personal 1 with enterprise 0 leaves "enterprise" empty, and any other combination leaves
        // both strings as they were.
        if (bean.getCode() == 200) {
            AuthenticationStatusBean.Data data = bean.getData();
            int enterprise = data.getCompanyCertificate();//是否企业认证:1:已认证,0:未认证
            int personalCertificate = data.getPersonalCertificate();//是否个人认证:1:已认证,0:未认证
            if (personalCertificate == 0) {
                SpUtils.putString(getActivity(), "authentication", "");
                SpUtils.putString(getActivity(), "enterprise", "");
            } else if (personalCertificate == 1) {
                if (enterprise == 0) {
                    SpUtils.putString(getActivity(), "authentication", "个人认证成功");
                    SpUtils.putString(getActivity(), "enterprise", "");
                } else if (enterprise == 1) {
                    SpUtils.putString(getActivity(), "authentication", "个人认证成功");
                    SpUtils.putString(getActivity(), "enterprise", "企业认证成功");
                }
            }
        }

    }

    @Override
    public void onAuthenticationStatusFailure(String msg) {

    }

    @Override
    public void onOnOffSuccess(OnOffBean bean) {
        if (bean.getCode() == 200) {
            // Stores the raw data as "OnOff", the value both click listeners test against 8. On
            // failure the previous value stays.
            SpUtils.putObject(getActivity(), "OnOff", bean.getData());
        }
    }

    @Override
    public void onOnOffFailure(String msg) {

    }

    @Override
    public void onBannerSuccess(BannerBean bean) {
        if (bean.getCode() == 200) {
            List<BannerBean.Data> data = bean.getData();
            List<String> image = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Appending "" turns a null image URL into the text "null" rather than a null list
                // entry.
                image.add(data.get(i).getImg() + "");
            }
            // No tip texts are passed. loadImage then fills each page by index from the same image
            // list.
            home_xbanner.setData(image, null);
            home_xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // position here is the banner page index, which hides the tab position field.
                    Glide.with(getActivity()).load(image.get(position)).into((ImageView) view);
                }
            });


        }
    }

    @Override
    public void onBannerFailure(String msg) {

    }
}
