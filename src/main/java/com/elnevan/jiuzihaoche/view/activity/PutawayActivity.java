/*
 * Lists vehicle goods for putting on sale, filtered by keyword, vehicle model and power type. All
 * filters live in one shared request map. Each trigger updates that map and hands it to the
 * presenter's getdata: the search key, typed text, the search icon, the two sticky selection
 * events, pull-to-refresh and load-more. Results come back through onPutAwayViewSuccess or
 * onPutAwayViewFailure. The page field records which page the last request asked for, and the
 * success handler reads it to tell a first page from a later one. EventBus registration in
 * onCreate is matched by unregistering in onDestroy.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.PutawayAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.PutawaypowerAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.PutawaytypeAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.PutawayBean;
import com.elnevan.jiuzihaoche.mvp.event.PutAwayType1Event;
import com.elnevan.jiuzihaoche.mvp.event.PutAwayType2Event;
import com.elnevan.jiuzihaoche.mvp.presenter.PutAwayPresenter;
import com.elnevan.jiuzihaoche.mvp.view.PutAwayView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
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
 * @Description 商品上架
 */

public class PutawayActivity extends BaseActivity implements PutAwayView<PutawayBean> {
    private TextView putaway_btn;
    private RecyclerView putaway_type_rv,putaway_power_rv,putaway_select_rv;
    private View putaway_select_view;
    private ImageView putaway_search_iv;
    private EditText putaway_search_edit;
    private PutawayAdapter putawayAdapter;
    /**
     * Page number of the most recent request: every new search or filter change resets it to 1,
     * load-more raises it, and a failure lowers it again.
     */
    private int page=1;
    private SmartRefreshLayout putaway_select_srl;
    private PutAwayPresenter putAwayPresenter;
    /**
     * Request parameters shared by all triggers; entries persist between calls, so a refresh or
     * load-more reuses whatever keyword and filters the last search left in it.
     */
    private HashMap<String,String> hashMap;
    /**
     * Last vehicle-model selection received by event; while it is null, searches leave the
     * vehicleModel entry as it was.
     */
    private List<String> typeevents;
    /**
     * Last power-type selection received by event; while it is null, searches leave the powerType
     * entry as it was.
     */
    private List<String> typeevents2;

    /**
     * Comma-separated text form of typeevents, sent as vehicleModel.
     */
    private String newTypeList;
    /**
     * Comma-separated text form of typeevents2, sent as powerType.
     */
    private String newTypeList2;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_putaway);
        WindowUtils.setStatusBarColor(this,R.color.transparent);
        WindowUtils.setLightStatusBar(this,false,true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init has to run first because the setup methods below use the views it looks up;
        // putaway_list then creates the presenter and map that the listeners from init and
        // refresh_api read later.
        init();
        putaway_type();
        putaway_power();
        putaway_list();
        refresh_api();
    }

    //上方选择框
    private void putaway_type() {
        // Horizontal strip of vehicle-model options; its adapter gets a fixed five-entry list.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        putaway_type_rv.setLayoutManager(layoutManager);
        putaway_type_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<String> list=new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");

        PutawaytypeAdapter typeAdapter=new PutawaytypeAdapter(this);
        typeAdapter.setList(list);
        putaway_type_rv.setAdapter(typeAdapter);
    }

    //动力框
    private void putaway_power(){
        // Horizontal strip of power-type options; its adapter gets a fixed four-entry list.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        putaway_power_rv.setLayoutManager(layoutManager);
        putaway_power_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        List<String> list=new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");

        PutawaypowerAdapter powerAdapter=new PutawaypowerAdapter(this);
        powerAdapter.setList(list);
        putaway_power_rv.setAdapter(powerAdapter);
    }

    //商品选择框
    private void putaway_list(){
        putaway_select_rv.setLayoutManager(new LinearLayoutManager(this));
        putaway_select_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        putAwayPresenter=new PutAwayPresenter();

        // The map starts with an empty keyword, power type and model, page 1 and six rows per
        // page, so this first request loads the unfiltered first page.
        hashMap=new HashMap<>();
        hashMap.put("keyWord","");//搜索关键词
        hashMap.put("pageNum","1");//页号
        hashMap.put("pageSize","6");//每页条数
        hashMap.put("powerType","");//动力类型
        hashMap.put("vehicleModel","");//车型

        putAwayPresenter.getdata(hashMap);
        putAwayPresenter.setView(this);


    }

    private void init(){
        putaway_select_view=findViewById(R.id.putaway_select_view);//暂无数据
        putaway_search_iv=findViewById(R.id.putaway_search_iv);
        putaway_search_edit=findViewById(R.id.putaway_search_edit);
        putaway_type_rv=findViewById(R.id.putaway_type_rv);//车架型号
        putaway_btn=findViewById(R.id.putaway_btn);
        putaway_power_rv=findViewById(R.id.putaway_power_rv);//动力
        TextView putaway_select_tv=findViewById(R.id.putaway_select_tv);
        putaway_select_rv=findViewById(R.id.putaway_select_rv);//内容
        putaway_select_srl=findViewById(R.id.putaway_select_srl);//刷新

        // One adapter serves every page, and success results are pushed into it.
        putawayAdapter=new PutawayAdapter(this);
        putaway_select_rv.setAdapter(putawayAdapter);//车辆商品

        //顶部
        TextView mTvTitle=findViewById(R.id.tvTitle_blue);
        ImageView mIvBack=this.findViewById(R.id.ivBack_blue);
        mTvTitle.setText("商品上架");

        //监听
        mIvBack.setOnClickListener(this);
        putaway_btn.setOnClickListener(this);
        putaway_search_iv.setOnClickListener(this);

        //键盘搜索键
        putaway_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false leaves other actions to
                // the default handling. Empty trimmed input still sends a request with an empty
                // keyword, clearing the search, while the search icon refuses empty input.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    String s=putaway_search_edit.getText().toString().trim();
                    if (s.length()==0){
                        hashMap.put("keyWord","");
                    }else {
                        hashMap.put("keyWord",s+"");
                    }
                    // Selections are copied back in only once they have arrived, so a keyword
                    // search keeps the earlier filters.
                    if (typeevents!=null){
                        hashMap.put("vehicleModel",newTypeList);
                    }
                    if (typeevents2!=null){
                        hashMap.put("powerType",newTypeList2);
                    }

                    page=1;
                    hashMap.put("pageNum",""+page);
                    putAwayPresenter.getdata(hashMap);
                    return true;
                }
                return false;
            }
        });
        //文本监听
        putaway_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every keystroke and sends one request per change. Unlike the
                // search key, it uses the raw text without trimming, and it restarts from page 1.
                page=1;
                hashMap.put("pageNum",""+page);
                if (s.length()==0){
                    hashMap.put("keyWord","");
                }else {
                    hashMap.put("keyWord",s+"");
                }
                if (typeevents!=null){
                    hashMap.put("vehicleModel",newTypeList);
                }
                if (typeevents2!=null){
                    hashMap.put("powerType",newTypeList2);
                }
                putAwayPresenter.getdata(hashMap);
            }
        });



    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PutAwayType1Event event) {
        // The subscription is sticky, so a selection posted before this activity registered is
        // still delivered when it registers. A null list is stored but sends no request.
        List<String> list = event.getMsg();
        typeevents=list;//保存选中的车型
        if (typeevents!=null){
            page=1;
            // Turns the list text into a comma-separated value: a list printing as [a, b] becomes
            // a, b. Trimming happens before the brackets are removed, so the space after each
            // comma stays.
            newTypeList = typeevents.toString().trim();
            newTypeList = newTypeList.replace("[", "");
            newTypeList = newTypeList.replace("]", "");
            // The current search text is read again, so a filter change keeps the typed keyword.
            String s=putaway_search_edit.getText().toString().trim();
            if (s.equals("")){
                hashMap.put("keyWord","");
            }else {
                hashMap.put("keyWord",s);
            }
            if (typeevents2!=null){
                hashMap.put("powerType",newTypeList2);
            }
            hashMap.put("pageNum",""+page);
            hashMap.put("vehicleModel",newTypeList);//车型
            putAwayPresenter.getdata(hashMap);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PutAwayType2Event event) {
        // Mirrors the model handler for power type; each handler also re-applies the other's last
        // selection, so both filters go out together.
        List<String> list = event.getMsg();
        typeevents2=list;//保存选中的动力类型
        if (typeevents2!=null){
            page=1;
            newTypeList2 = typeevents2.toString().trim();
            newTypeList2 = newTypeList2.replace("[", "");
            newTypeList2 = newTypeList2.replace("]", "");
            String s=putaway_search_edit.getText().toString().trim();
            if (s.equals("")){
                hashMap.put("keyWord","");
            }else {
                hashMap.put("keyWord",s);
            }
            if (typeevents!=null){
                hashMap.put("vehicleModel",newTypeList);
            }
            hashMap.put("pageNum",""+page);
            hashMap.put("powerType",newTypeList2);//动力
            putAwayPresenter.getdata(hashMap);
        }
    }



    //刷新
    private void refresh_api() {
        // This is called from onCreate and after every non-empty success, so each call replaces
        // the previous listeners instead of adding more.
        putaway_select_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after a 2000 ms delay, whether or not the request has answered
                // by then.
                refreshLayout.finishRefresh(2000);
                page=1;
                //刷新
                hashMap.put("pageNum",""+page);
                // pageSize is set back to six on every refresh and load-more.
                hashMap.put("pageSize",""+"6");
                putAwayPresenter.getdata(hashMap);

            }
        });
        putaway_select_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore(2000);
                // Load-more moves to the next page before asking; if the request fails,
                // onPutAwayViewFailure steps page back so the same page is asked for next time.
                // Example: on page 2, load-more requests 3, and a failure returns page to 2.
                page++;
                //加载更多
                hashMap.put("pageNum",""+page);
                hashMap.put("pageSize",""+"6");
                putAwayPresenter.getdata(hashMap);
            }
        });

    }



    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack_blue:
                finish();
                break;
            // This button only shows a notice.
            case R.id.putaway_btn://功能暂未开放
                ToastUtils.getInstance(this).show("功能即将开放",1000);
                break;
            case R.id.putaway_search_iv://商品搜索
                // The search icon needs non-empty trimmed text; empty input only shows a toast and
                // sends nothing.
                String s=putaway_search_edit.getText().toString().trim();
                if (s.equals("")){
                    ToastUtils.getInstance(this).show("请输入搜索内容",1000);
                }else {
                    hashMap.put("keyWord",s);
                    page=1;
                    hashMap.put("pageNum",""+page);
                    if (typeevents!=null){
                        hashMap.put("vehicleModel",newTypeList);
                    }
                    if (typeevents2!=null){
                        hashMap.put("powerType",newTypeList2);
                    }

                    putAwayPresenter.getdata(hashMap);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPutAwayViewSuccess(PutawayBean putawayBean) {
        // A response whose code is not 200 changes nothing on screen. A total of zero swaps the
        // list for the empty view; otherwise the rows, when present, are shown.
        if (putawayBean.getCode()==200){
            if (putawayBean.getData().getTotal()==0){
                //暂无数据
                putaway_select_view.setVisibility(View.VISIBLE);
                putaway_select_srl.setVisibility(View.GONE);

            }else if (putawayBean.getData().getRows()!=null){
                putaway_select_view.setVisibility(View.GONE);
                putaway_select_srl.setVisibility(View.VISIBLE);
                //添加适配器
                if (page==1){
                    putawayAdapter.setList(putawayBean.getData().getRows(),true);
                }else {
                    putawayAdapter.setList(putawayBean.getData().getRows(),false);
                }

                refresh_api();
            }

        }

    }

    @Override
    public void onPutAwayViewFailure(String s) {
        // Rolls back only a load-more step, so page never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only after putaway_list has run.
        if (putAwayPresenter!=null){
            putAwayPresenter.onDetach();
        }
        EventBus.getDefault().unregister(this);

    }
}
