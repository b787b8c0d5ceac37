/*
 * Loads the first page of buy orders with no payStatus filter and shows them in a RecyclerView
 * wrapped in a SmartRefreshLayout. initData builds the query and passes it to a BuyOrderPresenter,
 * which reports back through onBuyOrderSuccess or onBuyOrderFailure. A non-empty successful reply
 * creates the adapter and wires its cancel and two delete row buttons to confirmation dialogs.
 * Only after that does it attach the pull-to-refresh and load-more listeners, because those
 * listeners read the adapter. onDestroy detaches the presenter if one was created.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.BuyOrderAllAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.BuyOrderBean;
import com.elnevan.jiuzihaoche.mvp.presenter.BuyOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.view.BuyOrderView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class BuyOrderAllFragment extends BaseFragment implements BuyOrderView<BuyOrderBean> {

    /**
     * Found in initView; its refresh and load-more listeners are attached only once data has
     * arrived.
     */
    private SmartRefreshLayout buyorderall_srl;
    /**
     * Stays null until initData calls order_api, which is why onDestroy checks it before
     * detaching.
     */
    private BuyOrderPresenter buyOrderPresenter;
    private RecyclerView buyorderall_rv;
    /**
     * Null until the first successful reply with a non-zero total; each such reply replaces it
     * with a new instance.
     */
    private BuyOrderAllAdapter buyOrderAllAdapter;


    /**
     * Requests page 1 with 5 rows and no payStatus filter, so every order state is included.
     */
    private void order_api(){
        buyOrderPresenter = new BuyOrderPresenter();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","5");
        buyOrderPresenter.getdata(map);
        // Registers this fragment as the BuyOrderView, so the reply comes back to
        // onBuyOrderSuccess or onBuyOrderFailure.
        buyOrderPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyorderall;
    }

    @Override
    protected void initView(View v) {
        buyorderall_srl = v.findViewById(R.id.buyorderall_srl);
        buyorderall_rv = v.findViewById(R.id.buyorderall_rv);
        buyorderall_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        buyorderall_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Called only from onBuyOrderSuccess after buyOrderAllAdapter is assigned, so neither listener
     * sees a null adapter. Each gesture ends its animation after 2000 ms and redraws the rows the
     * adapter already holds. No request is sent, so the list keeps the first page of 5 rows.
     */
    private void refresh_api() {
        buyorderall_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                buyOrderAllAdapter.notifyDataSetChanged();
            }
        });

        buyorderall_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                buyOrderAllAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        order_api();
    }

    @Override
    public void onBuyOrderSuccess(BuyOrderBean buyOrderBean) {
        // The list is filled only when the code is 200 and the total is non-zero. Any other code,
        // or a total of 0, leaves the RecyclerView without an adapter and the refresh layout
        // without listeners.
        if (buyOrderBean.getCode() ==200){
            if (buyOrderBean.getData().getTotal() != 0){
                // A new adapter is built for every qualifying reply, so the three row listeners
                // below are set again each time.
                buyOrderAllAdapter = new BuyOrderAllAdapter(getActivity());
                buyOrderAllAdapter.setList(buyOrderBean.getData().getRows());
                buyorderall_rv.setAdapter(buyOrderAllAdapter);

                // The dialog does not use the tapped position. Both delete callbacks below open
                // the same delete dialog.
                buyOrderAllAdapter.setOnItemClickListener_cancel(new BuyOrderAllAdapter.OnItemClickListener_cancel() {
                    @Override
                    public void onItemClick(View view, int position) {
                        CancelOrderDialog();
                    }
                });

                buyOrderAllAdapter.setOnItemClickListener_del1(new BuyOrderAllAdapter.OnItemClickListener_del1() {
                    @Override
                    public void onItemClick(View view, int position) {
                        DelOrderDialog();
                    }
                });

                buyOrderAllAdapter.setOnItemClickListener_del2(new BuyOrderAllAdapter.OnItemClickListener_del2() {
                    @Override
                    public void onItemClick(View view, int position) {
                        DelOrderDialog();
                    }
                });

                // Runs after the adapter is set, because the refresh listeners dereference it.
                refresh_api();
            }
        }
    }

    @Override
    public void onBuyOrderFailure(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData never ran. Otherwise it is detached from this view as
        // the fragment is destroyed.
        if (buyOrderPresenter != null){
            buyOrderPresenter.onDetach();
        }
    }

    /**
     * Builds a new dialog on each call from dialog_cancelorder in the BottomDialog style, with a
     * transparent window background so that only the inflated layout is drawn. Height is left to
     * the layout. The cancel button only dismisses. The confirm button dismisses and shows a
     * toast, and neither button sends a request.
     */
    public void  CancelOrderDialog(){
        final View dialogView=  LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancelorder,null); //绑定布局
        final TextView dialog_order_cancel = dialogView.findViewById(R.id.dialog_order_cancel);
        final TextView dialog_order_btn = dialogView.findViewById(R.id.dialog_order_btn);
        final Dialog dialog = new Dialog(getActivity(),R.style.BottomDialog);
        dialog.setContentView(dialogView); //添加进 Dialog
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        // 获取屏幕显示宽、高
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int dialogWidth = metrics.widthPixels;
        int dialogHeight = metrics.heightPixels;
        WindowManager.LayoutParams windowLp = dialog.getWindow().getAttributes();
        // The width is truncated to an int, for example 1080 px gives 864 and 1081 px gives
        // (int)864.8 = 864.
        windowLp.width = (int)(dialogWidth*0.8); //宽度设置为屏幕 0.8
        dialog.getWindow().setAttributes(windowLp);
        dialog.show();

        dialog_order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss(); // 关闭dialog
            }
        });

        dialog_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss(); // 关闭dialog
                // ToastUtils receives the "cancelled" text with a duration argument of 1000, after
                // the dialog is already dismissed.
                ToastUtils.getInstance(getActivity()).show("已取消",1000);
            }
        });

    }

    /**
     * Built the same way as CancelOrderDialog, but from dialog_delorder and its own button ids.
     * Confirming shows the "deleted" toast and sends no request.
     */
    public void  DelOrderDialog(){
        final View dialogView=  LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delorder,null); //绑定布局
        final TextView dialog_del_cancel = dialogView.findViewById(R.id.dialog_del_cancel);
        final TextView dialog_del_btn = dialogView.findViewById(R.id.dialog_del_btn);
        final Dialog dialog = new Dialog(getActivity(),R.style.BottomDialog);
        dialog.setContentView(dialogView); //添加进 Dialog
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); //背景透明
        // 获取屏幕显示宽、高
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int dialogWidth = metrics.widthPixels;
        int dialogHeight = metrics.heightPixels;
        WindowManager.LayoutParams windowLp = dialog.getWindow().getAttributes();
        windowLp.width = (int)(dialogWidth*0.8); //宽度设置为屏幕 0.8
        dialog.getWindow().setAttributes(windowLp);
        dialog.show();

        dialog_del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss(); // 关闭dialog
            }
        });

        dialog_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss(); // 关闭dialog
                ToastUtils.getInstance(getActivity()).show("已删除",1000);
            }
        });
    }
}
