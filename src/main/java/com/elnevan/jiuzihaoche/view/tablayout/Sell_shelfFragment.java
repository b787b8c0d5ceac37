/*
 * Shows sell records with pay "1" in a pull-to-refresh list, and opens a confirm dialog when a row
 * is tapped. The base fragment supplies the layout and drives initView and initData. initData
 * creates a SellPresenter, fires the request and attaches this fragment as the view that receives
 * onSellSuccess or onSellFailure. On a successful, non-empty reply the adapter is built and
 * attached, then the refresh listeners and the row click handler are wired to it. The presenter is
 * detached in onDestroy.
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
import com.elnevan.jiuzihaoche.mvp.adapter.SellshelfAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.presenter.SellPresenter;
import com.elnevan.jiuzihaoche.mvp.view.SellView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class Sell_shelfFragment extends BaseFragment implements SellView<SellBean> {

    /**
     * Assigned in sell_api; null before initData, which the check in onDestroy allows for.
     */
    private SellPresenter sellPresenter;
    private RecyclerView sell_shelf_rv;
    private SmartRefreshLayout sell_shelf_srl;
    /**
     * Set only by onSellSuccess; the refresh handlers and the click handler assume it exists.
     */
    private SellshelfAdapter sellshelfAdapter;

    /**
     * Requests page 1 of five rows with pay "1"; the no-shelf fragment differs only in sending
     * "2".
     */
    private void sell_api() {
        sellPresenter = new SellPresenter();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "5");
        hashMap.put("pay", "1");
        sellPresenter.getdata(hashMap);
        sellPresenter.setView(this);
    }

    @Override
    protected void initData() {
        sell_api();
    }

    @Override
    protected void initView(View view) {
        sell_shelf_srl = view.findViewById(R.id.sell_shelf_srl);
        sell_shelf_rv = view.findViewById(R.id.sell_shelf_rv);
        sell_shelf_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sell_shelf_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Each gesture closes its indicator after 2000 ms and redraws the current rows; nothing is
     * reloaded and the page number stays at 1.
     */
    private void refresh_api() {
        sell_shelf_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                sellshelfAdapter.notifyDataSetChanged();
            }
        });
        sell_shelf_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                sellshelfAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_shelf;
    }

    @Override
    public void onSellSuccess(SellBean sellBean) {
        // Needs code 200 and a non-zero total; an empty or failed reply leaves the list without an
        // adapter and the gestures without handlers.
        if (sellBean.getCode() == 200 && sellBean.getData().getTotal() != 0) {
            List<SellBean.Data.Rows> rows = sellBean.getData().getRows();
            // A new adapter per reply, so the field always names the one shown in the list.
            sellshelfAdapter = new SellshelfAdapter(getActivity());
            sellshelfAdapter.setList(rows);
            sell_shelf_rv.setAdapter(sellshelfAdapter);
            // Must follow the adapter assignment, since both installed handlers notify that field.
            refresh_api();
            sellshelfAdapter.setOnItemClickListener(new SellshelfAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Every row opens the same dialog; the tapped position is ignored.
                    soldoutDialog();
                }
            });
        }
    }

    @Override
    public void onSellFailure(String msg) {

    }

    public void soldoutDialog() {
        // No parent is given on inflation; the size is set through the window attributes instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_soldout, null);
        TextView cancel = view.findViewById(R.id.dialog_soldout_cancel);
        TextView btn = view.findViewById(R.id.dialog_soldout_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 80% of the screen width, truncated: a 720 px wide screen gives 576.
        attributes.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(attributes);
        dialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog and shows a toast for 1000 ms; nothing is sent
                // to the presenter.
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("下架成功", 1000);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when initData never ran, so no presenter exists.
        if (sellPresenter != null) {
            sellPresenter.onDetach();
        }
    }

}
