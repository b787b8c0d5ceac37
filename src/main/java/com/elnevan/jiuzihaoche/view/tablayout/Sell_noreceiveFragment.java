/*
 * Lists the rows SellPresenter returns for pay 0, and opens an accept or refuse dialog in response
 * to DickerEvent messages. initData registers this fragment with the default EventBus and sends
 * the request. onSellSuccess builds a new adapter over the rows and installs refresh listeners
 * that only redraw it. Each dialog is sized to 80% of the screen width, and its confirm button
 * only dismisses it and shows a toast. onDestroy unregisters from EventBus and detaches the
 * presenter.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.SellnoreceiveAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.event.DickerEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.SellPresenter;
import com.elnevan.jiuzihaoche.mvp.view.SellView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Sell_noreceiveFragment extends BaseFragment implements SellView<SellBean> {

    private SmartRefreshLayout sell_noreceive_srl;
    private RecyclerView sell_noreceive_rv;
    /**
     * Null until a response with a non-zero total arrives. refresh_api runs only after this is
     * assigned, so its listeners can rely on it.
     */
    private SellnoreceiveAdapter sellnoreceiveAdapter;
    private SellPresenter sellPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_noreceive;
    }

    @Override
    protected void initData() {
        // The check keeps repeated initData calls from registering twice, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            // Because the subscriber is sticky, registering delivers the last DickerEvent posted
            // with postSticky straight away, even one posted before this fragment existed.
            EventBus.getDefault().register(this);
        }
        sell_api();
    }

    // EventBus 接收
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(DickerEvent dickerEvent) {
        // Only the exact strings "拒绝" and "接受" open a dialog; a null or any other message is
        // ignored.
        if (dickerEvent.getMsg() != null) {
            String msg = dickerEvent.getMsg();

            if (msg.equals("拒绝")) {
                //拒绝
                refuseDialog();
            } else if (msg.equals("接受")) {
                //接受
                acceptDialog();
            }
        }
    }
    private void sell_api() {
        sellPresenter = new SellPresenter();
        // The map is local, so nothing can page this request later; pageNum 1 and pageSize 5 limit
        // it to the first five rows.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("pageNum","1");
        hashMap.put("pageSize","5");
        hashMap.put("pay","0");
        sellPresenter.getdata(hashMap);
        sellPresenter.setView(this);
    }

    @Override
    protected void initView(View view) {
        //刷新
        sell_noreceive_srl = view.findViewById(R.id.sell_noreceive_srl);
        sell_noreceive_rv = view.findViewById(R.id.sell_noreceive_rv);
        sell_noreceive_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list has no adapter until onSellSuccess creates one.
        sell_noreceive_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void refresh_api() {

        sell_noreceive_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends after 2000 ms and redraws the current rows; no request is sent.
                refreshLayout.finishRefresh(2000);
                sellnoreceiveAdapter.notifyDataSetChanged();
            }
        });

        sell_noreceive_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Load-more fetches nothing further; it only ends after 2000 ms and redraws.
                sellnoreceiveAdapter.notifyDataSetChanged();
            }
        });

    }

    //拒绝
    public void refuseDialog() {
        // A new dialog is built on each call, so two events in a row open two dialogs.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_refuseoffer, null);

        TextView dialog_refuse_cancel = inflate.findViewById(R.id.dialog_refuse_cancel);
        TextView dialog_refuse_btn = inflate.findViewById(R.id.dialog_refuse_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取屏幕宽、高用
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //宽度按屏幕大小的百分比设置
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);

        dialog.show();

        //取消
        dialog_refuse_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //拒绝
        dialog_refuse_btn.setOnClickListener(new View.OnClickListener() {
            // The confirm button dismisses the dialog and shows "已拒绝"; the cancel button above
            // only dismisses it.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("已拒绝", 1000);
            }
        });
    }

    //接受
    public void acceptDialog() {
        // Follows the same steps as refuseDialog, using the accept layout and its ids.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_acceptoffer, null);

        TextView dialog_accept_cancel = inflate.findViewById(R.id.dialog_accept_cancel);
        TextView dialog_accept_btn = inflate.findViewById(R.id.dialog_accept_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取屏幕宽、高用
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //宽度按屏幕大小的百分比设置
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);

        dialog.show();

        //取消
        dialog_accept_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //接受
        dialog_accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Like the refuse dialog, confirming only dismisses the dialog and shows a toast.
                ToastUtils.getInstance(getActivity()).show("已接受", 1000);
            }
        });
    }
    @Override
    public void onSellSuccess(SellBean sellBean) {
        if (sellBean.getCode() == 200){
            // A total of 0 leaves the list without an adapter and installs no listeners.
            if (sellBean.getData().getTotal() == 0) {

            } else {
                // A new adapter replaces any earlier one on each non-empty response, so rows from
                // different responses are never combined.
                sellnoreceiveAdapter = new SellnoreceiveAdapter(getActivity());
                sellnoreceiveAdapter.setList(sellBean.getData().getRows());
                sell_noreceive_rv.setAdapter(sellnoreceiveAdapter);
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
        // Pairs with the registration in initData, so the bus no longer holds this fragment after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // sellPresenter is set in sell_api without any check, so it is non-null once initData has
        // run.
        if (sellPresenter!=null){
            sellPresenter.onDetach();
        }
    }
}
