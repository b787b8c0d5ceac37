/*
 * Lets the user pick a city and returns it as the "city" extra, with result code -1 (RESULT_OK),
 * on the launching intent. An IndexableLayout lists the provinces string array under a header that
 * holds a hot-city grid and a locate entry. Typing in the search box swaps that list for a
 * RecyclerView of the array entries that contain the typed text. onCreate must call initview
 * first, because initAdapter and onlisten use indexableLayout and the intent that initview
 * assigns. Every pick path (search result, indexed row, hot-city cell, locate text) puts the
 * extra, sets the result and finishes.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.CYBChangeCityGridViewAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.ContactAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.SearchCityAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.UserEntity;
import com.elnevan.jiuzihaoche.utils.QGridView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 城市选择
 */

public class CityPickerActivity extends BaseActivity{

    private ContactAdapter mAdapter;
    private IndexableLayout indexableLayout;

    private BannerHeaderAdapter mBannerHeaderAdapter;

    private RecyclerView searchCity_rv;
    private SearchCityAdapter searchCityAdapter;
    /**
     * Holds the filtered matches. The same object is given to the search adapter and read by its
     * click listener, so positions line up.
     */
    private ArrayList<String> searchList;
    /**
     * The empty list created in initview is replaced at once by Arrays.asList over the provinces
     * array, which gives a fixed-size list used only for reading.
     */
    private List<String> list_week;

    /**
     * Hot cities shown in the header grid, in this order.
     */
    private String[] city = {"全国","上海","深圳","北京","广州","成都","南京","重庆","杭州"};
    /**
     * Rebuilt from city on every header bind and read by the grid's click listener.
     */
    private ArrayList<String> list;

    /**
     * gridView适配器
     */
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;

    /**
     * The launching intent, reused as the result, so any extras it arrived with are returned along
     * with "city".
     */
    private Intent intent;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        WindowUtils.setStatusBarColor(this,R.color.transparent);
        WindowUtils.setLightStatusBar(this,false,true);

        initview();
        initAdapter();
        onlisten();
    }


    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            // tab_title_blue_search_ll also sends its clicks here but matches no case, so tapping
            // it does nothing.
            case R.id.tab_title_blue_search_back:
                finish();
                break;
        }


    }

    public void initview(){

        intent = getIntent();

        indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        ImageView tab_title_blue_search_back = findViewById(R.id.tab_title_blue_search_back);
        LinearLayout tab_title_blue_search_ll = findViewById(R.id.tab_title_blue_search_ll);
        ImageView tab_title_blue_search_iv = findViewById(R.id.tab_title_blue_search_iv);

        EditText tab_title_blue_search_et = findViewById(R.id.tab_title_blue_search_et);

        tab_title_blue_search_back.setOnClickListener(this);
        tab_title_blue_search_ll.setOnClickListener(this);

        //搜索的数据
        searchCity_rv = findViewById(R.id.searchCity_rv);
        searchCity_rv.setLayoutManager(new LinearLayoutManager(this));
        searchCity_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        searchCityAdapter = new SearchCityAdapter(this);
        searchCityAdapter.setOnItemClickListener(new SearchCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes searchList, the list the adapter was last given.
                intent.putExtra("city",searchList.get(position));
                setResult(-1, intent);
                finish();
            }
        });
        searchList = new ArrayList<>();
        list_week = new ArrayList<>();

        list_week = Arrays.asList( this.getResources().getStringArray(R.array.provinces));


        tab_title_blue_search_et.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters the list and shows the search results. Empty text hides
                // them and shows the indexed list again.
                if (s.length()!=0){
                    searchList.clear();
                    // Trimmed before matching. Input of only spaces trims to "", which every entry
                    // contains, so the whole array is listed.
                    String str = tab_title_blue_search_et.getText().toString().trim();
                    for(int i = 0;i<list_week.size();i++){
                        if(list_week.get(i).contains(str)){
                            searchList.add(list_week.get(i));
                        }
                    }
                    // The adapter is set again on every change, then told its data changed.
                    searchCityAdapter.setList(searchList);
                    searchCity_rv.setAdapter(searchCityAdapter);
                    searchCityAdapter.notifyDataSetChanged();
                    searchCity_rv.setVisibility(View.VISIBLE);
                    indexableLayout.setVisibility(View.GONE);
                }else {
                    searchCity_rv.setVisibility(View.GONE);
                    indexableLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void initAdapter(){
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        mAdapter.setDatas(initDatas());
        indexableLayout.setCompareMode(0);
        //添加所有的Header
        List list =new ArrayList<String>();
        list.add("");
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑",null,list);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);

    }

    //城市列表的监听
    public void onlisten(){

        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // A negative originalPosition marks a header or footer row, which only shows a
                // toast instead of returning a city.
                if (originalPosition >= 0) {
                    intent.putExtra("city",entity.getNick());
                    setResult(-1, intent);
                    finish();
                } else {
                    ToastUtils.getInstance(CityPickerActivity.this).show("选中Header/Footer:" + entity.getNick() + "  当前位置:" + currentPosition, 1000);
                }
            }
        });

    }


    /**
     * 初始化城市列表
     */
    private List<UserEntity> initDatas() {

        // Pairs each provinces entry with itself by reading the same array twice, so each
        // UserEntity gets the same string for both constructor arguments. A pick returns getNick.
        List<UserEntity> list = new ArrayList<>();
        List pinceles = Arrays.asList( getResources().getStringArray(R.array.provinces));
        List pincevalue =  Arrays.asList( getResources().getStringArray(R.array.provinces));

        for (int i = 0; i < pinceles.size(); i++) {
            list.add(new UserEntity((String) pinceles.get(i), (String) pincevalue.get(i)));
        }

        return list;
    }



    /**
     * Header holding the hot-city grid and the locate text. Each bind rebuilds the grid adapter
     * and both click listeners from the activity's fields.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter{

        /**
         * View type that getItemViewType returns for this header.
         */
        private final static int TYPE = 1;

        public BannerHeaderAdapter(String tag, String index, List datas) {
            super(tag, index, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickerActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {

            VH vh = (VH) holder;

            // Replaces the outer list field, so the grid listener below reads the list built in
            // this bind. With the nine cities, position 1 returns 上海.
            list = new ArrayList<>();
            for (int i = 0; i < city.length; i++) {
                list.add(city[i]);
            }
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickerActivity.this,list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent.putExtra("city",list.get(position));
                    setResult(-1, intent);
                    finish();
                }
            });

            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns whatever text the locate view shows at the moment it is tapped.
                    intent.putExtra("city",vh.item_header_city_dw.getText().toString());
                    setResult(-1, intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        /**
         * Holds the grid and locate views found in item_city_header.
         */
        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview;

            TextView item_header_city_dw;

            public VH(View itemView) {
                super(itemView);
                head_home_change_city_gridview = itemView.findViewById(R.id.item_header_city_gridview);

                item_header_city_dw = itemView.findViewById(R.id.item_header_city_dw);

            }
        }
    }


}
