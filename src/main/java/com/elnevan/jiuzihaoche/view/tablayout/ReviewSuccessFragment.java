/*
 * Runs the same paging flow as ReviewDefeatedFragment, but for audit value "1". register_api
 * resets the page and builds a new presenter and query map, load-more raises pageNum on that map,
 * and onRegisterSuccess shows the rows or an empty view. Items have no click handling here, and a
 * failure only rolls the page counter back without a message.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.ReviewSuccessAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterBean;
import com.elnevan.jiuzihaoche.mvp.presenter.RegisterPresenter;
import com.elnevan.jiuzihaoche.mvp.view.RegisterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * 审核成功
 */
public class ReviewSuccessFragment extends BaseFragment implements RegisterView<RegisterBean> {

    private SmartRefreshLayout reviewsuccess_srl;
    /**
     * Shown in place of the list when the total is zero.
     */
    private View reviewsuccess_view;
    private RecyclerView reviewsuccess_rv;
    private ReviewSuccessAdapter reviewSuccessAdapter;
    private int page=1;
    private RegisterPresenter registerPresenter;
    /**
     * Holds audit "1" from register_api. Each load-more rewrites only pageNum and pageSize.
     */
    private HashMap<String, String> hashMap;

    @Override
    protected void initView(View view) {
        reviewsuccess_view = view.findViewById(R.id.reviewsuccess_view);
        reviewsuccess_srl = view.findViewById(R.id.reviewsuccess_srl);
        reviewsuccess_rv = view.findViewById(R.id.reviewsuccess_rv);
        reviewSuccessAdapter = new ReviewSuccessAdapter(getActivity());
        reviewsuccess_rv.setAdapter(reviewSuccessAdapter);
        reviewsuccess_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);  //设置边界拖拽阴影
        reviewsuccess_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_api();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reviewsuccess;
    }

    @Override
    protected void initData() {
        register_api();
    }
    private void register_api() {

            // Restarts paging. Each refresh brings a new presenter and map, so pageNum starts at
            // "1" again.
            page=1;
            registerPresenter = new RegisterPresenter();
            hashMap = new HashMap<>();
            hashMap.put("audit", "1");
            hashMap.put("pageNum", "1");
            hashMap.put("pageSize", "6");
            registerPresenter.getdata(hashMap);
            registerPresenter.setView(this);

    }

    /**
     * 上拉加载  下拉刷新
     */
    private void refresh_api() {
        reviewsuccess_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                refreshLayout.finishRefresh(2000);
                register_api();


            }
        });
        reviewsuccess_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载
                refreshLayout.finishLoadmore(2000);  //2秒后结束加载
                // The counter moves before the request, and a failure rolls it back.
                page++;
                // Example: from page 1, load-more sets page to 2 and sends pageNum "2". A failure
                // returns page to 1.
                hashMap.put("pageNum", page+"");
                hashMap.put("pageSize", "6");
                registerPresenter.getdata(hashMap);
                reviewSuccessAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRegisterSuccess(RegisterBean registerBean) {
        // A non-200 code, or a nonzero total with null rows, leaves the screen unchanged.
        if (registerBean.getCode()==200){
            if (registerBean.getData().getTotal()!=0){
                if (registerBean.getData().getRows()!=null){
                    reviewsuccess_rv.setVisibility(View.VISIBLE);
                    reviewsuccess_view.setVisibility(View.GONE);
                    // true is passed only for page 1, which separates the first page from later
                    // ones.
                    if (page==1) {
                        reviewSuccessAdapter.setList(registerBean.getData().getRows(),true);
                    }else {
                        reviewSuccessAdapter.setList(registerBean.getData().getRows(),false);
                    }
                    // Both gesture listeners are reassigned on each success, as in initView.
                    refresh_api();

                }

            }else {
                // A zero total shows the empty view even after a load-more.
                reviewsuccess_view.setVisibility(View.VISIBLE);
                reviewsuccess_rv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onRegisterFailure(String msg) {
        // Page never drops below 1, and no toast is shown here.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the presenter from the latest register_api call is detached.
        if (registerPresenter != null) {
            registerPresenter.onDetach();
        }
    }

}
