/*
 * Searches car sources by keyword within one city. onCreate fixes cityName, builds the three lists
 * in init and asks HotCarsPresenter for the hot cars, which onHotcarsSuccess puts in the hot list.
 * The search button and a tap on a hot car both go through search(). search() records the keyword
 * as a label and asks a new SearchResultPresenter for the first page. onSearchResultSuccess then
 * swaps the hot list for the results; cityName is sent with both requests and never changes after
 * onCreate.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.SearchAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.SearchResultAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.SearchResultLabelAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.HotCarsBean;
import com.elnevan.jiuzihaoche.mvp.bean.SearchResultBean;
import com.elnevan.jiuzihaoche.mvp.presenter.HotCarsPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.SearchResultPresenter;
import com.elnevan.jiuzihaoche.mvp.view.HotcarsView;
import com.elnevan.jiuzihaoche.mvp.view.SearchResultView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Car source search in the city HomeFragment shows ("cityname"): the hot cars first, a tap on one
 * searches its name; the words searched on this screen show as labels above the results, and a
 * result opens its details (SearchResultAdapter).
 */
public class SearchActivity extends BaseActivity implements HotcarsView<HotCarsBean>, SearchResultView<SearchResultBean> {

    private EditText search_edit;
    private RecyclerView search_hot_rv, search_result_rv;
    private SearchAdapter searchAdapter;
    private SearchResultAdapter searchResultAdapter;
    private SearchResultLabelAdapter searchResultLabelAdapter;
    /**
     * Filled only by a 200 hot-cars reply; the click handler indexes it by the adapter's position,
     * so it must hold the rows the adapter was given.
     */
    private List<HotCarsBean.Data> hotList;
    /**
     * Keywords in the order they were first searched, without repeats; it only grows while the
     * screen lives.
     */
    private List<String> labels = new ArrayList<>();
    private HotCarsPresenter hotCarsPresenter;
    private SearchResultPresenter searchResultPresenter;
    /**
     * Stays empty unless the intent names a city other than the nationwide value; it goes out as
     * cityName with both requests.
     */
    private String cityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Intent intent = getIntent();
        // "全国" is sent as an empty cityName, as CarsourceFragment does.
        if (intent.getExtras() != null && !"全国".equals(intent.getStringExtra("cityname"))) {
            cityName = intent.getStringExtra("cityname");
        }
        init();
        hotCarsPresenter = new HotCarsPresenter();
        hotCarsPresenter.setView(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("cityName", cityName);
        hotCarsPresenter.getdata(map);
    }

    private void init() {
        ImageView search_back = findViewById(R.id.search_back);
        search_back.setOnClickListener(this);
        TextView search_btn = findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        search_edit = findViewById(R.id.search_edit);

        RecyclerView search_label_rv = findViewById(R.id.search_label_rv);
        search_label_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        searchResultLabelAdapter = new SearchResultLabelAdapter(this);
        search_label_rv.setAdapter(searchResultLabelAdapter);

        search_hot_rv = findViewById(R.id.search_hot_rv);
        search_hot_rv.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        search_hot_rv.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The car's name goes into the box first, because search() reads its keyword from
                // the box, not from the tapped row.
                search_edit.setText(hotList.get(position).getCarName());
                search();
            }
        });

        search_result_rv = findViewById(R.id.search_result_rv);
        search_result_rv.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new SearchResultAdapter(this);
        search_result_rv.setAdapter(searchResultAdapter);
    }

    private void search() {
        // Trimmed, so "  abc " and "abc" count as the same label.
        String carName = search_edit.getText().toString().trim();
        // An empty keyword still sends a request with keyWord "" but adds no label; searching "x",
        // then "y", then "x" leaves labels as [x, y] and only repeats the request.
        if (!carName.equals("") && !labels.contains(carName)) {
            labels.add(carName);
            searchResultLabelAdapter.setList(labels);
        }
        // A new presenter for each search; onDestroy detaches only the one held last.
        searchResultPresenter = new SearchResultPresenter();
        searchResultPresenter.setView(this);
        HashMap<String, String> map = new HashMap<>();
        // Only the first page of 20 is requested; nothing on this screen asks for later pages.
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        map.put("cityName", cityName);
        map.put("keyWord", carName);
        searchResultPresenter.getdata(map);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_btn:
                search();
                break;
        }
    }

    @Override
    public void onHotcarsSuccess(HotCarsBean hotCarsBean) {
        // For any code but 200 the hot list stays empty and the reply's msg is shown; "" + msg
        // prints "null" when msg is missing.
        if (hotCarsBean.getCode() == 200) {
            hotList = hotCarsBean.getData();
            searchAdapter.setList(hotList);
        } else {
            ToastUtils.getInstance(this).show("" + hotCarsBean.getMsg(), 1000);
        }
    }

    @Override
    public void onHotcarsFailure(String error) {

    }

    @Override
    public void onSearchResultSuccess(SearchResultBean searchResultBean) {
        if (searchResultBean.getCode() == 200) {
            // The hot list is hidden on the first successful search and never shown again, so
            // later searches keep the results list in view.
            search_hot_rv.setVisibility(View.GONE);
            search_result_rv.setVisibility(View.VISIBLE);
            searchResultAdapter.setList(searchResultBean.getData().getRows());
        } else {
            ToastUtils.getInstance(this).show("" + searchResultBean.getMsg(), 1000);
        }
    }

    @Override
    public void onSearchResultFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hotCarsPresenter is always created in onCreate, so it needs no null check;
        // searchResultPresenter stays null until the first search.
        hotCarsPresenter.onDetach();
        if (searchResultPresenter != null) {
            searchResultPresenter.onDetach();
        }
    }
}
