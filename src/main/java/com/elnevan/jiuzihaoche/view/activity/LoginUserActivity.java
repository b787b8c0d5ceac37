/*
 * Handles phone-and-password sign-in. Two text watchers keep the clear icons, the password
 * visibility box and the login button's clickable state in step with the inputs. A login tap sends
 * a request through LoginPresenter once the number passes PhoneNumberUtils.isMobile and a network
 * check. A code-200 login reply stores the token, phone and computed expiry through SpUtils, then
 * starts a user-info request. A code-200 user-info reply stores one role string and opens
 * MainActivity before closing this screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.UserinfoBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.LoginPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.UserinfoPresenter;
import com.elnevan.jiuzihaoche.mvp.view.LoginView;
import com.elnevan.jiuzihaoche.mvp.view.UserinfoView;
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both presenter view interfaces, so the login callback arrives first and, only on
 * success, triggers the user-info callback.
 */
public class LoginUserActivity extends BaseActivity implements LoginView<LoginBean> ,UserinfoView<UserinfoBean>{
    private TextView userlogin_codetv;//验证码登录
    private EditText userlogin_phone_edit;//手机号
    private ImageView userlogin_phone_close;//手机号清空
    private EditText userlogin_pwd_edit;//密码
    private ImageView userlogin_pwd_close;//密码清空

    private CheckBox userlogin_pwd_ischeck;//密码是否显示
    private TextView userlogin_login_btn;//登录
    /**
     * Trimmed copies of both inputs, refreshed by editContent on every text change.
     */
    private String userlogin_phone,userlogin_pwd;

    /**
     * A new presenter is created on each login tap, so only the most recent one is detached in
     * onDestroy.
     */
    private LoginPresenter loginPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        init();
    }

    private void init() {
        userlogin_codetv = findViewById(R.id.userlogin_codetv);
        userlogin_phone_edit = findViewById(R.id.userlogin_phone_edit);
        userlogin_phone_close = findViewById(R.id.userlogin_phone_close);
        userlogin_pwd_edit = findViewById(R.id.userlogin_pwd_edit);
        userlogin_pwd_close = findViewById(R.id.userlogin_pwd_close);
        userlogin_pwd_ischeck = findViewById(R.id.userlogin_pwd_ischeck);
        TextView userLogin_forgetPwd = findViewById(R.id.userLogin_forgetPwd);
        userlogin_login_btn = findViewById(R.id.userlogin_login_btn);
        TextView userlogin_gotoregister = findViewById(R.id.userlogin_gotoregister);
        TextView userlogin_license = findViewById(R.id.userlogin_license);
        TextView userlogin_private = findViewById(R.id.userlogin_private);

        // The login button and the two clear icons are not registered here; they get listeners
        // only once the watchers see input, so an empty form cannot start a login.
        userlogin_codetv.setOnClickListener(this);
        userlogin_pwd_ischeck.setOnClickListener(this);
        userlogin_gotoregister.setOnClickListener(this);
        userlogin_license.setOnClickListener(this);
        userlogin_private.setOnClickListener(this);
        userLogin_forgetPwd.setOnClickListener(this);


        //初始是一个图片，EditText有输入进入一个删除 EditText 中输入的内容的图片；
        // 没输入点快进入，删除内容的按钮消失；
        userlogin_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text shows the clear icon and attaches its listener; emptying the
                // field hides it again.
                if (editable.length() != 0) {
                    userlogin_phone_close.setVisibility(View.VISIBLE);
                    userlogin_phone_close.setOnClickListener(LoginUserActivity.this);
                } else {
                    userlogin_phone_close.setVisibility(View.GONE);
                }
                editContent();
            }
        });
        userlogin_pwd_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The visibility checkbox is shown only while the password has text; hiding it
                // leaves its checked state and the field's masking unchanged.
                if (editable.length() != 0) {
                    userlogin_pwd_close.setVisibility(View.VISIBLE);
                    userlogin_pwd_ischeck.setVisibility(View.VISIBLE);
                    userlogin_pwd_close.setOnClickListener(LoginUserActivity.this);
                } else {
                    userlogin_pwd_close.setVisibility(View.GONE);
                    userlogin_pwd_ischeck.setVisibility(View.GONE);
                }
                editContent();
            }
        });
  
        
        
    }
    //判断内容是否完整
    private void editContent() {
        // Trimming means whitespace-only input counts as empty, so typing "   " keeps the button
        // inactive.
        userlogin_phone=userlogin_phone_edit.getText().toString().trim();
        userlogin_pwd=userlogin_pwd_edit.getText().toString().trim();
        if (userlogin_phone.length()==0){
            userlogin_login_btn.setBackgroundResource(R.drawable.radius_blue_4_top);
            // Removing the listener is what makes the button inactive; the drawable only changes
            // its look.
            userlogin_login_btn.setOnClickListener(null);
        }else {
            if (userlogin_pwd.length()==0){
                userlogin_login_btn.setBackgroundResource(R.drawable.radius_blue_4_top);
                userlogin_login_btn.setOnClickListener(null);
            }else {
                // Only when both trimmed fields are non-empty does the button get the other
                // drawable and a working click listener.
                userlogin_login_btn.setBackgroundResource(R.drawable.radius_blue_4);
                userlogin_login_btn.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClicks(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.userlogin_codetv://验证码登录
                finish();
                break;
            case R.id.userlogin_phone_close:
                userlogin_phone_edit.getText().clear();
                break;
            case R.id.userlogin_pwd_close:
                userlogin_pwd_edit.getText().clear();
                break;
            case R.id.userlogin_pwd_ischeck://控制输入的密码是否可见
                // A CheckBox flips its checked state before the click is handled, so isChecked
                // already reflects the new choice: checked shows plain text, unchecked masks it.
                if (userlogin_pwd_ischeck.isChecked()){
                    userlogin_pwd_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    userlogin_pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.userlogin_login_btn://登录
                // Re-reads the fields at tap time and trims them, so leading or trailing spaces
                // are never sent.
                String phone = userlogin_phone_edit.getText().toString().trim();
                String pwd = userlogin_pwd_edit.getText().toString().trim();
                // 使用自定义的工具类判断
                if (PhoneNumberUtils.isMobile(phone)){
                    //判断网络状况
                    if (isNetwork(LoginUserActivity.this)){
                        loginPresenter = new LoginPresenter();
                        LoginBean_Request loginBean_request = new LoginBean_Request();
                        // The verification code is sent empty and the grant type as "2", with the
                        // typed mobile and password.
                        loginBean_request.setCode("");
                        loginBean_request.setGrantType("2");
                        loginBean_request.setPassword(""+pwd);
                        loginBean_request.setMobile(""+phone);
                        loginPresenter.getdata(loginBean_request);
                        loginPresenter.setView(this);
                    }else {
                       // No request is made without a network; only a toast is shown.
                       ToastUtils.getInstance(this).show("网络出小差了...",1000);
                    }
                }else{
                    ToastUtils.getInstance(this).show("请输入正确的手机号",1000);
                }
                break;
            case R.id.userlogin_gotoregister://跳转注册
                intent = new Intent(this,RegisterActivity.class);
                startActivity(intent);
                pushActivity();
                break;
            case R.id.userlogin_license://用户协议
                break;
            case R.id.userlogin_private://服务协议
                break;
            case R.id.userLogin_forgetPwd://忘记密码
                intent = new Intent(this,RetrievePwdActivity.class);
                startActivity(intent);
                pushActivity();
                break;
            default:
                break;
        }
    }
    private UserinfoPresenter userinfoPresenter;
    /**
     * Sends an empty parameter map; it is called only from onLoginSuccess, after the token and
     * expiry have been written.
     */
    private void userinfo_api() {
        HashMap<String, String> map = new HashMap<>();
        userinfoPresenter = new UserinfoPresenter();
        userinfoPresenter.getdata(map);
        userinfoPresenter.setView(this);
    }
    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Anything but code 200 skips all storage and only shows the server's message.
        if (loginBean.getCode()==200){
            ToastUtils.getInstance(this).show("登录成功",1000);

            //获取到登录接口的后的#Authorization
            SpUtils.putString(LoginUserActivity.this,"access_token",""+loginBean.getData().getAccess_token());
            // The stored phone comes from the field as it is now, trimmed.
            SpUtils.putString(LoginUserActivity.this, "userphone", "" +userlogin_phone_edit.getText().toString().trim());

            long nowtime = new Date().getTime();
            // The lifetime is shortened by 100 seconds and stored as an absolute millisecond time;
            // for example, expires_in 7200 gives 7100, so expiration_time is now plus 7,100,000 ms
            // and expiration_s is "7100".
            int expires_in = loginBean.getData().getExpires_in()-100;//减去100秒，让session稍微早过期一点，
            SpUtils.putString(LoginUserActivity.this,"expiration_time",""+(nowtime+1000*(expires_in)));
            SpUtils.putString(LoginUserActivity.this,"expiration_s",""+(expires_in));

            SpUtils.putString(this, "issuccess", "" + "刷新成功");
            //去获取数据
            userinfo_api();
        }else {
            ToastUtils.getInstance(this).show(""+loginBean.getMsg(),1000);
        }
    }

    @Override
    public void onLoginFailure(String msg) {
        // The presenter's message is ignored and a fixed mismatch text is shown instead.
        ToastUtils.getInstance(this).show("手机号与密码不匹配，请重新输入",1000);
    }
    /**
     * Set only when the user has exactly one role.
     */
    private String roles;
    @Override
    public void onUserinfoSuccess(UserinfoBean userinfoBean) {
        if (userinfoBean.getCode()==200) {
            List<String> listroles = userinfoBean.getData().getRoles();
            // A single role is stored as given; an empty list falls to the else branch, where no
            // test matches and no role is written.
            if (listroles.size()==1){
                roles = listroles.get(0);
                SpUtils.putString(LoginUserActivity.this,"role",roles);
            }else {
                // The list's toString form, such as "[huiyuan, dailishang]", is searched by
                // substring, so each test matches any role whose name contains that text.
                String adaptiveRole = listroles.toString();//跟据需求适配角色（listroles中的角色）
                // Any role containing "jiamengshang", including the numbered variants, already
                // makes the first test true.
                boolean jiamengshang = adaptiveRole.contains("jiamengshang") | adaptiveRole.contains("jiamengshang30") | adaptiveRole.contains("jiamengshang50") | adaptiveRole.contains("jiamengshang100");
                boolean dailishang = adaptiveRole.contains("dailishang");
                boolean huiyuan = adaptiveRole.contains("huiyuan");
                boolean companyauthentication = adaptiveRole.contains("companyauthentication");
                boolean authenticateduser = adaptiveRole.contains("authenticateduser");
                boolean registuser = adaptiveRole.contains("regist_user");
                // First match wins in this order; for example ["huiyuan", "dailishang"] stores
                // "dailishang". If nothing matches, the "role" key keeps whatever value was stored
                // before.
                if (jiamengshang){
                    SpUtils.putString(LoginUserActivity.this,"role","jiamengshang");
                }
                else if (dailishang){
                    SpUtils.putString(LoginUserActivity.this,"role","dailishang");
                } else if (huiyuan){
                    SpUtils.putString(LoginUserActivity.this,"role","huiyuan");
                }
                else if (companyauthentication){
                    SpUtils.putString(LoginUserActivity.this,"role","companyauthentication");
                } else if (authenticateduser){
                    SpUtils.putString(LoginUserActivity.this,"role","authenticateduser");
                } else if (registuser) {
                    SpUtils.putString(LoginUserActivity.this,"role","regist_user");
                }
            }
            //跳转页面
            Intent intent = new Intent(LoginUserActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onUserinfoFailure(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter exists only after its request was made, so both are null-checked.
        if (loginPresenter != null) {
            loginPresenter.onDetach();
        }
        if (userinfoPresenter != null) {
            userinfoPresenter.onDetach();
        }
    }
}
