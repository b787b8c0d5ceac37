/*
 * Shows one response from SellPresenter (pay 4, mailing 1) in a list that a two-tab switch renders
 * with one of two adapters. initData sends the request, and onSellSuccess stores the rows, binds
 * them with the adapter for the current type, then installs the refresh listeners. A tab click
 * recolours the labels, changes type and, once rows exist, builds a new adapter for that type over
 * the same rows. Refresh and load-more send no new request; they only redraw the current adapter.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.Sellfinish2Adapter;
import com.elnevan.jiuzihaoche.mvp.adapter.SellfinishAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.presenter.SellPresenter;
import com.elnevan.jiuzihaoche.mvp.view.SellView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class Sell_finishFragment extends BaseFragment implements View.OnClickListener, SellView<SellBean> {

    /**
     * Label pairs, one per tab. The selected tab's pair is drawn in #333333 and the other pair in
     * #50000000.
     */
    private TextView sell_finish_taketheir;
    private TextView sell_finish_taketheirtv;
    private TextView sell_finish_distribution;
    private TextView sell_finish_distributiontv;
    private SmartRefreshLayout sell_finish_srl;
    private RecyclerView sell_finish_rv;
    /**
     * Current mode, either "全款" or "分期". It picks the adapter used by onSellSuccess, onClick and
     * both refresh listeners.
     */
    private String type = "全款";
    private SellPresenter sellPresenter;
    private HashMap<String,String> hashMap;
    /**
     * Rows from the last non-empty response. They stay null until then, and onClick checks for
     * that before building an adapter.
     */
    private List<SellBean.Data.Rows> rows;
    /**
     * Each of these is created by totalpayment_api or installment_api; every call replaces the
     * previous instance.
     */
    private SellfinishAdapter sellfinishAdapter;
    private Sellfinish2Adapter sellfinish2Adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_finish;
    }

    @Override
    protected void initData() {
        sell_api();
    }

    private void sell_api() {
        sellPresenter = new SellPresenter();
        hashMap = new HashMap<>();
        // pageNum and pageSize are fixed at 1 and 5, and nothing else in this class changes the
        // map, so at most one page of five rows is requested.
        hashMap.put("pageNum","1");
        hashMap.put("pageSize","5");
        hashMap.put("pay","4");
        hashMap.put("mailing","1");
        sellPresenter.getdata(hashMap);
        sellPresenter.setView(this);
    }

    @Override
    protected void initView(View view) {
        LinearLayout sell_finish_taketheir_ll = view.findViewById(R.id.sell_finish_taketheir_ll);
        sell_finish_taketheir = view.findViewById(R.id.sell_finish_taketheir);
        sell_finish_taketheirtv = view.findViewById(R.id.sell_finish_taketheirtv);
        LinearLayout sell_finish_distribution_ll = view.findViewById(R.id.sell_finish_distribution_ll);
        sell_finish_distribution = view.findViewById(R.id.sell_finish_distribution);
        sell_finish_distributiontv = view.findViewById(R.id.sell_finish_distributiontv);



        // Both tab containers route to onClick, which tells them apart by view id.
        sell_finish_taketheir_ll.setOnClickListener(this);
        sell_finish_distribution_ll.setOnClickListener(this);

        //刷新
        sell_finish_srl = view.findViewById(R.id.sell_finish_srl);
        sell_finish_rv = view.findViewById(R.id.sell_finish_rv);
        sell_finish_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // No adapter is set here; the list stays empty until onSellSuccess binds one.
        sell_finish_rv.setLayoutManager(new LinearLayoutManager(getActivity()));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sell_finish_taketheir_ll:
                sell_finish_taketheir.setTextColor(Color.parseColor("#333333"));
                sell_finish_taketheirtv.setTextColor(Color.parseColor("#333333"));
                // #50000000 is black at alpha 0x50 = 80 of 255, about 31% opacity, so the
                // unselected tab looks dimmed.
                sell_finish_distribution.setTextColor(Color.parseColor("#50000000"));
                sell_finish_distributiontv.setTextColor(Color.parseColor("#50000000"));
                // Switching tabs recolours the labels, sets the mode and, once rows are loaded,
                // shows them with the adapter for that mode.
                type = "全款";
                // Before the first response, a tab click changes only the colours and type;
                // onSellSuccess then uses the new type.
                if (rows != null){
                    totalpayment_api();
                }
                break;

            case R.id.sell_finish_distribution_ll:
                sell_finish_taketheir.setTextColor(Color.parseColor("#50000000"));
                sell_finish_taketheirtv.setTextColor(Color.parseColor("#50000000"));
                sell_finish_distribution.setTextColor(Color.parseColor("#333333"));
                sell_finish_distributiontv.setTextColor(Color.parseColor("#333333"));
                type = "分期";
                if (rows != null){
                    installment_api();
                }
                break;
        }
    }

    private void totalpayment_api() {
        // A new adapter is built on each call, so switching tabs back and forth discards the old
        // one; both adapters receive the same rows list.
        sellfinishAdapter = new SellfinishAdapter(getActivity());
        sellfinishAdapter.setList(rows);
        sell_finish_rv.setAdapter(sellfinishAdapter);
    }

    private void installment_api() {
        sellfinish2Adapter = new Sellfinish2Adapter(getActivity());
        sellfinish2Adapter.setList(rows);
        sell_finish_rv.setAdapter(sellfinish2Adapter);
    }

    /**
     * Called only from onSellSuccess, so pull gestures get these handlers only after a non-empty
     * response.
     */
    private void refresh_api() {

        sell_finish_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends after 2000 ms and redraws the existing rows without sending a request.
                refreshLayout.finishRefresh(2000);
                // This branch assumes the adapter for the current mode exists. Switching the mode
                // after rows are loaded creates the adapter for that mode.
                if (type.equals("全款")){
                    //全款
                    sellfinishAdapter.notifyDataSetChanged();
                }else {
                    //分期
                    sellfinish2Adapter.notifyDataSetChanged();
                }
            }
        });

        sell_finish_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Uses the same mode switch as refresh; no further page is fetched.
                if (type.equals("全款")){
                    //全款
                    sellfinishAdapter.notifyDataSetChanged();
                }else {
                    //分期
                    sellfinish2Adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onSellSuccess(SellBean sellBean) {
        // Only code 200 with a non-zero total changes anything; a total of 0 leaves the list empty
        // and installs no listeners.
        if (sellBean.getCode() == 200){
            if (sellBean.getData().getTotal() == 0) {

            } else {
                // Stored first so that later tab switches can rebind the same rows.
                rows = sellBean.getData().getRows();
                if (type.equals("全款")){
                    //全款
                    totalpayment_api();
                }else {
                    //分期
                    installment_api();
                }
                // Runs again after each non-empty response, replacing the previous listeners.
                refresh_api();

            }
        }
    }

    @Override
    public void onSellFailure(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // sellPresenter is set in sell_api without any check, so it is non-null once initData has
        // run.
        if (sellPresenter!=null){
            sellPresenter.onDetach();
        }
    }
}
