/*
 * Loads one page of sell records into a list inside a pull-to-refresh container and lets the user
 * confirm an action on a row from a bottom dialog. The base fragment asks for the layout id and
 * calls initView and initData. initData builds a SellPresenter, sends the request and registers
 * this fragment as its view; the presenter answers through onSellSuccess or onSellFailure. A
 * successful, non-empty reply creates and attaches the adapter, and only then are the refresh and
 * item-click listeners installed, since both read the adapter field. onDestroy detaches the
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
import com.elnevan.jiuzihaoche.mvp.adapter.SellnoshelfAdapter;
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

public class Sell_noshelfFragment extends BaseFragment implements SellView<SellBean> {

    /**
     * Created in sell_api and detached in onDestroy; it stays null until initData runs, which is
     * why onDestroy checks it.
     */
    private SellPresenter sellPresenter;
    private RecyclerView sell_noshelf_rv;
    private SmartRefreshLayout sell_noshelf_srl;
    /**
     * Stays null until the first successful, non-empty reply, and the refresh handlers and item
     * clicks rely on it being set by then.
     */
    private SellnoshelfAdapter sellnoshelfAdapter;

    /**
     * Asks for page 1 with five rows and pay set to "2"; the other sell fragments send the same
     * paging with a different pay value.
     */
    private void sell_api() {
        sellPresenter = new SellPresenter();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "5");
        hashMap.put("pay", "2");
        sellPresenter.getdata(hashMap);
        sellPresenter.setView(this);
    }

    @Override
    protected void initData() {
        sell_api();
    }

    @Override
    protected void initView(View view) {
        sell_noshelf_srl = view.findViewById(R.id.sell_noshelf_srl);
        sell_noshelf_rv = view.findViewById(R.id.sell_noshelf_rv);
        sell_noshelf_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A vertical LinearLayoutManager gives a single-column list; overscroll glow is turned off
        // on the line above.
        sell_noshelf_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Both handlers end the spinner after a 2000 ms delay and redraw the rows already held; no new
     * page is requested, so a pull shows the same data.
     */
    private void refresh_api() {
        sell_noshelf_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                sellnoshelfAdapter.notifyDataSetChanged();
            }
        });
        sell_noshelf_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                sellnoshelfAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_noshelf;
    }

    @Override
    public void onSellSuccess(SellBean sellBean) {
        // A reply is shown only when code is 200 and total is non-zero; otherwise no adapter is
        // attached and no listeners are installed.
        if (sellBean.getCode() == 200 && sellBean.getData().getTotal() != 0) {
            List<SellBean.Data.Rows> rows = sellBean.getData().getRows();
            // Each success builds a fresh adapter rather than updating the old one, and the field
            // then points at the instance now attached.
            sellnoshelfAdapter = new SellnoshelfAdapter(getActivity());
            sellnoshelfAdapter.setList(rows);
            sell_noshelf_rv.setAdapter(sellnoshelfAdapter);
            // Called after the adapter field is assigned, because the handlers it installs call
            // notifyDataSetChanged on that field.
            refresh_api();
            sellnoshelfAdapter.setOnItemClickListener(new SellnoshelfAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is not passed on, so every row opens the same dialog.
                    putawayDialog();
                }
            });
        }
    }

    @Override
    public void onSellFailure(String msg) {

    }

    //待售弹框
    public void putawayDialog() {
        // Inflated with no parent, so the dialog's size comes from the window attributes set
        // below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_putaway, null);
        TextView cancel = view.findViewById(R.id.dialog_putaway_cancel);
        TextView btn = view.findViewById(R.id.dialog_putaway_btn);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Width is 80% of the screen width in pixels, truncated to int: a 1080 px wide screen
        // gives 864.
        attributes.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(attributes);
        // The buttons' listeners are attached after show(); they work because they only run on
        // later taps.
        dialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the dialog and shows a 1000 ms toast; no request is sent from
                // here.
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("上架成功", 1000);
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
        // Covers a fragment destroyed before initData created the presenter.
        if (sellPresenter != null) {
            sellPresenter.onDetach();
        }
    }
}
