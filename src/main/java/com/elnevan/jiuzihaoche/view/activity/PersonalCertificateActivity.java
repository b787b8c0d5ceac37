/*
 * Lets a user verify their identity with an identity card. Each side of the card is captured with
 * the camera or picked from the gallery, shown as a rotated preview, compressed, and uploaded as a
 * multipart part for recognition. A recognized front fills in the name, the card number and the
 * stored phone number, and a recognized back sets a flag. An SMS code can be requested for a valid
 * mobile number, and a self-repeating Handler runs a 60-second countdown in the button label.
 * Commit checks the recognition state and the consent box, then a confirmation dialog sends all
 * fields to the certificate presenter. SelectType, backs and seconds are shared by the click
 * handler, the result callbacks and the commit checks.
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
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.IdentificationBean;
import com.elnevan.jiuzihaoche.mvp.bean.PersonalCertificateBean;
import com.elnevan.jiuzihaoche.mvp.bean.PersonalCertificateBean_Request;
import com.elnevan.jiuzihaoche.mvp.event.CommitEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.IdentificationPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.PersonalCertificatePresenter;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.mvp.view.IdentificationView;
import com.elnevan.jiuzihaoche.mvp.view.PersonalCertificateView;
import com.elnevan.jiuzihaoche.utils.BitmapUtil;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.PhotoUtils;
import com.elnevan.jiuzihaoche.utils.RealPathFromUriUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the callback view for three presenters: card recognition, certificate submission and SMS
 * code. Each presenter is created on demand, just before its request is sent.
 */
public class PersonalCertificateActivity extends BaseActivity implements IdentificationView<IdentificationBean>, PersonalCertificateView<PersonalCertificateBean>, GetCodeView<GetCodeBean> {

    /**
     * Request code passed with the camera permission request in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Holds one entry, the camera permission. verifyStoragePermissions checks its first entry and
     * requests the whole array.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.CAMERA"};

    /**
     * Views of the camera chooser popup. They are rebound each time popupwindow_camera inflates a
     * fresh layout.
     */
    private TextView pop_authentication_cancel, pop_authentication_photo, pop_authentication_camera;
    /**
     * The most recently created popup. popupwindow_close and the dismiss listener act on this
     * reference, so it must be assigned before either runs.
     */
    private PopupWindow popupWindow;
    private ImageView personalCertificate_invitation_close, personalCertificate_identity_front, personalCertificate_identity_back;
    private EditText personalCertificate_invitation, personalCertificate_phone_number, personalCertificate_phone_code;
    private TextView personalCertificate_explain, personalCertificate_commit, personalCertificate_name, personalCertificate_identity_number, personalCertificate_phone_getCode;
    private LinearLayout personalCertificate_check_ll;
    private CheckBox personalCertificate_check;
    private IdentificationPresenter identificationPresenter;
    private PersonalCertificatePresenter personalCertificatePresenter;

    Handler handler2 = new Handler();

    /**
     * Countdown value shown in the get-code label. It is set to 60 when a code is sent and
     * decremented once per handler message.
     */
    int seconds = 60;

    /**
     * Each message decrements seconds. While the value is above zero, the handler shows the
     * remaining time and posts itself again 1000 ms later, so one delayed message starts a chain
     * that stops by itself at zero. Example: 60 becomes 59 on the first tick, and after sixty
     * ticks it reaches 0 and the idle label returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            seconds--;
            // Restores exactly the idle text that the get-code click compares against, which
            // unlocks a new request.
            if (seconds <= 0)
                personalCertificate_phone_getCode.setText("获取验证码");
            else {
                personalCertificate_phone_getCode.setText("重新获取(" + seconds + "s)");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Result of the last verifyStoragePermissions call. It is true only if the camera permission
     * was already granted at that moment.
     */
    private boolean camera;
    /**
     * Intent for the gallery pick. It is kept in a field, unlike the camera intent, which is a
     * local variable.
     */
    private Intent intent;
    /**
     * Request code for the gallery pick. Camera capture uses the literal 1, and onActivityResult
     * branches on these two values.
     */
    private final int IMAGE_RESULT_CODE = 2;// 设置图片返回Code
    private final int PICK = 1;

    private GetCodePresenter getCodePresenter;

    /**
     * Holds "front" or "back" and is set when a card image is tapped. Both onActivityResult and
     * onIdentificationSuccess read it when they run. Any value other than "front" is handled as
     * the back side.
     */
    private String SelectType = "";
    /**
     * Set to a marker string after a successful front recognition, and reset to empty when
     * recognition fails.
     */
    private String fronts = "";

    /**
     * True only after the last back-side recognition returned code 200. Commit refuses to continue
     * while it is false.
     */
    private boolean backs = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//布局上移，被软键盘遮挡的输入框获取焦点并露出来
        setContentView(R.layout.activity_personal_certificate);

        // Views and listeners are bound first. The permission check runs last, so the system
        // dialog may appear as soon as the screen opens.
        init();
        initPhoto();
        verifyStoragePermissions(PersonalCertificateActivity.this);

    }

    /**
     * File the camera app writes the photo into. It is kept in a field because the camera branch
     * of onActivityResult reads it back after the capture returns.
     */
    private File outputImage;
    /**
     * Passed to the camera as EXTRA_OUTPUT. It is a content Uri from FileProvider on API 24 and
     * above, and a file Uri below that.
     */
    private Uri photoUri;

    //处理兼容7.0与6.0机制
    private void initPhoto() {

        // Installs a process-wide StrictMode VmPolicy built from a new builder. This runs in
        // onCreate, before any camera intent is sent.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    //权限申请
    public void verifyStoragePermissions(Activity activity) {

        // Check if we have camera permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, PERMISSIONS_STORAGE[0]);

        // The request is not awaited, so camera stays false until a later check sees the grant.
        // The camera option re-runs this method on every tap, so a grant takes effect on the next
        // tap.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            //没有相机权限，去申请，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);

            camera = false;

        } else {
            camera = true;
        }
    }

    /**
     * Looks up the views and routes their clicks to this activity. It adds text watchers that show
     * or hide each field's clear icon, and two of them also update the commit button's look.
     */
    private void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText("个人认证");
        ImageView back = findViewById(R.id.ivBack);
        back.setOnClickListener(this);

        ScrollView personalCertificate_ll = findViewById(R.id.personalCertificate_ll);
        // Turns off the over-scroll effect at the edges of the form's scroll view.
        personalCertificate_ll.setOverScrollMode(View.OVER_SCROLL_NEVER);

        RelativeLayout personalCertificate_identity_rl = findViewById(R.id.personalCertificate_identity_rl);
        TextView personalCertificate_identity = findViewById(R.id.personalCertificate_identity);
        ImageView personalCertificate_phone_number_close = findViewById(R.id.personalCertificate_phone_number_close);
        ImageView personalCertificate_phone_close = findViewById(R.id.personalCertificate_phone_close);
        personalCertificate_name = findViewById(R.id.personalCertificate_name);
        personalCertificate_identity_number = findViewById(R.id.personalCertificate_identity_number);
        personalCertificate_invitation = findViewById(R.id.personalCertificate_invitation);
        personalCertificate_invitation_close = findViewById(R.id.personalCertificate_invitation_close);
        personalCertificate_phone_number = findViewById(R.id.personalCertificate_phone_number);
        personalCertificate_phone_getCode = findViewById(R.id.personalCertificate_phone_getCode);
        personalCertificate_phone_code = findViewById(R.id.personalCertificate_phone_code);
        personalCertificate_identity_front = findViewById(R.id.personalCertificate_identity_front);
        personalCertificate_identity_back = findViewById(R.id.personalCertificate_identity_back);
        personalCertificate_check = findViewById(R.id.personalCertificate_check);
        personalCertificate_check_ll = findViewById(R.id.personalCertificate_check_ll);
        personalCertificate_explain = findViewById(R.id.personalCertificate_explain);
        personalCertificate_commit = findViewById(R.id.personalCertificate_commit);

        personalCertificate_identity_rl.setOnClickListener(this);
        personalCertificate_explain.setOnClickListener(this);
        personalCertificate_identity_front.setOnClickListener(this);
        personalCertificate_identity_back.setOnClickListener(this);
        personalCertificate_phone_number_close.setOnClickListener(this);
        personalCertificate_phone_close.setOnClickListener(this);
        personalCertificate_invitation_close.setOnClickListener(this);
        personalCertificate_phone_getCode.setOnClickListener(this);
        personalCertificate_check_ll.setOnClickListener(this);
        personalCertificate_commit.setOnClickListener(this);

        // Only toggles the clear icon. Unlike the phone and code watchers, it does not call
        // editContent, because the invitation code has no effect on the commit button's look.
        personalCertificate_invitation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (s.length() != 0) {
                    personalCertificate_invitation_close.setVisibility(View.VISIBLE);
                } else {
                    personalCertificate_invitation_close.setVisibility(View.GONE);

                }
            }
        });

        // Shows the clear icon while the field is non-empty, then rechecks the commit button. This
        // also fires when onIdentificationSuccess sets the stored phone number.
        personalCertificate_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() != 0) {
                    personalCertificate_phone_number_close.setVisibility(View.VISIBLE);
                } else {
                    personalCertificate_phone_number_close.setVisibility(View.GONE);
                }

                editContent();
            }
        });

        // Same pattern for the SMS code field: toggle its clear icon, then call editContent.
        personalCertificate_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (s.length() != 0) {
                    personalCertificate_phone_close.setVisibility(View.VISIBLE);
                } else {
                    personalCertificate_phone_close.setVisibility(View.GONE);
                }

                editContent();
            }
        });
    }

    /**
     * Single dispatcher for every click registered with this activity, including the popup
     * buttons, matched by view id.
     */
    @Override
    public void onClicks(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The popup is shown first and SelectType is set right after. This is enough, because
            // the photo result can only arrive once a popup option has been used.
            case R.id.personalCertificate_identity_back:
                popupwindow_camera();
                SelectType = "back";
                break;
            case R.id.personalCertificate_identity_front:
                popupwindow_camera();
                SelectType = "front";
                break;
            case R.id.personalCertificate_invitation_close:
                personalCertificate_invitation.getText().clear();
                break;
            // Lets the whole row toggle the checkbox, not just the box itself.
            case R.id.personalCertificate_check_ll:
                if (personalCertificate_check.isChecked()) {
                    personalCertificate_check.setChecked(false);
                } else {
                    personalCertificate_check.setChecked(true);
                }
                break;
            case R.id.personalCertificate_phone_number_close:
                personalCertificate_phone_number.getText().clear();
                break;
            case R.id.personalCertificate_phone_close:
                personalCertificate_phone_code.getText().clear();
                break;
            case R.id.personalCertificate_explain:
                startActivity(new Intent(PersonalCertificateActivity.this, AuthorizationActivity.class));
                pushActivity();
                break;
            // The label text doubles as the countdown state. A request is sent only while the
            // label shows the idle text. During a countdown, for example at 42 seconds left, the
            // user gets a toast asking them to retry after 42 seconds.
            case R.id.personalCertificate_phone_getCode:
                String number = personalCertificate_phone_number.getText().toString().trim();
                String code = personalCertificate_phone_code.getText().toString().trim();
                String text = personalCertificate_phone_getCode.getText().toString().trim();

                if (PhoneNumberUtils.isMobile(number)) {

                    if (text.equals("获取验证码")) {

                        if (isNetwork(PersonalCertificateActivity.this)) {
                            // A new presenter is created for each request. The phone number goes
                            // into the request map next to a fixed business-type value.
                            getCodePresenter = new GetCodePresenter();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("busiType", "4");
                            map.put("phoneNum", number + "");
                            getCodePresenter.getdata(map);
                            getCodePresenter.setView(PersonalCertificateActivity.this);
                        } else {
                            ToastUtils.getInstance(PersonalCertificateActivity.this).show("网络出小差了...", 1000);
                        }

                    } else {
                        ToastUtils.getInstance(PersonalCertificateActivity.this).show("请" + seconds + "s后重试", 1000);
                    }
                } else {
                    ToastUtils.getInstance(PersonalCertificateActivity.this).show("请输入正确的手机号", 1000);
                }
                break;
            // The checks run in order and the first failure shows a toast. The name still showing
            // its placeholder means the front was not recognized. Only after that does backs gate
            // the consent check and the confirmation dialog.
            case R.id.personalCertificate_commit:

                if (personalCertificate_name.getText().toString().trim().equals("由系统自动识别填写")) {
                    ToastUtils.getInstance(PersonalCertificateActivity.this).show("请上传身份证照片", 1000);
                } else if (personalCertificate_phone_number.getText().toString().trim().equals("输入您的手机号码")) {
                    ToastUtils.getInstance(PersonalCertificateActivity.this).show("请输入您的手机号码", 1000);
                } else if (personalCertificate_phone_code.getText().toString().trim().equals("输入四位验证码")) {
                    ToastUtils.getInstance(PersonalCertificateActivity.this).show("请输入四位验证码", 1000);
                } else if (backs) {
                    if (personalCertificate_check.isChecked()) {
                        commitDialog();
                    } else {
                        ToastUtils.getInstance(PersonalCertificateActivity.this).show("请同意并勾选《身份核验授权书》", 1000);
                    }
                } else {
                    ToastUtils.getInstance(PersonalCertificateActivity.this).show("请上传身份证背面", 1000);
                }

                break;
            // The permission is re-checked each time. Only a granted permission opens the camera;
            // otherwise the popup closes and cameraDialog is called instead.
            case R.id.pop_authentication_camera:

                verifyStoragePermissions(PersonalCertificateActivity.this);

                if (camera) {
                    popupwindow_close();

                    // The counter makes each capture's file name unique within this instance. For
                    // example, a count of 3 gives "3output_image.png" in the external cache
                    // directory.
                    count++;
                    //创建File对象，用于存放摄像头拍下来的图片   生成唯一的图片名字
                    outputImage = new File(getExternalCacheDir(),
                            count + "output_image.png");

                    // From API 24 on, file Uris cannot be handed to another app, so a FileProvider
                    // content Uri is used. The authority string must match a provider declared in
                    // the manifest.
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoUri = FileProvider.getUriForFile(this,
                                "com.elnevan.jiuzihaoche.fileprovider", outputImage);
                    } else {
                        photoUri = Uri.fromFile(outputImage);
                    }

                    //启动相机程序的Activity（设置照片拍出来的效果要保存到photoUri对应的图片中）
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    // Request code 1 selects the camera branch in onActivityResult.
                    startActivityForResult(intent, 1);
                } else {
                    popupwindow_close();
                    cameraDialog();
                }

                break;

            case R.id.pop_authentication_photo://打开相册

                // Asks for write permission if it is missing, but does not wait for the answer.
                // The picker below launches either way.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//如果没有写sd卡权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }

                // Opens the system picker on external images, restricted to image types. Its
                // result comes back under IMAGE_RESULT_CODE.
                this.intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                this.intent.setType("image/*");
                startActivityForResult(this.intent, IMAGE_RESULT_CODE);
                popupwindow_close();
                break;
            case R.id.pop_authentication_cancel:
                popupwindow_close();
                break;

            default:
                break;
        }

    }

    private Uri uri;
    /**
     * Counter for capture file names. It is never reset, so each capture in this activity instance
     * writes a new file.
     */
    private int count = 0;

    /**
     * Both branches follow the same steps: build a preview rotated by 270 degrees, compress the
     * image at its resolved path, wrap the result in a "file" multipart part, and upload it as the
     * side named by SelectType. A loading dialog is shown and later hidden by the identification
     * callbacks. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1) {//打开相机返回的请求码
            //判断请求是否成功
            if (resultCode == RESULT_OK) {
                // Built from outputImage rather than photoUri, so path resolution receives a file
                // Uri on every API level.
                uri = Uri.fromFile(outputImage);
                //将拍摄的照片显示出来
                Bitmap bitmap;
                String path0 = RealPathFromUriUtils.getRealPathFromUri(PersonalCertificateActivity.this, uri);
                // The rotation affects only the preview. The uploaded file comes from
                // compressImage on the original path, not from this bitmap.
                bitmap = BitmapUtil.setRotateAngle(270, BitmapUtil.getSmallBitmap(path0));
                //在处理bitmap之后，由于提交需要路径，故将bitmap转化为file路径
                String s = BitmapUtil.compressImage(path0);
                File file = new File(s);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                identificationPresenter = new IdentificationPresenter();
                identificationPresenter.setView(this);

                // Any SelectType other than "front" shows the image in the back view and uploads
                // it as "back".
                if (SelectType.equals("front")) {
                    personalCertificate_identity_front.setImageBitmap(bitmap);
                    identificationPresenter.getdata(body, "front");
                } else {
                    personalCertificate_identity_back.setImageBitmap(bitmap);
                    identificationPresenter.getdata(body, "back");
                }

                LoadingDialog.getInstance(PersonalCertificateActivity.this).show();

            }
        } else if (requestCode == IMAGE_RESULT_CODE) {
            // data is read only inside this RESULT_OK check. Its Uri is used both for the preview
            // bitmap and for resolving the file path.
            if (resultCode == RESULT_OK) {

                //获取所选图片的Bitmap并旋转
                Bitmap bitmap1 = PhotoUtils.getBitmapFromUri(data.getData(), this);
                bitmap1 = BitmapUtil.setRotateAngle(270, bitmap1);

                //根据uri找到图片的真实路径，压缩后用于提交
                String path0 = RealPathFromUriUtils.getRealPathFromUri(PersonalCertificateActivity.this, data.getData());
                String s = BitmapUtil.compressImage(path0);
                File file = new File(s);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                identificationPresenter = new IdentificationPresenter();
                identificationPresenter.setView(this);

                if (SelectType.equals("front")) {
                    personalCertificate_identity_front.setImageBitmap(bitmap1);
                    identificationPresenter.getdata(body, "front");
                } else {
                    personalCertificate_identity_back.setImageBitmap(bitmap1);
                    identificationPresenter.getdata(body, "back");
                }

                LoadingDialog.getInstance(PersonalCertificateActivity.this).show();
            }
        }
    }

    /**
     * Changes only the commit button's background. It shows the top variant while the phone or
     * code field is empty, or while the name still holds its placeholder. The commit click runs
     * its own checks regardless of which background is shown.
     */
    private void editContent() {
        String number = personalCertificate_phone_number.getText().toString().trim();
        String code = personalCertificate_phone_code.getText().toString().trim();

        if (number.length() == 0) {
            personalCertificate_commit.setBackgroundResource(R.drawable.radius_blue_4_top);
        } else if (code.length() == 0) {
            personalCertificate_commit.setBackgroundResource(R.drawable.radius_blue_4_top);
        } else if (personalCertificate_name.getText().toString().trim().equals("由系统自动识别填写")) {
            personalCertificate_commit.setBackgroundResource(R.drawable.radius_blue_4_top);
        } else {
            personalCertificate_commit.setBackgroundResource(R.drawable.radius_blue_4);
        }
    }

    /**
     * Shows a confirmation dialog. Confirming dismisses it, shows the loading dialog, and submits
     * the trimmed name, card number, phone, SMS code and invitation code. Cancelling only
     * dismisses the dialog.
     */
    public void commitDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_commit, null);


        TextView btn = dialogView.findViewById(R.id.dialog_commit_btn);
        TextView cancel = dialogView.findViewById(R.id.dialog_commit_cancel);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);

        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        // The dialog is sized to 80% of the screen width; for example, a 1080-pixel screen gives
        // 864 pixels.
        dialogParams.width = (int) (width * 0.8);
        dialog.getWindow().setAttributes(dialogParams);


        dialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The loading dialog shown here is hidden in onPersonalCertificateSuccess or
                // onPersonalCertificateFailure.
                LoadingDialog.getInstance(PersonalCertificateActivity.this).show();

                personalCertificatePresenter = new PersonalCertificatePresenter();
                personalCertificatePresenter.setView(PersonalCertificateActivity.this);
                PersonalCertificateBean_Request personalCertificateBean_request = new PersonalCertificateBean_Request();
                personalCertificateBean_request.setMobile(personalCertificate_phone_number.getText().toString().trim() + "");
                personalCertificateBean_request.setIdCardNo(personalCertificate_identity_number.getText().toString().trim() + "");
                personalCertificateBean_request.setRealName(personalCertificate_name.getText().toString().trim() + "");
                personalCertificateBean_request.setSmsCode(personalCertificate_phone_code.getText().toString().trim() + "");
                personalCertificateBean_request.setInvitationCode(personalCertificate_invitation.getText().toString().trim() + "");

                personalCertificatePresenter.getdata(personalCertificateBean_request);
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
     * Builds a bottom popup with two option rows and a cancel row. It uses the same dim, focus and
     * animation setup as popupwindow_camera.
     */
    private void popupwindow_select() {

        View view = getLayoutInflater().inflate(R.layout.popupwindow_authentication, null);

        TextView pop_authentication_legalPerson = view.findViewById(R.id.pop_authentication_legalPerson);
        TextView pop_authentication_Person = view.findViewById(R.id.pop_authentication_Person);
        TextView pop_authentication_cancel = view.findViewById(R.id.pop_authentication_cancel);

        pop_authentication_legalPerson.setOnClickListener(this);//企业法人
        pop_authentication_Person.setOnClickListener(this);//个体工商户
        pop_authentication_cancel.setOnClickListener(this);//取消

        //创建popupWindow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置背景
        addBackground();
        popupWindow.setFocusable(true);
        // A background drawable combined with focusable lets touches outside the popup and the
        // back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        //设置显示在屏幕的底部
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Shown at the bottom-left of the screen, with the vertical offset taken from the inflated
        // view's screen location.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

    }

    /**
     * Inflates the camera chooser and rebinds its three buttons to the fields. Each call creates a
     * new PopupWindow and dims the activity.
     */
    private void popupwindow_camera() {//打开照相框

        View view = getLayoutInflater().inflate(R.layout.popupwindow_camera, null);

        pop_authentication_camera = view.findViewById(R.id.pop_authentication_camera);
        pop_authentication_photo = view.findViewById(R.id.pop_authentication_photo);
        pop_authentication_cancel = view.findViewById(R.id.pop_authentication_cancel);

        pop_authentication_camera.setOnClickListener(this);//拍照
        pop_authentication_photo.setOnClickListener(this);//相册
        pop_authentication_cancel.setOnClickListener(this);//取消

        //创建popupWindow对象
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置背景
        addBackground();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        //设置显示在屏幕的底部
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

    }

    //窗口变暗，popWindow消失时恢复
    public void addBackground() {

        //降低窗口透明度作为遮罩
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        //添加监听事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    //  隐藏popupwindow
    public void popupwindow_close() {
        // dismiss already fires the listener that restores alpha. The explicit reset below sets
        // the same value, so the window is bright once this returns.
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

    }

    /**
     * On code 200, the countdown starts. The message is posted before seconds is reset, which
     * works because it runs at least 1000 ms later on the same thread; the first tick therefore
     * shows 59.
     */
    @Override
    public void onGetCodeSuccess(GetCodeBean getCodeBean) {

        if (getCodeBean.getCode() == 200) {

            handler.sendEmptyMessageDelayed(0, 1000);
            seconds = 60;
            ToastUtils.getInstance(PersonalCertificateActivity.this).show("验证码已发送，5分钟内有效", 1000);
        } else {
            ToastUtils.getInstance(PersonalCertificateActivity.this).show("" + getCodeBean.getMsg(), 1000);
        }

    }

    /**
     * Nothing happens on failure, so the label stays idle and the user can tap again.
     */
    @Override
    public void onGetCodeFailure(String e) {

    }

    /**
     * Hides the loading dialog and checks SelectType when the response arrives, not when the
     * upload started. A front success fills the fields in black. A back success sets backs. A
     * failure puts back the placeholders or clears backs, then shows the server message.
     */
    @Override
    public void onIdentificationSuccess(IdentificationBean identificationBean) {
        LoadingDialog.getInstance(PersonalCertificateActivity.this).hide();
        if (identificationBean.getCode() == 200) {
            IdentificationBean.Data data = identificationBean.getData();
            if (SelectType.equals("front")) {
                personalCertificate_name.setText("" + data.getName());
                personalCertificate_name.setTextColor(Color.parseColor("#000000"));
                personalCertificate_identity_number.setText("" + data.getNo());
                personalCertificate_identity_number.setTextColor(Color.parseColor("#000000"));

                String phone = SpUtils.getString(PersonalCertificateActivity.this,"userphone");
                // Setting this text fires the phone watcher. Because the name is already filled,
                // editContent can switch the commit button to its active background.
                personalCertificate_phone_number.setText(""+phone);
                personalCertificate_phone_number.setTextColor(Color.parseColor("#000000"));

                fronts = "识别成功";
            } else {
                backs = true;
            }

            ToastUtils.getInstance(PersonalCertificateActivity.this).show("识别成功", 1000);
        } else {
            if (SelectType.equals("front")) {
                personalCertificate_name.setText("由系统自动识别填写");
                // The placeholder text gets a translucent black color. Its text is exactly what
                // the commit check and editContent compare against.
                personalCertificate_name.setTextColor(Color.parseColor("#30000000"));
                personalCertificate_identity_number.setText("由系统自动识别填写");
                personalCertificate_identity_number.setTextColor(Color.parseColor("#30000000"));
                personalCertificate_phone_number.setHint("输入您的手机号码");

                fronts = "";
            } else {
                backs = false;
            }
            ToastUtils.getInstance(PersonalCertificateActivity.this).show("" + identificationBean.getMsg(), 1000);
        }
    }

    /**
     * Only hides the loading dialog. backs and the filled fields keep their previous values.
     */
    @Override
    public void onIdentificationFailure(String error) {
        LoadingDialog.getInstance(PersonalCertificateActivity.this).hide();
    }

    /**
     * Code 200 stores a success marker under "authentication", posts a CommitEvent, opens the
     * success screen and finishes. One other specific code opens the failure screen with the name
     * and card number as extras. Any other code clears the stored marker and posts an empty event.
     */
    @Override
    public void onPersonalCertificateSuccess(PersonalCertificateBean personalCertificateBean) {
        LoadingDialog.getInstance(PersonalCertificateActivity.this).hide();

        if (personalCertificateBean.getCode() == 200) {
            SpUtils.putString(this, "authentication", "个人认证成功");
            EventBus.getDefault().post(new CommitEvent("个人认证成功"));
            startActivity(new Intent(this, AuthenticatedSuccessActivity.class));
            finish();

        } else if (personalCertificateBean.getCode() == 800032) {
            Intent intent = new Intent(this, AuthenticatedDefeatedActivity.class);
            intent.putExtra("name", personalCertificate_name.getText().toString().trim());
            intent.putExtra("number", personalCertificate_identity_number.getText().toString());
            startActivity(intent);
            finish();
            ToastUtils.getInstance(PersonalCertificateActivity.this).show("" + personalCertificateBean.getMsg(), 1000);

        } else {
            SpUtils.putString(this, "authentication", "");
            EventBus.getDefault().post(new CommitEvent(""));
            ToastUtils.getInstance(PersonalCertificateActivity.this).show("" + personalCertificateBean.getMsg(), 1000);

        }

    }

    @Override
    public void onPersonalCertificateFailure(String e) {
        LoadingDialog.getInstance(PersonalCertificateActivity.this).hide();
        ToastUtils.getInstance(PersonalCertificateActivity.this).show("网络出小差了...", 1000);
    }

    /**
     * Each presenter is created only when its request is first sent, so each is null-checked
     * before being detached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (personalCertificatePresenter != null)
            personalCertificatePresenter.onDetach();
        if (getCodePresenter != null)
            getCodePresenter.onDetach();
        if (identificationPresenter != null)
            identificationPresenter.onDetach();

        // Clears the shared LoadingDialog instance, which this activity obtained by passing itself
        // to getInstance.
        LoadingDialog.setInstance(null);

    }
}
