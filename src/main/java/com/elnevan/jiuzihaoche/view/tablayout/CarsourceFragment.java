/*
 * Shows a paged two-column grid of car-source entries, with four sort tabs and four checkable tag
 * filters above it. Every request goes through one shared parameter map that the tab clicks, tag
 * toggles, city events, pull-to-refresh and load-more each update in place before calling the
 * presenter's getdata. The answer comes back through onCarSourceSuccess or onCarSourceFailure,
 * which switch between the list, an empty view and a network view and move the page counter.
 * initView must run before initData, and initData before onResume, because each one reads fields
 * the earlier one assigns.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.CarsourceAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceBean;
import com.elnevan.jiuzihaoche.mvp.event.CityEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.CarSourcePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarSourceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the single click listener for all eight clickable rows and as the view the
 * presenter reports results to.
 */
public class CarsourceFragment extends BaseFragment implements View.OnClickListener, CarSourceView<CarsourceBean> {

    private TextView carsource_conditionselect;
    private TextView carsource_durationtime;
    private TextView carsource_pricesort;
    private TextView carsource_rechargetime;
    private RecyclerView carsource_rv;
    private SmartRefreshLayout carsource_srl;
    private View carsource_view;
    private View carsource_view_network;
    /**
     * Request parameters shared by every request. Keys persist between calls, so cityName, type
     * and tags stay in force until some handler overwrites them.
     */
    private HashMap<String, String> hashMap;
    private CheckedTextView carsource_type1;
    private CheckedTextView carsource_type2;
    private CheckedTextView carsource_type3;
    private CheckedTextView carsource_type4;
    /**
     * Comma-joined checked tags captured when the matching tag row (1 to 4) was last toggled;
     * carsource_api resends the one named by type2.
     */
    private String s11;
    private String s22;
    private String s33;
    private String s44;
    /**
     * Sort value that tag toggles resend as "type". It starts at "1" and is set together with
     * type1 by the sort tabs.
     */
    private String selecttype = "1";
    private CarSourcePresenter carSourcePresenter;
    private CarsourceAdapter carsourceAdapter;
    /**
     * One-based page number of the latest request. Load-more raises it, and a failed request
     * lowers it again.
     */
    private int page = 1;
    /**
     * Selected sort tab, "1" to "4". It stays empty until a tab is clicked, and carsource_api then
     * sends type "1".
     */
    private String type1 = "";
    /**
     * Number of the tag row toggled most recently, or empty if none has been; it picks which of
     * s11..s44 carsource_api sends.
     */
    private String type2 = "";

    public CarsourceFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carsource;
    }

    /**
     * Reloads the first page on every resume using the current sort and tags, so returning to the
     * fragment always shows fresh data from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        carsource_api();
    }

    /**
     * Registers for city events, builds the presenter and the parameter map, installs the refresh
     * listeners, then highlights the tab matching type1. It uses views found in initView, so that
     * must already have run.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carSourcePresenter = new CarSourcePresenter();
        carSourcePresenter.setView(this);
        hashMap = new HashMap<>();
        refresh_api();

        // Opaque black bold text marks the active tab; the others get semi-transparent black (#50
        // alpha) in the normal face. An empty or unknown type1 falls back to the first tab, which
        // matches the default type "1".
        if (type1.equals("1")) {
            carsource_pricesort.setTextColor(Color.parseColor("#000000"));
            carsource_durationtime.setTextColor(Color.parseColor("#50000000"));
            carsource_rechargetime.setTextColor(Color.parseColor("#50000000"));
            carsource_conditionselect.setTextColor(Color.parseColor("#50000000"));
            carsource_pricesort.setTypeface(Typeface.DEFAULT_BOLD);
            carsource_durationtime.setTypeface(Typeface.DEFAULT);
            carsource_rechargetime.setTypeface(Typeface.DEFAULT);
            carsource_conditionselect.setTypeface(Typeface.DEFAULT);
        } else if (type1.equals("2")) {
            carsource_pricesort.setTextColor(Color.parseColor("#50000000"));
            carsource_durationtime.setTextColor(Color.parseColor("#000000"));
            carsource_rechargetime.setTextColor(Color.parseColor("#50000000"));
            carsource_conditionselect.setTextColor(Color.parseColor("#50000000"));
            carsource_durationtime.setTypeface(Typeface.DEFAULT_BOLD);
            carsource_pricesort.setTypeface(Typeface.DEFAULT);
            carsource_rechargetime.setTypeface(Typeface.DEFAULT);
            carsource_conditionselect.setTypeface(Typeface.DEFAULT);
        } else if (type1.equals("3")) {
            carsource_pricesort.setTextColor(Color.parseColor("#50000000"));
            carsource_durationtime.setTextColor(Color.parseColor("#50000000"));
            carsource_rechargetime.setTextColor(Color.parseColor("#000000"));
            carsource_conditionselect.setTextColor(Color.parseColor("#50000000"));
            carsource_rechargetime.setTypeface(Typeface.DEFAULT_BOLD);
            carsource_pricesort.setTypeface(Typeface.DEFAULT);
            carsource_durationtime.setTypeface(Typeface.DEFAULT);
            carsource_conditionselect.setTypeface(Typeface.DEFAULT);
        } else if (type1.equals("4")) {
            carsource_pricesort.setTextColor(Color.parseColor("#50000000"));
            carsource_durationtime.setTextColor(Color.parseColor("#50000000"));
            carsource_rechargetime.setTextColor(Color.parseColor("#50000000"));
            carsource_conditionselect.setTextColor(Color.parseColor("#000000"));
            carsource_conditionselect.setTypeface(Typeface.DEFAULT_BOLD);
            carsource_durationtime.setTypeface(Typeface.DEFAULT);
            carsource_rechargetime.setTypeface(Typeface.DEFAULT);
            carsource_pricesort.setTypeface(Typeface.DEFAULT);
        } else {
            carsource_pricesort.setTextColor(Color.parseColor("#000000"));
            carsource_durationtime.setTextColor(Color.parseColor("#50000000"));
            carsource_rechargetime.setTextColor(Color.parseColor("#50000000"));
            carsource_conditionselect.setTextColor(Color.parseColor("#50000000"));
            carsource_pricesort.setTypeface(Typeface.DEFAULT_BOLD);
            carsource_durationtime.setTypeface(Typeface.DEFAULT);
            carsource_rechargetime.setTypeface(Typeface.DEFAULT);
            carsource_conditionselect.setTypeface(Typeface.DEFAULT);
        }
    }


    /**
     * Looks up the header rows, tag checkboxes, status views and list, and wires the clicks and
     * the grid adapter.
     */
    @Override
    protected void initView(View v) {
        LinearLayout carsource_pricesort_ll = v.findViewById(R.id.carsource_pricesort_ll);
        carsource_pricesort = v.findViewById(R.id.carsource_pricesort);
        LinearLayout carsource_durationtime_ll = v.findViewById(R.id.carsource_durationtime_ll);
        carsource_durationtime = v.findViewById(R.id.carsource_durationtime);
        LinearLayout carsource_rechargetime_ll = v.findViewById(R.id.carsource_rechargetime_ll);
        carsource_rechargetime = v.findViewById(R.id.carsource_rechargetime);
        LinearLayout carsource_conditionselect_ll = v.findViewById(R.id.carsource_conditionselect_ll);
        carsource_conditionselect = v.findViewById(R.id.carsource_conditionselect);

        LinearLayout carsource_type1_ll = v.findViewById(R.id.carsource_type1_ll);
        LinearLayout carsource_type2_ll = v.findViewById(R.id.carsource_type2_ll);
        LinearLayout carsource_type3_ll = v.findViewById(R.id.carsource_type3_ll);
        LinearLayout carsource_type4_ll = v.findViewById(R.id.carsource_type4_ll);

        carsource_type1 = v.findViewById(R.id.carsource_type1);
        carsource_type2 = v.findViewById(R.id.carsource_type2);
        carsource_type3 = v.findViewById(R.id.carsource_type3);
        carsource_type4 = v.findViewById(R.id.carsource_type4);


        carsource_view = v.findViewById(R.id.carsource_view);
        carsource_view_network = v.findViewById(R.id.carsource_view_network);

        // Listeners sit on the enclosing rows rather than the text views, so a tap anywhere in a
        // row reaches onClick, which dispatches on these row ids.
        carsource_type1_ll.setOnClickListener(this);
        carsource_type2_ll.setOnClickListener(this);
        carsource_type3_ll.setOnClickListener(this);
        carsource_type4_ll.setOnClickListener(this);

        carsource_pricesort_ll.setOnClickListener(this);
        carsource_durationtime_ll.setOnClickListener(this);
        carsource_rechargetime_ll.setOnClickListener(this);
        carsource_conditionselect_ll.setOnClickListener(this);

        carsource_rv = v.findViewById(R.id.carsource_rv);
        carsourceAdapter = new CarsourceAdapter(getActivity());
        carsource_rv.setAdapter(carsourceAdapter);
        carsource_srl = v.findViewById(R.id.carsource_srl);
        // Two columns per row. Overscroll is disabled so the list shows no edge glow inside the
        // refresh layout.
        carsource_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        carsource_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Rebuilds a page-1 request from the saved selection and sends it. Other keys already in the
     * map, such as cityName, are sent unchanged.
     */
    private void carsource_api() {
        page = 1;
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", 6 + "");
        if (type1.equals("")) {
            hashMap.put("type", "1");
        } else {
            hashMap.put("type", type1 + "");
        }
        // Because type2 names the tag toggled last and its sNN was built from all checkboxes at
        // that moment, this sends the current checked set. For example, if rows 1 and 3 are
        // checked and row 3 was toggled last, s33 is "1,3".
        if (type2.equals("")) {
            hashMap.put("tags", "1");
        } else if (type2.equals("1")) {
            hashMap.put("tags", s11 + "");
        } else if (type2.equals("2")) {
            hashMap.put("tags", s22 + "");
        } else if (type2.equals("3")) {
            hashMap.put("tags", s33 + "");
        } else if (type2.equals("4")) {
            hashMap.put("tags", s44 + "");
        }
        carSourcePresenter.getdata(hashMap);
    }


    /**
     * Runs on the posting thread because of ThreadMode.POSTING. It restarts at page 1 and keeps
     * the current type and tags, changing only the city.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CityEvent event) {
        if (event != null) {
            page = 1;
            hashMap.put("pageNum", page + "");
            hashMap.put("pageSize", "6");
            // The message 全国 (whole country) is sent as an empty cityName; any other message is
            // sent as the city name itself.
            if (event.getMsg().equals("全国")) {
                hashMap.put("cityName", "");
            } else {
                hashMap.put("cityName", event.getMsg());
            }
            carSourcePresenter.getdata(hashMap);
        }
    }


    //刷新，加载更多
    private void refresh_api() {
        // Pull-to-refresh and load-more both reuse the shared map, so they keep the current sort,
        // tags and city and change only the page.
        carsource_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after a 2000 ms delay whether or not the response has
                // arrived yet.
                refreshLayout.finishRefresh(2000);
                page = 1;
                hashMap.put("pageNum", page + "");
                hashMap.put("pageSize", "6");
                carSourcePresenter.getdata(hashMap);

            }
        });

        carsource_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(1000);
                // Asks for the next page. For example, after page 1 this sends pageNum "2"; if
                // that fails, onCarSourceFailure puts page back to 1 so the next load-more asks
                // for 2 again.
                page++;
                hashMap.put("pageNum", page + "");
                hashMap.put("pageSize", "6");
                carSourcePresenter.getdata(hashMap);
            }
        });
    }

    /**
     * Acts only on code 200; any other code leaves the views as they are. The list shows only when
     * total is non-zero and rows is present. A zero total or missing data shows the empty view,
     * and a non-zero total with null rows changes nothing.
     */
    @Override
    public void onCarSourceSuccess(CarsourceBean carsourceBean) {
        //200:请求成功
        if (carsourceBean.getCode() == 200) {
            if (carsourceBean.getData() != null) {
                if (carsourceBean.getData().getTotal() != 0) {
                    if (carsourceBean.getData().getRows() != null) {
                        carsource_view.setVisibility(View.GONE);
                        carsource_rv.setVisibility(View.VISIBLE);
                        carsource_view_network.setVisibility(View.GONE);

                        // The flag is true only when the request was for the first page and false
                        // for later pages. What it does to existing rows is decided by the
                        // adapter.
                        if (page == 1) {
                            carsourceAdapter.setList(carsourceBean.getData().getRows(), true);
                        } else {
                            carsourceAdapter.setList(carsourceBean.getData().getRows(), false);
                        }

                        // Installs fresh refresh and load-more listeners after each shown result;
                        // they behave the same as the ones set in initData.
                        refresh_api();
                    }
                } else {
                    // A zero total hides the list and the network view and shows the empty view.
                    carsource_view.setVisibility(View.VISIBLE);
                    carsource_rv.setVisibility(View.GONE);
                    carsource_view_network.setVisibility(View.GONE);
                }
            } else {
                // A missing data object is treated like an empty result.
                carsource_view.setVisibility(View.VISIBLE);
                carsource_rv.setVisibility(View.GONE);
                carsource_view_network.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Undoes the load-more increment so the failed page is requested again next time. For example,
     * page 3 fails and page becomes 2. Page never drops below 1. Only the network view is shown;
     * the list's visibility is left unchanged.
     */
    @Override
    public void onCarSourceFailure(String life) {
        if (page > 1) {
            page--;
        }
        carsource_view_network.setVisibility(View.VISIBLE);
    }

    /**
     * The first four cases pick a sort tab, and the last four toggle a tag filter. Every case
     * resets to page 1 and sends a request at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Highlights the first tab and stores "1" in both type1 and selecttype. Tags are
            // rebuilt from the checkboxes as they stand, not from s11..s44.
            case R.id.carsource_pricesort_ll:
                carsource_pricesort.setTextColor(Color.parseColor("#000000"));
                carsource_durationtime.setTextColor(Color.parseColor("#50000000"));
                carsource_rechargetime.setTextColor(Color.parseColor("#50000000"));
                carsource_conditionselect.setTextColor(Color.parseColor("#50000000"));
                carsource_pricesort.setTypeface(Typeface.DEFAULT_BOLD);
                carsource_durationtime.setTypeface(Typeface.DEFAULT);
                carsource_rechargetime.setTypeface(Typeface.DEFAULT);
                carsource_conditionselect.setTypeface(Typeface.DEFAULT);
                type1 = "1";
                page = 1;
                selecttype = "1";
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                hashMap.put("type", 1 + "");

                // Collects the checked tag numbers in row order 1 to 4. For example, rows 2 and 4
                // checked give "2,4"; with none checked, String.join yields an empty tags value.
                List<String> arry = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry.add("4");
                }

                String scene = String.join(",", arry);
                hashMap.put("tags", "" + scene);
                carSourcePresenter.getdata(hashMap);
                break;
            // Same as the first tab, but highlights the second tab and uses sort value "2".
            case R.id.carsource_durationtime_ll:
                carsource_pricesort.setTextColor(Color.parseColor("#50000000"));
                carsource_durationtime.setTextColor(Color.parseColor("#000000"));
                carsource_rechargetime.setTextColor(Color.parseColor("#50000000"));
                carsource_conditionselect.setTextColor(Color.parseColor("#50000000"));
                carsource_durationtime.setTypeface(Typeface.DEFAULT_BOLD);
                carsource_pricesort.setTypeface(Typeface.DEFAULT);
                carsource_rechargetime.setTypeface(Typeface.DEFAULT);
                carsource_conditionselect.setTypeface(Typeface.DEFAULT);
                type1 = "2";
                page = 1;
                selecttype = "2";
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                hashMap.put("type", 2 + "");

                List<String> arry2 = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry2.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry2.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry2.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry2.add("4");
                }

                String scene2 = String.join(",", arry2);
                hashMap.put("tags", "" + scene2);
                carSourcePresenter.getdata(hashMap);
                break;
            // Same pattern for the third tab with sort value "3".
            case R.id.carsource_rechargetime_ll:
                carsource_pricesort.setTextColor(Color.parseColor("#50000000"));
                carsource_durationtime.setTextColor(Color.parseColor("#50000000"));
                carsource_rechargetime.setTextColor(Color.parseColor("#000000"));
                carsource_conditionselect.setTextColor(Color.parseColor("#50000000"));
                carsource_rechargetime.setTypeface(Typeface.DEFAULT_BOLD);
                carsource_pricesort.setTypeface(Typeface.DEFAULT);
                carsource_durationtime.setTypeface(Typeface.DEFAULT);
                carsource_conditionselect.setTypeface(Typeface.DEFAULT);
                type1 = "3";
                page = 1;
                selecttype = "3";
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                hashMap.put("type", 3 + "");

                List<String> arry3 = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry3.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry3.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry3.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry3.add("4");
                }

                String scene3 = String.join(",", arry3);
                hashMap.put("tags", "" + scene3);
                carSourcePresenter.getdata(hashMap);
                break;
            // Same pattern for the fourth tab with sort value "4".
            case R.id.carsource_conditionselect_ll:
                carsource_pricesort.setTextColor(Color.parseColor("#50000000"));
                carsource_durationtime.setTextColor(Color.parseColor("#50000000"));
                carsource_rechargetime.setTextColor(Color.parseColor("#50000000"));
                carsource_conditionselect.setTextColor(Color.parseColor("#000000"));
                carsource_conditionselect.setTypeface(Typeface.DEFAULT_BOLD);
                carsource_durationtime.setTypeface(Typeface.DEFAULT);
                carsource_rechargetime.setTypeface(Typeface.DEFAULT);
                carsource_pricesort.setTypeface(Typeface.DEFAULT);
                type1 = "4";
                page = 1;
                selecttype = "4";
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                hashMap.put("type", 4 + "");

                List<String> arry4 = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry4.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry4.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry4.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry4.add("4");
                }

                String scene4 = String.join(",", arry4);
                hashMap.put("tags", "" + scene4);
                carSourcePresenter.getdata(hashMap);
                break;
            // Flips tag row 1, records it in type2, and resends the sort held in selecttype
            // together with the new checked set.
            case R.id.carsource_type1_ll:
                if (carsource_type1.isChecked()) {
                    carsource_type1.setChecked(false);
                } else {
                    carsource_type1.setChecked(true);
                }
                type2 = "1";
                page = 1;
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                // Copies selecttype into "type". Since selecttype is always one of "1" to "4", one
                // branch always matches.
                if (selecttype.equals("1")) {
                    hashMap.put("type", 1 + "");
                } else if (selecttype.equals("2")) {
                    hashMap.put("type", 2 + "");
                } else if (selecttype.equals("3")) {
                    hashMap.put("type", 3 + "");
                } else if (selecttype.equals("4")) {
                    hashMap.put("type", 4 + "");
                }
                List<String> arry11 = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry11.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry11.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry11.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry11.add("4");
                }

                // Kept so that carsource_api can resend this same checked set on resume while row
                // 1 is the last one toggled.
                s11 = String.join(",", arry11);
                hashMap.put("tags", "" + s11);
                carSourcePresenter.getdata(hashMap);
                break;
            // Same as tag row 1 but for row 2; the result is stored in s22.
            case R.id.carsource_type2_ll:
                if (carsource_type2.isChecked()) {
                    carsource_type2.setChecked(false);
                } else {
                    carsource_type2.setChecked(true);
                }
                type2 = "2";
                page = 1;
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                if (selecttype.equals("1")) {
                    hashMap.put("type", 1 + "");
                } else if (selecttype.equals("2")) {
                    hashMap.put("type", 2 + "");
                } else if (selecttype.equals("3")) {
                    hashMap.put("type", 3 + "");
                } else if (selecttype.equals("4")) {
                    hashMap.put("type", 4 + "");
                }
                List<String> arry22 = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry22.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry22.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry22.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry22.add("4");
                }

                s22 = String.join(",", arry22);
                hashMap.put("tags", "" + s22);
                carSourcePresenter.getdata(hashMap);
                break;
            // Same as tag row 1 but for row 3; the result is stored in s33.
            case R.id.carsource_type3_ll:
                if (carsource_type3.isChecked()) {
                    carsource_type3.setChecked(false);
                } else {
                    carsource_type3.setChecked(true);
                }
                type2 = "3";
                page = 1;
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                if (selecttype.equals("1")) {
                    hashMap.put("type", 1 + "");
                } else if (selecttype.equals("2")) {
                    hashMap.put("type", 2 + "");
                } else if (selecttype.equals("3")) {
                    hashMap.put("type", 3 + "");
                } else if (selecttype.equals("4")) {
                    hashMap.put("type", 4 + "");
                }
                List<String> arry33 = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry33.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry33.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry33.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry33.add("4");
                }

                s33 = String.join(",", arry33);
                hashMap.put("tags", "" + s33);
                carSourcePresenter.getdata(hashMap);
                break;
            // Same as tag row 1 but for row 4; the result is stored in s44.
            case R.id.carsource_type4_ll:
                if (carsource_type4.isChecked()) {
                    carsource_type4.setChecked(false);
                } else {
                    carsource_type4.setChecked(true);
                }
                type2 = "4";
                page = 1;
                hashMap.put("pageNum", 1 + "");
                hashMap.put("pageSize", 6 + "");
                if (selecttype.equals("1")) {
                    hashMap.put("type", 1 + "");
                } else if (selecttype.equals("2")) {
                    hashMap.put("type", 2 + "");
                } else if (selecttype.equals("3")) {
                    hashMap.put("type", 3 + "");
                } else if (selecttype.equals("4")) {
                    hashMap.put("type", 4 + "");
                }
                List<String> arry44 = new ArrayList<>();

                if (carsource_type1.isChecked()) {
                    arry44.add("1");
                }
                if (carsource_type2.isChecked()) {
                    arry44.add("2");
                }
                if (carsource_type3.isChecked()) {
                    arry44.add("3");
                }
                if (carsource_type4.isChecked()) {
                    arry44.add("4");
                }

                s44 = String.join(",", arry44);
                hashMap.put("tags", "" + s44);
                carSourcePresenter.getdata(hashMap);
                break;

        }
    }

    /**
     * Detaches the presenter and unregisters from EventBus, so no further results or city events
     * reach this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (carSourcePresenter != null) {
            carSourcePresenter.onDetach();
        }
        EventBus.getDefault().unregister(this);
    }
}
