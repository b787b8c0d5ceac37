/*
 * Shows one tab of a paged list of integral orders or after-sale orders, picked by the title
 * string that newInstance stores in the arguments. lazyLoad reads that title, builds both adapters
 * and both list presenters, puts the matching adapter on the RecyclerView and requests the first
 * page. orderApi repeats the same request for the current value of page. The success callbacks
 * copy the rows into orderList or afterSaleOrderList, and the delete, cancel and cancel-after-sale
 * dialogs index those lists by the clicked position to get the id they send. A confirmed action
 * that succeeds resets page to 1 and requests the list again, and a failed later page steps page
 * back down.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.adapter.AfterSaleOrdersAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.IntegralOrdersAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.CancelAfterSaleBean;
import com.elnevan.jiuzihaoche.mvp.bean.CancelOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.DeleteOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderBean;
import com.elnevan.jiuzihaoche.mvp.presenter.AfterSaleOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.CancelAfterSalePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.CancelOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.DeleteOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.IntegralOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleOrderView;
import com.elnevan.jiuzihaoche.mvp.view.CancelAfterSaleView;
import com.elnevan.jiuzihaoche.mvp.view.CancelOrderView;
import com.elnevan.jiuzihaoche.mvp.view.DeleteOrderView;
import com.elnevan.jiuzihaoche.mvp.view.IntegralOrderView;
import com.elnevan.jiuzihaoche.utils.LazyLoadFragment;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralOrderFragment extends LazyLoadFragment implements
        IntegralOrderView<IntegralOrderBean>, DeleteOrderView<DeleteOrderBean>,CancelOrderView<CancelOrderBean>
        ,AfterSaleOrderView<AfterSaleOrderBean>, CancelAfterSaleView<CancelAfterSaleBean> {
    /**
     * Argument key under which newInstance stores the tab title and lazyLoad reads it back.
     */
    private static final String KEY = "title";
    private RecyclerView fragment_integralOrder_rv;
    private SmartRefreshLayout fragment_integralOrder_srl;
    /**
     * Empty-state view, shown in place of the list when a first page fails, has no orders or comes
     * back with a code other than 200.
     */
    private View fragment_integralOrder_view;
    private IntegralOrdersAdapter integralOrderAdapter;
    private AfterSaleOrdersAdapter afterSaleOrdersAdapter;
    private IntegralOrderPresenter integralOrderPresenter;
    private DeleteOrderPresenter deleteOrderPresenter;
    private CancelOrderPresenter cancelOrderPresenter;
    private AfterSaleOrderPresenter afterSaleOrderPresenter;
    private CancelAfterSalePresenter cancelAfterSalePresenter;
    /**
     * Rows of every integral order page loaded since the last page-1 response: replaced on page 1
     * and appended to after that. It is null until the first non-empty successful response.
     */
    private List<IntegralOrderBean.Data.Rows> orderList;
    private List<AfterSaleOrderBean.Data.Rows> afterSaleOrderList;//售后订单
    /**
     * Tab title from the arguments. It is compared with exact strings, and a value that matches
     * none of the three sends no request and attaches no adapter.
     */
    private String titleType;
    private int delPosition;//要删除的订单位置
    private int cancelPosition;//要取消的订单位置
    private int cancelAfterPosition;//要取消售后的订单位置
    /**
     * One-based page number sent as pageNum. Load-more raises it before the request, and a failed
     * response on a later page lowers it again, so the next load-more asks for the same page.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_integralorder;
    }

    @Override
    protected void lazyLoad() {
        // Expects the fragment to have been built by newInstance, which puts the title under KEY.
        titleType = getArguments().getString(KEY);
        fragment_integralOrder_view = findViewById(R.id.fragment_integralOrder_view);
        fragment_integralOrder_srl = findViewById(R.id.fragment_integralOrder_srl);
        fragment_integralOrder_rv = findViewById(R.id.fragment_integralOrder_rv);
        fragment_integralOrder_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fragment_integralOrder_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters and both list presenters are built whatever the title, so the click
        // listeners below and orderApi can use them. Only the adapter matching titleType is
        // attached to the list.
        integralOrderAdapter = new IntegralOrdersAdapter(getActivity());
        integralOrderPresenter = new IntegralOrderPresenter();
        integralOrderPresenter.setView(this);

        afterSaleOrdersAdapter = new AfterSaleOrdersAdapter(getActivity());
        afterSaleOrderPresenter = new AfterSaleOrderPresenter();
        afterSaleOrderPresenter.setView(this);

        // Each branch asks for page 1 with 20 rows per page. The pending-payment branch also adds
        // orderStatus 1 to the same parameters.
        if (titleType.equals("全部")){
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", "1");
            map.put("pageSize", "20");
            integralOrderPresenter.getdata(map);
            fragment_integralOrder_rv.setAdapter(integralOrderAdapter);
        }else if (titleType.equals("待支付")){
            HashMap<String, String> map = new HashMap<>();
            map.put("orderStatus", "1");
            map.put("pageNum", "1");
            map.put("pageSize", "20");
            integralOrderPresenter.getdata(map);
            fragment_integralOrder_rv.setAdapter(integralOrderAdapter);
        }else if(titleType.equals("售后")){
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", "1");
            map.put("pageSize", "20");
            afterSaleOrderPresenter.getdata(map);
            fragment_integralOrder_rv.setAdapter(afterSaleOrdersAdapter);
        }
        // Delete and cancel clicks only store the clicked position and open a confirm dialog. The
        // request is sent later from the dialog's confirm button, which reads that stored
        // position.
        integralOrderAdapter.setOnItemClickListener_del(new IntegralOrdersAdapter.OnItemClickListener_del() {
            @Override
            public void onItemClick(View view, int position) {
                delPosition = position;
                delDialog();
            }
        });
        integralOrderAdapter.setOnItemClickListener_cancel(new IntegralOrdersAdapter.OnItemClickListener_cancel() {
            @Override
            public void onItemClick(View view, int position) {
                cancelPosition = position;
                cancelDialog();
            }
        });

        // Same pattern for after-sale rows: the position is kept in cancelAfterPosition until the
        // dialog is confirmed.
        afterSaleOrdersAdapter.setOnItemClickListener_cancel(new AfterSaleOrdersAdapter.OnItemClickListener_cancel() {
            @Override
            public void onItemClick(View view, int position) {
                cancelAfterPosition = position;
                cancelAfterSaleDialog();

            }
        });
        // Attaches the pull-to-refresh and load-more handlers. They call orderApi, so they need
        // titleType and the presenters set above.
        refresh_api();
    }

    /**
     * Builds the same parameter map as lazyLoad, but takes pageNum from page; for example, page 3
     * sends pageNum "3" with pageSize "20". The success callbacks read page when the response
     * arrives to decide whether to replace or append, so page should stay the same until that
     * response comes back.
     */
    private void orderApi(){
        if (titleType.equals("全部")){
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", ""+page);
            map.put("pageSize", "20");
            integralOrderPresenter.getdata(map);
        }else if (titleType.equals("待支付")){
            HashMap<String, String> map = new HashMap<>();
            map.put("orderStatus", "1");
            map.put("pageNum", ""+page);
            map.put("pageSize", "20");
            integralOrderPresenter.getdata(map);
        }else if(titleType.equals("售后")){
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNum", ""+page);
            map.put("pageSize", "20");
            afterSaleOrderPresenter.getdata(map);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the request again each time the fragment comes back into view, starting from the
        // first page.
        page = 1;
        orderApi();
    }

    /**
     * Called from lazyLoad and after every successful non-empty load. Each call replaces the
     * listeners set before.
     */
    private void refresh_api() {
        fragment_integralOrder_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(1000) closes the refresh header after 1000 ms, not when the
                // response arrives.
                refreshLayout.finishRefresh(1000);
                page = 1;
                orderApi();
            }
        });

        fragment_integralOrder_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // page is raised before the request. A failure callback undoes this, but a
                // response with a positive total and no rows keeps the higher number.
                page++;
                orderApi();
            }
        });
    }

    /**
     * Factory for each tab. The key must equal one of the three title strings checked in lazyLoad
     * for any list to load.
     */
    public static IntegralOrderFragment newInstance(String key) {
        IntegralOrderFragment fragment = new IntegralOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a confirm dialog 80% of the screen width wide; for example, a 1080 px screen gives 864
     * px, and the int cast drops any fraction.
     */
    public void delDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delorder, null);
        TextView cancelView = view.findViewById(R.id.dialog_del_cancel);
        TextView confirmView = view.findViewById(R.id.dialog_del_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirm makes a new presenter and overwrites the field, so onDestroy
                // detaches only the most recent one.
                deleteOrderPresenter = new DeleteOrderPresenter();
                deleteOrderPresenter.setView(IntegralOrderFragment.this);
                // orderList holds the rows of all integral order pages loaded so far, and
                // delPosition is used as an index into that list.
                deleteOrderPresenter.getdata(orderList.get(delPosition).getIntegralOrderId());
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sized the same way as delDialog. Here the confirm button dismisses the dialog first, then
     * sends the cancel request with the id of the row at cancelPosition.
     */
    public void cancelDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancelorder, null);
        TextView cancelView = view.findViewById(R.id.dialog_order_cancel);
        TextView confirmView = view.findViewById(R.id.dialog_order_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelOrderPresenter = new CancelOrderPresenter();
                cancelOrderPresenter.setView(IntegralOrderFragment.this);
                // cancelPosition indexes the rows of all integral order pages loaded so far.
                cancelOrderPresenter.getdata(orderList.get(cancelPosition).getIntegralOrderId());
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads afterSaleOrderList rather than orderList, so it needs onAfterSaleOrderSuccess to have
     * stored at least cancelAfterPosition + 1 rows.
     */
    public void cancelAfterSaleDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancelaftersale, null);
        TextView cancelView = view.findViewById(R.id.dialog_cancelAfterSale_cancel);
        TextView confirmView = view.findViewById(R.id.dialog_cancelAfterSale_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelAfterSalePresenter = new CancelAfterSalePresenter();
                cancelAfterSalePresenter.setView(IntegralOrderFragment.this);
                cancelAfterSalePresenter.getdata(afterSaleOrderList.get(cancelAfterPosition).getIntegralAfterSaleId());
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * On a later page it only steps page back, so the rows already shown stay. On page 1 it swaps
     * the list for the empty view. The error text s is not shown.
     */
    @Override
    public void onIntegralOrderFailure(String s) {
        if (page > 1) {
            page--;
            return;
        }
        fragment_integralOrder_view.setVisibility(View.VISIBLE);
        fragment_integralOrder_rv.setVisibility(View.GONE);
    }

    @Override
    public void onIntegralOrderSuccess(IntegralOrderBean bean) {
        // A code other than 200 shows the server message in a toast and then the empty view. A
        // code of 200 with a total of 0 shows the empty view with no message.
        if (bean.getCode() == 200){
            if (bean.getData().getTotal() > 0){
                List<IntegralOrderBean.Data.Rows> rows = bean.getData().getRows();
                // If total is positive but no rows come back, the method returns here. Visibility
                // and the adapter stay as they were.
                if (rows == null || rows.size() == 0) return;
                // Example: page 1 with 20 rows sets orderList to those 20; page 2 with 5 rows
                // appends them for 25, so positions 20 to 24 belong to the second page.
                if (page == 1){
                    orderList = new ArrayList<>(rows);
                }else {
                    orderList.addAll(rows);
                }
                fragment_integralOrder_view.setVisibility(View.GONE);
                fragment_integralOrder_rv.setVisibility(View.VISIBLE);
                // The flag passed to setList is true only on page 1, the same test used for
                // orderList above.
                if (page == 1){
                    integralOrderAdapter.setList(bean.getData().getRows(),true);
                }else {
                    integralOrderAdapter.setList(bean.getData().getRows(),false);
                }
                refresh_api();
            }else {
                fragment_integralOrder_view.setVisibility(View.VISIBLE);
                fragment_integralOrder_rv.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.getInstance(getActivity()).show(""+bean.getMsg(),1000);
            fragment_integralOrder_view.setVisibility(View.VISIBLE);
            fragment_integralOrder_rv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDeleteOrderFailure(String s) {

    }

    /**
     * Only code 200 with data true counts as deleted. The list is then reloaded from page 1, so
     * orderList is rebuilt from fresh rows before the next position lookup. Any other outcome only
     * shows the server message.
     */
    @Override
    public void onDeleteOrderSuccess(DeleteOrderBean bean) {
        if (bean.getCode() == 200){
            if (bean.isData() == true){
                page = 1;
                orderApi();
            }else {
                ToastUtils.getInstance(getActivity()).show(bean.getMsg(),1000);
            }
        }else {
            ToastUtils.getInstance(getActivity()).show(bean.getMsg(),1000);
        }
    }

    @Override
    public void onCancelOrderFailure(String s) {

    }

    /**
     * Same rule as onDeleteOrderSuccess. Here the message is joined to an empty string, so a null
     * message shows as the text null.
     */
    @Override
    public void onCancelOrderSuccess(CancelOrderBean bean) {
        if (bean.getCode() == 200){
            if (bean.isData() == true){
                page = 1;
                orderApi();
            }else {
                ToastUtils.getInstance(getActivity()).show(""+bean.getMsg(),1000);
            }
        }else {
            ToastUtils.getInstance(getActivity()).show(""+bean.getMsg(),1000);
        }
    }

    /**
     * Same paging rule as onIntegralOrderFailure. On page 1, though, it hides the refresh layout
     * rather than the RecyclerView.
     */
    @Override
    public void onAfterSaleOrderFailure(String s) {
        if (page > 1) {
            page--;
            return;
        }
        fragment_integralOrder_view.setVisibility(View.VISIBLE);
        fragment_integralOrder_srl.setVisibility(View.GONE);
    }

    /**
     * Mirrors onIntegralOrderSuccess for after-sale rows. It keeps them in afterSaleOrderList for
     * cancelAfterSaleDialog and shows or hides the refresh layout instead of the RecyclerView.
     */
    @Override
    public void onAfterSaleOrderSuccess(AfterSaleOrderBean bean) {
        if (bean.getCode() == 200){
            if (bean.getData().getTotal() > 0){
                List<AfterSaleOrderBean.Data.Rows> rows = bean.getData().getRows();
                // As in the integral case, a positive total with no rows leaves the list, page and
                // visibility unchanged.
                if (rows == null || rows.size() == 0) return;
                if (page == 1){
                    afterSaleOrderList = new ArrayList<>(rows);
                }else {
                    afterSaleOrderList.addAll(rows);
                }
                fragment_integralOrder_view.setVisibility(View.GONE);
                fragment_integralOrder_srl.setVisibility(View.VISIBLE);
                if (page == 1){
                    afterSaleOrdersAdapter.setList(bean.getData().getRows(),true);
                }else {
                    afterSaleOrdersAdapter.setList(bean.getData().getRows(),false);
                }
                refresh_api();
            }else {
                fragment_integralOrder_view.setVisibility(View.VISIBLE);
                fragment_integralOrder_srl.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.getInstance(getActivity()).show(""+bean.getMsg(),1000);
            fragment_integralOrder_view.setVisibility(View.VISIBLE);
            fragment_integralOrder_srl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCancelAfterSaleFailure(String s) {

    }

    /**
     * Only code 200 with data true reloads from page 1 through orderApi, which on the after-sale
     * tab requests the after-sale rows again.
     */
    @Override
    public void onCancelAfterSaleSuccess(CancelAfterSaleBean bean) {
            if (bean.getCode() == 200){
                if (bean.isData() == true){
                    page = 1;
                    orderApi();
                }else {
                    ToastUtils.getInstance(getActivity()).show(""+bean.getMsg(),1000);
                }
            }else {
                ToastUtils.getInstance(getActivity()).show(""+bean.getMsg(),1000);
            }
    }

    /**
     * Each presenter is null until it is built: the two list presenters until lazyLoad runs, the
     * other three until their dialog is first confirmed. Hence each one is checked before
     * onDetach.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (integralOrderPresenter != null){
            integralOrderPresenter.onDetach();
        }
        if (deleteOrderPresenter != null){
            deleteOrderPresenter.onDetach();
        }
        if (cancelOrderPresenter != null){
            cancelOrderPresenter.onDetach();
        }
        if (afterSaleOrderPresenter != null){
            afterSaleOrderPresenter.onDetach();
        }
        if (cancelAfterSalePresenter != null){
            cancelAfterSalePresenter.onDetach();
        }
    }
}
