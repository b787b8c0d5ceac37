/*
 * Runs an after-sale application form for one ordered item: it shows the item passed in through
 * the launching Intent, lets the user pick a handling type and a reason from bottom popups, and
 * attaches up to three images. Images come from the camera or the gallery through PictureSelector
 * and return in onActivityResult. Each one is compressed and uploaded at once through
 * FileUpPresenter, and the returned URLs collect in upImgList. On submit, the chosen texts, the
 * order id, the URLs and the typed description go to CommitAfterSalePresenter, and a code 200
 * reply opens the feedback screen. One popupWindow field is shared by all three popups, and each
 * popup dims the window while it is shown.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.IntegralAfterApplicationAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CommitAfterSaleBean;
import com.elnevan.jiuzihaoche.mvp.bean.CommitAfterSaleBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.FileUpBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CommitAfterSalePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.FileUpPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CommitAfterSaleView;
import com.elnevan.jiuzihaoche.mvp.view.FileUpView;
import com.elnevan.jiuzihaoche.utils.BitmapUtil;
import com.elnevan.jiuzihaoche.utils.FullyGridLayoutManager;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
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

/**
 * Gets upload replies through FileUpView and submission replies through CommitAfterSaleView, and
 * keeps the form state in fields between those asynchronous callbacks.
 */
public class IntegralAfterApplicationActivity extends BaseActivity  implements CommitAfterSaleView<CommitAfterSaleBean>, FileUpView<FileUpBean> {


    private ImageView integralAfterApplication_iv;//商品图片
    private TextView integralAfterApplication_name;//商品名称
    private TextView integralAfterApplication_money;//商品的钱
    private RelativeLayout integralAfterApplication_dispose_rl;//处理方式
    private TextView integralAfterApplication_dispose;//处理方式展示
    private RelativeLayout integralAfterApplication_cause_rl;//申请原因
    private TextView integralAfterApplication_cause;//申请原因展示
    private TextView integralAfterApplication_try;//重新上传
    private EditText integralAfterApplication_edit;//问题描述
    private RecyclerView integralAfterApplication_rv;//问题图片

    private PopupWindow popupWindow;
    private IntegralAfterApplicationAdapter adapter;
    /**
     * The upper bound for images. It is passed both to the adapter and to the gallery picker, so
     * the grid and the picker stop at the same count.
     */
    private int maxSelectNum = 3;
    /**
     * Holds the picked media in the order they are shown in the grid. Gallery results replace it,
     * and camera results are appended to it in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//来获取视图列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_after_application);
        init();
        Intent intentsm = getIntent();
        // Without extras the order fields stay null, so the header stays empty, and submitting
        // would then fail in Integer.parseInt(orderId).
        if (intentsm.getExtras() != null) {
            orderId = intentsm.getStringExtra("orderId") ;
            orderIv = intentsm.getStringExtra("orderIv");
            orderName = intentsm.getStringExtra("orderName");
            orderNum = intentsm.getStringExtra("orderNum");
            orderMoney = intentsm.getStringExtra("orderMoney") ;
            String goodPositions = intentsm.getStringExtra("goodPositions") ;

            Glide.with(this).load(orderIv).into(integralAfterApplication_iv) ;

            // Shows the name and the goodPositions extra together, separated by a space. A missing
            // goodPositions extra shows as "null".
            integralAfterApplication_name.setText(orderName + " " + goodPositions);//商品名称
            integralAfterApplication_money.setText(orderMoney);//商品价格
        }
        initWidget();
    }

    /**
     * Filled only from the launching Intent. orderId must be a decimal integer string, because
     * submission parses it with Integer.parseInt. orderNum is read but not used in this class.
     */
    private String orderId, orderIv, orderName, orderNum, orderMoney ;

    private void init() {

        //为标题赋值
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("售后申请");
        // The back arrow, both selector rows, the re-upload text and the submit button all use
        // this activity as their listener. Their ids are matched in the switch in onClicks.
        ivBack.setOnClickListener(this);

        integralAfterApplication_iv = findViewById(R.id.integralAfterApplication_iv);
        integralAfterApplication_name = findViewById(R.id.integralAfterApplication_name);
        integralAfterApplication_money = findViewById(R.id.integralAfterApplication_money);

        integralAfterApplication_dispose_rl = findViewById(R.id.integralAfterApplication_dispose_rl);
        integralAfterApplication_dispose = findViewById(R.id.integralAfterApplication_dispose);
        integralAfterApplication_cause_rl = findViewById(R.id.integralAfterApplication_cause_rl);
        integralAfterApplication_cause = findViewById(R.id.integralAfterApplication_cause);

        integralAfterApplication_dispose_rl.setOnClickListener(this);
        integralAfterApplication_cause_rl.setOnClickListener(this);

        integralAfterApplication_try = findViewById(R.id.integralAfterApplication_try);
        integralAfterApplication_try.setOnClickListener(this);

        integralAfterApplication_edit = findViewById(R.id.integralAfterApplication_edit);
        integralAfterApplication_rv = findViewById(R.id.integralAfterApplication_rv);
        integralAfterApplication_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        TextView integralAfterApplication_sure = findViewById(R.id.integralAfterApplication_sure);//提交申请
        integralAfterApplication_sure.setOnClickListener(this);//提交申请
    }

    private void initWidget() {

        // A four-column vertical grid. This matches the imageSpanCount of 4 that the gallery
        // picker uses.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(IntegralAfterApplicationActivity.this, 4, GridLayoutManager.VERTICAL, false);
        integralAfterApplication_rv.setLayoutManager(manager);
        // The adapter gets onAddPicClickListener, so its add tile starts the permission check and
        // then opens the source-choice popup.
        adapter = new IntegralAfterApplicationAdapter(IntegralAfterApplicationActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        integralAfterApplication_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new IntegralAfterApplicationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against an empty list, so a click can only reach selectList.get when at
                // least one item is present.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo maps the stored MIME string to an int. Cases 1, 2 and 3 open
                    // the image, video and audio previews. Any other value falls through, and
                    // nothing happens.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(IntegralAfterApplicationActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(IntegralAfterApplicationActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(IntegralAfterApplicationActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private IntegralAfterApplicationAdapter.onAddPicClickListener onAddPicClickListener = new IntegralAfterApplicationAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //请求使用权限
            RxPermissions rxPermission = new RxPermissions(IntegralAfterApplicationActivity.this);
            //申请权限
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                photo_select();//弹窗选择拍照/相册
                            } else {
                                Toast.makeText(IntegralAfterApplicationActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };

    /**
     * The request code given to ActivityCompat.requestPermissions. No onRequestPermissionsResult
     * in this class reads it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Holds only the CAMERA permission, even though the name says storage, and
     * verifyStoragePermissions reads index 0 of it.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CAMERA
    };
    //判断是否有摄像头权限
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have camera permission
        int readPermission = ActivityCompat.checkSelfPermission(activity, PERMISSIONS_STORAGE[0]);
        // When the permission is missing, the system prompt is started, but camera is set to false
        // right away. Because of this, the first tap after a grant still sees false, and only a
        // later call that finds the permission granted sets camera to true.
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity, PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
            camera = false;
        } else {//已获取权限
            camera = true;
        }
    }

    /**
     * Written only by verifyStoragePermissions and read right after that in selectCamera.
     */
    private boolean camera = false;


    /**
     * 弹窗选择照相  获取相册里的图片
     */
    private void photo_select() {
        // Builds a fresh popup each time it is called and assigns it to the shared popupWindow
        // field, so the close helpers act on whichever popup was built last.
        LinearLayout views = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_selectcamera, null);
        TextView pop_selectphopt_cancel = views.findViewById(R.id.pop_selectphopt_cancel);
        TextView pop_selectphopt_photo = views.findViewById(R.id.pop_selectphopt_photo);
        TextView pop_selectphopt_camera = views.findViewById(R.id.pop_selectphopt_camera);

        //绑定单击事件
        pop_selectphopt_cancel.setOnClickListener(this);
        pop_selectphopt_photo.setOnClickListener(this);
        pop_selectphopt_camera.setOnClickListener(this);

        popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //蒙版
        addBackgrounds();
        //设置popupwindow点别处才会收回
        popupWindow.setFocusable(true);
        //必须有这个才能返回时收掉
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] views_date = new int[2];//改变弹窗位置使位于底部
        views.getLocationOnScreen(views_date);
        // Anchors the popup to the bottom-left of the window. The y offset is the negated screen y
        // read from the freshly inflated view before it is shown.
        popupWindow.showAtLocation(views, Gravity.BOTTOM | Gravity.LEFT, 0, -views_date[1]);

        //绑定单击事件
        pop_selectphopt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCamera();
            }
        });
        //选取图片
        pop_selectphopt_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });
        //取消
        pop_selectphopt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindow_closes();
            }
        });
    }


    /**
     * 拍照上传
     */
    public void selectCamera() {
        // The permission check runs on every tap. If it is not granted, the popup closes and
        // cameraDialog is shown instead of the camera.
        verifyStoragePermissions(IntegralAfterApplicationActivity.this);
        if (camera) {
            //去拍照
            PictureSelector.create(IntegralAfterApplicationActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
            popupwindow_closes();//关闭弹窗
            // Marks the source as the camera, so the result is appended to the existing images
            // rather than replacing them.
            selects = "拍照";
        } else {
            popupwindow_closes();//关闭弹窗
            cameraDialog();//弹窗提示是否开启权限
        }
    }

    /**
     * 相册选择
     */
    public void selectPhoto() {
        // The current selectList is passed as preselected media, so the gallery returns the full
        // new selection, including kept items. onActivityResult relies on this when it clears the
        // lists before adding the result.
        PictureSelector.create(IntegralAfterApplicationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMedia(selectList)// 是否传入已选图片
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .previewImage(true)// 是否可预览图片
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        popupwindow_closes();//关闭弹窗
        // Makes onActivityResult clear selectList and upImgList and upload every returned image
        // again.
        selects = "相册";
    }


    /**
     * 添加一个黑色背景，变暗
     */
    public void addBackgrounds() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open. The dismiss
        // listener sets it back to 1, including when the user taps outside or presses back.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * 关闭popup,同时屏幕恢复正常
     */
    public void popupwindow_closes() {
        // Sets alpha back to 1 directly as well as through the dismiss listener, so the window is
        // not left dimmed if no listener was registered on this popup.
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
    /**
     * xml文件注解公用的单击事件
     */
    @Override
    public void onClicks(View v) {
        //判断单击，执行不同代码
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.integralAfterApplication_dispose_rl://点击处理说明
                popupwindow_dispose();//弹出弹窗  选择处理方式
                break;

            case R.id.integralAfterApplication_cause_rl://点击申请原因
                popupwindow_cause();//弹出弹窗  选择申请原因
                break;

            case R.id.integralAfterApplication_try://重新上传
                selectPhoto();
                break;
            case R.id.integralAfterApplication_sure://提交申请
                // Reads the shown label, not the dispose field. The label equals the placeholder
                // "请选择" until an option has been picked in popupwindow_dispose.
                String dispose = integralAfterApplication_dispose.getText().toString().trim() ;
                if(dispose.equals("请选择")){
                    ToastUtils.getInstance(IntegralAfterApplicationActivity.this).show("请选择处理方式", 1000);
                }else {
                    String causes = integralAfterApplication_cause.getText().toString().trim() ;
                    if(causes.equals("请选择")){
                        ToastUtils.getInstance(IntegralAfterApplicationActivity.this).show("请选择申请原因", 1000);
                    }else {
                        // A new presenter is created for each submit. Only the latest one is held
                        // for detaching in onDestroy.
                        commitAfterSalePresenter = new CommitAfterSalePresenter();
                        commitAfterSalePresenter.setView(this);
                        CommitAfterSaleBean_Request request = new CommitAfterSaleBean_Request();
                        // Maps the handling label to a type code: 退货 becomes 1 and 换货 becomes 2.
                        // Any other label leaves the type at the request bean's default.
                        if(dispose.equals("退货")){
                            request.setAfterSaleType(1);
                        }else if(dispose.equals("换货")){
                            request.setAfterSaleType(2);
                        }
                        // Sends the shown reason text, which is the same string the cause popup
                        // stored.
                        request.setCause(causes);//申请原因
                        request.setIntegralAfterSaleId("");//售后ID
                        request.setOrderId(Integer.parseInt(orderId));//订单ID
                        // Sends the URLs of the uploads that have succeeded so far, in the order
                        // their replies arrived. Images whose upload failed or is still running
                        // are not included.
                        request.setPic(upImgList);//凭证图片
                        request.setSupplement(integralAfterApplication_edit.getText().toString().trim());//补充说明
                        commitAfterSalePresenter.getdata(request);
                    }
                }
                break;

        }
    }


    private CommitAfterSalePresenter commitAfterSalePresenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果点了 确认 并且识相机或相册
        if ((resultCode == RESULT_OK)) {
            // The camera and the gallery both use CHOOSE_REQUEST, and selects tells them apart.
            // For example, if 2 images are kept and 1 is added in the gallery, both lists are
            // cleared and 3 are uploaded again. A camera shot appends 1 image and uploads only
            // that one.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (selects.equals("相册")) {
                    //如果是相册  先把原来的都清空
                    selectList.clear();
                    upImgList.clear();
                }

                List<LocalMedia> selectLists = PictureSelector.obtainMultipleResult(data);
                selectList.addAll(selectLists);

                // A new FileUpPresenter replaces the field on each result. Replies still go to
                // this activity through setView.
                fileUpPresenter = new FileUpPresenter();
                fileUpPresenter.setView(this);
                // Adds the number of this batch to the outstanding count before any upload starts.
                // This lets onUploadReplied close the dialog only after the last reply of all
                // queued batches.
                pendingUploads += selectLists.size();
                for (int x = 0; x < selectLists.size(); x++) {
                    MultipartBody.Part files;
                    //压缩后上传
                    File answer_file = new File(BitmapUtil.compressImage(selectLists.get(x).getPath()));
                    RequestBody photo_requestBody = RequestBody.create(MediaType.parse("image/*"), answer_file);
                    files = MultipartBody.Part.createFormData("file", answer_file.getName(), photo_requestBody);
                    fileUpPresenter.getdata(files);
                }
                // The loading dialog opens after the uploads are queued, and it is hidden and the
                // shared instance cleared only once every upload has replied.
                LoadingDialog.getInstance(this).show();
                // Gives selectList to the adapter again and redraws, so added or replaced items
                // show up in the grid.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                // The re-upload text shows only when exactly three images are selected, which is
                // maxSelectNum. In that state the adapter's add tile is presumably full, so the
                // text gives another way back into the gallery.
                if (selectList.size() == 3) {
                    integralAfterApplication_try.setVisibility(View.VISIBLE);
                } else {
                    integralAfterApplication_try.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The last handling option the user picked in the popup, used only to pre-check its box when
     * the popup is opened again. Submission reads the label text instead.
     */
    private String dispose = "";

    /**
     * 处理方式弹窗
     * 退货
     * 换货
     */
    private void popupwindow_dispose() {
        LinearLayout views = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_dispose, null);
        //退货
        RelativeLayout item_popupwindow_dispose_return_rl = views.findViewById(R.id.item_popupwindow_dispose_return_rl);
        CheckedTextView item_popupwindow_dispose_return_tv = views.findViewById(R.id.item_popupwindow_dispose_return_tv);
        CheckBox item_popupwindow_dispose_return_check = views.findViewById(R.id.item_popupwindow_dispose_return_check);

        //换货
        RelativeLayout item_popupwindow_dispose_exchange_rl = views.findViewById(R.id.item_popupwindow_dispose_exchange_rl);
        CheckedTextView item_popupwindow_dispose_exchange_tv = views.findViewById(R.id.item_popupwindow_dispose_exchange_tv);
        CheckBox item_popupwindow_dispose_exchange_check = views.findViewById(R.id.item_popupwindow_dispose_exchange_check);

        //处理状态
        if (dispose.equals("退货")) {
            item_popupwindow_dispose_return_check.setChecked(true);
        } else if (dispose.equals("换货")) {
            item_popupwindow_dispose_exchange_check.setChecked(true);
        } else {
            item_popupwindow_dispose_return_check.setChecked(false);
            item_popupwindow_dispose_exchange_check.setChecked(false);
        }

        popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses addBackground rather than addBackgrounds. Both dim the window the same way and
        // register the same alpha-restoring dismiss listener.
        addBackground();
        //设置popupwindow点别处才会收回
        popupWindow.setFocusable(true);
        //必须有这个才能返回时收掉
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] views_date = new int[2];//改变弹窗位置使位于底部
        views.getLocationOnScreen(views_date);
        popupWindow.showAtLocation(views, Gravity.BOTTOM | Gravity.LEFT, 0, -views_date[1]);


        //绑定单击事件  退货处理
        item_popupwindow_dispose_return_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the visible label, which submission reads, and the dispose field, which
                // the next popup reads, before closing.
                integralAfterApplication_dispose.setText("退货");//改变“处理方式”文字
                item_popupwindow_dispose_return_check.setChecked(true);//勾选退货选项框
                dispose = "退货";
                popupwindow_close();
            }
        });
        //换货处理
        item_popupwindow_dispose_exchange_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterApplication_dispose.setText("换货");//改变“处理方式”文字
                item_popupwindow_dispose_exchange_check.setChecked(true);//勾选换货选项框
                dispose = "换货";
                popupwindow_close();
            }
        });
    }

    /**
     * The last chosen reason, used only to pre-check the matching box when the cause popup is
     * opened again. Each value set here is also written to the cause label.
     */
    private String cause = "";

    /**
     * 申请原因弹窗
     * 商品描述不符、少发/漏发、重量问题/物品损坏、假冒产品、与商家协议同意退/换货
     */
    private void popupwindow_cause() {
        LinearLayout views = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_cause, null);
        //外观、型号、参数 与商品描述不符
        RelativeLayout item_popupwindow_cause_discrepancy_rl = views.findViewById(R.id.item_popupwindow_cause_discrepancy_rl);
        CheckedTextView item_popupwindow_cause_discrepancy_tv = views.findViewById(R.id.item_popupwindow_cause_discrepancy_tv);
        CheckBox item_popupwindow_cause_discrepancy_check = views.findViewById(R.id.item_popupwindow_cause_discrepancy_check);

        //少发/漏发
        RelativeLayout item_popupwindow_cause_little_rl = views.findViewById(R.id.item_popupwindow_cause_little_rl);
        CheckedTextView item_popupwindow_cause_little_tv = views.findViewById(R.id.item_popupwindow_cause_little_tv);
        CheckBox item_popupwindow_cause_little_check = views.findViewById(R.id.item_popupwindow_cause_little_check);

        //与商家协议同意退/换货
        RelativeLayout item_popupwindow_cause_consult_rl = views.findViewById(R.id.item_popupwindow_cause_consult_rl);
        CheckedTextView item_popupwindow_cause_consult_tv = views.findViewById(R.id.item_popupwindow_cause_consult_tv);
        CheckBox item_popupwindow_cause_consult_check = views.findViewById(R.id.item_popupwindow_cause_consult_check);

        //重量问题/物品损坏
        RelativeLayout item_popupwindow_cause_bad_rl = views.findViewById(R.id.item_popupwindow_cause_bad_rl);
        CheckedTextView item_popupwindow_cause_bad_tv = views.findViewById(R.id.item_popupwindow_cause_bad_tv);
        CheckBox item_popupwindow_cause_bad_check = views.findViewById(R.id.item_popupwindow_cause_bad_check);

        //假冒产品
        RelativeLayout item_popupwindow_cause_fake_rl = views.findViewById(R.id.item_popupwindow_cause_fake_rl);
        CheckedTextView item_popupwindow_cause_fake_tv = views.findViewById(R.id.item_popupwindow_cause_fake_tv);
        CheckBox item_popupwindow_cause_fake_check = views.findViewById(R.id.item_popupwindow_cause_fake_check);

        //处理状态
        if (cause.equals("外观/型号/参数与商品描述不符")) {
            item_popupwindow_cause_discrepancy_check.setChecked(true);
        } else if (cause.equals("少发/漏发")) {
            item_popupwindow_cause_little_check.setChecked(true);
        } else if (cause.equals("与商家协议同意退/换货")) {
            item_popupwindow_cause_consult_check.setChecked(true);
        } else if (cause.equals("重量问题/物品损坏")) {
            item_popupwindow_cause_bad_check.setChecked(true);
        } else if (cause.equals("假冒产品")) {
            item_popupwindow_cause_fake_check.setChecked(true);
        } else {
            item_popupwindow_cause_discrepancy_check.setChecked(false);
            item_popupwindow_cause_little_check.setChecked(false);
            item_popupwindow_cause_bad_check.setChecked(false);
            item_popupwindow_cause_fake_check.setChecked(false);
            item_popupwindow_cause_consult_check.setChecked(false);
        }

        popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addBackground();
        //设置popupwindow点别处才会收回
        popupWindow.setFocusable(true);
        //必须有这个才能返回时收掉
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] views_date = new int[2];//改变弹窗位置使位于底部
        views.getLocationOnScreen(views_date);
        popupWindow.showAtLocation(views, Gravity.BOTTOM | Gravity.LEFT, 0, -views_date[1]);

        //绑定单击事件外观、型号、参数 与商品描述不符
        item_popupwindow_cause_discrepancy_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text set here is exactly what submission sends as the cause.
                integralAfterApplication_cause.setText("外观/型号/参数与商品描述不符");//改变“申请原因”文字
                item_popupwindow_cause_discrepancy_check.setChecked(true);//勾选商品描述不符选项框
                cause = "外观/型号/参数与商品描述不符";
                popupwindow_close();
            }
        });
        //少发/漏发
        item_popupwindow_cause_little_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterApplication_cause.setText("少发/漏发");//改变“申请原因”文字
                item_popupwindow_cause_little_check.setChecked(true);//勾选少发/漏发选项框
                cause = "少发/漏发";
                popupwindow_close();
            }
        });
        //与商家协议同意退/换货
        item_popupwindow_cause_consult_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterApplication_cause.setText("与商家协议同意退/换货");//改变“申请原因”文字
                item_popupwindow_cause_consult_check.setChecked(true);//勾选与商家协议选项框
                cause = "与商家协议同意退/换货";
                popupwindow_close();
            }
        });

        //重量问题/物品损坏
        item_popupwindow_cause_bad_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterApplication_cause.setText("重量问题/物品损坏");//改变“申请原因”文字
                item_popupwindow_cause_bad_check.setChecked(true);//勾选重量问题/物品损坏选项框
                cause = "重量问题/物品损坏";
                popupwindow_close();
            }
        });
        //假冒产品
        item_popupwindow_cause_fake_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                integralAfterApplication_cause.setText("假冒产品");//改变“申请原因”文字
                item_popupwindow_cause_fake_check.setChecked(true);//勾选假冒产品选项框
                cause = "假冒产品";
                popupwindow_close();
            }
        });
    }


    /**
     * 添加一个黑色背景，变暗
     */
    public void addBackground() {
        // Same dimming as addBackgrounds: alpha 0.7 while shown and 1 after dismissal.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * 关闭popup,同时屏幕恢复正常
     */
    public void popupwindow_close() {
        // Dismisses whichever popup popupWindow currently refers to and sets the window opacity
        // back to 1 right away.
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 提交申请获取返回成功
     */
    @Override
    public void onCommitAfterSaleSuccess(CommitAfterSaleBean response) {
        // Only code 200 counts as success. Any other code shows the server message for 2 seconds
        // and leaves the form as it is, so it can be submitted again.
        if (response.getCode() == 200) {

            Intent intent = new Intent(IntegralAfterApplicationActivity.this, IntegralAfterSaleFeedbackActivity.class) ;
            // The response data is turned into a string by concatenation, so a null data value
            // reaches the next screen as "null".
            intent.putExtra("afterSaleId", response.getData()+"") ;
            startActivity(intent);
            pushActivity();
            finish_close() ;
        } else {
            ToastUtils.getInstance(IntegralAfterApplicationActivity.this).show(response.getMsg() + "", 2000);
        }
    }

    /**
     * 提交申请获取返回失败
     */
    @Override
    public void onCommitAfterSaleFailure(String response) {

    }

    private FileUpPresenter fileUpPresenter;
    private String selects = "";
    private ArrayList<String> upImgList = new ArrayList<>();
    /**
     * The number of uploads sent but not yet answered. It is raised per batch in onActivityResult
     * and lowered once per success or failure callback.
     */
    private int pendingUploads = 0;

    private void onUploadReplied() {
        // Clamped at zero, so an extra reply cannot leave the count negative. When it reaches
        // zero, the dialog is hidden and the shared LoadingDialog instance is cleared, so the next
        // getInstance builds a new one. For example, 3 queued uploads go 2, 1, 0, and the dialog
        // closes on the third reply.
        pendingUploads--;
        if (pendingUploads <= 0) {
            pendingUploads = 0;
            LoadingDialog.getInstance(this).hide();
            LoadingDialog.setInstance(null);
        }
    }

    /**
     * 文件上传获取返回成功
     */
    @Override
    public void onFileUpSuccess(FileUpBean response) {
        // Counts the reply before checking its code, so a non-200 answer still lowers the
        // outstanding count.
        onUploadReplied();
        if (response.getCode() == 200) {
            String photoData = response.getData().getFileUrl();
            // Only successful uploads add a URL, so upImgList can hold fewer entries than
            // selectList.
            upImgList.add(photoData);//把程序里的图片路径放进数组
        } else {
            ToastUtils.getInstance(IntegralAfterApplicationActivity.this).show(response.getMsg() + "", 2000);
        }
    }

    /**
     * 文件上传获取返回失败
     */
    @Override
    public void onFileUpFailure(String response) {
        // A transport failure also counts as a reply, so a failed upload cannot keep the loading
        // dialog open.
        onUploadReplied();
        ToastUtils.getInstance(IntegralAfterApplicationActivity.this).show(response + "", 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter exists only once its action has happened, so the null checks cover
        // screens closed before any upload or submit.
        if (commitAfterSalePresenter != null)
            commitAfterSalePresenter.onDetach();
        if (fileUpPresenter != null)
            fileUpPresenter.onDetach();
    }
}
