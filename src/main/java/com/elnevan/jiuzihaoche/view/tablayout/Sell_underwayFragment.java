/*
 * Lists sell records for pay "3" and mailing "1" under two selectable tabs that show the same rows
 * through two adapters, and opens a confirm dialog when a DeliveryEvent carrying "车辆出库" arrives
 * over EventBus. initData registers with the default EventBus before requesting data.
 * onSellSuccess keeps the rows in a field so that tab switches can show them again without another
 * request. The type field records the selected tab; onSellSuccess, onClick and the refresh
 * handlers read it to decide which adapter to build or notify. onDestroy detaches the presenter
 * and unregisters from EventBus.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.Sellunderway2Adapter;
import com.elnevan.jiuzihaoche.mvp.adapter.SellunderwayAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.event.DeliveryEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.SellPresenter;
import com.elnevan.jiuzihaoche.mvp.view.SellView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Sell_underwayFragment extends BaseFragment implements View.OnClickListener, SellView<SellBean> {

    /**
     * Built when type is "自提"; it may still be null while the other tab is the only one shown.
     */
    private SellunderwayAdapter sellunderwayAdapter;
    /**
     * Built only when type is "配送"; it stays null until that tab is chosen.
     */
    private Sellunderway2Adapter sellunderway2Adapter;
    private RecyclerView sell_underway_rv;
    private SmartRefreshLayout sell_underway_srl;
    private TextView sell_underway_taketheir;
    private TextView sell_underway_taketheirtv;
    private TextView sell_underway_distribution;
    private TextView sell_underway_distributiontv;
    private SellPresenter sellPresenter;
    /**
     * Starts at "自提", so the first reply uses SellunderwayAdapter; onClick sets it to "配送" or
     * back.
     */
    private String type = "自提";
    private HashMap<String, String> hashMap;
    /**
     * Rows from the last successful reply, shared by both adapters; null until then.
     */
    private List<SellBean.Data.Rows> rows;


    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so the check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sell_api();
    }

    private void sell_api() {
        sellPresenter = new SellPresenter();
        hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "5");
        hashMap.put("pay", "3");
        // Same paging as the other sell fragments, plus the extra mailing field.
        hashMap.put("mailing", "1");
        sellPresenter.getdata(hashMap);
        sellPresenter.setView(this);
    }

    @Override
    protected void initView(View view) {

        LinearLayout sell_underway_taketheir_ll = view.findViewById(R.id.sell_underway_taketheir_ll);
        sell_underway_taketheir = view.findViewById(R.id.sell_underway_taketheir);
        sell_underway_taketheirtv = view.findViewById(R.id.sell_underway_taketheirtv);
        LinearLayout sell_underway_distribution_ll = view.findViewById(R.id.sell_underway_distribution_ll);
        sell_underway_distribution = view.findViewById(R.id.sell_underway_distribution);
        sell_underway_distributiontv = view.findViewById(R.id.sell_underway_distributiontv);

        // Both tab rows go to onClick below, which tells them apart by view id.
        sell_underway_taketheir_ll.setOnClickListener(this);
        sell_underway_distribution_ll.setOnClickListener(this);

        sell_underway_srl = view.findViewById(R.id.sell_underway_srl);
        sell_underway_rv = view.findViewById(R.id.sell_underway_rv);
        sell_underway_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sell_underway_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * Sticky delivery means an event posted before registration is handed over right after
     * register in initData; POSTING runs the handler on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(DeliveryEvent event) {
        // A null message is ignored, and any text other than "车辆出库" does nothing.
        if (event.getMsg() != null) {
            if (event.getMsg().equals("车辆出库")) {
                //弹框
                sureDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Switching recolours the labels, sets type and, once rows are loaded, shows them with the
        // adapter for that type.
        switch (v.getId()) {
            case R.id.sell_underway_taketheir_ll:
                // "#333333" is opaque dark grey for the selected tab; "#50000000" is black with
                // alpha 0x50, about 31%, for the other.
                sell_underway_taketheir.setTextColor(Color.parseColor("#333333"));
                sell_underway_taketheirtv.setTextColor(Color.parseColor("#333333"));
                sell_underway_distribution.setTextColor(Color.parseColor("#50000000"));
                sell_underway_distributiontv.setTextColor(Color.parseColor("#50000000"));
                type = "自提";
                // Before the first successful reply, a tap only recolours the tabs and changes
                // type; the next onSellSuccess then builds the adapter for that type.
                if (rows != null) {
                    // A new adapter on each tap, and the field then points at the one shown, which
                    // the refresh handlers notify.
                    sellunderwayAdapter = new SellunderwayAdapter(getActivity());
                    sellunderwayAdapter.setList(rows);
                    sell_underway_rv.setAdapter(sellunderwayAdapter);
                }
                break;
            case R.id.sell_underway_distribution_ll:
                sell_underway_taketheir.setTextColor(Color.parseColor("#50000000"));
                sell_underway_taketheirtv.setTextColor(Color.parseColor("#50000000"));
                sell_underway_distribution.setTextColor(Color.parseColor("#333333"));
                sell_underway_distributiontv.setTextColor(Color.parseColor("#333333"));
                type = "配送";
                if (rows != null) {
                    sellunderway2Adapter = new Sellunderway2Adapter(getActivity());
                    sellunderway2Adapter.setList(rows);
                    sell_underway_rv.setAdapter(sellunderway2Adapter);
                }
                break;
        }
    }

    public void sureDialog() {
        // Inflated without a parent; the size comes from the window attributes set below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_storage, null);
        TextView cancel = view.findViewById(R.id.dialog_storage_cancel);
        TextView btn = view.findViewById(R.id.dialog_storage_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Dialog width is 80% of the screen width, truncated: a 1080 px wide screen gives 864.
        attributes.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the dialog and shows a 1000 ms toast; no request is made here.
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("出库成功", 1000);
            }
        });

    }

    /**
     * Each handler reads type when it fires, so after a tab switch it notifies the adapter now
     * shown. It stops the indicator after 2000 ms and redraws the held rows without reloading
     * them.
     */
    private void refresh_api() {
        sell_underway_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                if (type.equals("自提")) {
                    sellunderwayAdapter.notifyDataSetChanged();
                } else {
                    sellunderway2Adapter.notifyDataSetChanged();
                }

            }
        });
        sell_underway_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                if (type.equals("自提")) {
                    sellunderwayAdapter.notifyDataSetChanged();
                } else {
                    sellunderway2Adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_underway;
    }

    @Override
    public void onSellSuccess(SellBean sellBean) {
        // Rows are stored only when code is 200 and the total is non-zero; otherwise the previous
        // rows, or null, stay in place.
        if (sellBean.getCode() == 200 && sellBean.getData().getTotal() != 0) {
            rows = sellBean.getData().getRows();
            // The tab already selected picks the adapter, so a tab chosen before the reply arrives
            // is honoured.
            if (type.equals("自提")) {
                sellunderwayAdapter = new SellunderwayAdapter(getActivity());
                sellunderwayAdapter.setList(rows);
                sell_underway_rv.setAdapter(sellunderwayAdapter);
            } else {
                sellunderway2Adapter = new Sellunderway2Adapter(getActivity());
                sellunderway2Adapter.setList(rows);
                sell_underway_rv.setAdapter(sellunderway2Adapter);
            }
            // Installed after an adapter exists for the current type, since the handlers notify
            // it.
            refresh_api();
        }
    }

    @Override
    public void onSellFailure(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sellPresenter != null) {
            sellPresenter.onDetach();
        }
        // Pairs with the registration in initData, so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
