/*
 * Lists a paged collection of cars, requested with type 2, in a pull-to-refresh RecyclerView.
 * carcollectlist_api builds a new presenter and request map for page 1 and sends it. The refresh
 * listener resets page and repeats that call, while the load-more listener increments page and
 * reuses the same map and presenter. Results come back through onCarCollectSuccess, which fills
 * the adapter or shows an empty view, or through onCarCollectFailure, which steps page back.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.DepreciateAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarCollectBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CarCollectPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarCollectView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class DepreciateFragment extends BaseFragment implements View.OnClickListener, CarCollectView<CarCollectBean> {
    private RecyclerView depreciate_rv;

    private DepreciateAdapter depreciateAdapter;

    private SmartRefreshLayout depreciate_srl;

    private CarCollectPresenter carCollectPresenter;

    private HashMap<String, String> hashMap;

    /**
     * 1-based number of the page last requested; it picks the flag passed to setList and is
     * stepped back when a request fails.
     */
    private int page = 1;

    private View depreciate_view;

    @Override
    protected void initData() {
        carcollectlist_api();
    }

    private void carcollectlist_api() {
        // Without a network the toast is the only effect, so on a first call the presenter and
        // hashMap stay null.
        boolean network = isNetwork(getActivity());
        if (network) {
            carCollectPresenter = new CarCollectPresenter();
            // A fresh map always restarts at pageNum 1 with 6 rows per page, discarding any page
            // number the load-more listener wrote into the old map.
            hashMap = new HashMap<>();
            hashMap.put("pageNum", 1 + "");
            hashMap.put("pageSize", 6 + "");
            hashMap.put("type", 2 + "");
            carCollectPresenter.getdata(hashMap);
            carCollectPresenter.setView(DepreciateFragment.this);
        } else {
            ToastUtils.getInstance(getActivity()).show("网络出小差了...", 1000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_depreciate;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView(View view) {
        depreciate_view = view.findViewById(R.id.depreciate_view);
        depreciate_srl = view.findViewById(R.id.depreciate_srl);
        depreciate_rv = view.findViewById(R.id.depreciate_rv);
        depreciateAdapter = new DepreciateAdapter(getActivity());
        depreciate_rv.setAdapter(depreciateAdapter);
        depreciate_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        depreciate_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_api();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Listeners are installed from initView and again from the success callback. Load-more
     * sends the first request itself while hashMap is still null.
     */
    private void refresh_api() {
        depreciate_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
                page = 1;
                carcollectlist_api();
                // Redraws with the rows the adapter already holds; the new rows are only handed to
                // the adapter later, in the success callback.
                depreciateAdapter.notifyDataSetChanged();
            }
        });
        depreciate_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                if (hashMap == null) {
                    carcollectlist_api();
                    return;
                }
                // Example: after pages 1 and 2 have loaded, page becomes 3 and pageNum is
                // overwritten with "3" in the shared map before the reused presenter sends it.
                page++;
                hashMap.put("pageNum", page + "");
                hashMap.put("pageSize", 6 + "");
                carCollectPresenter.getdata(hashMap);
                depreciateAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCarCollectSuccess(CarCollectBean carCollectBean) {
        // Any code other than 200 leaves the screen unchanged; a total of 0 shows the empty view,
        // and a non-zero total with null rows does nothing.
        if (carCollectBean.getCode() == 200) {
            if (carCollectBean.getData().getTotal() != 0) {
                if (carCollectBean.getData().getRows() != null) {
                    depreciate_view.setVisibility(View.GONE);
                    depreciate_rv.setVisibility(View.VISIBLE);
                    // Page 1 passes true to setList and any later page passes false, so the
                    // adapter can treat a refresh and a load-more differently.
                    if(page == 1){
                        depreciateAdapter.setList(carCollectBean.getData().getRows(),true);
                    }else{
                        depreciateAdapter.setList(carCollectBean.getData().getRows(),false);
                    }
                    // Each successful response re-installs both listeners, replacing the previous
                    // ones; they keep reading the same page, hashMap and presenter fields.
                    refresh_api();
                    depreciateAdapter.setOnItemClickListener(new DepreciateAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            CancelCollectDialog();
                        }
                    });
                }
            } else {
                depreciate_view.setVisibility(View.VISIBLE);
                depreciate_rv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCarCollectFailure(String error) {
        // Undoes the load-more increment so the next attempt asks for the same page: if page 3
        // fails, page drops to 2 and the next load-more requests 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Shows a bottom-styled confirmation dialog sized to 80% of the screen width; the confirm
     * button closes it with a success toast, and the cancel button only closes it.
     */
    public void CancelCollectDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.dialog_cancelcollect, null);

        TextView dialog_collect_cancel = view.findViewById(R.id.dialog_collect_cancel);
        TextView dialog_collect_btn = view.findViewById(R.id.dialog_collect_btn);

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int width = d.widthPixels;
        int height = d.heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参值
        // For example, a 1080-pixel-wide screen gives a dialog width of 864 pixels; the cast drops
        // any fraction.
        p.width = (int) (width * 0.8); // 宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p); //设置生效
        dialog.show();

        dialog_collect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.getInstance(getActivity()).show("取消成功",1000);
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
        if (carCollectPresenter != null) {
            carCollectPresenter.onDetach();
        }
    }
}
