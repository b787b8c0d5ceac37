/*
 * Shows the user's personal and company certification state and a signing entry, and routes each
 * tap to the matching next screen. Each resume asks the server for the certification status and
 * the user info. The status response sets the button labels, writes flags through SpUtils and
 * stores signStatusUnfinished. When the response has a contract id, it also starts a contract
 * order query whose result is cached for goToSign. Click handlers read the button labels back as
 * state, and sticky CommitEvent posts trigger a fresh status request.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.AuthenticationStatusBean;
import com.elnevan.jiuzihaoche.mvp.bean.ContractOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.ContractOrderQueryBean;
import com.elnevan.jiuzihaoche.mvp.bean.UserinfoBean;
import com.elnevan.jiuzihaoche.mvp.event.CommitEvent;
import com.elnevan.jiuzihaoche.mvp.event.PageEvent;
import com.elnevan.jiuzihaoche.mvp.event.RolesEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.AuthenticationStatusPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.ContractOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.ContractOrderQueryPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.UserinfoPresenter;
import com.elnevan.jiuzihaoche.mvp.view.AuthenticationStatusView;
import com.elnevan.jiuzihaoche.mvp.view.ContractOrderQueryView;
import com.elnevan.jiuzihaoche.mvp.view.ContractOrderView;
import com.elnevan.jiuzihaoche.mvp.view.UserinfoView;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four presenter view contracts, each a success and failure callback pair for one
 * request kind.
 */
public class AuthenticationActivity extends BaseActivity implements AuthenticationStatusView<AuthenticationStatusBean>,
        ContractOrderQueryView<ContractOrderQueryBean>, ContractOrderView<ContractOrderBean>, UserinfoView<UserinfoBean> {
    private TextView authentication_personage_btn, authentication_enterprise_btn, authentication_sign_btn;
    private ImageView authentication_personage_success, authentication_enterprise_success;
    private AuthenticationStatusPresenter authenticationStatusPresenter;
    private ContractOrderQueryPresenter contractOrderQueryPresenter;
    private ContractOrderPresenter contractOrderPresenter;
    /**
     * Filled only by a code-200 contract order query; while null, payment state 2 in goToSign
     * treats it as no order and opens PaySelectActivity.
     */
    private ContractOrderQueryBean.Data orderQueryBeanData;
    /**
     * Set by a code-200 status response; goToSign, ContractOrderQueryApi and
     * onContractOrderSuccess all dereference it.
     */
    private AuthenticationStatusBean.Data authenticationStatusBeanData;
    /**
     * Copied from the status response only when the personal certificate is 1; starts at 0, and
     * values 0 to 3 select the goToSign branch.
     */
    private int signStatusUnfinished;
    /**
     * Order data from the server, forwarded as a string extra to SignedOrderActivity.
     */
    private String contractOrderBeanData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // EventBus refuses a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a certification or signing screen refreshes
        // the labels; the loading dialog is hidden only by the status callbacks.
        AuthenticationStatus();
        LoadingDialog.getInstance(this).show();
        UserinfoPresenter userinfoPresenter = new UserinfoPresenter();
        HashMap<String, String> map = new HashMap<>();
        userinfoPresenter.getdata(map);
        userinfoPresenter.setView(this);
    }

    /**
     * Binds views; the three rows and the image are click targets, and the TextViews inside the
     * rows are kept as fields because their labels double as state.
     */
    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        RelativeLayout authentication_personage_rl = findViewById(R.id.authentication_personage_rl);
        authentication_personage_btn = findViewById(R.id.authentication_personage_btn);
        authentication_personage_success = findViewById(R.id.authentication_personage_success);
        RelativeLayout authentication_enterprise_rl = findViewById(R.id.authentication_enterprise_rl);
        authentication_enterprise_btn = findViewById(R.id.authentication_enterprise_btn);
        authentication_enterprise_success = findViewById(R.id.authentication_enterprise_success);
        RelativeLayout authentication_sign_rl = findViewById(R.id.authentication_sign_rl);
        authentication_sign_btn = findViewById(R.id.authentication_sign_btn);
        ImageView authentication_iv = findViewById(R.id.authentication_iv);
        tvTitle.setText("在线认证签约");
        ivBack.setOnClickListener(this);
        authentication_personage_rl.setOnClickListener(this);
        authentication_enterprise_rl.setOnClickListener(this);
        authentication_sign_rl.setOnClickListener(this);
        authentication_iv.setOnClickListener(this);
    }

    /**
     * Builds a new presenter on each call and keeps the latest in the field, which onDestroy
     * detaches.
     */
    private void AuthenticationStatus() {
        authenticationStatusPresenter = new AuthenticationStatusPresenter();
        authenticationStatusPresenter.setView(this);
        HashMap<String, String> map = new HashMap<>();
        authenticationStatusPresenter.getdata(map);
    }

    /**
     * Needs authenticationStatusBeanData with a contract id; it is called only from the status
     * response after that id is checked for null.
     */
    private void ContractOrderQueryApi() {
        contractOrderQueryPresenter = new ContractOrderQueryPresenter();
        HashMap<String, String> map = new HashMap<>();
        map.put("contractId", "" + authenticationStatusBeanData.getContractId());
        contractOrderQueryPresenter.setView(this);
        contractOrderQueryPresenter.getdata(map);
    }

    @Override
    public void onBackPressed() {
        // Posts the same PageEvent("4") as the back arrow before closing.
        EventBus.getDefault().post(new PageEvent("4"));
         finish();
    }

    @Override
    public void onClicks(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ivBack:
                EventBus.getDefault().post(new PageEvent("4"));
                finish();
                break;
            case R.id.authentication_personage_rl:
                // The personal row navigates only while its label is "前去认证", which the status
                // response sets when the personal certificate is 0; with "已认证" a tap does nothing.
                String p = authentication_personage_btn.getText().toString().trim();
                if (p.equals("前去认证")) {
                    intent = new Intent(this, PersonalCertificateActivity.class);
                    startActivity(intent);
                    pushActivity();
                }
                break;
            case R.id.authentication_enterprise_rl:
                // "前去认证" appears here when personal is 1 and company is 0; "需要完成认证" appears while
                // personal is 0, so the user is told to finish personal certification first.
                String e = authentication_enterprise_btn.getText().toString().trim();
                if (e.equals("前去认证")) {
                    intent = new Intent(this, EnterpriseCertificationActivity.class);
                    startActivity(intent);
                    pushActivity();
                }else if (e.equals("需要完成认证")){
                    ToastUtils.getInstance(this).show("需您先完成个⼈认证", 1000);
                }
                break;
            case R.id.authentication_sign_rl:
                // The sign row and the top image share the same routing.
                goToSign();
                break;
            case R.id.authentication_iv:
                goToSign();
                break;
        }
    }

    /**
     * Unless the sign label still says personal certification is missing, routes by
     * signStatusUnfinished: 0 and 3 open SignedActivity with the three role sign statuses, 1 opens
     * ContractActivity with the contract url, id and status, and 2 goes to payment.
     */
    private void goToSign() {
        Intent intent;
        String s = authentication_sign_btn.getText().toString().trim();
        if (s.equals("需要完成认证")) {
            ToastUtils.getInstance(this).show("需您先完成个⼈认证", 1000);
        } else {
            if (signStatusUnfinished == 0) {
                intent = new Intent(this, SignedActivity.class);
                intent.putExtra("signStatusHuiYuan", "" + authenticationStatusBeanData.getSignStatusHuiYuan());
                intent.putExtra("signStatusDaiLiShang", "" + authenticationStatusBeanData.getSignStatusDaiLiShang());
                intent.putExtra("signStatusJIAMENGSHANG", "" + authenticationStatusBeanData.getSignStatusJiaMengShang());
                startActivity(intent);
            } else if (signStatusUnfinished == 1) {
                intent = new Intent(this, ContractActivity.class);
                intent.putExtra("contractUrl", "" + authenticationStatusBeanData.getContractUrl());
                intent.putExtra("contractId", "" + authenticationStatusBeanData.getContractId());
                intent.putExtra("contractSignStatus", "" + authenticationStatusBeanData.getContractSignStatus());
                startActivity(intent);
            } else if (signStatusUnfinished == 2) {
                // Payment state: with a cached order whose leftTime is above 0, a new order is
                // requested with orderPaytype "0" and handled in onContractOrderSuccess; with
                // leftTime 0 or no cached order, PaySelectActivity opens with the contract id and
                // cost.
                if (orderQueryBeanData != null) {
                    if (orderQueryBeanData.getLeftTime() > 0) {
                        contractOrderPresenter = new ContractOrderPresenter();
                        contractOrderPresenter.setView(this);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("contractId", "" + authenticationStatusBeanData.getContractId());
                        map.put("orderPaytype", "0");
                        contractOrderPresenter.getdata(map);
                    } else {
                        intent = new Intent(this, PaySelectActivity.class);
                        intent.putExtra("contractId", "" + authenticationStatusBeanData.getContractId());
                        intent.putExtra("contractMoney", "" + authenticationStatusBeanData.getCost());
                        startActivity(intent);
                    }
                }else {
                    intent = new Intent(this, PaySelectActivity.class);
                    intent.putExtra("contractId", "" + authenticationStatusBeanData.getContractId());
                    intent.putExtra("contractMoney", "" + authenticationStatusBeanData.getCost());
                    startActivity(intent);
                }
            } else if (signStatusUnfinished == 3) {
                intent = new Intent(this, SignedActivity.class);
                intent.putExtra("signStatusHuiYuan", "" + authenticationStatusBeanData.getSignStatusHuiYuan());
                intent.putExtra("signStatusDaiLiShang", "" + authenticationStatusBeanData.getSignStatusDaiLiShang());
                intent.putExtra("signStatusJIAMENGSHANG", "" + authenticationStatusBeanData.getSignStatusJiaMengShang());
                startActivity(intent);
            }
            // Runs after every branch, including the request-only one and values outside 0 to 3.
            pushActivity();
        }
    }

    /**
     * Sticky, so a CommitEvent posted before this activity registered is still delivered on
     * registration; both success messages trigger a status refresh, and any other message is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CommitEvent event) {

        if (event.getMsg().equals("个人认证成功")) {
            AuthenticationStatus();
        } else if (event.getMsg().equals("企业认证成功")) {
            AuthenticationStatus();
        }
    }

    @Override
    public void onAuthenticationStatusSuccess(AuthenticationStatusBean allBean) {
        LoadingDialog.getInstance(this).hide();
        if (allBean.getCode() == 200) {
            authenticationStatusBeanData = allBean.getData();
            // The three checks write the same value, so "isRefreshs" is set when any of the three
            // sign statuses is 3.
            if (authenticationStatusBeanData.getSignStatusJiaMengShang() == 3) {
                SpUtils.putString(this, "isRefreshs", "刷新");
            }
            if (authenticationStatusBeanData.getSignStatusDaiLiShang() == 3) {
                SpUtils.putString(this, "isRefreshs", "刷新");
            }
            if (authenticationStatusBeanData.getSignStatusHuiYuan() == 3) {
                SpUtils.putString(this, "isRefreshs", "刷新");
            }
            // The query result arrives asynchronously, so a sign tap made before it arrives sees
            // the previously cached order data or null.
            if (authenticationStatusBeanData.getContractId() != null) {
                ContractOrderQueryApi();
            }
            int p = authenticationStatusBeanData.getPersonalCertificate();
            int e = authenticationStatusBeanData.getCompanyCertificate();
            // Personal certificate 0: both stored flags are cleared, only the personal button is
            // actionable, and enterprise and sign show "需要完成认证" in grey; signStatusUnfinished is
            // left unchanged.
            if (p == 0) {
                SpUtils.putString(this, "authentication", "");
                SpUtils.putString(this, "enterprise", "");
                authentication_personage_btn.setText("前去认证");
                authentication_personage_btn.setBackgroundResource(R.drawable.radius_blue_4);
                authentication_enterprise_btn.setText("需要完成认证");
                authentication_enterprise_btn.setBackgroundResource(R.drawable.radius_ddd_4);
                authentication_sign_btn.setText("需要完成认证");
                authentication_sign_btn.setBackgroundResource(R.drawable.radius_ddd_4);
                authentication_personage_success.setVisibility(View.GONE);
                authentication_enterprise_success.setVisibility(View.GONE);
            } else if (p == 1) {
                authentication_sign_btn.setText("前去签约");
                authentication_sign_btn.setBackgroundResource(R.drawable.radius_blue_4);
                if (e == 0) {
                    SpUtils.putString(this, "authentication", "个人认证成功");
                    SpUtils.putString(this, "enterprise", "");
                    authentication_personage_btn.setText("已认证");
                    authentication_personage_btn.setBackgroundResource(R.drawable.radius_ddd_4);
                    authentication_enterprise_btn.setText("前去认证");
                    authentication_enterprise_btn.setBackgroundResource(R.drawable.radius_blue_4);
                    authentication_personage_success.setVisibility(View.VISIBLE);
                    authentication_enterprise_success.setVisibility(View.GONE);
                } else if (e == 1) {
                    SpUtils.putString(this, "enterprise", "企业认证成功");
                    SpUtils.putString(this, "authentication", "个人认证成功");
                    authentication_personage_btn.setText("已认证");
                    authentication_personage_btn.setBackgroundResource(R.drawable.radius_ddd_4);
                    authentication_enterprise_btn.setText("已认证");
                    authentication_enterprise_btn.setBackgroundResource(R.drawable.radius_ddd_4);
                    authentication_personage_success.setVisibility(View.VISIBLE);
                    authentication_enterprise_success.setVisibility(View.VISIBLE);
                }
                // Also saved as "selectRoleBack"; the labels map 0 and 3 to "前去签约", 1 to "继续签约"
                // and 2 to "前去支付", matching the goToSign branches.
                signStatusUnfinished = authenticationStatusBeanData.getSignStatusUnfinished();
                SpUtils.putString(this, "selectRoleBack", "" + signStatusUnfinished);
                if (signStatusUnfinished == 0) {
                    authentication_sign_btn.setText("前去签约");

                } else if (signStatusUnfinished == 1) {
                    authentication_sign_btn.setText("继续签约");

                } else if (signStatusUnfinished == 2) {
                    authentication_sign_btn.setText("前去支付");

                } else if (signStatusUnfinished == 3) {
                    authentication_sign_btn.setText("前去签约");

                }
            }
        } else {
            ToastUtils.getInstance(this).show("" + allBean.getMsg(), 1000);
        }
    }

    @Override
    public void onAuthenticationStatusFailure(String error) {
        LoadingDialog.getInstance(this).hide();
    }

    @Override
    public void onContractOrderQuerySuccess(ContractOrderQueryBean allBean) {
        // A non-200 response leaves any earlier cached order data in place.
        if (allBean.getCode() == 200) {
            orderQueryBeanData = allBean.getData();
        } else {
            ToastUtils.getInstance(this).show("" + allBean.getMsg(), 1000);
        }
    }

    @Override
    public void onContractOrderQueryFailure(String error) {
    }

    @Override
    public void onContractOrderSuccess(ContractOrderBean allBean) {
        if (allBean.getCode() == 200) {
            contractOrderBeanData = allBean.getData();
            Intent intent = new Intent(this, SignedOrderActivity.class);
            intent.putExtra("contractId", "" + authenticationStatusBeanData.getContractId());
            intent.putExtra("paythetokenBeanData", "" + contractOrderBeanData);
            startActivity(intent);
        } else {
            ToastUtils.getInstance(this).show("" + allBean.getMsg(), 1000);
        }
    }

    @Override
    public void onContractOrderFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and detaches only the presenters that were created; the
        // LoadingDialog was obtained with this activity as context, so its instance is reset here.
        EventBus.getDefault().unregister(this);
        if (authenticationStatusPresenter != null) {
            authenticationStatusPresenter.onDetach();
        }
        if (contractOrderQueryPresenter != null) {
            contractOrderQueryPresenter.onDetach();
        }
        if (contractOrderPresenter != null) {
            contractOrderPresenter.onDetach();
        }
        LoadingDialog.setInstance(null);
    }

    @Override
    public void onUserinfoSuccess(UserinfoBean bean) {
        if (bean.getCode() == 200) {
            List<String> roles = bean.getData().getRoles();
            if (roles.size() == 1) {
                SpUtils.putString(this, "role", roles.get(0));

                EventBus.getDefault().post(new RolesEvent(roles.get(0)));
            } else {
                String s = roles.toString();
                // The plain "jiamengshang" substring already matches the 30, 50 and 100 variants.
                if (s.contains("jiamengshang") | s.contains("jiamengshang30") |
                        s.contains("jiamengshang50") | s.contains("jiamengshang100")) {
                    SpUtils.putString(this, "role", "jiamengshang");
                } else if (s.contains("dailishang")) {
                    SpUtils.putString(this, "role", "dailishang");
                } else if (s.contains("huiyuan")) {
                    SpUtils.putString(this, "role", "huiyuan");
                } else if (s.contains("companyauthentication")) {
                    SpUtils.putString(this, "role", "companyauthentication");
                } else if (s.contains("authenticateduser")) {
                    SpUtils.putString(this, "role", "authenticateduser");
                } else if (s.contains("regist_user")) {
                    SpUtils.putString(this, "role", "regist_user");
                }
            }
            // Logs the stored role next to the raw role list.
            Log.e("dsadsa", SpUtils.getString(this, "role")+"\n\n"+roles);
        }
    }

    @Override
    public void onUserinfoFailure(String error) {

    }
}
