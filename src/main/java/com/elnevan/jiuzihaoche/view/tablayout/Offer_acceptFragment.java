/*
 * Lists offers in a RecyclerView inside a SmartRefreshLayout, filtered by the query value
 * isAccept=1. initView binds the views and a vertical LinearLayoutManager, then initData asks a
 * MyOfferPresenter for the first page. The presenter reports back through onMyOfferSuccess or
 * onMyOfferFailure. Only a response with code 200 and a nonzero total creates and attaches the
 * adapter, and only after that are the pull-to-refresh and load-more listeners wired. onDestroy
 * detaches the presenter.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.OfferacceptAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.mvp.presenter.MyOfferPresenter;
import com.elnevan.jiuzihaoche.mvp.view.MyOfferView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class Offer_acceptFragment extends BaseFragment implements MyOfferView<MyOfferBean> {

    private SmartRefreshLayout offeraccept_srl;
    private RecyclerView offeraccept_rv;
    private OfferacceptAdapter offeracceptAdapter;

    private MyOfferPresenter myOfferPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offeraccept;
    }

    /**
     * Each call builds a new presenter and sends the query as string values: isAccept 1, page 1, 5
     * rows per page. Nothing in this class changes pageNum, so only the first page is ever
     * requested from here.
     */
    private void offer_api() {
        myOfferPresenter=new MyOfferPresenter();

        HashMap<String, String> map=new HashMap<>();
        map.put("isAccept","1");
        map.put("pageNum","1");
        map.put("pageSize","5");

        myOfferPresenter.getdata(map);
        myOfferPresenter.setView(this);
    }

    @Override
    protected void initView(View root) {
        offeraccept_srl = root.findViewById(R.id.offeraccept_srl);
        offeraccept_rv= root.findViewById(R.id.offeraccept_rv);
        offeraccept_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A vertical list is needed before any adapter is attached, because the adapter arrives
        // later from onMyOfferSuccess.
        offeraccept_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }


    @Override
    protected void initData() {
        offer_api();
    }

    /**
     * Both listeners end their animation after a 2000 ms delay and rebind the rows the adapter
     * already holds; neither sends a new request. This is called only after the adapter field is
     * assigned, so the listeners never see it null.
     */
    private void refresh_api() {
        offeraccept_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                offeracceptAdapter.notifyDataSetChanged();
            }
        });
        offeraccept_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                offeracceptAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onMyOfferSuccess(MyOfferBean myOfferBean) {
        if (myOfferBean.getCode() == 200) {
            // With a total of 0, no adapter is attached, so the list stays empty and refresh_api
            // is never called.
            if(myOfferBean.getData().getTotal()!=0){

                offeracceptAdapter=new OfferacceptAdapter(getActivity());
                offeracceptAdapter.setList(myOfferBean.getData().getRows());
                offeraccept_rv.setAdapter(offeracceptAdapter);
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
        // The presenter exists only after initData has run, so a fragment destroyed earlier skips
        // the detach.
        if (myOfferPresenter != null) {
            myOfferPresenter.onDetach();
        }
    }
}
