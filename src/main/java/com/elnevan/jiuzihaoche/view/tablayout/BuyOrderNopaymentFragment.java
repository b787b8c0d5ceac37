/*
 * Fetches page 1 of buy orders with payStatus 0, five per page, and lists them in a RecyclerView
 * inside a SmartRefreshLayout. initData creates a BuyOrderPresenter and registers this fragment as
 * its view. A successful reply with a non-zero total creates the adapter and attaches the refresh
 * listeners that read it. It also opens a cancel confirmation dialog on each row tap. onDestroy
 * detaches the presenter if it was created.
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

public class BuyOrderNopaymentFragment extends BaseFragment implements BuyOrderView<BuyOrderBean> {

    private SmartRefreshLayout buyordernopayment_srl;
    private RecyclerView buyordernopayment_rv;
    /**
     * Null until the first code-200 reply with a non-zero total; each such reply replaces it.
     */
    private BuyOrderNopaymentAdapter buyOrderNopaymentAdapter;
    /**
     * Null until offer_api runs; onDestroy guards against that.
     */
    private BuyOrderPresenter buyOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyordernopayment;
    }

    @Override
    protected void initView(View v) {
        buyordernopayment_srl = v.findViewById(R.id.buyordernopayment_srl);
        buyordernopayment_rv = v.findViewById(R.id.buyordernopayment_rv);
        buyordernopayment_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        buyordernopayment_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        offer_api();
    }

    /**
     * Query values are strings: payStatus 0, page 1, page size 5. The request is issued before the
     * fragment registers as the presenter's view.
     */
    private void offer_api(){
        buyOrderPresenter = new BuyOrderPresenter();
        HashMap<String, String> map = new HashMap<>();
        map.put("payStatus","0");
        map.put("pageNum","1");
        map.put("pageSize","5");
        buyOrderPresenter.getdata(map);
        buyOrderPresenter.setView(this);
    }

    /**
     * Each gesture ends its animation after 2000 ms and redraws the rows already held. No further
     * page is requested, so the list stays at the first 5 rows.
     */
    private void refresh_api() {
        buyordernopayment_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                buyOrderNopaymentAdapter.notifyDataSetChanged();
            }
        });

        buyordernopayment_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                buyOrderNopaymentAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onBuyOrderSuccess(BuyOrderBean buyOrderBean) {
        // Nothing is shown for a code other than 200 or a total of 0. The list then has no adapter
        // and the pull gestures have no listeners.
        if (buyOrderBean.getCode() ==200){
            if (buyOrderBean.getData().getTotal() != 0){
                buyOrderNopaymentAdapter = new BuyOrderNopaymentAdapter(getActivity());
                buyOrderNopaymentAdapter.setList(buyOrderBean.getData().getRows());
                buyordernopayment_rv.setAdapter(buyOrderNopaymentAdapter);
                // Called right after the adapter is assigned above, so the listeners never read
                // null, even though the row listener is set afterwards.
                refresh_api();

                // The tapped position is not used; every row opens the same cancel dialog.
                buyOrderNopaymentAdapter.setOnItemClickListener(new BuyOrderNopaymentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        CancelOrderDialog();
                    }
                });
            }
        }
    }

    @Override
    public void onBuyOrderFailure(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (buyOrderPresenter != null){
            // Detaches the presenter from this view only when initData actually created one.
            buyOrderPresenter.onDetach();
        }
    }

    /**
     * Inflates dialog_cancelorder into a new BottomDialog-style dialog on each call, with a
     * transparent window background. Its width is 80% of the screen width truncated to an int, for
     * example 1080 px gives 864. Cancel only dismisses. Confirm dismisses and shows the
     * "cancelled" toast with a duration argument of 1000, without sending a request.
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
                ToastUtils.getInstance(getActivity()).show("已取消",1000);
            }
        });

    }
}
