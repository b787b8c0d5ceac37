/*
 * Shows the details of one car listing. onCreate reads the "carid" extra as an int, and
 * carsourcedetails_api sends that id to a CarSourceDetailsPresenter while a shared LoadingDialog
 * is shown. The presenter answers through one of two callbacks. onCarSourceDetailsSuccess fills
 * the text views, the main image and two RecyclerViews, and stores the result in the data field.
 * onCarSourceDetailsFailure swaps the scroll view for a network-error view whose retry button
 * sends the same request again. Two sticky EventBus subscribers can open a bargain confirmation
 * dialog or reload the page for another car, and onClicks switches on the id of the clicked view
 * for the title bar, page buttons and popup contents.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.CarsourceDetailsAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.CarsourcePhotoAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceDetailsBean;
import com.elnevan.jiuzihaoche.mvp.event.StoreCarEvent;
import com.elnevan.jiuzihaoche.mvp.event.StringEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.CarSourceDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarSourceDetailsView;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车源详情
 */
public class CarsourceDetailsActivity extends BaseActivity implements CarSourceDetailsView<CarsourceDetailsBean> {

    private NestedScrollView carsource_details_sv;
    private View carsource_details_view_network;
    private ImageView carsource_details_cariv;
    private TextView carsource_details_name;
    private TextView carsource_details_creattime;
    private RelativeLayout carsource_details_call;
    private TextView carsource_details_location;
    private TextView carsource_details_carprice;
    private TextView carsource_details_collect;
    private ImageView carsource_details_phone_iv;
    private TextView carsource_details_pencount;
    private TextView carsource_details_carcount;
    private TextView carsource_details_color;
    private TextView carsource_details_price;
    private TextView carsource_details_ishave;
    private TextView carsource_details_procedure;
    private TextView carsource_details_scope;
    private TextView carsource_details_payment;
    private TextView carsource_details_carseries;
    private TextView carsource_details_cartype;
    private RecyclerView carsource_details_photo_rv;
    private RecyclerView carsource_details_recommend_rv;

    /**
     * Replaced each time popupwindow_share runs; addBackground and popupwindow_close act on the
     * most recent instance, so they assume a share popup has already been created.
     */
    private PopupWindow popupWindow;
    /**
     * Assigned only by a response with code 200 and non-null data; the bargain entry and the
     * main-image click read the car id and image URLs from it, so both depend on a successful load
     * first.
     */
    private CarsourceDetailsBean.Data data;

    /**
     * Replaced on every carsourcedetails_api call; the event and recommendation reloads use
     * whichever instance is current when they fire, and onDestroy detaches that one.
     */
    private CarSourceDetailsPresenter carSourceDetailsPresenter;
    /**
     * Car id taken from the launch intent; the retry button always reloads this id, while the
     * event and recommendation paths load other ids without changing it.
     */
    private int carids;
    private CarsourcePhotoAdapter carsourcePhotoAdapter;
    private Bitmap bitmap;
    private CheckBox carsource_details_collect_check;
    private TextView carsource_details_collect_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carsource_details);

        // The thread policy permits everything on the main thread, network calls included.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // EventBus rejects registering the same subscriber twice, hence the check. Because both
        // subscribers below are sticky, a matching event posted before this screen opened is
        // delivered right after registration.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // Views must be looked up and wired before the request below, because the presenter
        // callbacks write straight into these fields.
        init();

        Intent intent = getIntent();
        if (intent != null) {
            // The id travels as a string and must parse as an int, e.g. "42" becomes 42; a missing
            // intent leaves carids at 0.
            String carid = intent.getStringExtra("carid");
            carids = Integer.parseInt(carid);

        }
        carsourcedetails_api();
    }

    /**
     * Looks up every view and routes the title-bar, store, offer, bargain, phone, collect and
     * main-image clicks to this activity. It also gives the photo list a horizontal layout and the
     * recommendation list the default vertical one.
     */
    private void init() {
        carsource_details_sv = findViewById(R.id.carsource_details_sv);
        ImageView layout_notsearchcar_btn = findViewById(R.id.layout_notsearchcar_btn);
        // The retry button on the network-error view repeats the request for the launch car id.
        layout_notsearchcar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carsourcedetails_api();
            }
        });
        carsource_details_sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        carsource_details_view_network = findViewById(R.id.carsource_details_view_network);
        carsource_details_cariv = findViewById(R.id.carsource_details_cariv);
        carsource_details_name = findViewById(R.id.carsource_details_name);
        carsource_details_creattime = findViewById(R.id.carsource_details_creattime);
        carsource_details_call = findViewById(R.id.carsource_details_call);
        carsource_details_location = findViewById(R.id.carsource_details_location);
        carsource_details_carprice = findViewById(R.id.carsource_details_carprice);
        carsource_details_collect = findViewById(R.id.carsource_details_collect);
        ImageView carsource_details_type_iv = findViewById(R.id.carsource_details_type_iv);
        carsource_details_phone_iv = findViewById(R.id.carsource_details_phone_iv);
        carsource_details_pencount = findViewById(R.id.carsource_details_pencount);
        carsource_details_carcount = findViewById(R.id.carsource_details_carcount);
        carsource_details_color = findViewById(R.id.carsource_details_color);
        carsource_details_price = findViewById(R.id.carsource_details_price);
        carsource_details_ishave = findViewById(R.id.carsource_details_ishave);
        carsource_details_procedure = findViewById(R.id.carsource_details_procedure);
        carsource_details_scope = findViewById(R.id.carsource_details_scope);
        carsource_details_payment = findViewById(R.id.carsource_details_payment);
        carsource_details_carseries = findViewById(R.id.carsource_details_carseries);
        carsource_details_cartype = findViewById(R.id.carsource_details_cartype);
        carsource_details_photo_rv = findViewById(R.id.carsource_details_photo_rv);
        carsource_details_recommend_rv = findViewById(R.id.carsource_details_recommend_rv);
        carsource_details_photo_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        carsource_details_recommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout carsource_details_dicker_ll = findViewById(R.id.carsource_details_dicker_ll);//还价
        TextView carsource_details_offer = findViewById(R.id.carsource_details_offer);
        LinearLayout carsource_details_collect_ll = findViewById(R.id.carsource_details_collect_ll);
        carsource_details_collect_check = findViewById(R.id.carsource_details_collect_check);
        carsource_details_collect_tv = findViewById(R.id.carsource_details_collect_tv);

        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        ImageView ivMenu = findViewById(R.id.ivMenu);
        ivMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("车源详情");
        ivBack.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        carsource_details_call.setOnClickListener(this);
        carsource_details_offer.setOnClickListener(this);
        carsource_details_dicker_ll.setOnClickListener(this);
        carsource_details_phone_iv.setOnClickListener(this);
        carsource_details_collect_ll.setOnClickListener(this);
        carsource_details_cariv.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        carsource_details_photo_rv.setLayoutManager(linearLayoutManager);

        carsource_details_recommend_rv.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Each call builds a fresh presenter and shows the loading dialog; both the success and the
     * failure callbacks hide that dialog again.
     */
    private void carsourcedetails_api() {
        carSourceDetailsPresenter = new CarSourceDetailsPresenter();
        carSourceDetailsPresenter.getdata(carids);
        carSourceDetailsPresenter.setView(this);
        LoadingDialog.getInstance(this).show();
    }

    //订阅方法
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(StringEvent stringEvent) {
        String str = stringEvent.getMsg();
        // Only the exact message "还价成功" opens the bargain confirmation dialog; any other string is
        // ignored.
        if (str.equals("还价成功")) {
            dickerDialog();
        }
    }

    //订阅方法
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(StoreCarEvent storeCarEvent) {
        // Reloads the page for the id carried in the event, e.g. message "7" loads car 7. The
        // local carids shadows the field, so a later retry still reloads the launch car.
        if (storeCarEvent != null) {
            String carid = storeCarEvent.getMsg();
            int carids = Integer.parseInt(carid);
            carSourceDetailsPresenter.getdata(carids);
        }
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivMenu:
                popupwindow_share();
                break;
            // Opens the store screen without passing any car data.
            case R.id.carsource_details_call://门店
                startActivity(new Intent(CarsourceDetailsActivity.this, StoreActivity.class));
                pushActivity();
                break;
            case R.id.carsource_details_dicker_ll:
                Intent intent = new Intent(CarsourceDetailsActivity.this, DickerActivity.class);
                // The bargain screen receives the id of the currently loaded car as a string,
                // taken from data rather than from carids.
                intent.putExtra("carId", data.getCarId() + "");
                startActivity(intent);
                pushActivity();
                break;
            case R.id.carsource_details_offer://报价
                startActivity(new Intent(CarsourceDetailsActivity.this, SureMoneyActivity.class));
                pushActivity();
                break;
            case R.id.carsource_details_phone_iv://电话的图标
                popupwindow_call();
                break;
            case R.id.carsource_details_collect_ll:
                //收藏
                if (carsource_details_collect_check.isChecked()) {
                    carsource_details_collect_check.setChecked(false);
                    carsource_details_collect_tv.setText("收藏");
                } else {
                    carsource_details_collect_check.setChecked(true);
                    carsource_details_collect_tv.setText("已收藏");
                }
                break;
            case R.id.carsource_details_cariv:
                //点击图片进入大图模式
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmaps = returnBitmap(data.getCarUrl().get(0));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bigImageLoader(bitmaps);
                            }
                        });
                    }
                }).start();
                break;
            // All seven share targets behave alike: they show the same toast for 1000 and close
            // the share popup.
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
            case R.id.share_link://链接
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_photo://图片
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_code://二维码
                ToastUtils.getInstance(this).show("此功能即将开放", 1000);
                popupwindow_close();
                break;
            case R.id.share_cancle://取消
                popupwindow_close();
                break;
            // Places the call and then closes the call popup; the cancel button only closes it.
            case R.id.call_true://确认打电话
                callPhone();
                popupwindow_close_call();
                break;
            case R.id.call_fause://取消打电话
                popupwindow_close_call();
                break;
        }
    }

    /**
     * 把url转换成bitmap对象
     *
     * @param imageUrl
     * @return
     */
    private Bitmap returnBitmap(String imageUrl) {
        // Opens a plain HTTP connection and decodes the whole response body into one full-size
        // bitmap. An IOException is only logged and leaves the result null, and decodeStream also
        // returns null for data it cannot decode.
        URL url = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            // 获取连接
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            // 获取输入流
            InputStream is = conn.getInputStream();
            // 利用BitmapFactory的解码功能生成Bitmap图片
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //点击查看大图
    private void bigImageLoader(Bitmap bitmap) {
        // Shows the bitmap in a plain dialog with a transparent window background, and a tap on
        // the image cancels the dialog. A null bitmap leaves the image view empty.
        final Dialog dialog = new Dialog(this);
        ImageView imageView = new ImageView(this);

        imageView.setImageBitmap(bitmap);

        dialog.setContentView(imageView);
        // 透明背景
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 添加弹窗时背景变暗
     */
    public void addBackground() {
        // Dims the whole activity window to 70% opacity. It registers a dismiss listener on the
        // current popupWindow that restores full opacity, so popupWindow must be assigned before
        // this runs.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;// 透明度
        getWindow().setAttributes(lp);
        // popupwindow关闭时添加背景恢复，不暗
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }

        });

    }

    //popupwindow_close
    public void popupwindow_close() {
        // Restores full opacity directly as well as through the dismiss listener from
        // addBackground, so the window brightens even if that listener was never set.
        popupWindow.dismiss();
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows a confirmation dialog 80% as wide as the screen, e.g. 1080 px becomes 864 px; its
     * single button only dismisses it.
     */
    public void dickerDialog() {
        final Dialog bottomDialog;
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_dicker, null);
        TextView dialog_dicker_btn = contentView.findViewById(R.id.dialog_dicker_btn);//确认
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        bottomDialog.setContentView(contentView);
        bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//取消白色背景
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width_s = dm.widthPixels; // 屏幕宽（像素，如：480px）
        int height_s = dm.heightPixels; // 屏幕高（像素，如：800p）
        WindowManager.LayoutParams p = bottomDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (width_s * 0.8);    //宽度设置为屏幕的0.8
        bottomDialog.getWindow().setAttributes(p);     //设置生效
        bottomDialog.show();
        dialog_dicker_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }


    //购买弹窗
    public void bug_Dialog() {
        // Shows a purchase dialog sized like the bargain dialog. Close only dismisses it, while
        // confirm opens the payment screen and then dismisses it.
        final Dialog bottomDialog;
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_buy, null);
        ImageView dialog_buy_close = contentView.findViewById(R.id.dialog_buy_close);//关闭
        TextView dialog_buy_count = contentView.findViewById(R.id.dialog_buy_count);//当前可购买数量
        TextView dialog_buy_btn = contentView.findViewById(R.id.dialog_buy_btn);//确认
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        bottomDialog.setContentView(contentView);
        bottomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//取消白色背景
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width_s = dm.widthPixels; // 屏幕宽（像素，如：480px）
        int height_s = dm.heightPixels; // 屏幕高（像素，如：800p）
        WindowManager.LayoutParams p = bottomDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The cast truncates, e.g. a 1081 px screen gives 864.8, stored as 864.
        p.width = (int) (width_s * 0.8);    //宽度设置为屏幕的0.8
        bottomDialog.getWindow().setAttributes(p);     //设置生效
        bottomDialog.show();
        dialog_buy_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        dialog_buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CarsourceDetailsActivity.this, SureMoneyActivity.class));
                pushActivity();
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 点击分享的pop
     * 设置悬浮框的各项参数
     */
    private void popupwindow_share() {
        // Each call inflates a new share panel and a new popup, and routes all eight buttons back
        // to this activity so onClicks handles them by id.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_share, null);
        LinearLayout share_wx = linearLayout.findViewById(R.id.share_wx);
        LinearLayout share_pyq = linearLayout.findViewById(R.id.share_pyq);
        LinearLayout share_wb = linearLayout.findViewById(R.id.share_wb);
        LinearLayout share_qq = linearLayout.findViewById(R.id.share_qq);
        LinearLayout share_link = linearLayout.findViewById(R.id.share_link);
        LinearLayout share_photo = linearLayout.findViewById(R.id.share_photo);
        LinearLayout share_code = linearLayout.findViewById(R.id.share_code);
        TextView share_cancle = linearLayout.findViewById(R.id.share_cancle);
        share_wx.setOnClickListener(this);
        share_pyq.setOnClickListener(this);
        share_wb.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_link.setOnClickListener(this);
        share_photo.setOnClickListener(this);
        share_code.setOnClickListener(this);
        share_cancle.setOnClickListener(this);
        // The popup spans the full width and is only as tall as the panel.
        popupWindow = new PopupWindow(linearLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addBackground();
        popupWindow.setFocusable(true);
        // A background drawable together with focusability lets a touch outside the popup dismiss
        // it, which then runs the alpha-restoring listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //添加弹出、弹入的动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        linearLayout.getLocationOnScreen(location);
        // The popup is anchored to the bottom-left of the window, and its vertical offset is taken
        // from the panel's own screen position, read before the panel is shown.
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    @Override
    public void onCarSourceDetailsSuccess(final CarsourceDetailsBean carsourceDetailsBean) {
        // The loading dialog is hidden first, so it closes even when the response code is not 200.
        LoadingDialog.getInstance(this).hide();
        // Only code 200 with non-null data updates the page; any other response leaves the current
        // views and the data field unchanged.
        if (carsourceDetailsBean.getCode() == 200) {
            data = carsourceDetailsBean.getData();
            if (data != null) {
                carsource_details_view_network.setVisibility(View.GONE);
                carsource_details_sv.setVisibility(View.VISIBLE);

                carsource_details_name.setText(data.getCarName()); //车源名称
                // The first entry of getCarUrl is used as the main image, so the list must hold at
                // least one URL.
                Glide.with(this).load(data.getCarUrl().get(0)).into(carsource_details_cariv); //主图
                //日期时间戳转年月日时分秒
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // getPubDate is treated as milliseconds since the epoch and formatted in the
                // device's default time zone.
                Date val = new Date(data.getPubDate());
                String s = format.format(val);
                carsource_details_creattime.setText("创建时间：" + s); //发布时间
                //计算落地
                double guidingPrice = data.getGuidingPrice();//指导
                String preferentialPrice = data.getPreferentialPrice();//优惠
                // The discount arrives as a string and must parse as a double.
                double m = Double.parseDouble(preferentialPrice);//double
                double result = guidingPrice - m;
                String s1 = String.format("%.2f", result);

                carsource_details_carprice.setText(s1 + "万");//落地
                carsource_details_location.setText(data.getShop());//门店
                carsource_details_collect.setText("收藏人数：" + data.getCollectNum()); //收藏
                carsource_details_pencount.setText("成交笔数：" + data.getBargain() + "笔");//成交笔数
                carsource_details_carcount.setText("成交台数：" + data.getBargainNum() + "台");//成交台数
                carsource_details_color.setText(data.getCarColor());//车的颜色
                carsource_details_price.setText(data.getGuidingPrice() + "万/下" +
                        preferentialPrice + "万");//原始指导价
                // The stock flag maps 1 to 是 and 2 to 否, and any other value to 未知.
                if (data.getIsStock() == 1) {
                    carsource_details_ishave.setText("是");
                } else if (data.getIsStock() == 2) {
                    carsource_details_ishave.setText("否");
                } else {
                    carsource_details_ishave.setText("未知");
                }

                carsource_details_procedure.setText(data.getProcedures());//成交流程
                carsource_details_scope.setText(data.getSalesScope());//销售范围
                carsource_details_payment.setText(data.getDeposit() + "元");//付款方式
                carsource_details_carseries.setText(data.getCarSeries());//车系

                String carTypeName = data.getVehicleModel();
                // A null model is shown as 未知 rather than passed to setText.
                if (carTypeName == null) {
                    carsource_details_cartype.setText("未知");
                } else {
                    carsource_details_cartype.setText(carTypeName + "");
                }

                carsourcePhotoAdapter = new CarsourcePhotoAdapter(this);
                // The photo adapter receives the whole data object rather than just the URL list.
                carsourcePhotoAdapter.setList(carsourceDetailsBean.getData());
                carsource_details_photo_rv.setAdapter(carsourcePhotoAdapter);

                // The cast holds only if getCarUrl returns an ArrayList; putStringArrayListExtra
                // below requires that type.
                final ArrayList<String> carUrl = (ArrayList<String>) data.getCarUrl();
                carsourcePhotoAdapter.setOnItemClickListener(new CarsourcePhotoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the pager at the tapped photo, with the full URL list so the user
                        // can swipe between images.
                        Intent intent = new Intent(CarsourceDetailsActivity.this, PagerActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("picList", carUrl);
                        startActivity(intent);
                    }
                });

                CarsourceDetailsAdapter carsourceDetailsAdapter = new CarsourceDetailsAdapter(this);
                // The recommendation list is read from the same response; each time this callback
                // runs, both adapters are replaced.
                carsourceDetailsAdapter.setList(carsourceDetailsBean.getData().getCarRecommendList());
                carsource_details_recommend_rv.setAdapter(carsourceDetailsAdapter);

                carsourceDetailsAdapter.setOnItemClickListener(new CarsourceDetailsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping a recommendation reloads this same screen in place with that
                        // car's id. The position indexes the list of the response that built this
                        // adapter, and carids stays unchanged.
                        int carIds = carsourceDetailsBean.getData().getCarRecommendList().get(position).getCarId();
                        carSourceDetailsPresenter.getdata(carIds);
                    }
                });
            }
        }
    }

    @Override
    public void onCarSourceDetailsFailure(String content) {
        // Shows the network-error view in place of the details, whose retry button requests the
        // launch car again.
        LoadingDialog.getInstance(this).hide();
        carsource_details_view_network.setVisibility(View.VISIBLE);
        carsource_details_sv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (carSourceDetailsPresenter != null) {
            carSourceDetailsPresenter.onDetach();
        }
        EventBus.getDefault().unregister(this);
        LoadingDialog.setInstance(null);
    }
}
