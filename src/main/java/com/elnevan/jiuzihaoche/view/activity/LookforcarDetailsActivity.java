/*
 * Shows one car-search request whose fields (name, time, color, prices, publisher, deposit,
 * demand) arrive as Intent string extras, then asks LookforCarDetailsPresenter for the offer and
 * viewer lists and fills two RecyclerViews when the callback reports code 200. Every click,
 * whether on the page, the share popup or the call popup, goes to onClicks and is dispatched by
 * view id. The offer button opens LookforcarofferActivity with the same poolId. When that screen
 * posts the StringEvent "报价成功", this activity shows a confirmation dialog. EventBus is registered
 * in onCreate and unregistered in onDestroy, where the presenter is also detached.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.LookmepersonAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.OfferpersonAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarDetailsBean;
import com.elnevan.jiuzihaoche.mvp.event.StringEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.LookforCarDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.view.LookforCarDetailsView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//寻车详情
//LookForCarDetails
public class LookforcarDetailsActivity extends BaseActivity implements LookforCarDetailsView<LookforCarDetailsBean> {


    private TextView lookforcar_details_type;
    private TextView lookforcar_details_name;   //车名称
    private TextView lookforcar_details_creattime;  //创建时间
    private TextView lookforcar_details_color;  //车颜色
    private TextView lookforcar_details_price;  //指导价
    private TextView lookforcar_details_expectprice;    //期望价格
    private TextView lookforcar_details_person;  //发布人
    private LinearLayout lookforcar_details_person_ll;  //点击打电话
    private TextView lookforcar_details_pasttime;
    private TextView lookforcar_details_payment;    //车友金
    private TextView lookforcar_details_content;    //寻车内容
    private TextView lookforcar_details_offerperson; //报价人数
    private RecyclerView lookforcar_details_offerperson_rv;  //报价人列表
    private TextView lookforcar_details_lookmeperson;   //看过我人数
    private RecyclerView lookforcar_details_lookmeperson_rv;    //看过我人列表
    private TextView lookforcar_details_offer;  //我要报价
    private LinearLayout lookforcar_details_collect_ll; //收藏
    private TextView lookforcar_details_collect_tv;
    private CheckBox lookforcar_details_collect_check;

    /**
     * Numeric id of this car search, parsed from the "poolId" extra and passed to the presenter to
     * load offers and viewers.
     */
    private int carids;     //寻车id
    private String poolId; //报价时所需要的id
    private String carname; //车名字
    private String creattime;   //创建时间
    private String carcolor;    //车颜色
    private String guidingPrice;    //指导价
    private String expectedPrice;   //期望价格
    private String username;    //发布人名字
    private String deposit; //车友金
    private String userPhone;   //发布人手机号
    private String demand;  //寻车要求

    /**
     * 分享弹窗
     */
    private PopupWindow popupWindow;

    private LookforCarDetailsPresenter lookforCarDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookforcar_details);

        // EventBus throws if the same subscriber registers twice, so the guard keeps a repeated
        // onCreate path from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            String getcarid = intent.getStringExtra("carid");    //车源Id
            // The network request and every field assignment depend on a non-empty "carid" extra;
            // without it the fields stay null and no request is made.
            if (!getcarid.equals("")){
                // The numeric id comes from the "poolId" extra, not "carid"; a value that is not a
                // decimal integer string makes Integer.parseInt throw NumberFormatException here.
                carids = Integer.parseInt(intent.getStringExtra("poolId"));
                poolId = intent.getStringExtra("poolId");
                carname = intent.getStringExtra("carname");
                creattime = intent.getStringExtra("creattime");
                carcolor = intent.getStringExtra("carcolor");
                guidingPrice = intent.getStringExtra("guidingPrice");
                expectedPrice = intent.getStringExtra("expectedPrice");
                username = intent.getStringExtra("username");
                deposit = intent.getStringExtra("deposit");
                userPhone = intent.getStringExtra("userPhone");
                demand = intent.getStringExtra("demand");

                //获取详细数据
                lookforcardetails_api();
            }

        }
        // init must run after the extras are read because it copies these fields straight into the
        // views.
        init();
    }

    private void init() {

        NestedScrollView lookforcar_details_sv = findViewById(R.id.lookforcar_details_sv);
        lookforcar_details_sv.setOverScrollMode(View.OVER_SCROLL_NEVER);    //隐藏滑动到顶部后的阴影

        lookforcar_details_type = findViewById(R.id.lookforcar_details_type);
        lookforcar_details_name = findViewById(R.id.lookforcar_details_name);
        lookforcar_details_creattime = findViewById(R.id.lookforcar_details_creattime);
        lookforcar_details_color = findViewById(R.id.lookforcar_details_color);
        lookforcar_details_price = findViewById(R.id.lookforcar_details_price);
        lookforcar_details_expectprice = findViewById(R.id.lookforcar_details_expectprice);
        lookforcar_details_person = findViewById(R.id.lookforcar_details_person);
        lookforcar_details_person_ll = findViewById(R.id.lookforcar_details_person_ll);
        lookforcar_details_pasttime = findViewById(R.id.lookforcar_details_pasttime);
        lookforcar_details_payment = findViewById(R.id.lookforcar_details_payment);
        lookforcar_details_content = findViewById(R.id.lookforcar_details_content);
        lookforcar_details_offerperson = findViewById(R.id.lookforcar_details_offerperson);
        lookforcar_details_offerperson_rv = findViewById(R.id.lookforcar_details_offerperson_rv);
        lookforcar_details_lookmeperson = findViewById(R.id.lookforcar_details_lookmeperson);
        lookforcar_details_lookmeperson_rv = findViewById(R.id.lookforcar_details_lookmeperson_rv);
        lookforcar_details_offer = findViewById(R.id.lookforcar_details_offer);
        lookforcar_details_collect_ll = findViewById(R.id.lookforcar_details_collect_ll);
        lookforcar_details_collect_check = findViewById(R.id.lookforcar_details_collect_check);
        lookforcar_details_collect_tv = findViewById(R.id.lookforcar_details_collect_tv);

        // Labels are built by string concatenation, e.g. guidingPrice "25.8" shows "25.8万" and
        // deposit "500" shows "500元".
        lookforcar_details_name.setText(carname);
        lookforcar_details_creattime.setText("创建时间"+creattime);
        lookforcar_details_color.setText(carcolor);
        lookforcar_details_price.setText(guidingPrice+"万");
        // A null or empty expected price shows a fixed text instead of an amount with the "万"
        // unit.
        if (expectedPrice == null || expectedPrice.equals("")){
            lookforcar_details_expectprice.setText("电仪");
        }else {
            lookforcar_details_expectprice.setText(expectedPrice+"万");
        }
        lookforcar_details_person.setText(username);
        lookforcar_details_pasttime.setText("2021-10-28");
        lookforcar_details_payment.setText(deposit+"元");
        lookforcar_details_content.setText(demand);



        TextView tvTitle = findViewById(R.id.tvTitle); //标题
        ImageView ivBack = findViewById(R.id.ivBack); //返回

        ImageView ivMenu = findViewById(R.id.ivMenu); //分享
        ivMenu.setVisibility(View.VISIBLE);

        tvTitle.setText("寻车详情");

        // The activity itself is the listener for each of these views, so taps reach onClicks and
        // are told apart by view id.
        ivBack.setOnClickListener(this);    //返回
        ivMenu.setOnClickListener(this);    //标题右
        lookforcar_details_offer.setOnClickListener(this);  //我要报价
        lookforcar_details_collect_ll.setOnClickListener(this); //收藏
        lookforcar_details_person_ll.setOnClickListener(this); //点击打电话

    }

    //获取数据
    private void lookforcardetails_api() {
        // A new presenter is kept in the field so onDestroy can detach it; it exists only when the
        // request branch in onCreate ran.
        lookforCarDetailsPresenter = new LookforCarDetailsPresenter();
        lookforCarDetailsPresenter.getdata(carids);
        lookforCarDetailsPresenter.setView(this);
    }

    /**
     * 报价成功后弹出提示，sticky方式下注册后也能收到之前发送的消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(StringEvent event) {

        // The match is on the exact text LookforcarofferActivity posts after a successful offer,
        // and any other message is ignored.
        if (event.getMsg().equals("报价成功")) {
            offerDialog();
        }
    }

    @Override
    public void onClicks(View view) {
        // Ids come from three layouts: this page, the share popup built in popupwindow_share, and
        // the call popup opened by popupwindow_call (call_true / call_fause).
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.ivMenu://分享
                popupwindow_share();
                break;
            // Each share target only shows a toast and then closes the share popup, which restores
            // the window alpha.
            case R.id.share_wx://微信
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_pyq://朋友圈
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_wb://微博
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_qq://qq
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_link://复制链接
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_photo://保存图片
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_code://生成卡片
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_cancle://取消
                popupwindow_close();
                break;

            //我要报价
            case R.id.lookforcar_details_offer:
                // The poolId string is passed on unchanged; the offer screen sends it with the
                // offer request.
                Intent intent = new Intent(this, LookforcarofferActivity.class);
                intent.putExtra("poolId",poolId);
                startActivity(intent);
                pushActivity();
                break;
            //收藏
            case R.id.lookforcar_details_collect_ll:
                // The checkbox and its label are flipped together so the text always matches the
                // checked state.
                if (lookforcar_details_collect_check.isChecked()){
                    lookforcar_details_collect_check.setChecked(false);
                    lookforcar_details_collect_tv.setText("收藏");
                }else {
                    lookforcar_details_collect_check.setChecked(true);
                    lookforcar_details_collect_tv.setText("已收藏");
                }

                break;
            //点击打电话
            case R.id.lookforcar_details_person_ll:
                popupwindow_call();
                break;
            case R.id.call_true:    //呼叫
                callPhone();
                break;
            case R.id.call_fause:    //取消
                popupwindow_close_call();
                break;

        }

    }


    /**
     * Dims the whole window to 70% opacity while the popup is up and restores full opacity when it
     * is dismissed. It dereferences popupWindow, so the popup must be created first.
     */
    public void addBackground() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    //关闭选择框
    public void popupwindow_close() {
        // This assumes the share popup has already been created. Alpha is reset here as well as in
        // the dismiss listener, so the window is bright again by either path.
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    //分享选择框
    private void popupwindow_share() {
        // A fresh layout and popup are built on every tap of the menu icon, and each row's click
        // is routed back to onClicks.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_share, null);
        LinearLayout wx = view.findViewById(R.id.share_wx); //微信
        LinearLayout pyq = view.findViewById(R.id.share_pyq); //朋友圈
        LinearLayout wb = view.findViewById(R.id.share_wb); //微博
        LinearLayout qq = view.findViewById(R.id.share_qq); //qq
        LinearLayout link = view.findViewById(R.id.share_link); //复制链接
        LinearLayout photo = view.findViewById(R.id.share_photo); //保存图片
        LinearLayout code = view.findViewById(R.id.share_code); //生成卡片
        TextView cancle = view.findViewById(R.id.share_cancle); //取消

        wx.setOnClickListener(this); //微信
        pyq.setOnClickListener(this); //朋友圈
        wb.setOnClickListener(this); //微博
        qq.setOnClickListener(this); //qq
        link.setOnClickListener(this); //复制链接
        photo.setOnClickListener(this); //保存图片
        code.setOnClickListener(this); //生成卡片
        cancle.setOnClickListener(this); //取消

        // Full screen width with a height that wraps the share options; the new instance replaces
        // the field that popupwindow_close later dismisses.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        addBackground();
        popupWindow.setFocusable(true);
        // With a background drawable and focusable set, PopupWindow closes on a touch outside it
        // or on the back key, which fires the dismiss listener that restores alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] array = new int[2];
        view.getLocationOnScreen(array);
        // The popup is anchored bottom-left. Its y offset is the negated on-screen top of the
        // freshly inflated layout, which is not yet attached to a window.
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -array[1]);
    }

    //提交报价成功Dialog
    public void offerDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_offer, null);
        //获取控件
        TextView d_btn = view.findViewById(R.id.dialog_offer_btn);
        // 创建dialog
        final Dialog dialog = new Dialog(LookforcarDetailsActivity.this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 使dialog宽度适应屏幕大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 屏幕宽度
        int screenWidth = dm.widthPixels;
        // 屏幕高度
        int screenHeight = dm.heightPixels;
        // 获取dialog的LayoutParams对象
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 80% of the screen, e.g. 1080 px wide gives (int)(1080 * 0.8) = 864 px; the
        // height stays as the layout gives it.
        lp.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        d_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onLookforCarDetailsSuccess(LookforCarDetailsBean lookforCarDetailsBean) {

        // Only code 200 fills the lists; any other code shows the server message as a toast and
        // leaves the lists untouched.
        if (lookforCarDetailsBean.getCode() == 200){

            // The offer list is bound only when it has entries, and the count label becomes the
            // size plus "人", e.g. 3 offers show "3人".
            if (lookforCarDetailsBean.getData().getFindCarOfferRespDtoList().size() != 0){
                //报价人数
                lookforcar_details_offerperson_rv.setLayoutManager(new LinearLayoutManager(this));
                lookforcar_details_offerperson_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);    //隐藏滑动到顶部后的阴影
                OfferpersonAdapter offerpersonAdapter = new OfferpersonAdapter(this);
                offerpersonAdapter.setList(lookforCarDetailsBean.getData().getFindCarOfferRespDtoList());
                lookforcar_details_offerperson_rv.setAdapter(offerpersonAdapter);
                lookforcar_details_offerperson.setText(lookforCarDetailsBean.getData().getFindCarOfferRespDtoList().size()+"人");


            }

            // Here only null is skipped, so an empty viewer list still binds an adapter and shows
            // "0人".
            if (lookforCarDetailsBean.getData().getFindCarBrowseRespDtoList() != null){
                //看过我人数
                lookforcar_details_lookmeperson_rv.setLayoutManager(new LinearLayoutManager(this));
                lookforcar_details_lookmeperson_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);    //隐藏滑动到顶部后的阴影
                LookmepersonAdapter lookmepersonAdapter = new LookmepersonAdapter(this);
                lookmepersonAdapter.setList(lookforCarDetailsBean.getData().getFindCarBrowseRespDtoList());
                lookforcar_details_lookmeperson_rv.setAdapter(lookmepersonAdapter);
                lookforcar_details_lookmeperson.setText(lookforCarDetailsBean.getData().getFindCarBrowseRespDtoList().size()+"人");
            }


        }else {
            ToastUtils.getInstance(this).show(""+lookforCarDetailsBean.getMsg(), 1000);
        }

    }

    @Override
    public void onLookforCarDetailsFailure(String errMsg) {
        // Transport-level failures only show the error text; the page keeps the data that came
        // from the extras.
        ToastUtils.getInstance(this).show(errMsg, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate so EventBus drops its reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
        if (lookforCarDetailsPresenter != null) {
            lookforCarDetailsPresenter.onDetach();
        }
    }

}
