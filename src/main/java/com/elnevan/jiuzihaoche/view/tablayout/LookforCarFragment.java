/*
 * Shows a paged list of car-wanted posts and reloads it when the city changes. The presenter
 * fetches pages and calls back onLookforCarSuccess or onLookforCarFailure. Every request goes
 * through one shared hashMap, so a cityName set by a CityEvent stays in place for later resumes,
 * pull-to-refresh and load-more. The page field drives both the pageNum parameter and whether the
 * adapter gets a first page or a later one. The issue button opens IssueActivity or
 * UnderwayActivity depending on a stored flag bitmask.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.LookforcarAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarBean;
import com.elnevan.jiuzihaoche.mvp.event.CityEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.LookforCarPresenter;
import com.elnevan.jiuzihaoche.mvp.view.LookforCarView;
import com.elnevan.jiuzihaoche.view.activity.IssueActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookforCarFragment extends BaseFragment implements LookforCarView<LookforCarBean> {

    private LookforCarPresenter lookforCarPresenter;
    private TextView lookforcar_issue;
    private RecyclerView lookforcar_rv;
    private LookforcarAdapter lookforcarAdapter;
    private SmartRefreshLayout lookforcar_srl;
    /**
     * Request parameters reused by every call, so keys such as cityName persist between requests
     * until overwritten.
     */
    private HashMap<String, String> hashMap;
    /**
     * 1-based page number; the success callback reads it to choose the setList flag, so it must
     * match the page that was requested.
     */
    private int page = 1;
    private View lookforcar_view;
    private View lookforcar_view_network;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lookforcar;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it is not already present.
        if(!EventBus.getDefault().isRegistered(LookforCarFragment.this)) {
            EventBus.getDefault().register(LookforCarFragment.this);
        }

        lookforCarPresenter = new LookforCarPresenter();
        lookforCarPresenter.setView(LookforCarFragment.this);
        hashMap = new HashMap<>();
        refresh_api();
    }

    @Override
    protected void initView(View view) {
        lookforcar_view = view.findViewById(R.id.lookforcar_view);
        lookforcar_view_network = view.findViewById(R.id.lookforcar_view_network);

        lookforcar_issue = view.findViewById(R.id.lookforcar_issue);
        lookforcar_rv = view.findViewById(R.id.lookforcar_rv);
        lookforcarAdapter= new LookforcarAdapter(getActivity());
        lookforcar_rv.setAdapter(lookforcarAdapter);
        lookforcar_srl = view.findViewById(R.id.lookforcar_srl);
        lookforcar_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        lookforcar_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lookforcar_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPermission(getActivity())){
                    // Bit value 8 of the stored OnOff integer chooses the target: with it set
                    // IssueActivity opens, otherwise UnderwayActivity; both are followed by
                    // pushActivity.
                    if (((int) SpUtils.getObject(getActivity(), "OnOff") & 8) == 8) {
                        getActivity().startActivity(new Intent(getActivity(), IssueActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, and any cityName already in hashMap still applies.
        lookforcar_api();
    }

    private void lookforcar_api() {
        page = 1;
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "6");
        lookforCarPresenter.getdata(hashMap);
    }

    /**
     * 接收城市切换事件，按城市重新加载列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CityEvent msg) {
        // With sticky delivery, the last posted CityEvent also arrives as soon as this fragment
        // registers, so a previously chosen city is applied on creation.
        if (msg != null) {
            page = 1;
            hashMap.put("pageNum", page + "");
            hashMap.put("pageSize", "6");
            // The value "全国" sends an empty cityName, which clears the city filter that an earlier
            // event may have set.
            if (msg.getMsg().equals("全国")) {
                hashMap.put("cityName", "");
            } else {
                hashMap.put("cityName", msg.getMsg());
            }
            lookforCarPresenter.getdata(hashMap);
        }
    }

    private void refresh_api() {
        lookforcar_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner stops after a fixed 2000 ms whether or not the request has finished.
                refreshLayout.finishRefresh(2000);
                page = 1;
                hashMap.put("pageNum", page + "");
                hashMap.put("pageSize", "6");
                lookforCarPresenter.getdata(hashMap);
            }
        });

        lookforcar_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1000);
                // page moves up before the result arrives; onLookforCarFailure steps it back if
                // the load-more fails.
                page++;
                hashMap.put("pageNum", page + "");
                hashMap.put("pageSize", "6");
                lookforCarPresenter.getdata(hashMap);
            }
        });
    }

    @Override
    public void onLookforCarSuccess(LookforCarBean re) {
        // A response code other than 200 leaves every view unchanged.
        if (re.getCode() == 200) {
            if (re.getData() != null) {
                // A total of 0 shows the empty view. A nonzero total whose rows are null falls
                // through with no visible change.
                if (re.getData().getTotal() != 0) {
                    if (re.getData().getRows() != null) {
                        lookforcar_view.setVisibility(View.GONE);
                        lookforcar_view_network.setVisibility(View.GONE);
                        lookforcar_rv.setVisibility(View.VISIBLE);
                        // The setList flag is true only for page 1, which separates a fresh load
                        // from a load-more page.
                        if (page == 1) {
                            lookforcarAdapter.setList(re.getData().getRows(), true);
                        } else {
                            lookforcarAdapter.setList(re.getData().getRows(), false);
                        }
                        lookforcarAdapter.notifyDataSetChanged();
                        // Listeners are set again after each successful load, replacing the ones
                        // already on the refresh layout.
                        refresh_api();
                    }
                } else {
                    lookforcar_view.setVisibility(View.VISIBLE);
                    lookforcar_view_network.setVisibility(View.GONE);
                    lookforcar_rv.setVisibility(View.GONE);
                }
            } else {
                lookforcar_view.setVisibility(View.VISIBLE);
                lookforcar_view_network.setVisibility(View.GONE);
                lookforcar_rv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLookforCarFailure(String re) {
        // Undoes the increment made by load-more so that the next attempt asks for the same page
        // again; page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        lookforcar_view_network.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lookforCarPresenter != null) {
            lookforCarPresenter.onDetach();
        }
        // Unregistering here pairs with the registration in initData, so a destroyed fragment
        // stops receiving CityEvents.
        EventBus.getDefault().unregister(LookforCarFragment.this);
    }
}
