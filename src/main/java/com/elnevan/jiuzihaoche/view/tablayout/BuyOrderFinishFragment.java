/*
 * Requests the first page of buy orders with payStatus 2 and a page size of 5, and shows them in a
 * RecyclerView inside a SmartRefreshLayout. The presenter created in initData delivers the reply
 * to onBuyOrderSuccess. Only a code-200 reply with a non-zero total builds the adapter, hooks each
 * row tap to a delete confirmation dialog, and then attaches the refresh listeners that use that
 * adapter. onDestroy detaches the presenter when one exists.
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
import com.elnevan.jiuzihaoche.mvp.adapter.BuyOrderFinishAdapter;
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

public class BuyOrderFinishFragment extends BaseFragment implements BuyOrderView<BuyOrderBean> {

    private SmartRefreshLayout buyorderfinish_srl;
    private RecyclerView buyorderfinish_rv;
    /**
     * Assigned only by a qualifying reply in onBuyOrderSuccess; until then it is null and no
     * refresh listener is attached.
     */
    private BuyOrderFinishAdapter buyOrderFinishAdapter;
    /**
     * Stays null until offer_api runs, hence the null check in onDestroy.
     */
    private BuyOrderPresenter buyOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyorderfinish;
    }

    @Override
    protected void initView(View v) {
        buyorderfinish_srl = v.findViewById(R.id.buyorderfinish_srl);
        buyorderfinish_rv = v.findViewById(R.id.buyorderfinish_rv);
        buyorderfinish_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        buyorderfinish_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        offer_api();
    }
    /**
     * All query values are strings: payStatus 2, page 1, page size 5. The fragment then registers
     * itself so the presenter can call back into it.
     */
    private void offer_api(){
        buyOrderPresenter = new BuyOrderPresenter();
        HashMap<String, String> map = new HashMap<>();
        map.put("payStatus","2");
        map.put("pageNum","1");
        map.put("pageSize","5");
        buyOrderPresenter.getdata(map);
        buyOrderPresenter.setView(this);
    }
    /**
     * Neither gesture fetches data. Each stops its animation after 2000 ms and redraws the
     * adapter's current rows, so the list keeps the first 5 rows.
     */
    private void refresh_api() {
        buyorderfinish_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                buyOrderFinishAdapter.notifyDataSetChanged();
            }
        });

        buyorderfinish_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                buyOrderFinishAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onBuyOrderSuccess(BuyOrderBean buyOrderBean) {
        // Any reply whose code is not 200, or whose total is 0, is ignored, leaving the list empty
        // and the pull gestures unhandled.
        if (buyOrderBean.getCode() ==200){
            if (buyOrderBean.getData().getTotal() != 0){
                buyOrderFinishAdapter = new BuyOrderFinishAdapter(getActivity());
                buyOrderFinishAdapter.setList(buyOrderBean.getData().getRows());
                buyorderfinish_rv.setAdapter(buyOrderFinishAdapter);

                // Uses the listener interface from BuyOrderNopaymentAdapter. Every row opens the
                // same dialog regardless of position.
                buyOrderFinishAdapter.setOnItemClickListener(new BuyOrderNopaymentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        DelOrderDialog();
                    }
                });
                // Comes after the adapter is assigned so the listeners never dereference null.
                refresh_api();
            }
        }
    }

    @Override
    public void onBuyOrderFailure(String msg) {

    }

    /**
     * A new dialog is inflated from dialog_delorder in the BottomDialog style each time, with a
     * transparent window background. Its width is 80% of the screen width truncated to an int, for
     * example 1440 px gives 1152. Cancel only dismisses. Confirm dismisses and then shows the
     * "deleted" toast with a duration argument of 1000, with no request sent.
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
        // The presenter is null when initData never ran; otherwise it is detached from this view.
        if (buyOrderPresenter != null){
            buyOrderPresenter.onDetach();
        }
    }
}
