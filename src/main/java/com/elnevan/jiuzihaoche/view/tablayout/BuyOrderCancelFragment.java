/*
 * Lists the first page of buy orders requested with payStatus 1, five rows per page, in a
 * RecyclerView under a SmartRefreshLayout. initData sends the query through a BuyOrderPresenter.
 * onBuyOrderSuccess fills the list only for code 200 with a non-zero total. It then wires each row
 * tap to a delete confirmation dialog and attaches the refresh listeners that depend on the new
 * adapter. onDestroy detaches the presenter if one was created.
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
import com.elnevan.jiuzihaoche.mvp.adapter.BuyOrderCancelAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.BuyOrderNopaymentAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.BuyOrderBean;
import com.elnevan.jiuzihaoche.mvp.presenter.BuyOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.view.BuyOrderView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class BuyOrderCancelFragment extends BaseFragment implements BuyOrderView<BuyOrderBean> {

    private SmartRefreshLayout buyordercancel_srl;
    private RecyclerView buyordercancel_rv;
    /**
     * Null until a qualifying reply arrives. The refresh listeners read it, so they are attached
     * only after it is set.
     */
    private BuyOrderCancelAdapter buyOrderCancelAdapter;
    /**
     * Null until initData runs offer_api; onDestroy checks for this.
     */
    private BuyOrderPresenter buyOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyordercancel;
    }

    @Override
    protected void initView(View v) {
        buyordercancel_srl = v.findViewById(R.id.buyordercancel_srl);
        buyordercancel_rv = v.findViewById(R.id.buyordercancel_rv);
        buyordercancel_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        buyordercancel_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Filters by payStatus 1, page 1, 5 rows.
     */
    private void offer_api(){
        buyOrderPresenter = new BuyOrderPresenter();
        HashMap<String, String> map = new HashMap<>();
        map.put("payStatus","1");
        map.put("pageNum","1");
        map.put("pageSize","5");
        buyOrderPresenter.getdata(map);
        // Registers this fragment to receive the reply in onBuyOrderSuccess or onBuyOrderFailure.
        buyOrderPresenter.setView(this);
    }
    @Override
    protected void initData() {
        offer_api();
    }

    /**
     * Both gestures only finish their animation after 2000 ms and redraw the rows already in the
     * adapter. No request is made for another page.
     */
    private void refresh_api() {
        buyordercancel_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                buyOrderCancelAdapter.notifyDataSetChanged();
            }
        });

        buyordercancel_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                buyOrderCancelAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBuyOrderSuccess(BuyOrderBean buyOrderBean) {
        // A code other than 200, or a total of 0, leaves the list without an adapter and without
        // refresh listeners.
        if (buyOrderBean.getCode() ==200){
            if (buyOrderBean.getData().getTotal() != 0){
                buyOrderCancelAdapter = new BuyOrderCancelAdapter(getActivity());
                buyOrderCancelAdapter.setList(buyOrderBean.getData().getRows());
                buyordercancel_rv.setAdapter(buyOrderCancelAdapter);

                // The listener type is the one declared in BuyOrderNopaymentAdapter, which this
                // adapter's setter accepts. The tapped position is not passed to the dialog.
                buyOrderCancelAdapter.setOnItemClickListener(new BuyOrderNopaymentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        DelOrderDialog();
                    }
                });

                // Must follow the adapter assignment above, since the listeners dereference
                // buyOrderCancelAdapter.
                refresh_api();
            }
        }
    }

    @Override
    public void onBuyOrderFailure(String msg) {

    }

    /**
     * Builds a new dialog per tap from dialog_delorder in the BottomDialog style, with a
     * transparent window background. Its width is 80% of the screen width truncated to an int, for
     * example 720 px gives 576. Cancel only dismisses. Confirm dismisses and shows a toast with a
     * duration argument of 1000, without sending any request.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initData never ran, in which case there is nothing to detach.
        if (buyOrderPresenter != null){
            buyOrderPresenter.onDetach();
        }
    }
}
