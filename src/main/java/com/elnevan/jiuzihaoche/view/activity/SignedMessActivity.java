/*
 * Collects the details needed to start a contract signing and submits them. On creation it reads
 * the role passed in the intent, shows or hides the region, amount and photo sections to match,
 * and requests the user's identity data to fill the name, ID number, phone and three images. The
 * user requests an SMS code, which starts a 60-second countdown on the button through the handler.
 * For the roles that need them, the user also picks a region from a city picker and an amount from
 * a bottom popup wheel. Submitting checks the placeholder texts, the code field and the consent
 * checkbox, then builds a request whose contract type depends on the role. On success it opens the
 * contract screen and finishes. The submit listener is removed while a request is in flight and
 * restored if it fails. onDestroy clears pending countdown messages and detaches the presenters.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CreateContractBean;
import com.elnevan.jiuzihaoche.mvp.bean.CreateContractBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.IdentificationInfoBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CreateContractPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.IdentificationInfoPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CreateContractView;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.mvp.view.IdentificationInfoView;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.selectcity.JDCityPicker;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：签约第一步
 */
public class SignedMessActivity extends BaseActivity implements IdentificationInfoView<IdentificationInfoBean>, CreateContractView<CreateContractBean>, GetCodeView<GetCodeBean> {

    private TextView signedMess_name;
    private TextView signedMess_identity;
    private LinearLayout signedMess_jiamengLl;
    private LinearLayout signedMess_jiamengMoneyll;
    private TextView signedMess_location;
    private TextView signedMess_money;
    private ImageView signedMess_identity_front;
    private ImageView signedMess_identity_back;
    private ImageView signedMess_camera;
    private CheckBox signedMess_check;
    private TextView signedMess_getCode;
    private TextView signedMess_phone;
    private EditText signedMess_code;
    private ImageView signedMess_codeClose;
    private TextView signedMess_commit;
    private LinearLayout signedMess_camera_ll;
    private EditText signed_mess_invitation;
    private ImageView signed_mess_invitationClose;
    /**
     * Seconds left in the SMS countdown. The handler decrements it, and the getCode click reads it
     * to tell the user how long to wait before retrying.
     */
    int i = 60;
    /**
     * Each message decrements i. While i is above zero, the handler shows the grey "再次获取"+i label
     * and posts itself again one second later. At zero it restores the blue "发送验证码" label, which
     * the getCode click checks before allowing a new request. Example: onGetCodeSuccess sets i to
     * 60 and posts the first tick. One second later i is 59 and the label reads "再次获取59". About
     * sixty seconds after that the label resets.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            i--;
            if (i <= 0) {
                signedMess_getCode.setText("发送验证码");
                signedMess_getCode.setTextColor(Color.parseColor("#498EF4"));
            } else {
                signedMess_getCode.setText("再次获取" + i);
                signedMess_getCode.setTextColor(Color.parseColor("#50000000"));
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    private IdentificationInfoPresenter identificationInfoPresenter;
    private CreateContractPresenter createContractPresenter;//建立合同数据返回
    private GetCodePresenter getCodePresenter;//获取短信验证码
    private JDCityPicker mJDCityPicker;
    private PopupWindow popupWindow;
    /**
     * Text of the last wheel item the user scrolled to. The confirm button uses it only while
     * selectMoney is true.
     */
    private String select_money;
    private boolean selectMoney = false;
    /**
     * Role string taken from the intent extra "type". onCreate uses it to choose the layout, and
     * the commit branch uses it to choose the contract type.
     */
    private String identityType = "";
    /**
     * Region parts filled by the city picker callback. They stay empty until the user picks a
     * region, and only the franchisee and agent requests send them.
     */
    private String provinces = "";
    private String citys = "";
    private String areas = "";
    /**
     * Amount type (1, 2 or 3) derived from the displayed amount text at submit time.
     */
    private int moneys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_signed_mess);
        // init must run first, because the role branch below uses the views that init looks up.
        init();

        //身份
        identityType = getIntent().getStringExtra("type");
        // For a member, the photo row is hidden but keeps its space (INVISIBLE), and the region
        // and amount rows are removed from layout. The role is also stored under "identityType".
        if (identityType.equals("会员")) {//会员
            signedMess_camera_ll.setVisibility(View.INVISIBLE);
            signedMess_jiamengLl.setVisibility(View.GONE);
            signedMess_jiamengMoneyll.setVisibility(View.GONE);
            SpUtils.putString(SignedMessActivity.this, "identityType", "会员");
        } else if (identityType.equals("加盟商")) {//加盟商
            signedMess_camera_ll.setVisibility(View.VISIBLE);
            signedMess_jiamengLl.setVisibility(View.VISIBLE);
            signedMess_jiamengMoneyll.setVisibility(View.VISIBLE);
            SpUtils.putString(SignedMessActivity.this, "identityType", "加盟商");
        } else if (identityType.equals("代理商")) {//代理商
            signedMess_camera_ll.setVisibility(View.INVISIBLE);
            signedMess_jiamengLl.setVisibility(View.VISIBLE);
            signedMess_jiamengMoneyll.setVisibility(View.GONE);
            SpUtils.putString(SignedMessActivity.this, "identityType", "代理商");
        }

        //获取用户信息
        LoadingDialog.getInstance(this).show();
        identificationInfoPresenter = new IdentificationInfoPresenter();
        HashMap<String, String> mapParams = new HashMap<>();
        identificationInfoPresenter.getdata(mapParams);
        identificationInfoPresenter.setView(this);

    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("信息录入");
        // Views registered with this activity as their listener are handled in onClicks, which
        // switches on the view id.
        ivBack.setOnClickListener(this);

        ScrollView signed_mess_ll = findViewById(R.id.signed_mess_ll);
        //取消阴影
        signed_mess_ll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        signedMess_name = findViewById(R.id.signedMess_name);//信息位置
        signedMess_identity = findViewById(R.id.signedMess_identity);//信息位置
        signedMess_jiamengLl = findViewById(R.id.signedMess_jiamengLl);//选择加盟区域位置
        signedMess_jiamengMoneyll = findViewById(R.id.signedMess_jiamengMoneyll);//选择加盟金额位置
        RelativeLayout signedMess_location_rl = findViewById(R.id.signedMess_location_rl);//选择加盟区域
        RelativeLayout signedMess_money_rl = findViewById(R.id.signedMess_money_rl);//选择加盟金额
        signedMess_location = findViewById(R.id.signedMess_location);//选择加盟区域位置
        signedMess_money = findViewById(R.id.signedMess_money);//选择加盟金额位置
        signed_mess_invitation = findViewById(R.id.signed_mess_Invitation);//邀请码
        signed_mess_invitationClose = findViewById(R.id.signed_mess_InvitationClose);//清除
        signedMess_phone = findViewById(R.id.signedMess_phone);//信息位置
        signedMess_code = findViewById(R.id.signedMess_code);//验证码位置
        signedMess_codeClose = findViewById(R.id.signedMess_codeClose);//清除
        signedMess_getCode = findViewById(R.id.signedMess_getCode);//获取验证码位置
        //身份照片
        signedMess_identity_front = findViewById(R.id.signedMess_identity_front);//信息位置
        signedMess_identity_back = findViewById(R.id.signedMess_identity_back);//信息位置
        signedMess_camera_ll = findViewById(R.id.signedMess_camera_ll);//信息位置
        signedMess_camera = findViewById(R.id.signedMess_camera);//信息位置

        signedMess_check = findViewById(R.id.signedMess_check);//授权复选框
        TextView signedMess_explain = findViewById(R.id.signedMess_explain);//授权说明
        signedMess_commit = findViewById(R.id.signedMess_commit);//签约

        RelativeLayout signedMess_check_ll = findViewById(R.id.signedMess_check_ll);


        signedMess_getCode.setOnClickListener(this);
        signedMess_identity_front.setOnClickListener(this);//身份证正面
        signedMess_identity_back.setOnClickListener(this);//身份证反面
        signedMess_camera.setOnClickListener(this);//照片点击事件
        signedMess_explain.setOnClickListener(this);//授权说明
        signedMess_commit.setOnClickListener(this);//签约
        signedMess_location_rl.setOnClickListener(this);//授权区域
        signedMess_money_rl.setOnClickListener(this);//签约金额
        signed_mess_invitationClose.setOnClickListener(this);//邀请码
        signedMess_codeClose.setOnClickListener(this);//验证码

        // Tapping anywhere in the row flips the consent checkbox, so the user does not have to hit
        // the box itself.
        signedMess_check_ll.setOnClickListener((View v) -> {
            if (signedMess_check.isChecked()) {
                signedMess_check.setChecked(false);
            } else {
                signedMess_check.setChecked(true);
            }
        });

        //邀请码输入监听
        signed_mess_invitation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the invitation field has text. Clearing the
                // field through the icon fires this callback again and hides the icon.
                if (s.length() != 0) {
                    signed_mess_invitationClose.setVisibility(View.VISIBLE);
                } else {
                    signed_mess_invitationClose.setVisibility(View.GONE);
                }
            }
        });


        //验证码输入监听
        signedMess_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the SMS code field: its clear icon shows only while the field is
                // non-empty.
                if (s.length() != 0) {
                    signedMess_codeClose.setVisibility(View.VISIBLE);
                } else {
                    signedMess_codeClose.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回按钮
                finish();
                break;
            case R.id.signed_mess_InvitationClose://邀请码
                signed_mess_invitation.getText().clear();
                break;
            case R.id.signedMess_location_rl://地址
                // Dims the whole window to 0.7 while the picker is open. The dismiss listener
                // below restores full opacity.
                bgAlpha(0.7f);
                /**
                 * 城市选择器用法
                 */
                mJDCityPicker = new JDCityPicker(this, new JDCityPicker.onCitySelect() {
                    @Override
                    public void onSelect(String province, String city, String area) {
                        provinces = province;
                        citys = city;
                        areas = area;
                        signedMess_location.setText(province + "   " + city + "   " + area);
                        signedMess_location.setTextColor(Color.parseColor("#000000"));
                    }
                });
                mJDCityPicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                mJDCityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bgAlpha(1f);
                    }
                });

                break;
            case R.id.signedMess_money_rl://签约金额
                popupwindow_money();
                break;
            case R.id.signedMess_getCode://获取验证码
                // The phone number comes from the TextView filled by the identification response,
                // not from user typing.
                String phone = signedMess_phone.getText().toString().trim();
                String code = signedMess_getCode.getText().toString().trim();
                if (PhoneNumberUtils.isMobile(phone)) {//是一个正确手机号
                    // The button label doubles as the countdown state. A new code can be requested
                    // only after the handler has restored "发送验证码"; until then the toast shows the
                    // remaining seconds in i.
                    if (code.equals("发送验证码")) {
                        if (isNetwork(this)) {
                            // A new presenter is created for each request. Only the latest one is
                            // kept in the field and detached in onDestroy.
                            getCodePresenter = new GetCodePresenter();
                            HashMap<String, String> mapParams = new HashMap<>();
                            mapParams.put("busiType", "4");
                            mapParams.put("phoneNum", phone + "");
                            getCodePresenter.getdata(mapParams);
                            getCodePresenter.setView(this);

                        } else {
                            ToastUtils.getInstance(SignedMessActivity.this).show("网络出小差了...", 1000);
                        }
                    } else {
                        ToastUtils.getInstance(SignedMessActivity.this).show("请" + i + "s后重试", 1000);
                    }
                } else {
                    ToastUtils.getInstance(SignedMessActivity.this).show("请输入正确的手机号", 1000);
                }

                break;
            case R.id.pop_money_sure://确定
                // If the wheel was scrolled, the recorded item is shown. Otherwise the default
                // 500000 text is shown, which matches the wheel's initial position 1. Resetting
                // selectMoney means the next popup falls back to the default unless the wheel is
                // scrolled again.
                if (selectMoney) {
                    signedMess_money.setText(select_money);
                    selectMoney = false;
                } else {
                    signedMess_money.setText("￥500000.00元（伍拾萬元整）");
                    selectMoney = false;
                }
                signedMess_money.setTextColor(Color.parseColor("#000000"));
                popupwindow_close();
                break;
            // Cancel closes the popup and leaves the displayed amount unchanged.
            case R.id.pop_money_cancel://取消
                popupwindow_close();
                break;
            case R.id.signedMess_codeClose://验证码
                signedMess_code.getText().clear();
                break;
            case R.id.signedMess_explain://授权说明
                startActivity(new Intent(this, AuthorizationActivity.class));
                pushActivity();
                break;
            case R.id.signedMess_commit://签约
                // Name, ID number and phone are compared with their placeholder texts. These views
                // change only in onIdentificationInfoSuccess, so submission stops at the first
                // check if the identity data never loaded.
                if (signedMess_name.getText().toString().trim().equals("您的姓名")) {
                    ToastUtils.getInstance(SignedMessActivity.this).show("您的姓名不能为空", 1000);

                } else if (signedMess_identity.getText().toString().trim().equals("您的身份证号")) {
                    ToastUtils.getInstance(SignedMessActivity.this).show("您的身份证号不能为空", 1000);

                } else if (signedMess_phone.getText().toString().trim().equals("输入您的手机号")) {
                    ToastUtils.getInstance(SignedMessActivity.this).show("您的手机号不能为空", 1000);

                } else if (signedMess_code.getText().toString().trim().equals("")) {
                    ToastUtils.getInstance(SignedMessActivity.this).show("请输入验证码", 1000);

                } else if (signedMess_check.isChecked()) {
                    createContractPresenter = new CreateContractPresenter();
                    createContractPresenter.setView(this);
                    CreateContractBean_Request createContractBean_request = new CreateContractBean_Request();
                    /**
                     * 1：会员 2：加盟商 3：代理商
                     */
                    if (identityType.equals("会员")) {//1
                        LoadingDialog.getInstance(this).show();
                        // Removing the submit listener blocks double submission. It is restored
                        // only in the contract failure paths; on success the screen finishes.
                        signedMess_commit.setOnClickListener(null);
                        createContractBean_request.setContractType(1);
                        createContractBean_request.setInvitationCode(signed_mess_invitation.getText().toString().trim() + "");
                        createContractBean_request.setSmsCode(signedMess_code.getText().toString().trim() + "");

                        createContractPresenter.getdata(createContractBean_request);

                    } else if (identityType.equals("加盟商")) {//2
                        // A franchisee must pick both a region and an amount. Each is detected by
                        // its "请选择" text still being shown.
                        if (signedMess_location.getText().toString().trim().equals("请选择")) {
                            ToastUtils.getInstance(SignedMessActivity.this).show("请选择授权区域", 1000);
                        } else if (signedMess_money.getText().toString().trim().equals("请选择")) {
                            ToastUtils.getInstance(SignedMessActivity.this).show("请选择签约\u2fa6额", 1000);
                        } else {
                            LoadingDialog.getInstance(this).show();
                            signedMess_commit.setOnClickListener(null);
                            createContractBean_request.setContractType(2);
                            createContractBean_request.setProvince(provinces);
                            createContractBean_request.setCity(citys);
                            createContractBean_request.setCounty(areas);
                            // The displayed amount text is mapped back to a type by exact match
                            // against the wheel's item strings. Example: the default
                            // "￥500000.00元（伍拾萬元整）" gives 2, and the 1000000 item gives 3.
                            String moneysType = signedMess_money.getText().toString().trim();
                            if (moneysType.equals("￥300000.00元（叁拾萬元整）")) {
                                moneys = 1;
                            } else if (moneysType.equals("￥500000.00元（伍拾萬元整）")) {
                                moneys = 2;
                            } else if (moneysType.equals("￥1000000.00元（壹佰萬元整）")) {
                                moneys = 3;
                            }
                            createContractBean_request.setJiaMengShangType(moneys);
                            createContractBean_request.setInvitationCode(signed_mess_invitation.getText().toString().trim() + "");
                            createContractBean_request.setSmsCode(signedMess_code.getText().toString().trim() + "");

                            createContractPresenter.getdata(createContractBean_request);
                        }
                    } else if (identityType.equals("代理商")) {//3
                        // An agent needs a region only. No amount type is set on the request.
                        if (signedMess_location.getText().toString().trim().equals("请选择")) {
                            ToastUtils.getInstance(SignedMessActivity.this).show("请选择授权区域", 1000);
                        } else {
                            LoadingDialog.getInstance(this).show();
                            signedMess_commit.setOnClickListener(null);
                            createContractBean_request.setContractType(3);
                            createContractBean_request.setProvince(provinces);
                            createContractBean_request.setCity(citys);
                            createContractBean_request.setCounty(areas);
                            createContractBean_request.setInvitationCode(signed_mess_invitation.getText().toString().trim() + "");
                            createContractBean_request.setSmsCode(signedMess_code.getText().toString().trim() + "");

                            createContractPresenter.getdata(createContractBean_request);
                        }
                    }
                } else {
                    ToastUtils.getInstance(SignedMessActivity.this).show("请同意身份核验授权书", 1000);
                }
                break;

        }
    }

    /**
     * Builds a new bottom popup on each call. It holds a non-looping wheel of three amounts,
     * starts on the middle item, and records the user's pick into select_money and selectMoney.
     */
    private void popupwindow_money() {
        List<String> list = new ArrayList<String>();
        // 加载弹出框的布局
        LinearLayout loginGroup = (LinearLayout) getLayoutInflater().inflate(
                R.layout.popupwindow_money, null);

        // 取消、确定按钮
        TextView pop_money_cancel = loginGroup.findViewById(R.id.pop_money_cancel);
        TextView pop_money_sure = loginGroup.findViewById(R.id.pop_money_sure);

        pop_money_cancel.setOnClickListener(this);//取消
        pop_money_sure.setOnClickListener(this);//确定
        //金额选项
        LoopView loopView = loginGroup.findViewById(R.id.pop_money_loopView);
        list.add("￥300000.00元（叁拾萬元整）");
        list.add("￥500000.00元（伍拾萬元整）");
        list.add("￥1000000.00元（壹佰萬元整）");
        loopView.setItems(list);
        loopView.setNotLoop();
        loopView.setInitPosition(1);
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                select_money = list.get(index);
                selectMoney = true;
            }
        });


        // The popup must exist before addBackground runs, because addBackground attaches its
        // dismiss listener to this instance.
        popupWindow = new PopupWindow(loginGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addBackground();

        // 设置可获取焦点
        popupWindow.setFocusable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // 显示位置
        int[] location = new int[2];
        loginGroup.getLocationOnScreen(location);
        popupWindow.showAtLocation(loginGroup, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }


    /**
     * Dims the window to 0.7 and registers a dismiss listener on the current popup that brings the
     * opacity back to 1.0. It requires popupWindow to be set already.
     */
    public void addBackground() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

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
     * Dismissing also fires the dismiss listener from addBackground. The explicit reset below
     * restores opacity as well.
     */
    public void popupwindow_close() {
        popupWindow.dismiss();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    //背景蒙版
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onIdentificationInfoSuccess(IdentificationInfoBean identificationInfoBean) {
        LoadingDialog.getInstance(this).hide();
        if (identificationInfoBean.getCode() == 200) {
            IdentificationInfoBean.Data data = identificationInfoBean.getData();
            signedMess_name.setText(data.getName());
            signedMess_name.setTextColor(Color.parseColor("#000000"));

            signedMess_identity.setText(data.getIdCardNo());
            signedMess_identity.setTextColor(Color.parseColor("#000000"));

            signedMess_phone.setText(data.getMobile());
            signedMess_phone.setTextColor(Color.parseColor("#000000"));

            String front = data.getFront();
            String back = data.getBack();
            String companyUrl = data.getCompanyUrl();

            Glide.with(this)
                    .load(front)
                    .into(signedMess_identity_front);

            Glide.with(this)
                    .load(back)
                    .into(signedMess_identity_back);

            Glide.with(this)
                    .load(companyUrl)
                    .into(signedMess_camera);
        } else {
            ToastUtils.getInstance(SignedMessActivity.this).show(identificationInfoBean.getMsg() + "", 1000);
        }

    }

    @Override
    public void onIdentificationInfoFailure(String failure) {
        LoadingDialog.getInstance(this).hide();
    }

    @Override
    public void onCreateContractViewSuccess(CreateContractBean createContractBean) {
        LoadingDialog.getInstance(this).hide();
        if (createContractBean.getCode() == 200) {
            SpUtils.putString(this, "selectRoleBack", "1");
            int contractSignStatus = createContractBean.getData().getContractSignStatus();
            Intent intent = new Intent(this, ContractActivity.class);
            intent.putExtra("contractUrl", createContractBean.getData().getUrl() + "");//合同签约页面URL
            intent.putExtra("contractId", createContractBean.getData().getContractId() + "");//合同ID
            intent.putExtra("contractSignStatus", contractSignStatus + "");//签约状态
            startActivity(intent);
            finish();
        } else {
            signedMess_commit.setOnClickListener(this);
            ToastUtils.getInstance(SignedMessActivity.this).show(createContractBean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onCreateContractViewFailure(String failure) {
        LoadingDialog.getInstance(this).hide();
        signedMess_commit.setOnClickListener(this);
    }

    @Override
    public void onGetCodeSuccess(GetCodeBean getCodeBean) {
        if (getCodeBean.getCode() == 200) {
            handler.sendEmptyMessageDelayed(0, 1000);
            i = 60;
            ToastUtils.getInstance(SignedMessActivity.this).show("验证码已发送，5分钟内输入有效", 1000);
        } else {
            ToastUtils.getInstance(SignedMessActivity.this).show(getCodeBean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onGetCodeFailure(String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (identificationInfoPresenter != null) {
            identificationInfoPresenter.onDetach();
        }
        if (createContractPresenter != null) {
            createContractPresenter.onDetach();
        }
        if (getCodePresenter != null) {
            getCodePresenter.onDetach();
        }
        LoadingDialog.setInstance(null);
    }
}
