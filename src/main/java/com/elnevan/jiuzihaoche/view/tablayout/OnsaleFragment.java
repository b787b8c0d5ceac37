/*
 * Shows the saleable-car list (request type "1") in a paged RecyclerView with pull-to-refresh and
 * load-more. initView builds the list and attaches the gestures. initData then sends the first
 * request through carcollectlist_api, which resets paging and builds a fresh presenter and query
 * map. Results arrive in onCarCollectSuccess, which switches between the list and the empty view
 * and passes first-page or later-page rows to the adapter according to the shared page counter.
 * onCarCollectFailure rolls that counter back, and tapping an item opens a confirmation dialog.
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
import com.elnevan.jiuzihaoche.mvp.adapter.OnsaleAdapter;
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
 * 可售车源-新
 */
public class OnsaleFragment extends BaseFragment implements CarCollectView<CarCollectBean> {

    /**
     * Backs the swipe-refresh and load-more gestures; its listeners are attached when the view is
     * created.
     */
    private SmartRefreshLayout onsale_srl;
    /**
     * Placeholder shown instead of the list when the server reports a total of zero.
     */
    private View onsale_view;
    private RecyclerView onsale_rv;
    private OnsaleAdapter onsaleAdapter;
    /**
     * Page of the most recent request. It is reset to 1 by each refresh, raised by load-more and
     * lowered again on failure, but never below 1.
     */
    private int page=1;
    /**
     * Each call to carcollectlist_api replaces this presenter, so onDestroy detaches only the
     * latest instance.
     */
    private CarCollectPresenter carCollectPresenter;
    /**
     * Query sent to the presenter. Load-more changes its pageNum in place, so type "1" carries
     * over from the refresh that created the map.
     */
    private HashMap<String, String> hashMap;

    @Override
    protected void initView(View view) {
        onsale_view = view.findViewById(R.id.onsale_view);
        onsale_srl = view.findViewById(R.id.onsale_srl);
        onsale_rv = view.findViewById(R.id.onsale_rv);
        onsale_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);  //设置边界拖拽阴影
        onsaleAdapter = new OnsaleAdapter(getActivity());

        onsale_rv.setAdapter(onsaleAdapter);
        onsale_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_api();

    }


    /**
     * 上拉加载  下拉刷新
     */
    private void refresh_api() {
        // Called from initView and every successful response with rows, so these listeners are
        // reassigned each time rather than stacked.
        onsale_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                refreshLayout.finishRefresh(2000);
                carcollectlist_api();


            }
        });
        onsale_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载
                refreshLayout.finishLoadmore(2000);  //2秒后结束加载
                // Until carcollectlist_api has run with a network (for example while offline),
                // there is no map or presenter, so load-more falls back to a full first-page
                // request.
                if (hashMap == null) {
                    carcollectlist_api();
                    return;
                }
                // The page is advanced before the request; onCarCollectFailure steps it back if
                // this page fails.
                page++;
                // Example: after the first page, one load-more turns page 1 into 2 and sends
                // pageNum "2" with pageSize "6".
                hashMap.put("pageNum", page+"");
                hashMap.put("pageSize", "6");
                carCollectPresenter.getdata(hashMap);
                onsaleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onsale;
    }

    @Override
    protected void initData() {
        carcollectlist_api();

    }

    private void carcollectlist_api() {
        // Offline, nothing is reset: page, map and presenter keep their previous values and only a
        // toast is shown.
        if (isNetwork(getActivity())) {
            // Resetting page to 1 here sends the next success through the first-page branch of
            // onCarCollectSuccess.
            page=1;
            carCollectPresenter = new CarCollectPresenter();
            hashMap = new HashMap<>();
            hashMap.put("pageNum", "1");
            hashMap.put("pageSize", "6");
            hashMap.put("type", "1");
            carCollectPresenter.getdata(hashMap);
            carCollectPresenter.setView(this);

        } else
            ToastUtils.getInstance(getActivity()).show("网络出小差了...", 1000);
    }

    @Override
    public void onCarCollectSuccess(CarCollectBean carCollectBean) {
        // A response with any code other than 200 leaves the screen as it is.
        if (carCollectBean.getCode()==200){
            if (carCollectBean.getData().getTotal()!=0){
                // A nonzero total with null rows also changes nothing, so the list or empty view
                // stays as it was.
                if (carCollectBean.getData().getRows()!=null){
                    onsale_view.setVisibility(View.GONE);
                    onsale_rv.setVisibility(View.VISIBLE);
                    // The flag passed to setList is true only for page 1, which separates a
                    // refresh result from a load-more page.
                    if (page==1) {
                        onsaleAdapter.setList(carCollectBean.getData().getRows(), true);
                    }else {
                    onsaleAdapter.setList(carCollectBean.getData().getRows(),false);
                    }
                    // Gestures are reattached here; they are already available from initView.
                    refresh_api();

                    // The listener is set again on every successful response, and any position
                    // opens the same dialog.
                    onsaleAdapter.setOnItemClickListener(new DepreciateAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            CancelCollectDialog();
                        }
                    });
                }


            }else {
                // A zero total shows the empty view and hides the list, whatever page was
                // requested.
                onsale_view.setVisibility(View.VISIBLE);
                onsale_rv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onCarCollectFailure(String msg) {
        // Example: a failed request for page 3 returns page to 2, so the next load-more asks for
        // page 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Builds a bottom-styled dialog from dialog_cancelcollect. Confirming dismisses it and shows a
     * success toast, while cancelling only dismisses it. The tapped item's position is not passed
     * in.
     */
    public void CancelCollectDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancelcollect, null);

        TextView dialog_collect_cancel = view.findViewById(R.id.dialog_collect_cancel);
        TextView dialog_collect_btn = view.findViewById(R.id.dialog_collect_btn);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);

        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;             //手机屏幕宽度
        int screenHeight = dm.heightPixels;          //手机屏幕高度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 80% of the screen, so a 1080 px wide screen gives 864 px. The height is not
        // changed here.
        layoutParams.width = (int) (screenWidth * 0.80);  //控制dialog 宽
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
        // The presenter exists only after a request made with a network, hence the null check.
        if (carCollectPresenter != null) {
            carCollectPresenter.onDetach();
        }
    }
}
