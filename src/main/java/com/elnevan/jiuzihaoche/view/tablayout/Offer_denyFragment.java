/*
 * Lists offers filtered by isAccept=2 in a RecyclerView inside a SmartRefreshLayout. initView
 * binds the views and a vertical layout manager, and initData has a MyOfferPresenter request the
 * first page. The presenter answers through onMyOfferSuccess or onMyOfferFailure. A code-200
 * response with a nonzero total fills a new OfferdenyAdapter, attaches it, and then wires the pull
 * listeners. onDestroy detaches the presenter.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.OfferdenyAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.mvp.presenter.MyOfferPresenter;
import com.elnevan.jiuzihaoche.mvp.view.MyOfferView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class Offer_denyFragment extends BaseFragment implements MyOfferView<MyOfferBean> {


    private SmartRefreshLayout offer_deny_srl;
    private RecyclerView offer_deny_rv;
    private OfferdenyAdapter offerdenyAdapter;
    private MyOfferPresenter myOfferPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offerdeny;
    }


    /**
     * Creates a new presenter per call and sends isAccept 2, page 1, page size 5, all as strings.
     * pageNum is fixed at 1 in this class.
     */
    private void offer_api() {
        myOfferPresenter=new MyOfferPresenter();

        HashMap<String, String> map=new HashMap<>();
        map.put("isAccept","2");
        map.put("pageNum","1");
        map.put("pageSize","5");

        myOfferPresenter.getdata(map);
        myOfferPresenter.setView(this);
    }

    @Override
    protected void initView(View root) {
        offer_deny_srl = root.findViewById(R.id.offer_deny_srl);
        offer_deny_rv= root.findViewById(R.id.offer_deny_rv);

        // Overscroll effects are turned off before the layout manager is set. The adapter is
        // attached later, once data arrives.
        offer_deny_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        offer_deny_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        offer_api();
    }

    /**
     * Both listeners end their animation after a 2000 ms delay and rebind the rows already in the
     * adapter; no new page is fetched. Because this runs after offerdenyAdapter is assigned, the
     * listeners always find it set.
     */
    private void refresh_api() {
        offer_deny_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                offerdenyAdapter.notifyDataSetChanged();
            }
        });
        offer_deny_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                offerdenyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onMyOfferSuccess(MyOfferBean myOfferBean) {
        if (myOfferBean.getCode() == 200) {
            // With a total of 0, the list gets no adapter and no pull listeners, so it stays
            // blank.
            if(myOfferBean.getData().getTotal()!=0){
                offerdenyAdapter=new OfferdenyAdapter(getActivity());
                offerdenyAdapter.setList(myOfferBean.getData().getRows());
                offer_deny_rv.setAdapter(offerdenyAdapter);
                refresh_api();

            }
        }
    }

    @Override
    public void onMyOfferFailure(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only when initData created a presenter; otherwise the field is still null.
        if (myOfferPresenter != null) {
            myOfferPresenter.onDetach();
        }
    }
}
