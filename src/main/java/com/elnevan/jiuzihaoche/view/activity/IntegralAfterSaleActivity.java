/*
 * Shows one after-sale request for an order paid with points, loads it from the server by the id
 * passed in the launching intent, and lets the user resubmit a rejected request or send return
 * shipping details, depending on the request's status. onCreate binds the views and sends the
 * details request. The details callback then fills the product, cause and pictures and picks one
 * of six status layouts. Picture picking, compression and upload feed upImgList, which the
 * resubmit request sends. All bottom popups share one popupWindow field and dim the activity
 * window while they are open.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.IntegralAfterApplicationAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.SelectCourierAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAddressBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAddressBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAgainBean;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleAgainBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.AfterSaleOrderDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.FileUpBean;
import com.elnevan.jiuzihaoche.mvp.presenter.AfterSaleAddressPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.AfterSaleAgainPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.AfterSaleOrderDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.FileUpPresenter;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleAddressView;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleAgainView;
import com.elnevan.jiuzihaoche.mvp.view.AfterSaleOrderDetailsView;
import com.elnevan.jiuzihaoche.mvp.view.FileUpView;
import com.elnevan.jiuzihaoche.utils.BitmapUtil;
import com.elnevan.jiuzihaoche.utils.FullyGridLayoutManager;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//售后申请
public class IntegralAfterSaleActivity extends BaseActivity implements AfterSaleOrderDetailsView<AfterSaleOrderDetailsBean>, FileUpView<FileUpBean>, AfterSaleAgainView<AfterSaleAgainBean>, AfterSaleAddressView<AfterSaleAddressBean> {


    /**
     * Holds exactly one permission, the camera, and verifyStoragePermissions reads only index 0,
     * so adding entries here changes what is requested but not what is checked.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CAMERA};

    /**
     * Request code passed to ActivityCompat.requestPermissions when camera access is missing;
     * nothing in this class compares it against a result.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The five status icon and text pairs form a progress row: the unsuffixed pair is the headline
     * state, and suffixes 1 to 4 are the steps that onAfterSaleOrderDetailsSuccess recolours per
     * status.
     */
    private ImageView integralAfterSale_status_iv, integralAfterSale_status_iv1, integralAfterSale_status_iv2, integralAfterSale_status_iv3, integralAfterSale_status_iv4, integralAfterSale_cause_iv, integralAfterSale_dispose_iv, integralAfterSale_iv;
    private TextView integralAfterSale_status_tv, integralAfterSale_status_tv1, integralAfterSale_status_tv2, integralAfterSale_status_tv3, integralAfterSale_status_tv4, integralAfterSale_name, integralAfterSale_quit,
            integralAfterSale_dispose, integralAfterSale_cause, integralAfterSale_applyTime,
            integralAfterSale_try, integralAfterSale_result_tv, integralAfterSale_backUser, integralAfterSale_backCount,
            integralAfterSale_editMail_tv, integralAfterSale_editMail_number, integralAfterSale_editMail_location_name, integralAfterSale_editMail_location_address,
            integralAfterSale_mail_company, integralAfterSale_mail_number, integralAfterSale_mail_location_name, integralAfterSale_mail_location_address,
            integralAfterSale_expressName, integralAfterSale_expressNumber, integralAfterSale_addressDetails, integralAfterSale_copy, integralAfterSale_sure;
    private LinearLayout layout, integralAfterSale_result_ll, integralAfterSale_back_ll, integralAfterSale_editMail_ll, integralAfterSale_mail_ll, integralAfterSale_processType_ll;
    private EditText integralAfterSale_edit;
    private RecyclerView integralAfterSale_rv, pop_courier_rv;
    private RelativeLayout integralAfterSale_dispose_rl, integralAfterSale_cause_rl;
    /**
     * Pictures picked on this screen and shown by the adapter after a pick; the gallery is seeded
     * with this list, and it is cleared before a gallery result is added.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 选择模式，相册或相机
     **/
    private String selects = "";
    private TextView pop_courier_sure;
    /**
     * Shared by every popup on the screen; each popup builder overwrites it, and
     * popupwindow_close, popupwindow_closes and the dim helpers all act on whichever popup was
     * created last.
     */
    private PopupWindow popupWindow;
    /**
     * Result of the last camera permission check in verifyStoragePermissions; selectCamera reads
     * it right after the check to choose between opening the camera and showing cameraDialog.
     */
    private boolean camera = false;
    /**
     * Kept as a string and parsed with Integer.parseInt when a request is built, so a missing or
     * non-numeric extra makes those calls throw NumberFormatException.
     */
    private String afterSaleId;//售后Id
    private AfterSaleOrderDetailsPresenter afterSaleOrderDetailsPresenter;//售后详情请求
    private AfterSaleAddressPresenter afterSaleAddressPresenter;//上传快递单号
    private AfterSaleAgainPresenter afterSaleAgainPresenter;//再次提交售后接口
    private FileUpPresenter fileUpPresenter;//多图上传
    private int maxSelectNum = 3;//图片最多选择
    /**
     * Null until the first details response with code 200 arrives; the resubmit branch of onClicks
     * reads ids from it.
     */
    private AfterSaleOrderDetailsBean.Data data;//全局Data
    private IntegralAfterApplicationAdapter adapter;
    /**
     * Server URLs to send with a resubmission: filled from the loaded picture list and by each
     * successful upload, and emptied when a gallery pick replaces the selection.
     */
    private ArrayList<String> upImgList = new ArrayList<>();//图片上传成功返回Url
    /**
     * Last handling type picked in the handling popup; it is only set there, so it stays empty
     * after a details load even though the label shows the loaded type.
     */
    private String dispose = "";//处理方式
    private String cause = "";//问题描述
    /**
     * Last courier tapped in the courier popup; it is copied to the label only when the popup's
     * confirm button is pressed.
     */
    private String courierName;//选择的快递公司
    /**
     * Tapped from the adapter's add tile. It asks for write storage access before the
     * source-choice popup opens.
     */
    private IntegralAfterApplicationAdapter.onAddPicClickListener onAddPicClickListener = new IntegralAfterApplicationAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermission = new RxPermissions(IntegralAfterSaleActivity.this);
            // requestEach emits one Permission per requested name, so with a single name the
            // consumer runs once per tap.
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            // Only a granted result opens the chooser; a denial just shows a short
                            // toast and leaves the selection as it was.
                            if (permission.granted) {
                                photo_select();
                            } else {
                                Toast.makeText(IntegralAfterSaleActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

    };

    /**
     * The order matters: init binds the views that the details callback writes to, and initWidget
     * creates the adapter that the callback also uses, so both must run before that response is
     * handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused field stays visible above the keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_integral_after_sale);
        // Binds views and registers the fixed click targets; the handling and cause rows are only
        // made clickable later, by the status-2 branch of the details callback.
        init();
        Intent intent = getIntent();
        // Without extras no details request is sent and afterSaleId stays null, so the screen
        // shows only its layout defaults.
        if (intent.getExtras() != null) {
            afterSaleId = intent.getStringExtra("afterSaleId");
            afterSaleDetailsApi();//售后详情请求
        }
        initWidget();
        PictureSelector.create(IntegralAfterSaleActivity.this).openCamera(PictureMimeType.ofImage());//初始化拍照
    }


    /**
     * A new presenter is created on each call, including the reloads after a successful resubmit
     * or courier submission; the field keeps only the newest one for onDestroy to detach.
     */
    private void afterSaleDetailsApi() {
        afterSaleOrderDetailsPresenter = new AfterSaleOrderDetailsPresenter();
        afterSaleOrderDetailsPresenter.setView(this);
        afterSaleOrderDetailsPresenter.getdata(Integer.parseInt(afterSaleId));
    }

    /**
     * Binds every view used later and sets the title. Views reached only through init, like the
     * courier row and location block, are kept as locals because nothing else needs them.
     */
    private void init() {
        TextView textView = findViewById(R.id.tvTitle);
        ImageView imageView = findViewById(R.id.ivBack);
        textView.setText("售后申请");
        imageView.setOnClickListener(this);
        ScrollView integralAfterSale_sv = findViewById(R.id.integralAfterSale_sv);
        // OVER_SCROLL_NEVER removes the edge glow when the scroll view is pulled past its ends;
        // the picture grid gets the same setting below.
        integralAfterSale_sv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //未处理
        integralAfterSale_status_iv = findViewById(R.id.integralAfterSale_status_iv);//状态图标
        integralAfterSale_status_tv = findViewById(R.id.integralAfterSale_status_tv);//状态tv

        //提交
        integralAfterSale_status_iv1 = findViewById(R.id.integralAfterSale_status_iv1);
        integralAfterSale_status_tv1 = findViewById(R.id.integralAfterSale_status_tv1);
        //审核
        integralAfterSale_status_iv2 = findViewById(R.id.integralAfterSale_status_iv2);
        integralAfterSale_status_tv2 = findViewById(R.id.integralAfterSale_status_tv2);
        //售后
        integralAfterSale_status_iv3 = findViewById(R.id.integralAfterSale_status_iv3);
        integralAfterSale_status_tv3 = findViewById(R.id.integralAfterSale_status_tv3);
        //完成
        integralAfterSale_status_iv4 = findViewById(R.id.integralAfterSale_status_iv4);
        integralAfterSale_status_tv4 = findViewById(R.id.integralAfterSale_status_tv4);

        //商品iv
        integralAfterSale_iv = findViewById(R.id.integralAfterSale_iv);
        //商品名称
        integralAfterSale_name = findViewById(R.id.integralAfterSale_name);
        //售后申请类型
        integralAfterSale_quit = findViewById(R.id.integralAfterSale_quit);
        //申请时间
        integralAfterSale_applyTime = findViewById(R.id.integralAfterSale_applyTime);

        //处理方式
        integralAfterSale_dispose_rl = findViewById(R.id.integralAfterSale_dispose_rl);
        //处理方式选择按钮
        integralAfterSale_dispose_iv = findViewById(R.id.integralAfterSale_dispose_iv);
        //问题描述
        integralAfterSale_cause_rl = findViewById(R.id.integralAfterSale_cause_rl);
        //问题描述选择按钮
        integralAfterSale_cause_iv = findViewById(R.id.integralAfterSale_cause_iv);
        //处理方式选中
        integralAfterSale_dispose = findViewById(R.id.integralAfterSale_dispose);
        //问题描述选中
        integralAfterSale_cause = findViewById(R.id.integralAfterSale_cause);

        //问题描述
        integralAfterSale_edit = findViewById(R.id.integralAfterSale_edit);

        //图片容器
        integralAfterSale_rv = findViewById(R.id.integralAfterSale_rv);
        integralAfterSale_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //选择图片
        integralAfterSale_try = findViewById(R.id.integralAfterSale_try);
        integralAfterSale_try.setOnClickListener(this);

        //审核结果父布局
        integralAfterSale_result_ll = findViewById(R.id.integralAfterSale_result_ll);
        //审核结果
        integralAfterSale_result_tv = findViewById(R.id.integralAfterSale_result_tv);

        //编辑物流信息ll
        integralAfterSale_editMail_ll = findViewById(R.id.integralAfterSale_editMail_ll);
        //快递公司ll
        RelativeLayout integralAfterSale_editMail_address_ll = findViewById(R.id.integralAfterSale_editMail_address_ll);
        //快递公司tv
        integralAfterSale_editMail_tv = findViewById(R.id.integralAfterSale_editMail_tv);
        //快递单号
        integralAfterSale_editMail_number = findViewById(R.id.integralAfterSale_editMail_number);
        //地址信息ll
        LinearLayout integralAfterSale_editMail_location_ll = findViewById(R.id.integralAfterSale_editMail_Location_ll);
        //地址姓名电话
        integralAfterSale_editMail_location_name = findViewById(R.id.integralAfterSale_editMail_Location_name);
        //地址详细
        integralAfterSale_editMail_location_address = findViewById(R.id.integralAfterSale_editMail_Location_address);
        // The courier row opens the courier popup through onClicks; the location block has no
        // listener.
        integralAfterSale_editMail_address_ll.setOnClickListener(this);

        integralAfterSale_processType_ll = findViewById(R.id.integralAfterSale_processType_ll);//事务处理中
        integralAfterSale_expressName = findViewById(R.id.integralAfterSale_expressName);//寄件公司
        integralAfterSale_expressNumber = findViewById(R.id.integralAfterSale_expressNumber);//寄件单号
        integralAfterSale_addressDetails = findViewById(R.id.integralAfterSale_addressDetails);//寄件地址详情
        integralAfterSale_copy = findViewById(R.id.integralAfterSale_copy);//复制寄件单号
        integralAfterSale_back_ll = findViewById(R.id.integralAfterSale_back_ll);//已退款的父布局Ll
        integralAfterSale_backUser = findViewById(R.id.integralAfterSale_backUser);//退款账号
        integralAfterSale_backCount = findViewById(R.id.integralAfterSale_backCount);//退款积分

        //物流信息ll
        integralAfterSale_mail_ll = findViewById(R.id.integralAfterSale_Mail_ll);
        //物流公司
        integralAfterSale_mail_company = findViewById(R.id.integralAfterSale_Mail_company);
        //物流编号
        integralAfterSale_mail_number = findViewById(R.id.integralAfterSale_Mail_number);
        //地址信息名字电话
        integralAfterSale_mail_location_name = findViewById(R.id.integralAfterSale_Mail_Location_name);
        //地址信息详情
        integralAfterSale_mail_location_address = findViewById(R.id.integralAfterSale_Mail_Location_address);
        //提交||再次提交
        integralAfterSale_sure = findViewById(R.id.integralAfterSale_sure);
        // The same button serves two actions, and onClicks tells them apart only by its current
        // label, which the details callback sets per status.
        integralAfterSale_sure.setOnClickListener(this);


    }

    /**
     * Routes taps by view id. The submit button branches on its visible text: "再次提交" resubmits a
     * rejected request, and "提交" sends the courier company and tracking number.
     */
    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.integralAfterSale_dispose_rl://处理方式rl
                popupwindow_dispose();
                break;
            case R.id.integralAfterSale_cause_rl://问题描述rl
                popupwindow_cause();
                break;
            case R.id.integralAfterSale_try://选择图片
                photo_select();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.integralAfterSale_editMail_address_ll://编辑快递信息快递公司ll
                popupWindowCourierSetData();
                break;
            case R.id.integralAfterSale_sure://提交||再次提交
                // The label is trimmed before comparison, so extra spaces in the text still match;
                // any other label makes the tap do nothing.
                String sureTitle = integralAfterSale_sure.getText().toString().trim();
                // Builds the resubmission from what the screen shows now, not from the loaded
                // record, so changes made in the handling and cause popups take effect here.
                if (sureTitle.equals("再次提交")) {//再次提交售后
                    integralAfterSale_try.setVisibility(View.GONE);//选择图片按钮
                    afterSaleAgainPresenter = new AfterSaleAgainPresenter();
                    afterSaleAgainPresenter.setView(this);
                    AfterSaleAgainBean_Request request = new AfterSaleAgainBean_Request();
                    String disposeTitle = integralAfterSale_dispose.getText().toString().trim();
                    // Maps the handling label to the server code, 1 for return and 2 for exchange.
                    // Any other text leaves the type unset on the request.
                    if (disposeTitle.equals("退货")) {//判断处理方式
                        request.setAfterSaleType(1);
                    } else if (disposeTitle.equals("换货")) {
                        request.setAfterSaleType(2);
                    }
                    request.setCause(integralAfterSale_cause.getText().toString().trim());//问题类型
                    // data must already be loaded; the button only reads "再次提交" after a status-2
                    // details response, which is what sets data.
                    request.setIntegralAfterSaleId(data.getIntegralAfterSaleId());//售后Id
                    request.setOrderId(data.getOrderId());//订单Id
                    // Sends whatever URLs have been collected so far; uploads still in progress
                    // when the button is tapped are not included.
                    request.setPic(upImgList);//图片列表
                    request.setSupplement(integralAfterSale_edit.getText().toString().trim());//补充描述
                    afterSaleAgainPresenter.getdata(request);//再次提交售后请求
                    Log.e("ddsadsadsa", "" + upImgList.size());
                } else if (sureTitle.equals("提交")) {//提交快递信息
                    String editMailTv = integralAfterSale_editMail_tv.getText().toString().trim();
                    String editMailNumber = integralAfterSale_editMail_number.getText().toString().trim();
                    if (editMailTv.equals("请选择")) {
                        ToastUtils.getInstance(this).show("请选择快递公司", 1000);
                        return;
                    } else {//快递公司选择了
                        if (editMailNumber.equals("")) {//快递单号
                            ToastUtils.getInstance(this).show("请输入您的快递单号", 1000);
                            return;
                        } else {
                            afterSaleAddressPresenter = new AfterSaleAddressPresenter();
                            afterSaleAddressPresenter.setView(this);
                            AfterSaleAddressBean_Request request = new AfterSaleAddressBean_Request();
                            // Uses the id from the launching intent, not data, so this request
                            // works from the intent extra alone.
                            request.setIntegralAfterSaleId(Integer.parseInt(afterSaleId));
                            request.setUserCourierName(editMailTv);
                            request.setUserCourierNo(editMailNumber);
                            afterSaleAddressPresenter.getdata(request);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sets up the picture grid: four columns, with selectList as the backing list and maxSelectNum
     * as the cap on slots.
     */
    private void initWidget() {
        // FullyGridLayoutManager comes from this project's utils, and the grid sits inside a
        // ScrollView.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(IntegralAfterSaleActivity.this, 4, GridLayoutManager.VERTICAL, false);

        integralAfterSale_rv.setLayoutManager(layoutManager);
        // The add-picture listener is passed in here, so the adapter's add tile leads to the
        // permission request in onAddPicClickListener.
        adapter = new IntegralAfterApplicationAdapter(IntegralAfterSaleActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        // The maximum decides how many slots the adapter offers; the details callback lowers it to
        // the number of loaded pictures when they must stay read-only.
        adapter.setSelectMax(maxSelectNum);
        integralAfterSale_rv.setAdapter(adapter);
        // This listener previews items from selectList. After a details load or a new pick, it is
        // replaced by one bound to the list the adapter then shows.
        adapter.setOnItemClickListener(new IntegralAfterApplicationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against taps while the list is empty; position is taken from the adapter
                // and used directly as an index.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The case comments below give the mapping used here: 1 previews an image, 2
                    // plays a video and 3 plays audio.
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(IntegralAfterSaleActivity.this)
                                    .externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(IntegralAfterSaleActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(IntegralAfterSaleActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 检查权限,请求零时使用相机权限
     */
    public void verifyStoragePermissions(Activity activity) {

        // Check if we have camera permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                PERMISSIONS_STORAGE[0]);
        // When access is missing, the request dialog is started and camera is set to false at
        // once, without waiting for the answer, so the current tap takes the cameraDialog branch.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            camera = false;
        } else {
            camera = true;
        }
    }

    /**
     * 选择照片或拍摄
     */
    private void photo_select() {
        // Inflated fresh on every call, so each chooser has new views and the three options get no
        // stored state.
        LinearLayout layout = (LinearLayout) IntegralAfterSaleActivity.this.getLayoutInflater().inflate(R.layout.popupwindow_selectcamera, null);
        TextView pop_selectphopt_cancel = layout.findViewById(R.id.pop_selectphopt_cancel);
        pop_selectphopt_cancel.setOnClickListener(this);
        TextView pop_selectphopt_photo = layout.findViewById(R.id.pop_selectphopt_photo);
        pop_selectphopt_photo.setOnClickListener(this);
        TextView pop_selectphopt_camera = layout.findViewById(R.id.pop_selectphopt_camera);
        pop_selectphopt_camera.setOnClickListener(this);
        // Full width and as tall as its content, so the chooser spans the screen bottom.
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加背景
        addBackgrounds();
        // Focusable lets the popup take touches and the back key. A non-null background drawable
        // is set so that outside touches can dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        // Anchored with LEFT and BOTTOM gravity at x 0, with the y offset taken as the negative of
        // the inflated layout's screen y.
        popupWindow.showAtLocation(layout, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        // These listeners replace the ones set to this activity above, so chooser taps go straight
        // to selectCamera, selectPhoto and popupwindow_closes.
        pop_selectphopt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCamera();

            }
        });

        pop_selectphopt_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();

            }
        });
        pop_selectphopt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow_closes();
            }
        });
    }

    /**
     * 选择拍照
     */
    public void selectCamera() {
        // Checks camera access before trying the camera; the result lands in the camera field that
        // decides the branch below.
        verifyStoragePermissions(IntegralAfterSaleActivity.this);
        // 进入相机
        if (camera) {
            // Result code CHOOSE_REQUEST is what onActivityResult matches on, so this pick reaches
            // the same handler as a gallery pick.
            PictureSelector.create(IntegralAfterSaleActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
            popupwindow_closes();
            selects = "拍照";
        } else {
            // The chooser is closed before cameraDialog so the window dim is cleared first.
            popupwindow_closes();
            cameraDialog();
        }
    }

    /**
     * 选择相册
     */
    public void selectPhoto() {
        // 进入相册
        PictureSelector.create(IntegralAfterSaleActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .imageFormat(".png")// 拍照保存图片格式后缀
                .previewImage(true)// 是否可预览图片 true or false
                .selectionMode(2)// 多选
            .forResult(PictureConfig.CHOOSE_REQUEST);
        // The popup is closed after the gallery launches, and selects is set afterwards;
        // onActivityResult reads selects only when a result arrives later, so the order does not
        // race.
        popupwindow_closes();
        // Marking the pick as gallery makes onActivityResult replace the current selection rather
        // than append to it, because the gallery was seeded with selectList and returns the whole
        // selection.
        selects = "相册";
    }

    /**
     * 设置快递公司list----折叠
     */
    private void popupWindowCourierSetData() {
        // Must run first: it creates the popup and assigns pop_courier_rv and pop_courier_sure,
        // which the lines below use.
        popupWindowCourier();
        // Fixed list of eleven courier names; the tapped entry's text is what is later sent as the
        // courier company name.
        List<String> list = new ArrayList<>();
        list.add("圆通速递");
        list.add("申通快递");
        list.add("中通快递");
        list.add("百世快递");
        list.add("韵达快递");
        list.add("顺丰速运");
        list.add("天天快递");
        list.add("中国邮政");
        list.add("京东快递");
        list.add("德邦快递");
        list.add("极兔速递");
        // A new adapter instance is built each time the popup opens and is not kept in a field.
        SelectCourierAdapter adapter = new SelectCourierAdapter(this);
        adapter.setList(list);
        pop_courier_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectCourierAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The lambda-style lookup uses the same list the adapter was given, so position
                // indexes the displayed name.
                courierName = list.get(position);
                Log.e("dsadsaasd",courierName+"");
            }
        });
        // Confirm copies the last tapped courier to the row label, turns the label text black, and
        // closes the popup. If no courier was tapped in any opening, courierName is still null.
        pop_courier_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a name replaces the "请选择" placeholder, the submit branch in onClicks
                // accepts the company.
                integralAfterSale_editMail_tv.setText(courierName);
                integralAfterSale_editMail_tv.setTextColor(Color.parseColor("#000000"));
                popupwindow_closes();
            }
        });
    }

    /**
     * 选择快递单list----展示
     */
    private void popupWindowCourier() {
        // Keeps the inflated root in the layout field, and the list and confirm button in fields,
        // so popupWindowCourierSetData can reach them after this returns.
        layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.popupwindow_courier, null);
        pop_courier_rv = layout.findViewById(R.id.pop_courier_rv);
        pop_courier_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pop_courier_sure = layout.findViewById(R.id.pop_courier_sure);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        pop_courier_rv.setLayoutManager(layoutManager);

        // Replaces the shared popup reference, so this popup becomes the one that the close
        // helpers dismiss.
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加背景
        addBackgrounds();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        // Uses the same bottom anchoring as the other popups, with a y offset taken from the
        // inflated layout's screen position.
        popupWindow.showAtLocation(layout, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);

    }


    /**
     * 设置屏幕背景暗色调
     */
    public void addBackgrounds() {
        // Dims the whole activity window to 70 percent while a popup is open. It must be called
        // after popupWindow is assigned, because it installs the restore listener on that popup.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // The dismiss listener restores full opacity when the popup closes by back press or an
        // outside tap, not only through the close helpers.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);

            }
        });
    }

    /**
     * Dismisses the shared popup and restores the window alpha. It needs a popup to have been
     * created first, since popupWindow starts as null.
     */
    public void popupwindow_closes() {
        // Dismissing also triggers the listener from addBackgrounds, so the alpha is restored
        // twice; both writes set 1.
        popupWindow.dismiss();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Handles picker results only when the result is OK and the code is CHOOSE_REQUEST: it merges
     * the picked items into selectList, uploads each new file, and refreshes the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early and leave the selection and uploaded URLs
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                // Both camera and gallery use this code; the selects field tells the two apart.
                case PictureConfig.CHOOSE_REQUEST:
                    // 相册选择时重新选择全部图片
                    if (selects.equals("相册")) {
                        // Gallery results already contain the full selection, so the old pictures
                        // and every collected URL, including those loaded from the server, are
                        // dropped first. Camera results skip this and append.
                        selectList.clear();
                        upImgList.clear();
                        Log.e("dsadsasad", "清除");

                    }
                    // list holds only this result's items, and only these are uploaded below, so a
                    // camera shot adds one upload while a gallery pick re-uploads everything it
                    // returns.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(list);
                    Log.e("dsadsasad", "" + selectList.size());
                    fileUpPresenter = new FileUpPresenter();
                    fileUpPresenter.setView(this);
                    // One request per file, sent one after another; each success appends its URL
                    // in onFileUpSuccess in the order responses arrive. For example, picking 3
                    // images sends 3 requests, and upImgList grows to 3 entries only if all 3
                    // succeed.
                    for (int i = 0; i < list.size(); i++) {

                        // Each file is compressed by BitmapUtil before upload, and the upload uses
                        // the path it returns.
                        String filePath = BitmapUtil.compressImage(list.get(i).getPath());
                        File file = new File(filePath);
                        // 创建 RequestBody，用于封装构建RequestBody
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        fileUpPresenter.getdata(body);
                    }
                    // Points the adapter back at selectList, because a details load may have left
                    // it showing the server picture list.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    if (selectList.size() == 3) {
                        integralAfterSale_try.setVisibility(View.VISIBLE);
                    } else {
                        integralAfterSale_try.setVisibility(View.GONE);
                    }
                    // Rebinds preview to selectList, replacing any listener from the details load
                    // that pointed at the server list.
                    adapter.setOnItemClickListener(new IntegralAfterApplicationAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            if (selectList.size() > 0) {
                                LocalMedia media = selectList.get(position);
                                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                                switch (mediaType) {
                                    case 1:
                                        // 预览图片
                                        PictureSelector.create(IntegralAfterSaleActivity.this)
                                                .externalPicturePreview(position, selectList);
                                        break;
                                    case 2:
                                        // 预览视频
                                        PictureSelector.create(IntegralAfterSaleActivity.this).externalPictureVideo(media.getPath());
                                        break;
                                    case 3:
                                        // 预览音频
                                        PictureSelector.create(IntegralAfterSaleActivity.this).externalPictureAudio(media.getPath());
                                        break;
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Applies one details response. Shared fields come first (product, type, cause, supplement,
     * time and server pictures), and then one status branch sets the progress row and shows or
     * hides the actions.
     */
    @Override
    public void onAfterSaleOrderDetailsSuccess(AfterSaleOrderDetailsBean afterSaleOrderDetailsBean) {
        // Only code 200 is applied; any other code shows the server message and leaves the screen
        // as it was.
        if (afterSaleOrderDetailsBean.getCode() == 200) {
            // Cached for onClicks, which reads its ids when resubmitting.
            data = afterSaleOrderDetailsBean.getData();
            Glide.with(this).load(data.getGoodsPic())
                    .into(integralAfterSale_iv);
            // The name and specification are joined with one space. A null part is printed as
            // "null" by string concatenation.
            integralAfterSale_name.setText(data.getGoodsName() + " " + data.getSpecification());
            int afterSaleType = data.getAfterSaleType();
            // The type fills both the request type label and the handling label, which the
            // resubmit branch maps back to 1 or 2. Other values leave both labels as they were.
            if (afterSaleType == 1) {
                integralAfterSale_quit.setText("退货");
                integralAfterSale_dispose.setText("退货");
            } else if (afterSaleType == 2) {
                integralAfterSale_quit.setText("换货");
                integralAfterSale_dispose.setText("换货");
            }
            // The supplement is loaded into the editable box; most status branches below then set
            // a null key listener so it cannot be typed into.
            integralAfterSale_edit.setText(data.getSupplement());
            integralAfterSale_cause.setText(data.getCause() + "");
            integralAfterSale_applyTime.setText(data.getCreateTime());

            // Stays empty when the record has no pictures. Its size is what the locking branches
            // pass to setSelectMax.
            List<LocalMedia> getImgList = new ArrayList<>();
            // Server pictures are wrapped in LocalMedia with only the path set, so the grid shows
            // remote URLs through the same adapter.
            if (data.getPicList() != null && data.getPicList().size() > 0) {

                List<LocalMedia> localMedia = new ArrayList<>();
                List<String> pic = data.getPicList();
                for (int i = 0; i < pic.size(); i++) {
                    String url;
                    url = pic.get(i);
                    LocalMedia media = new LocalMedia();
                    media.setPath(url);
                    localMedia.add(media);
                    // Server URLs go into upImgList so an unchanged resubmission still sends the
                    // existing pictures.
                    upImgList.add(url);
                }
                Log.e("ddsadsadsa", "" + upImgList.size());
                getImgList.addAll(localMedia);
                // The adapter now shows getImgList rather than selectList, until a new pick
                // switches it back in onActivityResult.
                adapter.setList(getImgList);
                adapter.notifyDataSetChanged();
                // Previews index into getImgList to match the list the adapter now shows.
                adapter.setOnItemClickListener(new IntegralAfterApplicationAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        if (getImgList.size() > 0) {
                            LocalMedia media = getImgList.get(position);
                            int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                            switch (mediaType) {
                                case 1:
                                    // 预览图片
                                    PictureSelector.create(IntegralAfterSaleActivity.this)
                                            .externalPicturePreview(position, getImgList);
                                    break;
                                case 2:
                                    // 预览视频
                                    PictureSelector.create(IntegralAfterSaleActivity.this).externalPictureVideo(media.getPath());
                                    break;
                                case 3:
                                    // 预览音频
                                    PictureSelector.create(IntegralAfterSaleActivity.this).externalPictureAudio(media.getPath());
                                    break;
                            }
                        }
                    }
                });

            }
            //售后状态 0 等待审核 1 填写快递信息 2 审核未通过，可重新申请 3/4 售后中 5 已完成
            //售后处理方式 1 退货 2 换货
            int afterSaleStatus = data.getAfterSaleStatus();
            Log.e("dsadassad", "" + afterSaleStatus);
            // Status 0, waiting for review: step 1 is done, step 2 is waiting, and everything is
            // read-only with no submit button.
            if (afterSaleStatus == 0) {
                integralAfterSale_status_iv.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv.setText("等待审核");
                integralAfterSale_status_iv1.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv1.setText("填写订单");
                integralAfterSale_status_tv1.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv2.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv2.setText("等待审核");
                integralAfterSale_status_tv2.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv3.setBackgroundResource(R.mipmap.integral_auditenull);
                integralAfterSale_status_tv3.setText("售后中");
                integralAfterSale_status_tv3.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv4.setBackgroundResource(R.mipmap.integral_auditenull);
                integralAfterSale_status_tv4.setText("售后完成");
                integralAfterSale_status_tv4.setTextColor(Color.parseColor("#000000"));
                // The arrows are hidden but keep their space, since INVISIBLE still takes up
                // layout space.
                integralAfterSale_dispose_iv.setVisibility(View.INVISIBLE);//处理方式选择按钮
                integralAfterSale_cause_iv.setVisibility(View.INVISIBLE);//问题描述选择按钮
                integralAfterSale_dispose_rl.setOnClickListener(null);//处理方式
                integralAfterSale_cause_rl.setOnClickListener(null);//问题描述
                integralAfterSale_result_ll.setVisibility(View.GONE);//审核进度
                integralAfterSale_sure.setVisibility(View.GONE);//提交按钮
                // A null key listener stops typing while the box keeps showing the loaded
                // supplement.
                integralAfterSale_edit.setKeyListener(null);
                // Setting the maximum to the number of existing pictures fills every slot, so the
                // adapter offers no add tile and the pictures cannot be edited. Every status
                // branch that does this uses the size of getImgList, which stays empty when the
                // record has no picture list.
                adapter.setSelectMax(getImgList.size());//控制显示图片不可编辑
            } else if (afterSaleStatus == 1) {
                // Status 1: the request was approved and the user must send the goods back. The
                // courier form with merchant address is shown, and the button becomes the courier
                // submit.
                integralAfterSale_status_iv.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv.setText("售后中");
                integralAfterSale_status_iv1.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv1.setText("填写订单");
                integralAfterSale_status_tv1.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv2.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv2.setText("审核通过");
                integralAfterSale_status_tv2.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv3.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv3.setText("售后中");
                integralAfterSale_status_tv3.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv4.setBackgroundResource(R.mipmap.integral_auditenull);
                integralAfterSale_status_tv4.setText("售后完成");
                integralAfterSale_status_tv4.setTextColor(Color.parseColor("#000000"));

                //显示editMailLLl
                integralAfterSale_editMail_ll.setVisibility(View.VISIBLE);
                integralAfterSale_mail_ll.setVisibility(View.GONE);
                //问题描述不可编辑
                integralAfterSale_edit.setKeyListener(null);
                //提交
                integralAfterSale_sure.setVisibility(View.VISIBLE);
                // This label selects the courier-submit branch in onClicks.
                integralAfterSale_sure.setText("提交");

                // The merchant contact and phone are joined with three spaces. Status 3, 4 and 5
                // use the same format in the read-only block.
                integralAfterSale_editMail_location_name.setText(data.getLinkman()+"   "+data.getPhone());
                integralAfterSale_editMail_location_address.setText(data.getIntegralMerchantAddress());

                // This locks the grid to the loaded pictures, so no add tile appears.
                adapter.setSelectMax(getImgList.size());//控制显示图片不可编辑
            } else if (afterSaleStatus == 2) {
                // Status 2, rejected: the rejection reason is shown, the handling and cause rows
                // become tappable, and the button turns into resubmit. setSelectMax is not lowered
                // here, so the grid keeps the limit of 3 from initWidget and offers an add tile
                // while fewer pictures are loaded.
                integralAfterSale_status_iv.setBackgroundResource(R.mipmap.integral_auditerror);
                integralAfterSale_status_tv.setText("审核未通过");
                integralAfterSale_status_iv1.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv1.setText("填写订单");
                integralAfterSale_status_tv1.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv2.setBackgroundResource(R.mipmap.integral_auditerror);
                integralAfterSale_status_tv2.setText("审核未通过");
                integralAfterSale_status_tv2.setTextColor(Color.parseColor("#EE0A24"));
                integralAfterSale_status_iv3.setBackgroundResource(R.mipmap.integral_auditenull);
                integralAfterSale_status_tv3.setText("售后中");
                integralAfterSale_status_tv3.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv4.setBackgroundResource(R.mipmap.integral_auditenull);
                integralAfterSale_status_tv4.setText("售后完成");
                integralAfterSale_status_tv4.setTextColor(Color.parseColor("#000000"));
                //处理方式和问题描述可重新选择
                integralAfterSale_cause_rl.setOnClickListener(this);
                integralAfterSale_dispose_rl.setOnClickListener(this);
                integralAfterSale_dispose_iv.setVisibility(View.VISIBLE);//处理方式选择按钮
                integralAfterSale_cause_iv.setVisibility(View.VISIBLE);//问题描述选择按钮
                //审核结果父布局
                integralAfterSale_result_ll.setVisibility(View.VISIBLE);
                //审核结果
                integralAfterSale_result_tv.setText(data.getFailureReason());
                //提交
                integralAfterSale_sure.setVisibility(View.VISIBLE);
                // This label selects the resubmit branch in onClicks.
                integralAfterSale_sure.setText("再次提交");
                if (getImgList.size() == 3) {
                    integralAfterSale_try.setVisibility(View.VISIBLE);
                } else {
                    integralAfterSale_try.setVisibility(View.GONE);
                }
            } else if (afterSaleStatus == 3) {
                // Status 3, the goods have been sent: the courier form is hidden and the user's
                // submitted courier and number are shown read-only, with no submit button.
                integralAfterSale_status_iv.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv.setText("售后中");
                integralAfterSale_status_iv1.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv1.setText("填写订单");
                integralAfterSale_status_tv1.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv2.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv2.setText("审核通过");
                integralAfterSale_status_tv2.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv3.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv3.setText("售后中");
                integralAfterSale_status_tv3.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv4.setBackgroundResource(R.mipmap.integral_auditenull);
                integralAfterSale_status_tv4.setText("售后完成");
                integralAfterSale_status_tv4.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_dispose_iv.setVisibility(View.INVISIBLE);//处理方式选择按钮
                integralAfterSale_cause_iv.setVisibility(View.INVISIBLE);//问题描述选择按钮
                integralAfterSale_dispose_rl.setOnClickListener(null);//处理方式
                integralAfterSale_cause_rl.setOnClickListener(null);//问题描述
                adapter.setSelectMax(getImgList.size());//控制显示图片不可编辑
                //显示物流action
                integralAfterSale_editMail_ll.setVisibility(View.GONE);
                integralAfterSale_mail_ll.setVisibility(View.VISIBLE);
                //不显示提交
                integralAfterSale_sure.setVisibility(View.GONE);
                //问题描述不可编辑
                integralAfterSale_edit.setKeyListener(null);
                //地址信息
                integralAfterSale_mail_location_name.setText(data.getLinkman()+"   "+data.getPhone());
                integralAfterSale_mail_location_address.setText(data.getIntegralMerchantAddress());
                // The string concatenation shows null fields as "null" rather than failing.
                integralAfterSale_mail_company.setText(data.getUserCourierName()+"");
                integralAfterSale_mail_number.setText(data.getUserCourierNo()+"");

            } else if (afterSaleStatus == 4) {
                // Status 4 shows the same progress row as status 3 and the read-only shipping
                // block. It does not change the courier form's or submit button's visibility, so
                // both keep whatever state they already had.
                integralAfterSale_status_iv.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv.setText("售后中");
                integralAfterSale_status_iv1.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv1.setText("填写订单");
                integralAfterSale_status_tv1.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv2.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv2.setText("审核通过");
                integralAfterSale_status_tv2.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv3.setBackgroundResource(R.mipmap.integral_auditewait);
                integralAfterSale_status_tv3.setText("售后中");
                integralAfterSale_status_tv3.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv4.setBackgroundResource(R.mipmap.integral_auditenull);
                integralAfterSale_status_tv4.setText("售后完成");
                integralAfterSale_status_tv4.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_edit.setKeyListener(null);
                adapter.setSelectMax(getImgList.size());//控制显示图片不可编辑
                // Shows the block the user filled in earlier; the fields below copy the saved
                // courier and merchant address into it.
                integralAfterSale_mail_ll.setVisibility(View.VISIBLE);
                //显示物流action
                integralAfterSale_mail_company.setText(data.getUserCourierName() + "");
                integralAfterSale_mail_number.setText(data.getUserCourierNo() + "");
                integralAfterSale_mail_location_name.setText(data.getLinkman() + "   " + data.getPhone());
                integralAfterSale_mail_location_address.setText(data.getIntegralMerchantAddress());
            } else if (afterSaleStatus == 5) {
                // Status 5, finished: all four steps are marked done. A return shows the refund
                // details, and an exchange shows the merchant's reshipment with a copy button.
                integralAfterSale_status_iv.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv.setText("已完成");

                integralAfterSale_status_iv1.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv1.setText("填写订单");
                integralAfterSale_status_tv1.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv2.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv2.setText("审核通过");
                integralAfterSale_status_tv2.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv3.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv3.setText("售后中");
                integralAfterSale_status_tv3.setTextColor(Color.parseColor("#000000"));
                integralAfterSale_status_iv4.setBackgroundResource(R.mipmap.integral_auditefinish);
                integralAfterSale_status_tv4.setText("售后完成");
                integralAfterSale_status_tv4.setTextColor(Color.parseColor("#000000"));
                adapter.setSelectMax(getImgList.size());//控制显示图片不可编辑
                //退货
                if (afterSaleType == 1) {
                    integralAfterSale_back_ll.setVisibility(View.VISIBLE);
                    integralAfterSale_backUser.setText(data.getShippingPhone());
                    integralAfterSale_backCount.setText(data.getTotalPrices() + "");
                } else if (afterSaleType == 2) {//换货
                    integralAfterSale_processType_ll.setVisibility(View.VISIBLE);
                    integralAfterSale_expressName.setText(data.getMerchantCourierName());
                    integralAfterSale_expressNumber.setText(data.getMerchantCourierNo());
                    integralAfterSale_addressDetails.setText(data.getIntegralMerchantAddress());
                    // The listener is attached only in the exchange case; in other cases the copy
                    // button keeps no listener from here.
                    integralAfterSale_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies whatever the merchant tracking number view currently shows,
                            // then confirms with a one-second toast.
                            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            cm.setText(integralAfterSale_expressNumber.getText());
                            ToastUtils.getInstance(IntegralAfterSaleActivity.this).show("复制成功", 1000);
                        }
                    });
                }
                integralAfterSale_edit.setKeyListener(null);
                //显示物流action
                integralAfterSale_mail_ll.setVisibility(View.VISIBLE);
                integralAfterSale_mail_company.setText(data.getUserCourierName() + "");
                integralAfterSale_mail_number.setText(data.getUserCourierNo() + "");
                integralAfterSale_mail_location_name.setText(data.getLinkman() + "   " + data.getPhone());
                integralAfterSale_mail_location_address.setText(data.getIntegralMerchantAddress());
            }

        } else {
            // Appending "" keeps a null message from reaching the toast as null.
            ToastUtils.getInstance(this).show(afterSaleOrderDetailsBean.getMsg() + "", 1000);
        }
    }

    /**
     * An empty body: a failed details request leaves the screen unchanged and shows nothing.
     */
    @Override
    public void onAfterSaleOrderDetailsFailure(String e) {

    }

    /**
     * Called once for each file sent in onActivityResult; only code 200 adds the returned URL.
     */
    @Override
    public void onFileUpSuccess(FileUpBean bean) {
        if (bean.getCode() == 200) {
            String fileUrl = bean.getData().getFileUrl();
            // URLs are appended in response order, which may differ from the order pictures appear
            // in the grid.
            upImgList.add(fileUrl);
            Log.e("dsadsasad", "上传成功" + upImgList.size());
        } else {
            ToastUtils.getInstance(IntegralAfterSaleActivity.this).show(bean.getMsg() + "", 2000);
        }

    }

    /**
     * Shows the error text for two seconds; the failed file's URL is simply absent from upImgList.
     */
    @Override
    public void onFileUpFailure(String e) {
        ToastUtils.getInstance(IntegralAfterSaleActivity.this).show(e + "", 2000);
    }

    /**
     * Each presenter is created only when first needed, so each is null-checked before being
     * detached from this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the newest details presenter is detached, since each reload creates a new one.
        if (afterSaleOrderDetailsPresenter != null) {
            afterSaleOrderDetailsPresenter.onDetach();
        }
        if (fileUpPresenter != null) {
            fileUpPresenter.onDetach();
        }
        if (afterSaleAgainPresenter != null) {
            afterSaleAgainPresenter.onDetach();
        }
        if (afterSaleAddressPresenter != null) {
            afterSaleAddressPresenter.onDetach();
        }
    }

    /**
     * A resubmission counts as done only when the code is 200 and the data flag is true; in that
     * case the details are fetched again so the screen moves on to the new status.
     */
    @Override
    public void onAfterSaleAgainSuccess(AfterSaleAgainBean bean) {
        if (bean.getCode() == 200) {
            // A 200 response with a false flag is handled like an error and shows the server
            // message.
            if (bean.isData()) {
                afterSaleDetailsApi();//售后详情接口
            } else {
                ToastUtils.getInstance(this).show(bean.getMsg(), 1000);
            }
        } else {
            ToastUtils.getInstance(this).show(bean.getMsg(), 1000);
        }

    }

    /**
     * An empty body: a failed resubmission request gives no feedback.
     */
    @Override
    public void onAfterSaleAgainFailure(String e) {

    }

    /**
     * After a courier submit accepted with code 200 and a true flag, a success dialog is shown and
     * the details are reloaded, which typically moves the screen out of the form layout.
     */
    @Override
    public void onAfterSaleAddressSuccess(AfterSaleAddressBean bean) {
        if (bean.getCode() == 200) {
            // Same rule as the resubmit callback: both the code and the boolean data must indicate
            // success.
            if (bean.isData()) {
                // The dialog is shown before the reload request goes out, so it appears while the
                // new details are loading.
                commitDialog();
                afterSaleDetailsApi();//售后详情请求
            } else {
                ToastUtils.getInstance(IntegralAfterSaleActivity.this).show(bean.getMsg() + "", 1000);
            }
        } else {
            ToastUtils.getInstance(IntegralAfterSaleActivity.this).show(bean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onAfterSaleAddressFailure(String e) {

    }

    /**
     * 提交快递信息成功弹框
     */
    public void commitDialog() {
        // Builds a one-button confirmation dialog; only its confirm button closes it.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_commitexpressage, null);
        TextView commitExpressage_sure = inflate.findViewById(R.id.dialog_commitExpressage_sure);
        // BottomDialog is a style from this app's resources.
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int width = d.widthPixels;
        int height = d.heightPixels;

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is 80 percent of the screen width, truncated to an int; on a 1080-pixel-wide
        // screen this gives 864. The height is left at the window's default.
        p.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(p);
        dialog.show();
        // The dialog variable is captured by the listener, so the same instance that was shown is
        // the one dismissed.
        commitExpressage_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * PopupWindow（处理方式）
     */
    private void popupwindow_dispose() {
        // Builds the handling popup with two rows, return and exchange. A tap updates the label
        // and the dispose field, then closes the popup.
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.popupwindow_dispose, null);
        RelativeLayout item_rl_refundGoods = layout.findViewById(R.id.item_popupwindow_dispose_return_rl);
        CheckedTextView item_tv_refundGoods = layout.findViewById(R.id.item_popupwindow_dispose_return_tv);
        CheckBox item_checkbox_return = layout.findViewById(R.id.item_popupwindow_dispose_return_check);
        RelativeLayout item_replacement_goods = layout.findViewById(R.id.item_popupwindow_dispose_exchange_rl);
        CheckedTextView item_tv_replacement_goods = layout.findViewById(R.id.item_popupwindow_dispose_exchange_tv);
        CheckBox item_checkbox_exchange = layout.findViewById(R.id.item_popupwindow_dispose_exchange_check);
        // Pre-checks the box that matches the last choice made here; with no earlier choice, both
        // stay unchecked.
        if (dispose.equals("退货")) {
            item_checkbox_return.setChecked(true);
        } else if (dispose.equals("换货")) {
            item_checkbox_exchange.setChecked(true);
        } else {
            item_checkbox_return.setChecked(false);
            item_checkbox_exchange.setChecked(false);
        }
        // Assigned before addBackground, which needs the popup in order to install its restore
        // listener.
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加背景
        addBackground();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        popupWindow.showAtLocation(layout, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);

        //退货
        item_rl_refundGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is what the resubmit branch maps to type 1, so setting the text
                // is what changes the request.
                integralAfterSale_dispose.setText("退货");
                item_checkbox_return.setChecked(true);
                // Remembered so the next opening, which inflates new views, shows this row
                // checked.
                dispose = "退货";
                // The checkbox change above is not visible for long, because the popup closes
                // right away.
                popupwindow_close();
            }
        });
        //换货
        item_replacement_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterSale_dispose.setText("换货");
                item_checkbox_exchange.setChecked(true);
                dispose = "换货";
                popupwindow_close();
            }
        });
    }

    /**
     * PopupWindow（问题描述）
     */
    private void popupwindow_cause() {
        // Builds the cause popup with five fixed reasons. A tap writes the reason text to the
        // cause label and the cause field, then closes the popup.
        LinearLayout layout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.popupwindow_cause, null);
        RelativeLayout item_rl_one = layout.findViewById(R.id.item_popupwindow_cause_discrepancy_rl);
        CheckedTextView item_tv_one = layout.findViewById(R.id.item_popupwindow_cause_discrepancy_tv);
        CheckBox item_checkbox_one = layout.findViewById(R.id.item_popupwindow_cause_discrepancy_check);

        RelativeLayout item_rl_two = layout.findViewById(R.id.item_popupwindow_cause_little_rl);
        CheckedTextView item_tv_two = layout.findViewById(R.id.item_popupwindow_cause_little_tv);
        CheckBox item_checkbox_two = layout.findViewById(R.id.item_popupwindow_cause_little_check);

        RelativeLayout item_rl_three = layout.findViewById(R.id.item_popupwindow_cause_consult_rl);
        CheckedTextView item_tv_three = layout.findViewById(R.id.item_popupwindow_cause_consult_tv);
        CheckBox item_checkbox_three = layout.findViewById(R.id.item_popupwindow_cause_consult_check);

        RelativeLayout item_rl_four = layout.findViewById(R.id.item_popupwindow_cause_bad_rl);
        CheckedTextView item_tv_four = layout.findViewById(R.id.item_popupwindow_cause_bad_tv);
        CheckBox item_checkbox_four = layout.findViewById(R.id.item_popupwindow_cause_bad_check);

        RelativeLayout item_rl_five = layout.findViewById(R.id.item_popupwindow_cause_fake_rl);
        CheckedTextView item_tv_five = layout.findViewById(R.id.item_popupwindow_cause_fake_tv);
        CheckBox item_checkbox_five = layout.findViewById(R.id.item_popupwindow_cause_fake_check);


        // Only an exact text match pre-checks a box; the loaded cause is not copied into this
        // field, so the first opening shows nothing checked.
        if (cause.equals("外观/型号/参数与商品描述不符")) {
            item_checkbox_one.setChecked(true);
        } else if (cause.equals("少发/漏发")) {
            item_checkbox_two.setChecked(true);
        } else if (cause.equals("与商家协议同意退/换货")) {
            item_checkbox_three.setChecked(true);
        } else if (cause.equals("重量问题/物品损坏")) {
            item_checkbox_four.setChecked(true);
        } else if (cause.equals("假冒产品")) {
            item_checkbox_five.setChecked(true);
        } else {
            item_checkbox_one.setChecked(false);
            item_checkbox_two.setChecked(false);
            item_checkbox_three.setChecked(false);
            item_checkbox_four.setChecked(false);
            item_checkbox_five.setChecked(false);
        }


        // Set up and anchored the same way as the other bottom popups, reusing the shared field.
        popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加背景
        addBackground();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        popupWindow.showAtLocation(layout, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        // The chosen text is sent as is in the resubmission's cause, because onClicks reads the
        // label.
        item_rl_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterSale_cause.setText("外观/型号/参数与商品描述不符");
                item_checkbox_one.setChecked(true);
                // Kept for pre-checking the next time the popup opens.
                cause = "外观/型号/参数与商品描述不符";
                popupwindow_close();
            }
        });

        item_rl_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterSale_cause.setText("少发/漏发");
                item_checkbox_two.setChecked(true);
                cause = "少发/漏发";
                popupwindow_close();
            }
        });

        item_rl_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterSale_cause.setText("与商家协议同意退/换货");
                item_checkbox_three.setChecked(true);
                cause = "与商家协议同意退/换货";
                popupwindow_close();
            }
        });

        item_rl_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterSale_cause.setText("重量问题/物品损坏");
                item_checkbox_four.setChecked(true);
                cause = "重量问题/物品损坏";
                popupwindow_close();
            }
        });

        item_rl_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterSale_cause.setText("假冒产品");
                item_checkbox_five.setChecked(true);
                cause = "假冒产品";
                popupwindow_close();
            }
        });
    }

    /**
     * 设置屏幕背景暗色调
     */
    public void addBackground() {
        // Same behaviour as addBackgrounds: dims the window to 0.7 and restores it on dismiss. The
        // handling and cause popups use this copy.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        // Installed on the current shared popup, so it must run after that popup is created.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);

            }

        });
    }

    /**
     * Same as popupwindow_closes: it needs an existing popup, dismisses it, and restores full
     * window opacity.
     */
    public void popupwindow_close() {
        popupWindow.dismiss();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }
}
