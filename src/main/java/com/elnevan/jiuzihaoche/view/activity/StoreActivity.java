/*
 * Shows one store's profile header and a two-column grid of its cars. The user can sort the grid,
 * refresh it, load more pages, pick a navigation app or open a share sheet. onCreate binds views,
 * then asks CarStorePresenter for the profile and CarStoreListPresenter for the first page, and
 * the presenters answer through the CarStoreView and CarStoreListView callbacks. The field hashMap
 * carries the list query from request to request, and page decides whether a result replaces or
 * extends the grid. One popupWindow field holds whichever popup is showing, and the share and map
 * popup buttons route back into onClicks.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.StoreAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreListBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CarStoreListPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.CarStorePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarStoreListView;
import com.elnevan.jiuzihaoche.mvp.view.CarStoreView;
import com.elnevan.jiuzihaoche.utils.MapUtil;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class StoreActivity extends BaseActivity implements CarStoreListView<CarStoreListBean>, CarStoreView<CarStoreBean> {
    private CarStoreListPresenter carStoreListPresenter;
    private CarStorePresenter carStorePresenter;
    private RadiuImageView store_head;
    private TextView store_storename,store_all,store_new,store_price,store_count;
    private TextView store_phone,store_content;
    private RelativeLayout store_count_ll;
    private LinearLayout store_phone_ll;
    private ImageView store_location;
    private View store_all_view,store_new_view,store_price_view,store_count_view;
    private CheckBox store_count_no,store_count_yes;
    private SmartRefreshLayout store_srl;
    private RecyclerView store_rv;
    private StoreAdapter storeAdapter;
    /**
     * One-based page number of the car list. Each sort tab and each pull-to-refresh set it to 1,
     * and load-more raises it. onCarStoreListFailure lowers it again when it is above 1, so the
     * same page is asked for on the next load-more.
     */
    private int page=1;
    /**
     * Query map shared by every list request; it is created in init, so storelist_api and all
     * listeners depend on init having run. Keys persist between requests: pageSize stays "6" once
     * set, and orderType keeps the last tab chosen. For example, after picking the tab that sends
     * orderType "3", a later refresh or load-more still sends "3".
     */
    private HashMap<String, String> hashMap;
    /**
     * Holds only the most recently built popup; opening another replaces the reference. It stays
     * null until the first popup is built, and popupwindow_close and addBackground both act on
     * whatever it holds at the time.
     */
    private PopupWindow popupWindow;
    /**
     * Destination name and coordinates given to every navigation launch. They are set here and are
     * not taken from the profile loaded in onCarStoreSuccess.
     */
    String locationName="示例门店";
    Double longitude=120.304184,latitude=30.240656;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // init must come first: it creates carStoreListPresenter and hashMap, which storelist_api
        // and refresh_api use, and binds store_srl, which refresh_api needs.
        init();
        store_api();
        storelist_api();
        refresh_api();
    }
    //店铺
    private void store_api() {
        // Sends an empty parameter map, so this request carries no query keys; the reply arrives
        // in onCarStoreSuccess or onCarStoreFailure.
        carStorePresenter=new CarStorePresenter();
        HashMap<String, String> hashMap =new HashMap<>();
        carStorePresenter.getdata(hashMap);
        carStorePresenter.setView(this);
    }
    //店铺列表
    private void storelist_api() {
        // First load asks for page 1 with six cars and orderType "1", the same value the first
        // sort tab sends, so the grid opens in that tab's order.
        hashMap.put("pageNum","1");
        hashMap.put("pageSize","6");
        hashMap.put("orderType","1");
        carStoreListPresenter.getdata(hashMap);
    }

    private void init() {
        store_head=findViewById(R.id.store_head);
        store_storename=findViewById(R.id.store_storename);
        store_phone_ll=findViewById(R.id.store_phone_ll);
        store_phone=findViewById(R.id.store_phone);
        store_content=findViewById(R.id.store_content);
        store_location=findViewById(R.id.store_location);

        RelativeLayout store_all_ll=findViewById(R.id.store_all_ll);
        store_all=findViewById(R.id.store_all);
        store_all_view=findViewById(R.id.store_all_view);
        RelativeLayout store_new_ll=findViewById(R.id.store_new_ll);
        store_new=findViewById(R.id.store_new);
        store_new_view=findViewById(R.id.store_new_view);
        RelativeLayout store_price_ll=findViewById(R.id.store_price_ll);
        store_price=findViewById(R.id.store_price);
        store_price_view=findViewById(R.id.store_price_view);
        store_count_ll=findViewById(R.id.store_count_ll);
        store_count=findViewById(R.id.store_count);
        store_count_view=findViewById(R.id.store_count_view);
        store_count_no=findViewById(R.id.store_count_no);
        store_count_yes=findViewById(R.id.store_count_yes);

        store_srl=findViewById(R.id.store_srl);
        store_rv=findViewById(R.id.store_rv);
        // The grid has two columns, so each six-item page adds three rows.
        storeAdapter=new StoreAdapter(this);
        store_rv.setAdapter(storeAdapter);
        store_rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        store_rv.setLayoutManager(new GridLayoutManager(this,2));

        ImageView ivBack = findViewById(R.id.tab_store_title_back);
        ImageView ivShare = findViewById(R.id.tab_store_title_share);
        RelativeLayout tab_store_title_edit=findViewById(R.id.tab_store_title_edit);
        // These views, the sort tabs and the phone and location views below all use the activity
        // as their click listener, and their clicks are handled in onClicks by view id.
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tab_store_title_edit.setOnClickListener(this);



        store_all_ll.setOnClickListener(this);
        store_new_ll.setOnClickListener(this);
        store_price_ll.setOnClickListener(this);
        store_count_ll.setOnClickListener(this);
        store_phone_ll.setOnClickListener(this);
        store_location.setOnClickListener(this);
        // The presenter and query map are created once here, so the sort tabs, the refresh
        // listeners and storelist_api all share one presenter and one set of query keys.
        carStoreListPresenter=new CarStoreListPresenter();
        hashMap =new HashMap<>();
        carStoreListPresenter.setView(this);
    }

    @Override
    public void onClicks(View view) {
        // One switch serves both the activity's own views and the buttons inside whichever popup
        // is showing, because the popup builders also register this activity as their listener.
        switch (view.getId()){
            case R.id.tab_store_title_back:
                finish();
                break;
            case R.id.tab_store_title_share:
                popupwindow_share();
                break;
            case R.id.store_phone_ll:
                popupwindow_call();
                break;


            // Each of the four sort tabs follows the same steps. It turns its own label opaque
            // black and shows its underline, sets the other three labels to #50000000 (black with
            // alpha 0x50) and hides their underlines, then reloads page 1 with its own orderType,
            // "1" to "4" in tab order. pageSize is not set here; the value already in hashMap is
            // reused.
            case R.id.store_all_ll:
                page=1;
                store_all.setTextColor(Color.parseColor("#000000"));
                store_all_view.setVisibility(View.VISIBLE);
                store_new.setTextColor(Color.parseColor("#50000000"));
                store_new_view.setVisibility(View.GONE);
                store_price.setTextColor(Color.parseColor("#50000000"));
                store_price_view.setVisibility(View.GONE);
                store_count.setTextColor(Color.parseColor("#50000000"));
                store_count_view.setVisibility(View.GONE);
                hashMap.put("pageNum",""+page);
                hashMap.put("orderType","1");
                carStoreListPresenter.getdata(hashMap);
                break;
            case R.id.store_new_ll:
                page=1;
                store_all.setTextColor(Color.parseColor("#50000000"));
                store_all_view.setVisibility(View.GONE);
                store_new.setTextColor(Color.parseColor("#000000"));
                store_new_view.setVisibility(View.VISIBLE);
                store_price.setTextColor(Color.parseColor("#50000000"));
                store_price_view.setVisibility(View.GONE);
                store_count.setTextColor(Color.parseColor("#50000000"));
                store_count_view.setVisibility(View.GONE);
                hashMap.put("pageNum",""+page);
                hashMap.put("orderType","2");
                carStoreListPresenter.getdata(hashMap);
                break;
            case R.id.store_price_ll:
                page=1;
                store_all.setTextColor(Color.parseColor("#50000000"));
                store_all_view.setVisibility(View.GONE);
                store_new.setTextColor(Color.parseColor("#50000000"));
                store_new_view.setVisibility(View.GONE);
                store_price.setTextColor(Color.parseColor("#000000"));
                store_price_view.setVisibility(View.VISIBLE);
                store_count.setTextColor(Color.parseColor("#50000000"));
                store_count_view.setVisibility(View.GONE);
                hashMap.put("pageNum",""+page);
                hashMap.put("orderType","3");
                carStoreListPresenter.getdata(hashMap);
                break;
            case R.id.store_count_ll:
                page=1;
                store_all.setTextColor(Color.parseColor("#50000000"));
                store_all_view.setVisibility(View.GONE);
                store_new.setTextColor(Color.parseColor("#50000000"));
                store_new_view.setVisibility(View.GONE);
                store_price.setTextColor(Color.parseColor("#50000000"));
                store_price_view.setVisibility(View.GONE);
                store_count.setTextColor(Color.parseColor("#000000"));
                store_count_view.setVisibility(View.VISIBLE);
                hashMap.put("pageNum",""+page);
                hashMap.put("orderType","4");
                carStoreListPresenter.getdata(hashMap);
                break;
            case R.id.store_location:
                popupwindow_map();
                break;
            // Each map choice tries to start navigation, then closes the popup whether or not that
            // app was found.
            case R.id.pop_map_GaoDe:
                openGaoDeMap();
                popupwindow_close();
                break;
            case R.id.pop_map_TengXun:
                openTencentMap();
                popupwindow_close();
                break;
            case R.id.pop_map_BaiDu:
                openBaiDuMap();
                popupwindow_close();
                break;
            case R.id.pop_map_Cancel:
                popupwindow_close();
                break;

            // Buttons of the call popup opened by popupwindow_call.
            case R.id.call_true:
                callPhone();
                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;

            case R.id.share_wx:
                ToastUtils.getInstance(this).show("此功能即将开放",1000);//微信
                popupwindow_close();
                break;
            case R.id.share_pyq:
                ToastUtils.getInstance(this).show("此功能即将开放",1000);//朋友圈
                popupwindow_close();
                break;
            case R.id.share_wb:
                ToastUtils.getInstance(this).show("此功能即将开放",1000);//微博
                popupwindow_close();
                break;
            case R.id.share_qq:
                ToastUtils.getInstance(this).show("此功能即将开放",1000);//QQ
                popupwindow_close();
                break;
            case R.id.share_link:
                ToastUtils.getInstance(this).show("此功能即将开放",1000);//复制链接
                popupwindow_close();
                break;
            case R.id.share_photo:
                ToastUtils.getInstance(this).show("此功能即将开放",1000);//分享图片
                popupwindow_close();
                break;
            case R.id.share_code:
                ToastUtils.getInstance(this).show("此功能即将开放",1000);//二维码
                popupwindow_close();
                break;
            case R.id.share_cancle:
                popupwindow_close();
                break;

        }
    }
    //高德地图
    private void openGaoDeMap() {
        // Navigation starts only when MapUtil reports the app installed; otherwise a 1000 ms toast
        // is shown. The destination is latitude, longitude and locationName, and openBaiDuMap and
        // openTencentMap follow the same pattern with their own MapUtil checks and launchers.
        if (MapUtil.isGdMapInstalled()){
            MapUtil.openGaoDeNavi(this,0,0,null,latitude,longitude,locationName);
        }else{
            ToastUtils.getInstance(this).show("尚未安装高德地图",1000);
        }
    }
    //百度地图
    private void openBaiDuMap() {
        if (MapUtil.isBaiduMapInstalled()){
            MapUtil.openBaiDuNavi(this,0,0,null,latitude,longitude,locationName);
        }else{
            ToastUtils.getInstance(this).show("尚未安装百度地图",1000);
        }
    }
    //腾讯地图
    private void openTencentMap() {
        if (MapUtil.isTencentMapInstalled()){
            MapUtil.openTencentMap(this,0,0,null,latitude,longitude,locationName);
        }else{
            ToastUtils.getInstance(this).show("尚未安装腾讯图",1000);
        }
    }

    /**
     * 刷新     /加载更多
     */
    private void refresh_api() {
        //刷新
        store_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) stops the refresh indicator after a fixed 2000 ms delay, not
                // when the data arrives. Resetting page to 1 makes onCarStoreListSuccess replace
                // the list instead of adding to it. orderType is left as it is, so a refresh keeps
                // the current tab's sort.
                refreshlayout.finishRefresh(2000);
                page=1;
                hashMap.put("pageNum",""+page);
                hashMap.put("pageSize","6");
                carStoreListPresenter.getdata(hashMap);
            }
        });
        //加载更多
        store_srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(1000);
                // Moves to the next page. For example, after page 1 this sends pageNum "2", and
                // because page is no longer 1, onCarStoreListSuccess passes false to setList.
                // finishLoadmore(1000) ends the indicator after a fixed 1000 ms delay.
                page++;
                hashMap.put("pageNum",""+page);
                hashMap.put("pageSize","6");
                carStoreListPresenter.getdata(hashMap);
                storeAdapter.notifyDataSetChanged();
            }
        });
    }
    //商铺车辆列表
    @Override
    public void onCarStoreListSuccess(CarStoreListBean carStoreListBean) {
        // Only code 200 counts as success; any other code shows the server's msg in a toast. With
        // 200 but null data or null rows, nothing changes and no message appears.
        if (carStoreListBean.getCode()==200){
            if (carStoreListBean.getData()!=null&&carStoreListBean.getData().getRows()!=null){
                // The flag passed to setList is true only for page 1, which covers the first load,
                // a tab change and a refresh. Load-more pages pass false.
                if (page==1){
                    storeAdapter.setList(carStoreListBean.getData().getRows(),true);
                }else{
                    storeAdapter.setList(carStoreListBean.getData().getRows(),false);
                }
                refresh_api();
            }
        }else{
            ToastUtils.getInstance(this).show(""+carStoreListBean.getMsg(),1000);
        }
    }
    @Override
    public void onCarStoreListFailure(String error) {
        // Only a failed page beyond the first is stepped back, so page never drops below 1; a
        // failed page-1 request leaves page unchanged and shows nothing.
        if (page > 1) {
            page--;
        }
    }
    //店铺信息
    @Override
    public void onCarStoreSuccess(CarStoreBean carStoreBean) {
        // On code 200 the header is filled in. Glide loads the avatar into store_head, the phone
        // is prefixed with 联系方式:, and one summary line joins the model count, the number of cars
        // on sale and the number sold with 丨 separators.
        if (carStoreBean.getCode()==200){
            CarStoreBean.Data data=carStoreBean.getData();
            Glide.with(this).load(data.getShopAvatar()).into(store_head);
            store_storename.setText(data.getShopName());
            store_phone.setText("联系方式:"+data.getShopPhone());
            store_content.setText("在售车型"+data.getVehicleModelNum()+"丨在售车辆"+data.getQuantitySaleNum()+"丨已售出"+data.getBargainNum());
        }else{
            ToastUtils.getInstance(this).show(""+carStoreBean.getMsg(),1000);
        }
    }
    @Override
    public void onCarStoreFailure(String error) {

    }
    //店铺分享PopUpwindow
    private void popupwindow_share() {
        // Inflates a new share layout on every call and wires all eight items, cancel included, to
        // this activity, so their clicks land in onClicks.
        LinearLayout view= (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_share,null);
        LinearLayout share_wx=view.findViewById(R.id.share_wx);//微信
        LinearLayout share_pyq=view.findViewById(R.id.share_pyq);//朋友圈
        LinearLayout share_wb=view.findViewById(R.id.share_wb);//微博
        LinearLayout share_qq=view.findViewById(R.id.share_qq);//QQ
        LinearLayout share_link=view.findViewById(R.id.share_link);//复制链接
        LinearLayout share_photo=view.findViewById(R.id.share_photo);//分享图片
        LinearLayout share_code=view.findViewById(R.id.share_code);//二维码
        TextView share_cancle=view.findViewById(R.id.share_cancle);//取消
        share_wx.setOnClickListener(this);
        share_pyq.setOnClickListener(this);
        share_wb.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_link.setOnClickListener(this);
        share_photo.setOnClickListener(this);
        share_code.setOnClickListener(this);
        share_cancle.setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // addBackground must come after the PopupWindow is built, because it sets the dismiss
        // listener on popupWindow. Called any earlier, it would act on the previous popup, or on
        // null the first time.
        addBackground();//弹出时,添加背景
        popupWindow.setFocusable(true);
        // A focusable popup with a non-null background drawable closes on an outside tap or the
        // back key. That close runs the dismiss listener from addBackground, which restores full
        // opacity.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM|Gravity.LEFT,0,-location[1]);//将PopUpwindow显示在屏幕底部,覆盖底部导航栏
    }
    //高德|腾讯|百度----地图PopUpwindow
    private void popupwindow_map() {
        // Built the same way as popupwindow_share, with three map choices and a cancel button.
        LinearLayout view= (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_map,null);
        TextView pop_map_GaoDe=view.findViewById(R.id.pop_map_GaoDe);//高德地图
        TextView pop_map_TengXun=view.findViewById(R.id.pop_map_TengXun);//腾讯地图
        TextView pop_map_BaiDu=view.findViewById(R.id.pop_map_BaiDu);//百度地图
        TextView pop_map_Cancel=view.findViewById(R.id.pop_map_Cancel);//取消
        pop_map_GaoDe.setOnClickListener(this);
        pop_map_TengXun.setOnClickListener(this);
        pop_map_BaiDu.setOnClickListener(this);
        pop_map_Cancel.setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addBackground();//弹出时,添加背景
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location=new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM|Gravity.LEFT,0,-location[1]);//将PopUpwindow显示在屏幕底部,覆盖底部导航栏
    }
    /**
     * 弹出页面时,添加屏幕半透明背景
     */
    public void addBackground(){
        // Dims the whole activity window to 70% opacity while a popup is up. It then registers a
        // dismiss listener that sets opacity back to 1 however the popup closes: by a button, an
        // outside tap or the back key.
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.alpha=0.7f;
        getWindow().setAttributes(layoutParams);
        //popupWindow消失时,屏幕背景透明度恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
                layoutParams.alpha=1f;
                getWindow().setAttributes(layoutParams);
            }
        });
    }
    /**
     * popupWindow消失时,屏幕背景透明度恢复
     */
    public  void popupwindow_close(){
        // dismiss already runs the listener set in addBackground, and the reset below sets opacity
        // to 1 again directly. This needs popupWindow to be non-null, which holds only once a
        // popup has been opened.
        popupWindow.dismiss();
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.alpha=1f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is checked for null before onDetach is called on it.
        if (carStoreListPresenter!=null) {
            carStoreListPresenter.onDetach();
        }
        if (carStorePresenter!=null) {
            carStorePresenter.onDetach();
        }
    }
}
