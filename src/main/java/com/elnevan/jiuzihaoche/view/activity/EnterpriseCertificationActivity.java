/*
 * Lets a user certify an enterprise in two network steps. First, a business-licence photo, taken
 * with the camera or picked from the gallery, is compressed and uploaded for recognition, and a
 * successful reply fills three text views with the company name, social credit code and legal
 * person. Then one certification type is chosen and the form is submitted after a confirm dialog.
 * The image popup, camera and gallery results and the submit dialog all route through onClicks and
 * onActivityResult, while the two presenters report back through the BusinessLicenseView and
 * EnterpriseCertificationView callbacks. The name view doubles as state: while it still shows the
 * placeholder text, submission is refused.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.BusinessLicenseBean;
import com.elnevan.jiuzihaoche.mvp.bean.EnterpriseCertificateBean;
import com.elnevan.jiuzihaoche.mvp.bean.EnterpriseCertificateBean_Request;
import com.elnevan.jiuzihaoche.mvp.event.CommitEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.BusinessLicensePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.EnterpriseCertificationPresenter;
import com.elnevan.jiuzihaoche.mvp.view.BusinessLicenseView;
import com.elnevan.jiuzihaoche.mvp.view.EnterpriseCertificationView;
import com.elnevan.jiuzihaoche.utils.BitmapUtil;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.PhotoUtils;
import com.elnevan.jiuzihaoche.utils.RealPathFromUriUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters; each presenter callback hides the loading dialog that was
 * shown just before the matching request was sent.
 */
public class EnterpriseCertificationActivity extends BaseActivity implements BusinessLicenseView<BusinessLicenseBean>, EnterpriseCertificationView<EnterpriseCertificateBean> {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Despite the field names, only the camera permission is listed here; gallery access asks for
     * write storage separately in onClicks.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA};
    private PopupWindow popupWindow;
    private ImageView fragment_enterprisecertification1_img;  //拍照或选择照片
    private TextView fragment_enterprisecertification1_name;  //公司名称 由营业执照扫描
    private TextView fragment_enterprisecertification1_code;  //社会信用码 由营业执照扫描
    private TextView fragment_enterprisecertification1_legalName; //法人名称 由营业执照扫描
    private CheckedTextView fragment_enterprisecertification1_stores;  //认证类型 4s店
    private CheckedTextView fragment_enterprisecertification1_hundred;  //认证类型 直营店
    private CheckedTextView fragment_enterprisecertification1_integrated;  //认证类型 综合店
    /**
     * Selected certification type; the three checkable views keep it at zero or one entry, and
     * commitDialog reads index 0 to pick the numeric type.
     */
    private List<String> TypeList = new ArrayList<String>();
    /**
     * Target file for the camera app; onActivityResult reads it back, so it must still point at
     * the same file when the capture result arrives.
     */
    private File outputImage;//创建File对象，用于存储拍照后的图片
    private Uri photoUri;
    private Uri uri;
    private final int IMAGE_RESULT_CODE = 2;
    private final int PICK = 1;
    /**
     * Bumped before each capture so every shot gets a fresh cache file name, e.g. the second shot
     * writes 2output_image.jpg instead of overwriting 1output_image.jpg.
     */
    private int count = 0;
    private BusinessLicensePresenter businessLicensePresenter;
    /**
     * Last observed camera permission state, refreshed by verifyStoragePermissions; while a
     * permission request is pending it stays false.
     */
    private boolean camera = false;
    private EnterpriseCertificationPresenter enterpriseCertificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_certification);
        init();
        initPhoto();
        verifyStoragePermissions(this);
    }

    private void initPhoto() {
        // Installs a VM policy built from an empty builder, replacing the process-wide StrictMode
        // VM policy; detectFileUriExposure is called only after build, so it changes the builder
        // and not the installed policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    //动态申请拍照权限
    public void verifyStoragePermissions(Activity activity) {
        // Only the first entry is checked, which covers the array while it holds a single
        // permission.
        if (ActivityCompat.checkSelfPermission(activity, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so camera is set false now; the next tap on the camera
            // item calls this method again and sees the granted state.
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            camera = false;
        } else {
            camera = true;
        }
    }

    /**
     * 初始化控件
     */
    private void init() {
        fragment_enterprisecertification1_img = findViewById(R.id.fragment_enterprisecertification1_img);
        fragment_enterprisecertification1_name = findViewById(R.id.fragment_enterprisecertification1_name);
        fragment_enterprisecertification1_code = findViewById(R.id.fragment_enterprisecertification1_code);
        fragment_enterprisecertification1_legalName = findViewById(R.id.fragment_enterprisecertification1_legalName);
        TextView fragment_enterprisecertification1_btn = findViewById(R.id.fragment_enterprisecertification1_btn);  //确认提交
        fragment_enterprisecertification1_stores = findViewById(R.id.fragment_enterprisecertification1_stores);
        fragment_enterprisecertification1_hundred = findViewById(R.id.fragment_enterprisecertification1_hundred);
        fragment_enterprisecertification1_integrated = findViewById(R.id.fragment_enterprisecertification1_integrated);
        fragment_enterprisecertification1_img.setOnClickListener(this);
        fragment_enterprisecertification1_btn.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("企业认证");
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(this);
        // The three listeners make the checkable views act like a radio group that can also be
        // cleared: tapping the checked one unchecks it and empties the list, tapping another
        // unchecks the rest and replaces the list with its own type. For example, with 4s店
        // checked, tapping 直营店 leaves TypeList as [直营店].
        fragment_enterprisecertification1_stores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment_enterprisecertification1_stores.isChecked()) {
                    fragment_enterprisecertification1_stores.setChecked(false);
                    TypeList.remove("4s店");
                } else {
                    fragment_enterprisecertification1_stores.setChecked(true);
                    fragment_enterprisecertification1_hundred.setChecked(false);
                    fragment_enterprisecertification1_integrated.setChecked(false);
                    TypeList.clear();
                    TypeList.add("4s店");
                }
            }
        });
        fragment_enterprisecertification1_hundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment_enterprisecertification1_hundred.isChecked()) {
                    fragment_enterprisecertification1_hundred.setChecked(false);
                    TypeList.remove("直营店");
                } else {
                    fragment_enterprisecertification1_stores.setChecked(false);
                    fragment_enterprisecertification1_hundred.setChecked(true);
                    fragment_enterprisecertification1_integrated.setChecked(false);
                    TypeList.clear();
                    TypeList.add("直营店");
                }
            }
        });
        fragment_enterprisecertification1_integrated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment_enterprisecertification1_integrated.isChecked()) {
                    fragment_enterprisecertification1_integrated.setChecked(false);
                    TypeList.remove("综合店");
                } else {
                    fragment_enterprisecertification1_stores.setChecked(false);
                    fragment_enterprisecertification1_hundred.setChecked(false);
                    fragment_enterprisecertification1_integrated.setChecked(true);
                    TypeList.clear();
                    TypeList.add("综合店");
                }
            }
        });

    }

    /**
     * Receives clicks from every view that registered this activity as its listener, including the
     * three items of the photo popup.
     */
    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.pop_authentication_camera:   //拍照上传
                // Permission is re-checked on every tap, so a grant given after the earlier prompt
                // is picked up here.
                verifyStoragePermissions(this);
                if (camera) {
                    // popupWindow is non-null here because the popup items only exist after
                    // popupwindow_camera has created it.
                    popupwindow_close();
                    //创建File对象，用于存储拍照后的图片
                    count = count + 1;
                    // The file lives in the app's external cache directory and is handed to the
                    // camera app only through photoUri.
                    outputImage = new File(getExternalCacheDir(), count + "output_image.jpg");
                    if (Build.VERSION.SDK_INT >= 24) {
                        // From API 24 the camera gets a content Uri from FileProvider; the
                        // authority string has to match a provider declared in the manifest, or
                        // getUriForFile throws.
                        photoUri = FileProvider.getUriForFile(EnterpriseCertificationActivity.this, "com.elnevan.jiuzihaoche.fileprovider", outputImage);
                    } else {
                        photoUri = Uri.fromFile(outputImage);
                    }
                    //启动相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // Request code 1 selects the camera branch in onActivityResult.
                    startActivityForResult(intent, 1);
                } else {
                    popupwindow_close();
                    cameraDialog();
                }
                break;
            case R.id.pop_authentication_photo: //相册选择
                // The write-storage request does not block: the picker below is started whether or
                // not the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
                Intent albumIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                albumIntent.setType("image/*");
                // Request code 2 selects the gallery branch in onActivityResult.
                startActivityForResult(albumIntent, 2);
                popupwindow_close();
                break;
            case R.id.pop_authentication_cancel: //取消
                popupwindow_close();
                break;
            case R.id.fragment_enterprisecertification1_img:  //弹出拍照/相册选择
                popupwindow_camera();
                break;
            case R.id.fragment_enterprisecertification1_btn: //确认提交
                // Checks run in order: a type must be chosen, then the name view must no longer
                // show the placeholder that onBusinessLicenseSuccess restores after a failed
                // recognition.
                if (TypeList.size() == 0) {
                    ToastUtils.getInstance(this).show("认证类型不能为空", 1000);
                } else {
                    if (fragment_enterprisecertification1_name.getText().toString().trim().equals("公司名称")) {
                        ToastUtils.getInstance(this).show("请上传营业执照", 1000);
                    } else {
                        commitDialog();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those used in onClicks, 1 for the camera and 2 for the gallery; any
        // other code, or a result other than RESULT_OK such as a cancelled capture, is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //拍照成功 获取照片，并且通过Bitmap显示到界面上
                uri = Uri.fromFile(outputImage);
                String filePath = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                // Preview and upload take separate routes: a downsampled bitmap is shown, while
                // compressImage produces the file that is actually sent.
                Bitmap bitmap = BitmapUtil.getSmallBitmap(filePath);//原图片路径
                Bitmap bitmap1 = BitmapUtil.setRotateAngle(0, bitmap);
                fragment_enterprisecertification1_img.setImageBitmap(bitmap1);
                String path = BitmapUtil.compressImage(filePath);//原图片路径
                File img_1 = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), img_1);
                // The multipart field is named file and carries the compressed file's own name.
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", img_1.getName(), requestBody);
                // A new presenter is created for every upload and replaces the previous reference,
                // so onDestroy detaches only the latest one.
                businessLicensePresenter = new BusinessLicensePresenter();
                businessLicensePresenter.setView(this);
                businessLicensePresenter.getdata(file);
                // The loading dialog stays up until onBusinessLicenseSuccess or
                // onBusinessLicenseFailure hides it.
                LoadingDialog.getInstance(EnterpriseCertificationActivity.this).show();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // For a gallery pick both the preview bitmap and the upload path are derived from
                // the returned data Uri.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(data.getData(), this);
                Bitmap bitmap1 = BitmapUtil.setRotateAngle(0, bitmap);
                fragment_enterprisecertification1_img.setImageBitmap(bitmap1);
                String filePath = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                String path = BitmapUtil.compressImage(filePath);//原图片路径
                File img_1 = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), img_1);
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", img_1.getName(), requestBody);
                businessLicensePresenter = new BusinessLicensePresenter();
                businessLicensePresenter.setView(this);
                businessLicensePresenter.getdata(file);
                LoadingDialog.getInstance(EnterpriseCertificationActivity.this).show();
            }
        }
    }

    /**
     * 企业认证提交
     */
    public void commitDialog() {
        //填充dialog布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_commit, null);
        TextView cancel = view.findViewById(R.id.dialog_commit_cancel);
        TextView btn = view.findViewById(R.id.dialog_commit_btn);
        //创建Dialog
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //获取屏幕宽高
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // screenWidth feeds the dialog width below, 80% of it truncated to an int, so a
        // 1080-pixel-wide screen gives an 864-pixel dialog.
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //宽度设置为屏幕的0.8
        p.width = (int) (screenWidth * 0.8);
        //设置生效
        dialog.getWindow().setAttributes(p);
        dialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog, shows the loading dialog and sends the request;
                // onEnterpriseCertificationSuccess or onEnterpriseCertificationFailure hides it
                // again.
                dialog.dismiss();
                LoadingDialog.getInstance(EnterpriseCertificationActivity.this).show();
                enterpriseCertificationPresenter = new EnterpriseCertificationPresenter();
                enterpriseCertificationPresenter.setView(EnterpriseCertificationActivity.this);
                EnterpriseCertificateBean_Request enterpriseCertificateBean_request = new EnterpriseCertificateBean_Request();
                // The three text views are sent as recognised; the submit check has already made
                // sure the name is not the placeholder.
                enterpriseCertificateBean_request.setName(fragment_enterprisecertification1_name.getText().toString().trim() + "");
                enterpriseCertificateBean_request.setLegalPerson(fragment_enterprisecertification1_legalName.getText().toString().trim() + "");
                enterpriseCertificateBean_request.setKeyword(fragment_enterprisecertification1_code.getText().toString().trim() + "");
                // TypeList is non-empty here because onClicks opens this dialog only when it has
                // an entry; the type strings map to 1, 2 and 3, and any other string would leave
                // the type unset.
                if (TypeList.get(0).equals("4s店")) {
                    enterpriseCertificateBean_request.setAuthenticationType(1);
                } else if (TypeList.get(0).equals("直营店")) {
                    enterpriseCertificateBean_request.setAuthenticationType(2);
                } else if (TypeList.get(0).equals("综合店")) {
                    enterpriseCertificateBean_request.setAuthenticationType(3);
                }
                enterpriseCertificationPresenter.getdata(enterpriseCertificateBean_request);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 相机弹窗
     */
    private void popupwindow_camera() {
        // A new popup is built on each tap on the licence image, with this activity handling its
        // three items in onClicks.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_camera, null);
        TextView camera = linearLayout.findViewById(R.id.pop_authentication_camera);
        TextView photo = linearLayout.findViewById(R.id.pop_authentication_photo);
        TextView cancel = linearLayout.findViewById(R.id.pop_authentication_cancel);
        camera.setOnClickListener(this);
        photo.setOnClickListener(this);
        cancel.setOnClickListener(this);
        popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come after popupWindow is assigned, since addBackground attaches its dismiss
        // listener to that instance.
        addBackground();
        popupWindow.setFocusable(true);
        // A non-null background together with focusable lets touches outside the popup and the
        // back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        linearLayout.getLocationOnScreen(location);
        // Anchored to the bottom-left of the window and shifted by the negated on-screen y
        // position of the layout.
        popupWindow.showAtLocation(linearLayout, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
    }

    /**
     * 背景变暗
     */
    public void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 70% opacity while the popup is shown; the dismiss listener
        // restores full opacity however the popup closes.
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

    /**
     * 关闭弹窗
     */
    public void popupwindow_close() {
        // Opacity is restored here as well as in the dismiss listener, so the window ends at full
        // opacity either way.
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBusinessLicenseSuccess(BusinessLicenseBean businessLicenseBean) {
        LoadingDialog.getInstance(EnterpriseCertificationActivity.this).hide();
        // Only code 200 counts as a successful recognition; the three views are filled and
        // switched to black text.
        if (businessLicenseBean.getCode() == 200) {
            ToastUtils.getInstance(this).show("识别成功", 1000);
            BusinessLicenseBean.Data data = businessLicenseBean.getData();
            fragment_enterprisecertification1_name.setText(data.getName() + "");
            fragment_enterprisecertification1_name.setTextColor(Color.parseColor("#000000"));
            fragment_enterprisecertification1_code.setText(data.getSocialCreditCode() + "");
            fragment_enterprisecertification1_code.setTextColor(Color.parseColor("#000000"));
            fragment_enterprisecertification1_legalName.setText(data.getLegalPerson() + "");
            fragment_enterprisecertification1_legalName.setTextColor(Color.parseColor("#000000"));
        } else {
            // Any other code resets the placeholders in translucent black (alpha 0x50), which also
            // makes the submit check reject the form again.
            fragment_enterprisecertification1_name.setText("公司名称");
            fragment_enterprisecertification1_name.setTextColor(Color.parseColor("#50000000"));
            fragment_enterprisecertification1_code.setText("社会信用代码");
            fragment_enterprisecertification1_code.setTextColor(Color.parseColor("#50000000"));
            fragment_enterprisecertification1_legalName.setText("您的姓名");
            fragment_enterprisecertification1_legalName.setTextColor(Color.parseColor("#50000000"));
            ToastUtils.getInstance(this).show(businessLicenseBean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onBusinessLicenseFailure(String string) {
        // A request failure only hides the loading dialog, leaving whatever the views showed
        // before.
        LoadingDialog.getInstance(EnterpriseCertificationActivity.this).hide();
    }

    @Override
    public void onEnterpriseCertificationSuccess(EnterpriseCertificateBean dataBean) {
        LoadingDialog.getInstance(EnterpriseCertificationActivity.this).hide();
        // On code 200 the enterprise flag is saved under the key enterprise, a CommitEvent
        // announces the result to subscribers, and this screen is replaced by the success screen.
        if (dataBean.getCode() == 200) {
            ToastUtils.getInstance(this).show("企业认证成功", 1000);
            SpUtils.putString(this, "enterprise", "企业认证成功");
            EventBus.getDefault().post(new CommitEvent("企业认证成功"));
            Intent intent = new Intent(EnterpriseCertificationActivity.this, AuthenticatedSuccessActivity.class);
            startActivity(intent);
            pushActivity();
            finish();
        } else {
            ToastUtils.getInstance(this).show(dataBean.getMsg() + "", 1000);
            // Any other code clears the saved flag and posts an empty CommitEvent, so subscribers
            // see the uncertified state.
            SpUtils.putString(this, "enterprise", "");
            EventBus.getDefault().post(new CommitEvent(""));
        }
    }

    @Override
    public void onEnterpriseCertificationFailure(String string) {
        LoadingDialog.getInstance(EnterpriseCertificationActivity.this).hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are created only when their first request is sent, so either may still be
        // null here.
        if (enterpriseCertificationPresenter != null)
            enterpriseCertificationPresenter.onDetach();
        if (businessLicensePresenter != null)
            businessLicensePresenter.onDetach();
        // Resets the LoadingDialog instance to null once this activity is gone.
        LoadingDialog.setInstance(null);
    }
}
