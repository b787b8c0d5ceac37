/*
 * Shows entries awaiting review in a paged RecyclerView inside a SmartRefreshLayout, loading them
 * through a RegisterPresenter that reports back through onRegisterSuccess and onRegisterFailure.
 * The first load asks for page 1 with audit 0 and a page size of 6; pull-to-refresh repeats that
 * request, and load-more increments page and resends the shared hashMap with the new pageNum. page
 * is the state the parts share: the success handler uses it to tell first-page results from later
 * ones, and the failure handler steps it back. Tapping any item opens a dialog whose confirm
 * button dismisses it and shows a toast.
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
import com.elnevan.jiuzihaoche.mvp.adapter.InreviewAdapter;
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
 * 待审核Fragment
 */
public class InreviewFragment extends BaseFragment implements RegisterView<RegisterBean> {

    private SmartRefreshLayout inreview_srl;
    private RecyclerView inreview_rv;
    /**
     * Replaced by register_api on each full reload; load-more sends through whichever instance is
     * current.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Request parameters reused across calls: register_api rebuilds the map, and load-more
     * overwrites pageNum and pageSize in place, keeping audit.
     */
    private HashMap<String, String> hashMap;
    private View inreview_view;
	/**
	 * Page number of the latest request, starting at 1; on success it is compared with 1 to pick
	 * the adapter flag.
	 */
	private int page = 1;
	/**
	 * Created once in initView and fed the rows from successful responses.
	 */
	private InreviewAdapter inreviewAdapter;
    @Override
    protected void initData() {
        // Starts the first-page load.
        register_api();
    }

    private void register_api() {
        // 重新从第一页加载
        page = 1;
        registerPresenter = new RegisterPresenter();
        // audit "0", pageNum "1" and pageSize "6" are written into a fresh map, so a refresh after
        // several load-mores asks for the first page again.
        hashMap = new HashMap<>();
        hashMap.put("audit", "0");
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "6");
        registerPresenter.getdata(hashMap);
        registerPresenter.setView(this);
    }

    @Override
    protected void initView(View view) {
        inreview_view = view.findViewById(R.id.inreview_view);
        inreview_srl = view.findViewById(R.id.inreview_srl);
        inreview_rv = view.findViewById(R.id.inreview_rv);

        /**
         * 数据适配器
         */
		inreviewAdapter = new InreviewAdapter(getActivity());
        inreview_rv.setAdapter(inreviewAdapter);


        /**
         * 去掉滑动到达边界的阴影效果
         */
        inreview_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        /**
         * 设置LinearLayoutManager布局
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        inreview_rv.setLayoutManager(layoutManager);
        // The refresh and load-more listeners are installed here, once the layout and adapter
        // exist.
        refresh_api();


    }

    /**
     * 刷新和分页
     */
    private void refresh_api() {
        inreview_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the refresh indicator after a fixed 2000 ms delay,
                // independent of when the reply arrives.
                refreshlayout.finishRefresh(2000);
                register_api();
            }
        });
        inreview_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more indicator likewise closes after a fixed 2000 ms delay.
                refreshlayout.finishLoadmore(2000);
                // The page is incremented before the response arrives; onRegisterFailure rolls it
                // back so the next load-more asks for the same page again.
                page++;
                // For example, the first load-more after page 1 sets page to 2 and sends pageNum
                // "2" and pageSize "6", with audit still "0" from register_api.
                hashMap.put("pageNum", page + "");
                hashMap.put("pageSize", "6");
                registerPresenter.getdata(hashMap);
                // This runs right after the request is sent, before any new rows have arrived.
                inreviewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inreview;
    }

    @Override
    public void onRegisterSuccess(RegisterBean bean) {
        // Only code 200 is handled; any other code leaves the views as they were.
        if (bean.getCode() == 200) {
            // A total of 0 switches to the empty view; a nonzero total with null rows changes
            // nothing.
            if (bean.getData().getTotal() != 0) {
                if (bean.getData().getRows() != null) {
                    inreview_rv.setVisibility(View.VISIBLE);
                    inreview_view.setVisibility(View.GONE);
                    // The second setList argument is true only when page is 1; for example after
                    // two load-mores page is 3 and false is passed.
                    if (page == 1) {
                        inreviewAdapter.setList(bean.getData().getRows(), true);
                    } else {
                        inreviewAdapter.setList(bean.getData().getRows(), false);
                    }
                    // Listeners are attached in initView and attached again after each successful
                    // non-empty response.
                    refresh_api();
                    // The item listener is set again on every such response, and every position
                    // opens the same dialog.
                    inreviewAdapter.setOnItemClickListener(new InreviewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                                /**
                                 * RecyclerView Item点击事件   取消认证dialog
                                 */

                                CancelDialog();
                        }
                    });

                }
            } else {
                inreview_view.setVisibility(View.VISIBLE);
                inreview_rv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 取消认证dialog
     */
    public void CancelDialog() {
        // Built like the other confirm dialogs: transparent window background and a width of 80%
        // of the screen, for example 576 px on a 720 px wide screen.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cancelaudit, null);
        TextView dialog_audit_cancel = view.findViewById(R.id.dialog_audit_cancel);
        TextView dialog_audit_btn = view.findViewById(R.id.dialog_audit_btn);

        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screen_width = dm.widthPixels;
        int screen_height = dm.heightPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//获取dialog的属性集
        params.width = (int) (screen_width * 0.8);
        dialog.getWindow().setAttributes(params);


        dialog.show();
        dialog_audit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Confirming only dismisses the dialog and shows a toast; no request is sent from
				// here.
				dialog.dismiss();
				ToastUtils.getInstance(getActivity()).show("取消成功",1000);
            }
        });
        dialog_audit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before register_api has created a
        // presenter.
        if (registerPresenter != null) {
            registerPresenter.onDetach();
        }
    }

    @Override
    public void onRegisterFailure(String error) {
        // page never drops below 1, so a failed page-1 request leaves it at 1.
        if (page > 1) {
            page--;
        }
        // A reply that arrives after the fragment has detached finds no activity, and the toast is
        // skipped.
        if (getActivity() != null) {
            ToastUtils.getInstance(getActivity()).show(error, 1000);
        }
    }
}
