/*
 * Shows the rows that CarCollectPresenter returns for request type 3 in a RecyclerView that
 * supports pull-to-refresh and load-more. When the server reports a total of 0, an empty-state
 * view is shown instead. initData sends the first request, and this fragment, acting as the
 * presenter's view, receives onCarCollectSuccess or onCarCollectFailure. The shared page counter
 * decides whether the adapter's setList gets true (page 1) or false (later pages). Load-more
 * raises the counter and resends the stored request map; a failure lowers it again. Tapping any
 * row opens a confirmation dialog.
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
import com.elnevan.jiuzihaoche.mvp.adapter.RiseinpriceAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarCollectBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CarCollectPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarCollectView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class RiseinpriceFragment extends BaseFragment implements CarCollectView<CarCollectBean> {

    /**
     * Placeholder shown instead of the list when the response total is 0.
     */
    private View riseinprice_view;
    private SmartRefreshLayout riseinprice_srl;
    private RecyclerView riseinprice_rv;
    private RiseinpriceAdapter riseinpriceAdapter;
    private CarCollectPresenter carCollectPresenter;
    /**
     * Request parameters built by carcollectlist_api. Load-more edits pageNum in place and resends
     * them. The map stays null if the first call found no network.
     */
    private HashMap<String, String> hashMap;
    /**
     * Page of the request in flight or last loaded, starting at 1. onCarCollectSuccess reads it to
     * choose the setList flag, so it must be set before the request is sent.
     */
    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_riseinprice;
    }

    @Override
    protected void initData() {
        carcollectlist_api();
    }

    /**
     * Each call builds a new presenter and a new map reset to page 1 with size 6. A
     * pull-to-refresh therefore drops the paging state built up by load-more.
     */
    private void carcollectlist_api() {
        // On a first call without a network, hashMap and carCollectPresenter stay null; load-more
        // checks hashMap for exactly this case.
        if (isNetwork(getActivity())) {
            carCollectPresenter = new CarCollectPresenter();
            hashMap = new HashMap<>();
            hashMap.put("pageNum", "1");
            hashMap.put("pageSize", "6");
            hashMap.put("type", "3");
            carCollectPresenter.getdata(hashMap);
            // Links the new presenter to this fragment so its results arrive in
            // onCarCollectSuccess or onCarCollectFailure.
            carCollectPresenter.setView(this);

        } else {
            ToastUtils.getInstance(getActivity()).show("网络出小差了...", 1000);
        }
    }

    @Override
    protected void initView(View view) {
        /*初始化无数据*/
        riseinprice_view = view.findViewById(R.id.riseinprice_view);
        //刷新
        riseinprice_srl = view.findViewById(R.id.riseinprice_srl);
        riseinprice_rv = view.findViewById(R.id.riseinprice_rv);
        riseinprice_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        riseinpriceAdapter = new RiseinpriceAdapter(getActivity());
        riseinprice_rv.setAdapter(riseinpriceAdapter);
        riseinprice_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Listeners are attached here as well, so pull gestures are handled even before the first
        // successful response.
        refresh_api();
    }

    /**
     * The listeners are installed from initView, and each non-empty response installs them
     * again.
     */
    private void refresh_api() {

        riseinprice_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 2000 ms delay, not when the response
                // arrives.
                refreshLayout.finishRefresh(2000);
                // 刷新从第一页重新加载
                page = 1;
                // Because page was reset first, the fresh response reaches setList with true.
                carcollectlist_api();
            }
        });

        riseinprice_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Retries the first page instead of advancing, since no request map exists to
                // edit.
                if (hashMap == null) {
                    carcollectlist_api();
                    return;
                }
                // The counter advances before the response arrives; onCarCollectFailure steps it
                // back if the request fails.
                page++;
                // Example: after page 1 has loaded, the first load-more sends pageNum 2 with
                // pageSize 6, and type 3 stays in the map.
                hashMap.put("pageNum", page + "");
                hashMap.put("pageSize", "6");
                carCollectPresenter.getdata(hashMap);
                // Redraws the current rows straight away; the new page's rows reach the adapter
                // later, in onCarCollectSuccess.
                riseinpriceAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onCarCollectSuccess(CarCollectBean carCollectBean) {
        // Any response code other than 200 is ignored, leaving the views and page as they were.
        if (carCollectBean.getCode() == 200) {
            // A total of 0 shows the placeholder and hides the list, whatever page was requested.
            if (carCollectBean.getData().getTotal() == 0) {
                riseinprice_view.setVisibility(View.VISIBLE);
                riseinprice_rv.setVisibility(View.GONE);
            } else {
                // Null rows with a non-zero total leave both views unchanged.
                if (carCollectBean.getData().getRows() != null) {
                    riseinprice_view.setVisibility(View.GONE);
                    riseinprice_rv.setVisibility(View.VISIBLE);

                    // page is 1 after initData or a refresh and higher after load-more; for
                    // example, page 3 passes false.
                    if (page == 1) {
                        riseinpriceAdapter.setList(carCollectBean.getData().getRows(), true);
                    } else {
                        riseinpriceAdapter.setList(carCollectBean.getData().getRows(), false);

                    }
                    refresh_api();

                    // The listener type comes from DepreciateAdapter; every row opens the same
                    // dialog, and position is not used.
                    riseinpriceAdapter.setOnItemClickListener(new DepreciateAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            CancelCollectDialog();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onCarCollectFailure(String error) {
        // The floor keeps page at 1 or above, so a failed first load still leads to setList with
        // true on the next success.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Called from the row click listener; each call inflates and shows a new dialog.
     */
    public void CancelCollectDialog() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancelcollect, null);
        TextView dialog_collect_cancel = inflate.findViewById(R.id.dialog_collect_cancel);
        TextView dialog_collect_btn = inflate.findViewById(R.id.dialog_collect_btn);

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(inflate);
        // With a transparent window background, only the inflated layout is visible inside the
        // BottomDialog style.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        //获取屏幕宽、高用
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //宽度按屏幕大小的百分比设置
        params.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(params);

        // The buttons are wired after show; each click dismisses this dialog instance.
        dialog.show();

        //取消收藏
        dialog_collect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("取消成功", 1000);
            }
        });

        //暂不取消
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
        // carCollectPresenter is null if no request was ever built, which happens when the first
        // call had no network.
        if (carCollectPresenter!=null){
            carCollectPresenter.onDetach();
        }
    }
}
