/*
 * Pages through the user's collected cars of type 4, six per page, with pull-to-refresh and
 * load-more. carcollectlist_api starts over at page 1 with a new presenter and a new query map.
 * Load-more raises page and resends that same map. onCarCollectSuccess fills the list or shows the
 * empty view, and onCarCollectFailure steps page back. page, hashMap and carCollectPresenter are
 * shared by these paths, so load-more can only continue after a first request has built them.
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
import com.elnevan.jiuzihaoche.mvp.adapter.DepreciateAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.SoldoutAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarCollectBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CarCollectPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarCollectView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * Collected cars that are sold out (the fourth tab of CarcollectFragment, type 4), as
 * OnsaleFragment.
 */
public class SoldoutFragment extends BaseFragment implements CarCollectView<CarCollectBean> {

    private SmartRefreshLayout soldout_srl;
    private View soldout_view;
    private RecyclerView soldout_rv;
    private SoldoutAdapter soldoutAdapter;
    /**
     * The page most recently requested; it is 1 after each restart and never drops below 1.
     */
    private int page = 1;
    private CarCollectPresenter carCollectPresenter;
    /**
     * The query of the current run, which load-more reuses; it stays null until a request is made
     * with network.
     */
    private HashMap<String, String> hashMap;

    @Override
    protected void initView(View view) {
        soldout_view = view.findViewById(R.id.soldout_view);
        soldout_srl = view.findViewById(R.id.soldout_srl);
        soldout_rv = view.findViewById(R.id.soldout_rv);
        soldout_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        soldoutAdapter = new SoldoutAdapter(getActivity());
        soldout_rv.setAdapter(soldoutAdapter);
        soldout_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_api();
    }

    private void refresh_api() {
        soldout_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the spinner after 2000 ms no matter when the reply
                // arrives; the reload itself starts over from page 1.
                refreshLayout.finishRefresh(2000);
                carcollectlist_api();
            }
        });
        soldout_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // A null map means no first page was ever requested, for example because the first
                // try had no network, so load-more asks for page 1 instead of page 2.
                if (hashMap == null) {
                    carcollectlist_api();
                    return;
                }
                // Example: after page 1, page becomes 2 and pageNum "2" goes out on the same map,
                // still with pageSize 6 and type 4. If that request fails, page goes back to 1, so
                // the next load-more asks for page 2 again.
                page++;
                hashMap.put("pageNum", page + "");
                carCollectPresenter.getdata(hashMap);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_soldout;
    }

    @Override
    protected void initData() {
        carcollectlist_api();
    }

    private void carcollectlist_api() {
        if (isNetwork(getActivity())) {
            // Reset before the new map is built, so that setList below sees page == 1 for this
            // reply.
            page = 1;
            carCollectPresenter = new CarCollectPresenter();
            carCollectPresenter.setView(this);
            hashMap = new HashMap<>();
            hashMap.put("pageNum", "1");
            hashMap.put("pageSize", "6");
            hashMap.put("type", "4");
            carCollectPresenter.getdata(hashMap);
        } else {
            // Without network, page, hashMap and the presenter all keep their old values.
            ToastUtils.getInstance(getActivity()).show("网络出小差了...", 1000);
        }
    }

    @Override
    public void onCarCollectSuccess(CarCollectBean carCollectBean) {
        if (carCollectBean.getCode() == 200) {
            // Only a total of 0 shows the empty view; any other total shows the list, even when
            // getRows() is empty on that page.
            if (carCollectBean.getData().getTotal() != 0) {
                soldout_view.setVisibility(View.GONE);
                soldout_rv.setVisibility(View.VISIBLE);
                // The second argument tells the adapter whether this reply answers page 1.
                soldoutAdapter.setList(carCollectBean.getData().getRows(), page == 1);
                // Sets both refresh listeners again after every filled reply, the same listeners
                // initView already set.
                refresh_api();
                // Every row opens the same dialog; position is not used.
                soldoutAdapter.setOnItemClickListener(new DepreciateAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        CancelCollectDialog();
                    }
                });
            } else {
                soldout_view.setVisibility(View.VISIBLE);
                soldout_rv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCarCollectFailure(String msg) {
        // Only a load-more raises page, so only then is it stepped back; at 1 it stays, because a
        // restart sets it to 1 anyway.
        if (page > 1) {
            page--;
        }
    }

    /**
     * As OnsaleFragment: the confirm button only closes the dialog and shows a toast.
     */
    public void CancelCollectDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancelcollect, null);
        TextView dialog_collect_cancel = view.findViewById(R.id.dialog_collect_cancel);
        TextView dialog_collect_btn = view.findViewById(R.id.dialog_collect_btn);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 80 % of the screen width: 1080 px gives 864 px, and the cast drops any fraction.
        layoutParams.width = (int) (dm.widthPixels * 0.80);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        dialog_collect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("取消成功", 1000);
            }
        });
        dialog_collect_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no request was ever made, for example when every try lacked network.
        if (carCollectPresenter != null) {
            carCollectPresenter.onDetach();
        }
    }
}
