/*
 * Runs the phone sign-up screen: three text watchers keep the get-code and register buttons
 * enabled or greyed out as the user types, and onClicks checks the input before handing it to a
 * presenter. A code request starts a 60-second countdown driven by the Handler, which shares
 * countdown and editType with the phone watcher so the get-code button stays inactive until the
 * countdown ends. A successful registration chains three calls in order: register, then a
 * code-based login with the same phone and code, then a user-info fetch. The login reply stores
 * the token and its expiry, the user-info reply stores a role, and only then does the screen open
 * MainActivity and close itself.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterLoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.RegisterLogin_Request;
import com.elnevan.jiuzihaoche.mvp.bean.UserinfoBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.LoginPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.RegisterLoginPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.UserinfoPresenter;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.mvp.view.LoginView;
import com.elnevan.jiuzihaoche.mvp.view.RegisterLoginView;
import com.elnevan.jiuzihaoche.mvp.view.UserinfoView;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for four presenters; each presenter reports back through the matching
 * on...Success or on...Failure method below, and those callbacks drive the register-login-userinfo
 * chain.
 */
public class RegisterActivity extends BaseActivity implements GetCodeView<GetCodeBean>, RegisterLoginView<RegisterLoginBean>, LoginView<LoginBean>, UserinfoView<UserinfoBean> {

    private EditText register_phone_edit, register_code_edit,register_invitation_edit;
    private ImageView register_phone_close, register_code_close;
    private TextView register_getcode;

    private TextView register_pwd_edit;
    private ImageView register_pwd_close;
    private CheckBox register_pwd_ischeck;

    private CheckBox register_check;//agreement checkbox
    private String roles;
    private TextView register_license, register_private, register_login_btn,register_gotologin;
    /**
     * Presenter fields are assigned only when a request is sent, so any of them may still be null
     * when onDestroy runs; that is why each is null-checked there.
     */
    private GetCodePresenter getCodePresenter;
    private RegisterLoginPresenter registerLoginPresenter;

    private LoginPresenter loginPresenter;
    private UserinfoPresenter userinfoPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    /**
     * Binds the views and attaches listeners. The register button and the get-code button get no
     * click listener here, so they stay inert until the text watchers below attach one.
     */
    private void init() {
        register_phone_edit = findViewById(R.id.register_phone_edit);
        register_code_edit = findViewById(R.id.register_code_edit);
        register_phone_close = findViewById(R.id.register_phone_close);
        register_code_close = findViewById(R.id.register_code_close);
        register_getcode = findViewById(R.id.register_getcode);
        register_pwd_edit = findViewById(R.id.register_pwd_edit);
        register_pwd_close = findViewById(R.id.register_pwd_close);
        register_pwd_ischeck = findViewById(R.id.register_pwd_ischeck);
        register_invitation_edit=findViewById(R.id.register_Invitation_edit);

        register_login_btn=findViewById(R.id.register_login_btn);
        register_gotologin=findViewById(R.id.register_gotologin);

        register_check = findViewById(R.id.register_check);
        register_license = findViewById(R.id.register_license);
        register_private = findViewById(R.id.register_private);

        //back button
        findViewById(R.id.ivBack).setOnClickListener(this);

        //toggle password visibility
        register_pwd_ischeck.setOnClickListener(this);

        register_gotologin.setOnClickListener(this);

        register_license.setOnClickListener(this);
        register_private.setOnClickListener(this);

        register_pwd_close.setOnClickListener(this);
        //watch phone number input
        register_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is clickable only while there is text, so a click on it always
                // has something to clear.
                if (s.length() != 0) {
                    register_phone_close.setVisibility(View.VISIBLE);
                    register_phone_close.setOnClickListener(RegisterActivity.this);

                    // Only the length is checked here (11 characters); whether the number is valid
                    // is decided by PhoneNumberUtils.isMobile when the button is pressed. The
                    // button turns active only if editType is also true, meaning no countdown is
                    // running: typing the 11th digit 20 seconds into a countdown keeps it greyed
                    // out and without a listener.
                    if(s.length()==11){
                        if(editType){
                            register_getcode.setBackgroundResource(R.drawable.radius_blue_4);
                            register_getcode.setOnClickListener(RegisterActivity.this);
                        }else{
                            register_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                            register_getcode.setOnClickListener(null);
                        }
                    }else {
                        register_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                        register_getcode.setOnClickListener(null);
                    }
                } else {
                    register_phone_close.setVisibility(View.GONE);
                    register_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                    register_phone_close.setOnClickListener(null);
                    register_getcode.setOnClickListener(null);
                }
                // Each of the three watchers ends with editContent, so the register button's state
                // is recomputed after every edit of any field.
                editContent();
            }
        });
        //watch verification code input
        register_code_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    register_code_close.setVisibility(View.VISIBLE);
                    register_code_close.setOnClickListener(RegisterActivity.this);

                } else {
                    register_code_close.setVisibility(View.GONE);
                    register_code_close.setOnClickListener(null);
                }
                editContent();
            }
        });
        //watch password input
        register_pwd_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The visibility toggle and the clear icon are shown only while the password field
                // holds text.
                if(editable.length()!=0){
                    register_pwd_ischeck.setVisibility(View.VISIBLE);
                    register_pwd_close.setVisibility(View.VISIBLE);

                }else {
                    register_pwd_ischeck.setVisibility(View.GONE);
                    register_pwd_close.setVisibility(View.GONE);
                }
                editContent();
            }
        });
    }

    /**
     * Enables the register button once phone number and code are filled in
     */
    private void editContent() {
        String phone = register_phone_edit.getText().toString().trim();
        String code = register_code_edit.getText().toString().trim();
        String pwd = register_pwd_edit.getText().toString().trim();
        if (phone.length() == 0) {
            register_login_btn.setBackgroundResource(R.drawable.radius_blue_4_);
            register_login_btn.setOnClickListener(null);
        } else {
            if (code.length() == 0) {
                register_login_btn.setBackgroundResource(R.drawable.radius_blue_4_);
                register_login_btn.setOnClickListener(null);
            } else {
                register_login_btn.setBackgroundResource(R.drawable.radius_blue_4);
                register_login_btn.setOnClickListener(RegisterActivity.this);
            }
        }
    }
    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.register_pwd_ischeck:
                // A CheckBox flips its checked state before the click listener runs, so isChecked
                // already reflects the user's new choice.
                if (register_pwd_ischeck.isChecked()) {
                    //show password
                    register_pwd_edit.setTransformationMethod( HideReturnsTransformationMethod.getInstance());
                } else {
                    //hide password
                    register_pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.register_phone_close://clear phone number
                // Clearing the text fires the phone watcher, which hides this icon and greys out
                // both buttons again.
                register_phone_edit.getText().clear();
                break;
            case R.id.register_code_close://clear verification code
                register_code_edit.getText().clear();
                break;
            case R.id.register_getcode://request verification code
                String phone = register_phone_edit.getText().toString().trim();
                String code = register_code_edit.getText().toString().trim();
                String getcode = register_getcode.getText().toString().trim();
                // Three checks in order: a valid mobile number, then the button text equal to the
                // literal the Handler restores when the countdown ends (any other text means a
                // countdown is running), then network availability.
                if (PhoneNumberUtils.isMobile(phone)) {
                    if (getcode.equals("\u83b7\u53d6\u9a8c\u8bc1\u7801")) {
                        if (isNetwork(RegisterActivity.this)) {
                            // A new presenter is built for each request; the field keeps the
                            // latest one so onDestroy can detach it.
                            getCodePresenter=new GetCodePresenter();
                            HashMap<String,String>map=new HashMap<>();
                            map.put("busiType","2");
                            map.put("phoneNum",""+phone);
                            getCodePresenter.getdata(map);
                            getCodePresenter.setView(this);
                        } else {
                            ToastUtils.getInstance(RegisterActivity.this).show("\u7f51\u7edc\u51fa\u5c0f\u5dee\u4e86...", 1000);

                        }

                    } else {
                        // While a countdown is running, the toast reports the seconds still left,
                        // taken from the shared countdown field.
                        ToastUtils.getInstance(RegisterActivity.this).show("\u8bf7" + countdown + "s\u540e\u91cd\u8bd5", 1000);

                    }
                } else {
                        ToastUtils.getInstance(RegisterActivity.this).show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", 1000);

                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.register_gotologin:
                finish();
                break;
            case R.id.register_license:
                Intent inten = new Intent(RegisterActivity.this, PrivacyActivity.class);
                inten.putExtra("url","https://www.carapp.example/download/html_site/agreement/dlxy.html");
                inten.putExtra("title","\u7528\u6237\u534f\u8bae");
                startActivity(inten);
                // pushActivity is called after each startActivity in this class, both here and
                // before MainActivity is opened.
                pushActivity();
                break;
            case R.id.register_private:
                Intent intent = new Intent(RegisterActivity.this, PrivacyActivity.class);
                intent.putExtra("url","https://www.carapp.example/download/html_site/agreement/yszc.html");
                intent.putExtra("title","\u9690\u79c1\u534f\u8bae");
                startActivity(intent);
                pushActivity();
                break;
            case R.id.register_login_btn:
                String mPhone=register_phone_edit.getText().toString().trim();
                String mCode=register_code_edit.getText().toString().trim();

                if(PhoneNumberUtils.isMobile(mPhone)){
                    // The code must be exactly 4 characters; any other length shows a toast and
                    // sends nothing.
                    if(mCode.length()==4){
                        if (isNetwork(RegisterActivity.this)) {
                            // The agreement checkbox is checked last, after format and network,
                            // and only a checked box lets the loading dialog appear and the
                            // request go out.
                            if(register_check.isChecked()){
                                LoadingDialog.getInstance(RegisterActivity.this).show();
                                registerLoginPresenter=new RegisterLoginPresenter();
                                RegisterLogin_Request request=new RegisterLogin_Request();
                                request.setPhoneNum(""+register_phone_edit.getText().toString().trim());
                                request.setSmsCode(""+register_code_edit.getText().toString().trim());
                                // The invitation code is optional; an empty field is sent as an
                                // empty string.
                                request.setInvitationCode(""+register_invitation_edit.getText().toString().trim());
                                request.setPassword(""+register_pwd_edit.getText().toString().trim());
                                registerLoginPresenter.getdata(request);
                                // The loading dialog shown above is hidden in
                                // onRegisterLoginSuccess or onRegisterLoginFailure.
                                registerLoginPresenter.setView(this);
                            }else{
                                ToastUtils.getInstance(RegisterActivity.this).show("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u300a\u4e5d\u7d2b\u597d\u8f66\u7528\u6237\u767b\u5f55\u6ce8\u518c\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u534f\u8bae\u300b", 1000);
                            }
                        }else{  ToastUtils.getInstance(RegisterActivity.this).show("\u7f51\u7edc\u51fa\u5c0f\u5dee\u4e86...", 1000);}
                    }else{
                        ToastUtils.getInstance(RegisterActivity.this).show("\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", 1000);
                    }
                }else{
                    ToastUtils.getInstance(RegisterActivity.this).show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", 1000);
                }
                break;
        }
    }

    /**
     * Reset to 60 on every successful code request. Each Handler tick lowers it by one, so the
     * value doubles as the seconds shown on the button and in the retry toast.
     */
    int countdown = 60;//seconds left before a new code may be requested
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it runs
     * on that thread's looper and can update views. Each message re-posts itself one second later
     * until countdown reaches 0, which makes a self-driving one-second timer.
     */
    Handler handler = new Handler() {//countdown of the get-code button
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown <= 0) {
                register_getcode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                // When the countdown ends, editType goes back to true either way; the button looks
                // active only if a phone number is present. A click is then accepted only if the
                // phone watcher had already attached the listener, since the Handler never
                // attaches one.
                if(register_phone_edit.getText().toString().trim().equals("")){
                    register_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                    editType=true;
                }else{
                    register_getcode.setBackgroundResource(R.drawable.radius_blue_4);
                    editType=true;
                }
            } else {
                register_getcode.setText("\u518d\u6b21\u83b7\u53d6" + countdown);
                register_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                // Stopping the re-post is what ends the countdown: after 60 ticks countdown
                // reaches 0 and the branch above runs instead.
                handler.sendEmptyMessageDelayed(0, 1000);
                editType=false;

            }
        }
    };
    /**
     * True when no countdown is running. The phone watcher reads it to decide whether an
     * 11-character number may enable the get-code button.
     */
    boolean editType=true;

    /**
     * API: request verification code
     * @param bean
     */
    @Override
    public void onGetCodeSuccess(GetCodeBean bean) {
        // A reply code of 200 means the code was sent; any other code shows the server message and
        // starts no countdown. The first tick comes one second later, so countdown is reset to 60
        // before it runs; that tick shows 59, and after 60 seconds the button text is restored.
        if(bean.getCode()==200){
            handler.sendEmptyMessageDelayed(0, 1000);
            countdown = 60;
            ToastUtils.getInstance(RegisterActivity.this).show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001", 1000);
        }else{
            ToastUtils.getInstance(RegisterActivity.this).show(""+bean.getMsg(), 1000);
        }
    }

    @Override
    public void onGetCodeFailure(String code) {

    }
    /**
     * API: register
     * @param bean
     */
    @Override
    public void onRegisterLoginSuccess(RegisterLoginBean bean) {
        // Hides the dialog shown when the register button was pressed. On success it is shown
        // again below for the login request.
        LoadingDialog.getInstance(RegisterActivity.this).hide();
        if(bean.getCode()==200){
            ToastUtils.getInstance(RegisterActivity.this).show("\u6ce8\u518c\u6210\u529f", 1000);
            // The login reuses the phone and code still in the fields, so the same SMS code is
            // sent first to register and then to log in.
            String phone=register_phone_edit.getText().toString().trim();
            String code=register_code_edit.getText().toString().trim();

            //log in right after registering
            loginPresenter=new LoginPresenter();
            LoginBean_Request request=new LoginBean_Request();

            request.setCode(""+code);
            request.setGrantType("1");//1: login by verification code, 0: login by account and password
            request.setPassword("");
            request.setMobile(""+phone);
            request.setKeyChain(""+getMEID());//bind device id
            request.setReconfirmLogin(false);
            loginPresenter.getdata(request);
            loginPresenter.setView(this);
            // Hidden again in onLoginSuccess or onLoginFailure.
            LoadingDialog.getInstance(RegisterActivity.this).show();
        }else{
            ToastUtils.getInstance(RegisterActivity.this).show(""+bean.getMsg(), 1000);
        }
    }

    @Override
    public void onRegisterLoginFailure(String code) {
        LoadingDialog.getInstance(RegisterActivity.this).hide();
    }
    /**
     * API: login
     * @param bean
     */
    @Override
    public void onLoginSuccess(LoginBean bean) {
        LoadingDialog.getInstance(RegisterActivity.this).hide();
        // On a 200 reply the token and phone are stored before userinfo_api runs, so the user-info
        // request can use the freshly saved token.
        if(bean.getCode()==200){

            SpUtils.putString(RegisterActivity.this,"access_token",""+bean.getData().getAccess_token());
            SpUtils.putString(RegisterActivity.this,"userphone",""+register_phone_edit.getText().toString().trim());
            SpUtils.putString(RegisterActivity.this,"issuccess","\u5237\u65b0\u6210\u529f");

            //time of successful login
            long currentTime=new Date().getTime();
            // Example: with expires_in of 7200 seconds, tiem is 7100 and the stored
            // expiration_time is the current time in milliseconds plus 7,100,000.
            int tiem= bean.getData().getExpires_in()-100;//refresh the token 100 seconds before it expires
            long times=currentTime+tiem*1000;//expiry time in milliseconds
            SpUtils.putString(RegisterActivity.this, "expiration_time",""+times);
            SpUtils.putString(RegisterActivity.this, "expiration_s",""+tiem);


            // Leaving the screen is deferred to onUserinfoSuccess, so a login whose user-info call
            // fails stays on this screen.
            userinfo_api();
        }else{
            ToastUtils.getInstance(RegisterActivity.this).show(""+bean.getMsg(), 1000);
        }
    }

    @Override
    public void onLoginFailure(String code) {
        LoadingDialog.getInstance(RegisterActivity.this).hide();
    }

    /**
     * Fetch user info
     */

    private void userinfo_api() {
        // The request map is empty; the presenter is given no parameters.
        userinfoPresenter=new UserinfoPresenter();
        HashMap<String,String>map=new HashMap<>();
        userinfoPresenter.getdata(map);
        userinfoPresenter.setView(this);
    }

    /**
     * API: user info
     * @param bean
     */

    @Override
    public void onUserinfoSuccess(UserinfoBean bean) {
        if(bean.getCode()==200){
            List<String> roles=bean.getData().getRoles();
            // A single role is stored as it is. With several roles the list's toString is searched
            // by substring, and each check that matches overwrites "role". Example: roles
            // ["huiyuan", "regist_user"] store "huiyuan", then overwrite it with "regist_user". An
            // empty list takes this else branch, matches nothing, and writes no role.
            if(roles.size()==1){//single role
                SpUtils.putString(RegisterActivity.this,"role",roles.get(0));
            }else{
                String role= roles.toString();//all roles
                //with several roles, the last matching check below wins
                if((role.contains("jiamengshang"))|(role.contains("jiamengshang30"))|(role.contains("jiamengshang50"))|(role.contains("jiamengshang100"))){
                    SpUtils.putString(RegisterActivity.this,"role","jiamengshang");
                }
                if(role.contains("dailishang")){ SpUtils.putString(RegisterActivity.this,"role","dailishang");}
                if(role.contains("huiyuan")){ SpUtils.putString(RegisterActivity.this,"role","huiyuan");}
                if(role.contains("companyauthentication")){ SpUtils.putString(RegisterActivity.this,"role","companyauthentication");}
                if(role.contains("authenticateduser")){ SpUtils.putString(RegisterActivity.this,"role","authenticateduser");}
                if(role.contains("regist_user")){ SpUtils.putString(RegisterActivity.this,"role","regist_user");}
            }
            //go to the main page
            Intent inten = new Intent(RegisterActivity.this, MainActivity.class);
            startActivity(inten);
            pushActivity();
            RegisterActivity.this.finish_close();
        }else{
            ToastUtils.getInstance(RegisterActivity.this).show("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25", 1000);
        }
    }


    @Override
    public void onUserinfoFailure(String code) {

    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages stops the countdown, so no tick touches the views of a
        // destroyed activity.
        super.onDestroy();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        // Each presenter that was created is detached, so a late reply is not delivered to this
        // finished activity.
        if(registerLoginPresenter!=null){
            registerLoginPresenter.onDetach();
        }
        if(getCodePresenter!=null){
            getCodePresenter.onDetach();
        }
        if(loginPresenter!=null){
            loginPresenter.onDetach();
        }
        if(userinfoPresenter!=null){
            userinfoPresenter.onDetach();
        }
        // Clears the shared LoadingDialog instance, which was obtained with this activity as its
        // context.
        LoadingDialog.setInstance(null);
    }
}
