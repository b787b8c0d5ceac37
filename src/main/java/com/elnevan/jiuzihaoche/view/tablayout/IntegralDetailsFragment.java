/*
 * Shows one month of integral records in a paged list, filtered by the tab title, with a month
 * picker for choosing the month. lazyLoad sets up the views, the presenter and the shared query
 * map, then calls stampToDate for the current month. stampToDate, the picker callback and the
 * refresh and load-more handlers each edit that map and call the presenter's getdata. Results come
 * back through onIntegralRecordsSuccess or onIntegralRecordsFailure. The shared page field decides
 * whether rows reach the adapter with true (page 1) or false.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.adapter.IntegralDetailsAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralRecordsBean;
import com.elnevan.jiuzihaoche.mvp.presenter.IntegralRecordsPresenter;
import com.elnevan.jiuzihaoche.mvp.view.IntegralRecordsView;
import com.elnevan.jiuzihaoche.utils.LazyLoadFragment;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class IntegralDetailsFragment extends LazyLoadFragment implements View.OnClickListener, IntegralRecordsView<IntegralRecordsBean> {

    //当前Fragment显示的字符串的key值
    private static final String KEY = "title";
    private RecyclerView mRecyclerView;
    private TextView fragment_integralDetails_count, fragment_integralDetails_date;
    private SmartRefreshLayout fragment_integralDetails_srl;
    private LinearLayout fragment_integralDetails_date_ll;
    private View fragment_integralDetails_view;
    private TimePickerView pvTime;
    /**
     * The month now selected. The picker opens on it, and only the picker callback replaces it.
     */
    private Date startTime = new Date();
    private IntegralDetailsAdapter integralDetailsAdapter;
    private IntegralRecordsPresenter integralRecordsPresenter;
    /**
     * Query parameters shared by every request path. Each path overwrites only the keys it
     * changes, so the month range and buisType carry over across refreshes and load-mores.
     */
    private HashMap<String, String> hashMap;
    private String titleType;
    /**
     * One-based page number. A month change and pull-to-refresh reset it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * The title is stored under KEY because lazyLoad reads it back with getArguments().getString.
     * Creating the fragment without this method leaves no arguments, and that read would then
     * fail.
     */
    public static IntegralDetailsFragment newInstance(String title) {
        IntegralDetailsFragment fragment = new IntegralDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_integraldetails;
    }

    @Override
    protected void lazyLoad() {
        fragment_integralDetails_count = findViewById(R.id.fragment_integralDetails_count);
        fragment_integralDetails_date_ll = findViewById(R.id.fragment_integralDetails_date_ll);
        fragment_integralDetails_date = findViewById(R.id.fragment_integralDetails_date);
        fragment_integralDetails_date_ll.setOnClickListener(this);
        fragment_integralDetails_view = findViewById(R.id.fragment_integralDetails_view);
        fragment_integralDetails_srl = findViewById(R.id.fragment_integralDetails_srl);
        mRecyclerView = findViewById(R.id.fragment_integralDetails_rv);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        integralDetailsAdapter = new IntegralDetailsAdapter(getActivity());
        mRecyclerView.setAdapter(integralDetailsAdapter);

        // Calendar.MONTH is zero-based, so one is added. Months below 10 get a leading zero, so
        // MONTH 2 shows as "03". This matches the "yyyy年MM月" text that getTime writes after a
        // pick.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (month + 1 < 10) {
            fragment_integralDetails_date.setText(year + "年" + ("0" + (month + 1)) + "月");
        } else {
            fragment_integralDetails_date.setText(year + "年" + (month + 1) + "月");
        }
        initTimePicker();
        titleType = getArguments().getString(KEY);
        integralRecordsPresenter = new IntegralRecordsPresenter();
        integralRecordsPresenter.setView(this);

        hashMap = new HashMap<>();
        // The range is set by stampToDate below to the month that the label shows.
        hashMap.put("createTimeBegin", "");
        hashMap.put("createTimeEnd", "");
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "20");
        // The tab title picks the record type: 全部 gives 0, 收入 gives 1 and 支出 gives 2. Any other
        // title leaves buisType out of the map.
        if (titleType.equals("全部")) {
            hashMap.put("buisType", "0");
        } else if (titleType.equals("收入")) {
            hashMap.put("buisType", "1");
        } else if (titleType.equals("支出")) {
            hashMap.put("buisType", "2");
        }
        // This sets the range to the current month and sends the first request. It must come after
        // the presenter and the map are created, because stampToDate uses both.
        try {
            stampToDate(startTime.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after each successful non-empty result, so pull-to-refresh and load-more only get
     * handlers once the first data has arrived.
     */
    private void refresh_api() {
        //刷新
        fragment_integralDetails_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation ends one second later whether or not the request has
                // returned.
                refreshLayout.finishRefresh(1000);
                page = 1;
                hashMap.put("pageNum", page + "");
                integralRecordsPresenter.getdata(hashMap);
            }
        });
        //加载
        fragment_integralDetails_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // The page is raised before the request is sent. onIntegralRecordsFailure lowers
                // it again if that page fails.
                page++;
                hashMap.put("pageNum", page + "");
                integralRecordsPresenter.getdata(hashMap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_integralDetails_date_ll:
                // pvTime is created in lazyLoad, so a click before then does nothing. Passing v to
                // show makes that view the one onTimeSelect receives.
                if (pvTime != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startTime);
                    pvTime.setDate(calendar);
                    pvTime.show(v);
                }
                break;
        }
    }

    private void initTimePicker() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // startTime is updated only when the picker was opened from the date row. The
                // request and the label follow the picked date either way.
                if (v.getId() == R.id.fragment_integralDetails_date_ll) {
                    startTime = date;
                }
                try {
                    stampToDate(date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                fragment_integralDetails_date.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择日期")
                .setTextXOffset(0, 0, 0, 0, 0, 0);

        // The picker is built as a dialog and placed full width at the bottom with no side
        // margins. It slides in with the picker style's animation.
        pvTime = timePickerBuilder.isDialog(true).build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private String getTime(Date date) {
        //   用来设置你想转化的日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /*
     * 将所选月份的起止时间转换为时间戳，并按该时间段重新请求
     */
    public void stampToDate(long time) throws ParseException {
        SimpleDateFormat sdfY = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfM = new SimpleDateFormat("MM");
        Date date = new Date(time);
        int start_y = Integer.valueOf(sdfY.format(date));
        int start_m = Integer.valueOf(sdfM.format(date));

        String startTime = dateToStamp(start_y + "-" + start_m);
        Log.e("dsadsasad", "开始时间：" + start_y + "-" + start_m + "\n" + startTime);

        int end_y = start_y;
        int end_m = start_m + 1;
        if (start_m == 12) {
            end_y = start_y + 1;
            end_m = 1;
        }

        String endTime = dateToStamp(end_y + "-" + end_m);
        Log.e("dsadsasad", "结束时间：" + end_y + "-" + end_m + "\n" + endTime);
        page = 1;
        hashMap.put("pageNum", "" + page);
        hashMap.put("createTimeBegin", "" + startTime);
        hashMap.put("createTimeEnd", "" + endTime);
        integralRecordsPresenter.getdata(hashMap);
    }

    /*
     * 将时间转换为时间戳
     */
    public String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    @Override
    public void onIntegralRecordsSuccess(IntegralRecordsBean bean) {
        // Any code other than 200 shows the empty view and toasts the server message. A total
        // above 0 with null rows changes nothing on screen.
        if (bean.getCode() == 200) {
            List<IntegralRecordsBean.Data.TableDataInfo.Rows> rows = bean.getData().getTableDataInfo().getRows();
            // The integral total is refreshed from every successful response, whatever the page.
            fragment_integralDetails_count.setText(bean.getData().getIntegral() + "");
            if (bean.getData().getTableDataInfo().getTotal() > 0) {
                if (rows != null) {
                    fragment_integralDetails_view.setVisibility(View.GONE);
                    fragment_integralDetails_srl.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        integralDetailsAdapter.setList(rows, true);
                    } else {
                        integralDetailsAdapter.setList(rows, false);
                    }
                    refresh_api();
                }
            } else {
                // An empty month hides the list and shows the empty view, even when the result is
                // for a later page.
                fragment_integralDetails_view.setVisibility(View.VISIBLE);
                fragment_integralDetails_srl.setVisibility(View.GONE);
            }
        } else {
            fragment_integralDetails_view.setVisibility(View.VISIBLE);
            fragment_integralDetails_srl.setVisibility(View.GONE);
            ToastUtils.getInstance(getActivity()).show(bean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onIntegralRecordsFailure(String error) {
        // A failed load-more lowers page so the next load-more asks for the same page again, and
        // the rows already shown stay visible. Only a failed first page shows the empty view.
        if (page > 1) {
            page--;
            return;
        }
        fragment_integralDetails_view.setVisibility(View.VISIBLE);
        fragment_integralDetails_srl.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the fragment is destroyed before lazyLoad has
        // created the presenter.
        if (integralRecordsPresenter != null) {
            integralRecordsPresenter.onDetach();
        }
    }
}
