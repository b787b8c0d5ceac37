/*
 * Lists team members of one role in pages of 20, with the role chosen by the title string passed
 * to newInstance. lazyLoad reads that title, maps it to a roleType request parameter, picks one of
 * two adapters and requests page 1. Pull-to-refresh and load-more reuse the same hashMap and the
 * page counter. onMyTeamSuccess uses the counter to tell a first page from a later one and to roll
 * back an empty page.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.adapter.MyTeamAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.MyTeamAdapter2;
import com.elnevan.jiuzihaoche.mvp.bean.MyTeamBean;
import com.elnevan.jiuzihaoche.mvp.presenter.MyTeamPresenter;
import com.elnevan.jiuzihaoche.mvp.view.MyTeamView;
import com.elnevan.jiuzihaoche.utils.LazyLoadFragment;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class MyGroupMsgFragment extends LazyLoadFragment implements View.OnClickListener, MyTeamView<MyTeamBean> {

    private SmartRefreshLayout myGroupMsg_srl;
    private TextView myGroupMsg_person;
    private RecyclerView myGroupMsg_rv;
    private MyTeamAdapter myTeamAdapter;
    private MyTeamAdapter2 myTeamAdapter2;
    private MyTeamPresenter myTeamPresenter;
    private HashMap<String, String> hashMap;
    private String titleType;
    private View myGroupMsg_view;
    private int page = 1;

    /**
     * The title is stored in the arguments bundle under KEY, so lazyLoad can read it again after
     * the fragment is recreated.
     */
    public static MyGroupMsgFragment newInstance(String instance) {
        MyGroupMsgFragment fra = new MyGroupMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, instance);
        fra.setArguments(bundle);
        return fra;
    }

    private static final String KEY = "title";

    @Override
    protected int setContentView() {
        return R.layout.fragment_mygroupmsg;
    }

    @Override
    protected void lazyLoad() {
        // Everything below depends on this title: the roleType mapping, the adapter choice and,
        // later, which adapter receives results.
        titleType = getArguments().getString(KEY);

        LinearLayout myGroupMsg_time_ll = findViewById(R.id.myGroupMsg_time_ll);
        myGroupMsg_time_ll.setOnClickListener(this);
        myGroupMsg_srl = findViewById(R.id.myGroupMsg_srl);
        myGroupMsg_view = findViewById(R.id.myGroupMsg_view);
        myGroupMsg_rv = findViewById(R.id.myGroupMsg_rv);
        myGroupMsg_srl.setOverScrollMode(View.OVER_SCROLL_NEVER);
        myGroupMsg_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        myGroupMsg_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myGroupMsg_person = findViewById(R.id.myGroupMsg_person);

        myTeamAdapter = new MyTeamAdapter(getActivity());
        myTeamAdapter2 = new MyTeamAdapter2(getActivity());
        myTeamPresenter = new MyTeamPresenter();
        myTeamPresenter.setView(MyGroupMsgFragment.this);
        hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "20");
        // Titles map to roleType "1" through "5"; for example "加盟店" sends "2". A title outside
        // these five sends no roleType key at all.
        if (titleType.equals("会员")) {
            hashMap.put("roleType", "1");
        } else if (titleType.equals("加盟店")) {
            hashMap.put("roleType", "2");
        }else if (titleType.equals("认证用户")) {
            hashMap.put("roleType", "3");
        }else if (titleType.equals("认证企业")) {
            hashMap.put("roleType", "4");
        }else if (titleType.equals("注册用户")) {
            hashMap.put("roleType", "5");
        }
        myTeamPresenter.getdata(hashMap);
        // "注册用户" is the only title that uses MyTeamAdapter2, and onMyTeamSuccess repeats the same
        // check so rows reach the adapter actually attached.
        if (titleType.equals("注册用户")){
            myGroupMsg_rv.setAdapter(myTeamAdapter2);
        }else{
            myGroupMsg_rv.setAdapter(myTeamAdapter);
        }
        refresh_api();
    }

    private void refresh_api() {
        myGroupMsg_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner stops after a fixed 1000 ms, independent of the request.
                refreshLayout.finishRefresh(1000);
                page = 1;
                // Only pageNum is reset; pageSize and roleType stay in hashMap from lazyLoad.
                hashMap.put("pageNum", "1");
                myTeamPresenter.getdata(hashMap);
            }
        });
        myGroupMsg_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1000);
                // Raised before the request; an empty later page steps it back in
                // onMyTeamSuccess, and a failure in onMyTeamFailure.
                page++;
                hashMap.put("pageNum", page + "");
                myTeamPresenter.getdata(hashMap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onMyTeamSuccess(MyTeamBean result) {
        // Any code other than 200 shows the server message as a toast for 2000 ms and leaves the
        // list untouched.
        if (result.getCode() == 200) {
            // An empty first page hides the refresh layout and shows the empty view; an empty
            // later page keeps the loaded rows.
            if (result.getData().getRows() != null && result.getData().getRows().size() > 0) {
                myGroupMsg_srl.setVisibility(View.VISIBLE);
                myGroupMsg_view.setVisibility(View.GONE);
                if (titleType.equals("注册用户")){
                    // The setList flag is true only when page is 1, which separates a refresh from
                    // an appended page.
                    if (page == 1) {
                        myTeamAdapter2.setList(result.getData().getRows(),true);
                    } else {
                        myTeamAdapter2.setList(result.getData().getRows(),false);
                    }
                }else{
                    if (page == 1) {
                        myTeamAdapter.setList(result.getData().getRows(),true);
                    } else {
                        myTeamAdapter.setList(result.getData().getRows(),false);
                    }
                }
                // The count shown comes from the response total, not from the number of rows
                // loaded so far.
                myGroupMsg_person.setText("当前页面人数：" + result.getData().getTotal());
                // Listeners are set again on every non-empty success, replacing the ones already
                // attached.
                refresh_api();
            } else if (page > 1) {
                page--;
            } else {
                myGroupMsg_srl.setVisibility(View.GONE);
                myGroupMsg_view.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.getInstance(getActivity()).show(result.getMsg(), 2000);
        }
    }

    @Override
    public void onMyTeamFailure(String msg) {
        // Rolls back the load-more increment so that the next pull asks for the same page; page 1
        // is never decremented.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
