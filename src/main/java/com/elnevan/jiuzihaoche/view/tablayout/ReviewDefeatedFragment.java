/*
 * Lists records that RegisterPresenter returns for audit value "2", with pull-to-refresh and
 * load-more paging. initView creates the adapter and attaches the gestures, and initData runs
 * register_api, which resets the page counter and builds a new presenter and query map.
 * onRegisterSuccess shows either the rows or an empty view and hands first-page and later-page
 * results to the adapter differently. onRegisterFailure rolls the page back and shows the message.
 * Tapping an item opens a delete confirmation dialog.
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
import com.elnevan.jiuzihaoche.mvp.adapter.ReviewDefeatedAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterBean;
import com.elnevan.jiuzihaoche.mvp.presenter.RegisterPresenter;
import com.elnevan.jiuzihaoche.mvp.view.RegisterView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * 审核失败
 */
public class ReviewDefeatedFragment extends BaseFragment implements RegisterView<RegisterBean> {

    private SmartRefreshLayout reviewdefeated_srl;
    /**
     * Empty-state view shown when the total count is zero.
     */
    private View reviewdefeated_view;
    private RecyclerView reviewdefeated_rv;
    private ReviewDefeatedAdapter reviewDefeatedAdapter;
    /**
     * It is 1 after each refresh and is raised by each load-more. It is lowered on failure but
     * never below 1.
     */
    private int page=1;
    private RegisterPresenter registerPresenter;
    /**
     * Created by register_api. Load-more writes each new pageNum into this same map, so audit "2"
     * carries into every later page.
     */
    private HashMap<String, String> hashMap;

    @Override
    protected void initView(View view) {
        reviewdefeated_view = view.findViewById(R.id.reviewdefeated_view);
        reviewdefeated_srl = view.findViewById(R.id.reviewdefeated_srl);
        reviewdefeated_rv = view.findViewById(R.id.reviewdefeated_rv);
        reviewDefeatedAdapter = new ReviewDefeatedAdapter(getActivity());
        reviewdefeated_rv.setAdapter(reviewDefeatedAdapter);
        reviewdefeated_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);  //设置边界拖拽阴影
        reviewdefeated_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_api();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reviewdefeated;
    }

    @Override
    protected void initData() {
        register_api();
    }

    private void register_api() {

            // Each call discards the previous presenter and map, so paging always restarts from
            // pageNum 1.
            page=1;
            registerPresenter = new RegisterPresenter();
            hashMap = new HashMap<>();
            hashMap.put("audit", "2");
            hashMap.put("pageNum", "1");
            hashMap.put("pageSize", "6");
            registerPresenter.getdata(hashMap);
            registerPresenter.setView(this);

    }

    /**
     * 上拉加载  下拉刷新
     */
    private void refresh_api() {
        reviewdefeated_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                refreshLayout.finishRefresh(2000);
                register_api();


            }
        });
        reviewdefeated_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载
                refreshLayout.finishLoadmore(2000);  //2秒后结束加载
                // Incremented before the request; onRegisterFailure steps it back if the
                // request fails.
                page++;
                // Example: after page 1 loads, a load-more sets page to 2 and sends pageNum "2".
                // If that fails, onRegisterFailure brings page back to 1.
                hashMap.put("pageNum", page+"");
                hashMap.put("pageSize", "6");
                registerPresenter.getdata(hashMap);
                reviewDefeatedAdapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void onRegisterSuccess(RegisterBean registerBean) {
        // A code other than 200 leaves the list and empty view unchanged.
        if (registerBean.getCode()==200){
            if (registerBean.getData().getTotal()!=0){
                // Null rows with a nonzero total change nothing on screen.
                if (registerBean.getData().getRows()!=null){
                    reviewdefeated_rv.setVisibility(View.VISIBLE);
                    reviewdefeated_view.setVisibility(View.GONE);
                    // Only page 1 passes true to setList, so a refresh result and a load-more page
                    // are handed over differently.
                    if (page==1) {
                        reviewDefeatedAdapter.setList(registerBean.getData().getRows(),true);
                    }else {
                        reviewDefeatedAdapter.setList(registerBean.getData().getRows(),false);
                    }
                    // Listeners are attached in initView and are replaced on each
                    // success.
                    refresh_api();

                    // Every position opens the same dialog, and the tapped position is not used.
                    reviewDefeatedAdapter.setOnItemClickListener(new ReviewDefeatedAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            delDialog();
                        }
                    });
                }

            }else {
                // A zero total switches to the empty view for any page, including a load-more
                // page.
                reviewdefeated_view.setVisibility(View.VISIBLE);
                reviewdefeated_rv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Failures are shown as a toast; a failed load-more page is requested again next time.
     */
    @Override
    public void onRegisterFailure(String msg) {
        if (page > 1) {
            page--;
        }
        // The check skips the toast when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            ToastUtils.getInstance(getActivity()).show(msg, 1000);
        }
    }

    /**
     * Inflates dialog_auditdel into a bottom-styled dialog. Confirming dismisses it and shows a
     * toast, while cancelling only dismisses it. Neither button sends a request.
     */
    public void delDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_auditdel, null);

        TextView dialog_auditdel_cancel = view.findViewById(R.id.dialog_auditdel_cancel);
        TextView dialog_auditdel_btn = view.findViewById(R.id.dialog_auditdel_btn);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);

        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;             //手机屏幕宽度
        int screenHeight = dm.heightPixels;          //手机屏幕高度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 80% of the screen, so 720 px becomes 576 px. The height is not changed
        // here.
        layoutParams.width = (int) (screenWidth * 0.80);  //控制dialog 宽
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();

        dialog_auditdel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("删除成功", 1000);
            }
        });
        dialog_auditdel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only the presenter from the most recent register_api call.
        if (registerPresenter != null) {
            registerPresenter.onDetach();
        }
    }
}
