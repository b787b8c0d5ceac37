/*
 * Shows one tab of a paged, searchable college list and picks its request by the title passed in
 * through newInstance. lazyLoad binds the views, registers for search events and sends the first
 * page request. Pull-to-refresh, load-more, search events and onResume then reuse that request
 * with a new pageNum or keyWord. The "收藏" title goes through CollegeCollectPresenter and every
 * other title through CollegePresenter, and both reply to the success and failure callbacks here.
 * The page field is shared by all these paths, so a reply counts as a first or later page by the
 * value page has when the reply arrives.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.adapter.CollegeAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeBean;
import com.elnevan.jiuzihaoche.mvp.event.CollegeSearchEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CollegeCollectPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.CollegePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CollegeCollectView;
import com.elnevan.jiuzihaoche.mvp.view.CollegeView;
import com.elnevan.jiuzihaoche.utils.LazyLoadFragment;
import com.elnevan.jiuzihaoche.utils.video.NiceVideoPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollegeContentFragment extends LazyLoadFragment implements CollegeView<CollegeBean>, CollegeCollectView<CollegeBean> {
    private SmartRefreshLayout collegeContent_srl;
    private View collegeContent_view;
    private RecyclerView collegeContent_rv;
    private CollegePresenter collegePresenter;
    private CollegeCollectPresenter collegeCollectPresenter;
    /**
     * Request parameters for every title but "收藏". college_api builds this map, and the refresh,
     * load-more and search handlers then edit it in place without a null check, so college_api
     * must have run first.
     */
    private HashMap<String, String> collegeHashMap;
    /**
     * Request parameters for the "收藏" title, built by collegeCollect_api and edited in place by
     * the same handlers.
     */
    private HashMap<String, String> collegeCollectHashMap;
    /**
     * Argument key under which newInstance stores the title and lazyLoad reads it back.
     */
    private static final String KEY = "title";
    private String titleType;//title类型标示
    private CollegeAdapter collegeAdapter;
    private int page = 1;//页面第一次进入初始化页码
    /**
     * Read from SpUtils under "role" and sent as roleKey. It is joined to "", so a missing value
     * goes out as the text null.
     */
    private String role;





    /**
     * Runs when the tab is first shown. The views and adapter are bound before any request goes
     * out because the callbacks write to them. The fragment must be created through newInstance,
     * or getArguments returns no Bundle to read the title from.
     */
    @Override
    protected void lazyLoad() {
        collegeContent_rv = findViewById(R.id.fragment_collegeContent_rv);
        collegeContent_view = findViewById(R.id.fragment_collegeContent_view);
        collegeContent_srl = findViewById(R.id.fragment_collegeContent_srl);
        collegeAdapter = new CollegeAdapter(getActivity());
        collegeContent_rv.setAdapter(collegeAdapter);
        collegeContent_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止上滑抖动
        collegeContent_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        collegeContent_rv.setHasFixedSize(true);


        // The check stops a repeated lazyLoad from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        role = SpUtils.getString(getActivity(), "role");

        Bundle arguments = getArguments();
        titleType = arguments.getString(KEY);

        //判断title执行哪一个接口
        if (titleType.equals("收藏")) {
            collegeCollect_api();
        }else {
            college_api();
        }
        // Listeners are attached after the first request so they can reuse the map and presenter
        // that request just created.
        refresh_api();


    }


    /**
     * Sends the page-1 request again when the tab resumes, with any keyword saved under
     * "collegeSearch" since then. The adapter check skips this before lazyLoad has run. Each call
     * replaces the presenter and map with new ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (page==1) {//如果不是第一页还在加载中则无效
            if (collegeAdapter!=null){
                if (titleType.equals("收藏")) {
                    collegeCollect_api();
                }else {
                    college_api();
                }
            }
        }
    }



    //首页学院收藏接口
    private void collegeCollect_api() {
        // The saved search keyword seeds the first request, so a tab created after a search starts
        // from that keyword.
        String keyWord = SpUtils.getString(getActivity(), "collegeSearch");

        // A new presenter and map are made on every call, and the handlers below use whichever
        // were made last.
        collegeCollectPresenter = new CollegeCollectPresenter();
        collegeCollectPresenter.setView(this);
        collegeCollectHashMap = new HashMap<>();
        collegeCollectHashMap.put("keyWord", keyWord);
        collegeCollectHashMap.put("pageNum", "1");
        collegeCollectHashMap.put("pageSize", "20");
        collegeCollectHashMap.put("tagName", "");
        collegeCollectHashMap.put("roleKey", "" + role);
        collegeCollectPresenter.getdata(collegeCollectHashMap);

    }

    //学院列表
    private void college_api() {
        String keyWord = SpUtils.getString(getActivity(), "collegeSearch");

        collegePresenter = new CollegePresenter();
        collegePresenter.setView(this);
        collegeHashMap = new HashMap<>();
        collegeHashMap.put("keyWord", keyWord);
        collegeHashMap.put("pageNum", "1");
        collegeHashMap.put("pageSize", "20");
        // The "最新" title sends an empty tagName. Any other title sends its own text as tagName, so
        // a title X requests tagName X.
        if (titleType.equals("最新")) {
            collegeHashMap.put("tagName", "");
        } else {
            collegeHashMap.put("tagName", "" + titleType);
        }

        collegeHashMap.put("roleKey", "" + role);
        collegePresenter.getdata(collegeHashMap);
        Log.e("asdsadsad", "" + collegeHashMap);

    }

    /**
     * Because the subscription is sticky, the last event sent with postSticky is delivered as soon
     * as this fragment registers. POSTING runs the handler on the posting thread. A null message
     * is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)//订阅事件
    public void onEventMainThread(CollegeSearchEvent event) {
        // A new keyword restarts from page 1, so the result replaces the list.
        if (event.getMsg() != null) {
            page = 1;
            if (titleType.equals("收藏")) {
                // Only pageNum and keyWord change here. tagName, pageSize and roleKey keep their
                // values from the last request.
                collegeCollectHashMap.put("pageNum", "1");
                collegeCollectHashMap.put("keyWord", event.getMsg());
                collegeCollectPresenter.getdata(collegeCollectHashMap);
            } else {
                collegeHashMap.put("pageNum", "1");
                collegeHashMap.put("keyWord", event.getMsg());
                collegePresenter.getdata(collegeHashMap);
            }
        }
    }

    //fragment传值
    public static CollegeContentFragment newInstance(String title) {
        CollegeContentFragment fragment = new CollegeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }


    //上划加载和下滑刷新
    private void refresh_api() {

        // The listeners are installed in lazyLoad and again after each successful response.
        collegeContent_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The role is read again so that any change since the last request reaches
                // roleKey. The keyword from the last search stays in the map.
                role = SpUtils.getString(getActivity(), "role");
                // Closes the refresh header after a fixed 2000 ms, whenever the reply comes.
                refreshLayout.finishRefresh(2000);
                // Setting page back to 1 before the request makes the reply count as a first page.
                page = 1;
                if (titleType.equals("收藏")) {
                    collegeCollectHashMap.put("pageNum", "1");
                    collegeCollectHashMap.put("pageSize", "20");
                    collegeCollectHashMap.put("roleKey", "" + role);
                    collegeCollectPresenter.getdata(collegeCollectHashMap);
                } else {
                    collegeHashMap.put("pageNum", "1");
                    collegeHashMap.put("pageSize", "20");
                    collegeHashMap.put("roleKey", "" + role);
                    collegePresenter.getdata(collegeHashMap);
                }

            }
        });
        collegeContent_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Closes the load-more footer after 1000 ms, whether or not the request has
                // finished.
                refreshLayout.finishLoadmore(1000);

                // The page is advanced before the request; a failed page is stepped back in the
                // failure callbacks, so the next scroll asks for it again.
                page++;

                // For example, after pages 1 and 2 have loaded, page becomes 3 and pageNum "3" is
                // sent with pageSize "20". Role is not read again on this path.
                if (titleType.equals("收藏")) {
                    collegeCollectHashMap.put("pageNum", "" + page);
                    collegeCollectHashMap.put("pageSize", "20");
                    collegeCollectPresenter.getdata(collegeCollectHashMap);
                } else {
                    collegeHashMap.put("pageNum", "" + page);
                    collegeHashMap.put("pageSize", "20");
                    collegePresenter.getdata(collegeHashMap);
                }
            }
        });

    }

    //接口成功回调
    @Override
    public void onCollegeSuccess(CollegeBean collegerBean) {
        //学院接口返回200的判断
        if (collegerBean.getCode() == 200) {
            // Only code 200 with non-null data, a non-zero total and non-null rows shows the list.
            // Null data, a zero total or any other code shows the empty view. A non-zero total
            // with null rows leaves both views as they were.
            if (collegerBean.getData() != null) {//暂无数据为空的判断
                if (collegerBean.getData().getTotal() != 0) {//暂无数据的判断
                    if (collegerBean.getData().getRows() != null) {
                        collegeContent_view.setVisibility(View.GONE);
                        collegeContent_rv.setVisibility(View.VISIBLE);
                        //适配器接口回调赋值，以及刷新接口
                        if (page == 1) {
                            // The flag follows page as it stands when the reply arrives: true for
                            // page 1 and false for any later page.
                            collegeAdapter.setList(collegerBean.getData().getRows(),true);//第一次
                        }else {
                            collegeAdapter.setList(collegerBean.getData().getRows(),false);
                        }

                        // Each time a row view is recycled, releaseNiceVideoPlayer is called on
                        // NiceVideoPlayerManager.instance(). This listener is set again on every
                        // successful reply.
                        collegeContent_rv.setRecyclerListener(new RecyclerView.RecyclerListener() {
                            @Override
                            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                                Log.e("dsdssd", "滑动");
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();//列表自动释放
                            }
                        });
                        // Attaches both refresh listeners again, replacing the ones set before.
                        refresh_api();
                    }
                } else {
                    collegeContent_view.setVisibility(View.VISIBLE);
                    collegeContent_rv.setVisibility(View.GONE);
                }

            } else {
                collegeContent_view.setVisibility(View.VISIBLE);
                collegeContent_rv.setVisibility(View.GONE);
            }

        } else {
            collegeContent_view.setVisibility(View.VISIBLE);
            collegeContent_rv.setVisibility(View.GONE);
        }

    }

    /**
     * A failure on a later page keeps the rows already on screen. Only a failed first page
     * switches to the empty view.
     */
    @Override
    public void onCollegeFailure(String Msg) {
        if (page > 1) {
            page--;
            return;
        }
        collegeContent_view.setVisibility(View.VISIBLE);
        collegeContent_rv.setVisibility(View.GONE);
    }

    //接口成功回调
    @Override
    public void onCollegeCollectSuccess(CollegeBean collegeBean) {
        //学院接口返回200的判断
        if (collegeBean.getCode() == 200) {
            // Same checks and outcomes as onCollegeSuccess, applied to replies from
            // CollegeCollectPresenter for the "收藏" title.
            if (collegeBean.getData() != null) {//暂无数据为空的判断
                if (collegeBean.getData().getTotal() != 0) {//暂无数据的判断
                    if (collegeBean.getData().getRows() != null) {
                        collegeContent_view.setVisibility(View.GONE);
                        collegeContent_rv.setVisibility(View.VISIBLE);
                        //适配器接口回调赋值，以及刷新接口
                        if (page == 1) {
                            collegeAdapter.setList(collegeBean.getData().getRows(),true);//第一次
                        }else {
                            collegeAdapter.setList(collegeBean.getData().getRows(),false);
                        }

                        refresh_api();
                        collegeContent_rv.setRecyclerListener(new RecyclerView.RecyclerListener() {
                            @Override
                            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();//列表自动释放
                            }
                        });

                    }
                } else {
                    collegeContent_view.setVisibility(View.VISIBLE);
                    collegeContent_rv.setVisibility(View.GONE);
                }

            } else {
                collegeContent_view.setVisibility(View.VISIBLE);
                collegeContent_rv.setVisibility(View.GONE);
            }

        } else {
            collegeContent_view.setVisibility(View.VISIBLE);
            collegeContent_rv.setVisibility(View.GONE);
        }

    }

    /**
     * Works like onCollegeFailure, for the "収藏" title's requests.
     */
    @Override
    public void onCollegeCollectFailure(String collegeCollectMsg) {
        if (page > 1) {
            page--;
            return;
        }
        collegeContent_view.setVisibility(View.VISIBLE);
        collegeContent_rv.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Releases the shared video player each time the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting page back to 1 means that, once the view is rebuilt, the page check in onResume
        // passes and the next reply counts as a first page.
        page = 1;
        //视频释放
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

    }

    /**
     * Detaches only the presenters that exist, since a fragment destroyed before lazyLoad has
     * none, and then unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (collegePresenter != null) {
            collegePresenter.onDetach();
        }
        if (collegeCollectPresenter != null) {
            collegeCollectPresenter.onDetach();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_collegecontent;
    }
}
