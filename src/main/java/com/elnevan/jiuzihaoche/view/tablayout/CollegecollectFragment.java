/*
 * Shows a paged list of rows fetched through CollegeCollectPresenter, six rows per page, with
 * pull-to-refresh and load-more. initData sends the first request. The success callback fills the
 * adapter and also fills loadedRows, which maps a tapped position to the knowledgeId that
 * ContentdetailsActivity is opened with. The page field and the request map are shared by the
 * refresh, load-more and callback paths. Refresh builds a new map and presenter, while load-more
 * edits the existing map.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.CollegecollectAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeCollectBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CollegeCollectPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CollegeCollectView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.view.activity.ContentdetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollegecollectFragment extends BaseFragment implements CollegeCollectView<CollegeCollectBean> {
    private RecyclerView collegecollect_rv;
    private CollegeCollectPresenter collegeCollectPresenter;
    private HashMap<String,String> hashMap;
    private SmartRefreshLayout collegecollect_srl;
    private View collegecollect_view;
    private int page = 1;//页面第一次进入初始化页码
    private CollegecollectAdapter collegecollectAdapter;
    /**
     * Rows of every page received so far, in the order they were passed to the adapter. The list
     * is cleared when page 1 arrives.
     */
    private final List<CollegeCollectBean.Data.Rows> loadedRows = new ArrayList<>();

    @Override
    protected void initData() {
        CollegeCollect_api();

    }

    /**
     * Builds a new presenter and a new page-1 map on every call, so a refresh always starts again
     * from the first page.
     */
    private void CollegeCollect_api(){
        // When offline, only a toast is shown and the presenter and map stay null.
        if (isNetwork(getActivity())){
            collegeCollectPresenter = new CollegeCollectPresenter();
            hashMap = new HashMap<>();
            hashMap.put("pageNum","1");
            hashMap.put("pageSize","6");
            collegeCollectPresenter.getdata(hashMap);
            collegeCollectPresenter.setView(this);

        }else {
            ToastUtils.getInstance(getActivity()).show("网络出小差了...",1000);
        }

    }


    /**
     * The refresh listeners are attached here, once the views exist. The success callback attaches
     * them again.
     */
    @Override
    protected void initView(View view) {
        collegecollect_view = view.findViewById(R.id.collegecollect_view);//暂无数据
        collegecollect_srl = view.findViewById(R.id.collegecollect_srl);
        collegecollect_rv = view.findViewById(R.id.collegecollect_rv);
        collegecollect_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止上滑抖动
        collegecollectAdapter = new CollegecollectAdapter(getActivity());
        collegecollect_rv.setAdapter(collegecollectAdapter);
        collegecollect_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_api();
    }

    private void refresh_api() {
        collegecollect_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header closes after 2000 ms, whenever the reply arrives.
                refreshLayout.finishRefresh(2000);
                page = 1;
                CollegeCollect_api();
            }
        });
        collegecollect_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // A null map means no request has been sent yet, as when the first attempt was
                // made offline. In that case load-more retries page 1 instead of moving to the
                // next page.
                if (hashMap == null) {
                    CollegeCollect_api();
                    return;
                }
                page++;
                hashMap.put("pageNum",""+page);
                hashMap.put("pageSize","6");
                collegeCollectPresenter.getdata(hashMap);
                collegecollectAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onCollegeCollectSuccess(CollegeCollectBean collegeCollect) {
        // A 200 reply with a non-zero total and non-null rows shows the list, and a zero total
        // shows the empty view. Any other code leaves the screen unchanged.
        if (collegeCollect.getCode() ==200){
            if (collegeCollect.getData().getTotal() != 0) {
                if (collegeCollect.getData().getRows()!=null){
                    collegecollect_view.setVisibility(View.GONE);
                    collegecollect_rv.setVisibility(View.VISIBLE);
                    if(page == 1) {
                        // Clearing on page 1 keeps loadedRows in step with what the adapter was
                        // given. For example, page 1 with 6 rows and then page 2 with 4 rows give
                        // 10 entries, and position 7 reads the second row of page 2.
                        loadedRows.clear();
                        collegecollectAdapter.setList(collegeCollect.getData().getRows(),true);//第一次
                    }else {
                        collegecollectAdapter.setList(collegeCollect.getData().getRows(),false);
                    }
                    loadedRows.addAll(collegeCollect.getData().getRows());
                    refresh_api();

                    // This listener is replaced on each successful reply. It reads loadedRows at
                    // click time, so rows from later pages are found as well.
                    collegecollectAdapter.setOnItemClickListener(new CollegecollectAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getActivity(), ContentdetailsActivity.class);
                            // position indexes the rows of all loaded pages in order.
                            intent.putExtra("knowledgeId",""+loadedRows.get(position).getKnowledgeId());
                            getActivity().startActivity(intent);
                        }
                    });
                    collegecollectAdapter.setOnItemClickListener_like(new CollegecollectAdapter.OnItemClickListener_like() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                    collegecollectAdapter.setOnItemClickListener_collect(new CollegecollectAdapter.OnItemClickListener_collect() {
                        @Override
                        public void onItemClick(View view, int position) {

                        }
                    });
                }
            }else {
                collegecollect_view.setVisibility(View.VISIBLE);
                collegecollect_rv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only undoes a load-more step. A failed first page leaves the views unchanged.
     */
    @Override
    public void onCollegeCollectFailure(String collegeCollectMsg) {
        if (page > 1) {
            page--;
        }
    }

    /**
     * Detaches the presenter only if one was made. It stays null when every earlier attempt was
     * made offline.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collegeCollectPresenter != null){
            collegeCollectPresenter.onDetach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collegecollect;
    }
}
