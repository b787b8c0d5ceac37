/*
 * Runs the phone-number and SMS-code sign-in screen. On start it checks for an app update; the
 * user then requests a verification code and submits the login, and user info is fetched before
 * MainActivity opens. Each network step creates a presenter, hands it a request and sets this
 * activity as its view, so results come back through the success and failure callbacks of the four
 * view interfaces. A Handler ticking once per second drives a 60-second cooldown on the get-code
 * button, sharing the countdown and editType fields with the phone field's text watcher. The login
 * request and its presenter stay in fields so a reply asking for confirmation can resend the same
 * request.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.base.MyApplication;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean;
import com.elnevan.jiuzihaoche.mvp.bean.LoginBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.UserinfoBean;
import com.elnevan.jiuzihaoche.mvp.bean.VersionsBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.LoginPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.UserinfoPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.VersionsPresenter;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.mvp.view.LoginView;
import com.elnevan.jiuzihaoche.mvp.view.UserinfoView;
import com.elnevan.jiuzihaoche.mvp.view.VersionsView;
import com.elnevan.jiuzihaoche.utils.APKVersionCodeUtils;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for four presenters; each success callback reads the bean's code, treats 200 as
 * success and otherwise shows the bean's message, a fixed notice or, for login code 100021, a
 * confirmation dialog.
 */
public class LoginActivity extends BaseActivity implements LoginView<LoginBean>, GetCodeView<GetCodeBean>, UserinfoView<UserinfoBean>, VersionsView<VersionsBean> {

    private TextView phonelogin_login_btn;
    private EditText phonelogin_phone_edit, phonelogin_code_edit;
    private ImageView phonelogin_phone_close, phonelogin_code_close;
    /**
     * Seconds left in the get-code cooldown: reset to 60 when a code is sent, decremented by the
     * handler, and shown in the toast when get-code is pressed mid-cooldown.
     */
    int countdown = 60;
    private TextView phonelogin_getcode;
    private LoginPresenter loginPresenter;
    /**
     * Kept after a login click so isLoginDialog can resend the same request with reconfirmLogin
     * set to true; null until the first login attempt.
     */
    private LoginBean_Request loginBean_request;
    private GetCodePresenter getCodePresenter;
    private UserinfoPresenter userinfoPresenter;
    private VersionsPresenter versionsPresenter;
    private CheckBox login_check;
    private TextView update_tv;
    /**
     * Download address from the last version check, opened by the update dialog's button.
     */
    private String apkUrl;
    /**
     * True when the server marks the update as forced; updateDialog reads it to hide the close
     * icon, so only the update button can dismiss the dialog.
     */
    private boolean updateType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        // init runs first because it binds the views, such as login_check, that the dialogs and
        // callbacks below use.
        init();
        version_api();
        Intent intent = getIntent();
        // An extra named goToLogin is compared against two fixed strings to choose which notice to
        // show; any other value, or no extras at all, shows none.
        if (intent.getExtras() != null) {
            String goToLogin = intent.getStringExtra("goToLogin");
            if ("\u91cd\u65b0\u767b\u5f55".equals(goToLogin)) {
                loginPastDialog();
            } else if ("\u8d26\u53f7\u88ab\u51bb\u7ed3".equals(goToLogin)) {
                freezeDialog();
            }
        }
    }

    /**
     * Binds views, registers click targets and text watchers, and shows the privacy dialog on
     * first launch. The close icons and the get-code button get their listeners later, from the
     * watchers, so they stay inert until the fields have content.
     */
    private void init() {
        TextView phonelogin_usertv = findViewById(R.id.phonelogin_usertv);
        TextView phonelogin_gotoregister = findViewById(R.id.phonelogin_gotoregister);
        TextView phonelogin_license = findViewById(R.id.phonelogin_license);
        TextView phonelogin_private = findViewById(R.id.phonelogin_private);
        phonelogin_phone_edit = findViewById(R.id.phonelogin_phone_edit);
        phonelogin_phone_close = findViewById(R.id.phonelogin_phone_close);
        phonelogin_code_close = findViewById(R.id.phonelogin_code_close);
        phonelogin_code_edit = findViewById(R.id.phonelogin_code_edit);
        phonelogin_getcode = findViewById(R.id.phonelogin_getcode);
        TextView phonelogin_forgetPwd = findViewById(R.id.phonelogin_forgetPwd);
        login_check = findViewById(R.id.login_check);
        phonelogin_login_btn = findViewById(R.id.phonelogin_login_btn);
        phonelogin_login_btn.setOnClickListener(this);
        phonelogin_gotoregister.setOnClickListener(this);
        phonelogin_license.setOnClickListener(this);
        phonelogin_private.setOnClickListener(this);
        phonelogin_usertv.setOnClickListener(this);
        phonelogin_forgetPwd.setOnClickListener(this);
        phonelogin_phone_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 11 can enable get-code, and only while editType is
                // true, that is, while no cooldown runs; typing the 11th digit mid-cooldown leaves
                // the button grey and without a listener.
                int length = s.length();
                if (length != 0) {
                    phonelogin_phone_close.setVisibility(View.VISIBLE);
                    phonelogin_phone_close.setOnClickListener(LoginActivity.this);
                    if (length == 11) {
                        if (editType) {
                            phonelogin_getcode.setBackgroundResource(R.drawable.radius_blue_4);
                            phonelogin_getcode.setOnClickListener(LoginActivity.this);
                        } else {
                            phonelogin_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                            phonelogin_getcode.setOnClickListener(null);
                        }
                    } else {
                        phonelogin_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                        phonelogin_getcode.setOnClickListener(null);
                    }
                } else {
                    // Empty field: the clear icon is hidden and both it and get-code lose their
                    // listeners.
                    phonelogin_phone_close.setVisibility(View.GONE);
                    phonelogin_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                    phonelogin_phone_close.setOnClickListener(null);
                    phonelogin_getcode.setOnClickListener(null);
                }
                // The login button state is recomputed after every change to either field.
                editContent();
            }
        });
        phonelogin_code_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon for the code field shows and gets its listener only while the
                // field has text.
                if (s.length() != 0) {
                    phonelogin_code_close.setVisibility(View.VISIBLE);
                    phonelogin_code_close.setOnClickListener(LoginActivity.this);
                } else {
                    phonelogin_code_close.setVisibility(View.GONE);
                    phonelogin_code_close.setOnClickListener(null);
                }
                editContent();
            }
        });

        // The privacy dialog is shown only on the first launch
        SharedPreferences sharedPreferences = getSharedPreferences("a", Context.MODE_PRIVATE);
        boolean key = sharedPreferences.getBoolean("key", false);
        if (!key) {
            privateDialog();
            // commit writes the flag synchronously, so a later launch reads true and skips the
            // dialog.
            sharedPreferences.edit().putBoolean("key", true).commit();
        }
    }

    /**
     * Enables the login button, with blue background and listener, only when both trimmed fields
     * are non-empty; a code field holding only spaces counts as empty and keeps the button grey.
     * Number format and code length are checked later, on click.
     */
    private void editContent() {
        String phone = phonelogin_phone_edit.getText().toString().trim();
        String code = phonelogin_code_edit.getText().toString().trim();
        if (phone.length() == 0) {
            phonelogin_login_btn.setBackgroundResource(R.drawable.radius_blue_4_);
            phonelogin_login_btn.setOnClickListener(null);
        } else {
            if (code.length() == 0) {
                phonelogin_login_btn.setBackgroundResource(R.drawable.radius_blue_4_);
                phonelogin_login_btn.setOnClickListener(null);
            } else {
                phonelogin_login_btn.setBackgroundResource(R.drawable.radius_blue_4);
                phonelogin_login_btn.setOnClickListener(this);
            }
        }
    }

    /**
     * Sends the installed version name and deviceType "1" to the version check; the reply arrives
     * in onVersionsSuccess, which may show the update dialog.
     */
    private void version_api() {
        String verName = APKVersionCodeUtils.getVerName(this);
        APKVersionCodeUtils.getVersionCode(this);
        versionsPresenter = new VersionsPresenter();
        HashMap<String, String> v_Hash = new HashMap<>();
        v_Hash.put("currentVersion", verName + "");
        v_Hash.put("deviceType", "1");
        versionsPresenter.getdata(v_Hash);
        versionsPresenter.setView(this);
    }

    /**
     * Requests the signed-in user's info with an empty parameter map; it is called only after a
     * successful login has stored the access token.
     */
    private void userinfo_api() {
        userinfoPresenter = new UserinfoPresenter();
        HashMap<String, String> u_hash = new HashMap<>();
        userinfoPresenter.getdata(u_hash);
        userinfoPresenter.setView(this);
    }

    @Override
    public void onUserinfoSuccess(UserinfoBean userinfoBean) {
        if (userinfoBean.getCode() == 200) {
            List<String> roles = userinfoBean.getData().getRoles();
            if (roles.size() == 1) {
                SpUtils.putString(this, "role", roles.get(0));
            } else {
                // With several roles, the list's string form is searched by substring and each
                // later match overwrites the earlier one, so the last matching check wins: roles
                // [dailishang, huiyuan] store huiyuan, and regist_user outranks all others. The
                // jiamengshang30, 50 and 100 tests add nothing, since each contains
                // "jiamengshang". If nothing matches, no role is written here.
                String roles_str = roles.toString();
                if (roles_str.contains("jiamengshang") | roles_str.contains("jiamengshang30") | roles_str.contains("jiamengshang50") | roles_str.contains("jiamengshang100")) {
                    SpUtils.putString(this, "role", "jiamengshang");
                }
                if (roles_str.contains("dailishang")) {
                    SpUtils.putString(this, "role", "dailishang");
                }
                if (roles_str.contains("huiyuan")) {
                    SpUtils.putString(this, "role", "huiyuan");
                }
                if (roles_str.contains("companyauthentication")) {
                    SpUtils.putString(this, "role", "companyauthentication");
                }
                if (roles_str.contains("authenticateduser")) {
                    SpUtils.putString(this, "role", "authenticateduser");
                }
                if (roles_str.contains("regist_user")) {
                    SpUtils.putString(this, "role", "regist_user");
                }
            }
            // Navigation happens only on code 200; otherwise a fixed notice is toasted and the
            // user stays on this screen.
            startActivity(new Intent(this, MainActivity.class));
            pushActivity();
            finish_close();
        } else {
            ToastUtils.getInstance(this).show("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25", 1000);
        }
    }

    @Override
    public void onUserinfoFailure(String throwable) {
    }

    @Override
    public void onVersionsSuccess(VersionsBean versionsBean) {
        if (versionsBean.getCode() == 200) {
            apkUrl = versionsBean.getData().getApkUrl();
            String updateDesc = versionsBean.getData().getUpdateDesc();
            if (versionsBean.getData().isForceUpdate()) {
                updateType = true;
                updateDialog();
                // Turns literal backslash-r-backslash-n sequences in the server's description into
                // real line breaks.
                update_tv.setText(updateDesc.replace("\\r\\n", "\r\n"));
            } else {
                if (versionsBean.getData().isUpdate()) {
                    updateType = false;
                    updateDialog();
                    update_tv.setText(updateDesc.replace("\\r\\n", "\r\n"));
                }
            }
        } else {
            ToastUtils.getInstance(this).show(versionsBean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onVersionsFailure(String throwable) {
    }

    /**
     * The dialog is not cancelable by back press or an outside touch, so the close icon, present
     * only for optional updates, or the update button is the only way out.
     */
    public void updateDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        ImageView update_close = inflate.findViewById(R.id.dialog_close);
        update_tv = inflate.findViewById(R.id.update_tv);
        if (updateType) {
            update_close.setVisibility(View.GONE);
        } else {
            update_close.setVisibility(View.VISIBLE);
        }
        ImageView update_btn = inflate.findViewById(R.id.update_btn);
        ScrollView dialog_update_scrol = inflate.findViewById(R.id.dialog_update_scrol);
        dialog_update_scrol.setOverScrollMode(View.OVER_SCROLL_NEVER);
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen width; for example, 1080 px gives 864. The height attribute
        // is left unchanged.
        params.width = (int) (width * 0.8);
        window.setAttributes(params);
        dialog.show();
        update_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens apkUrl in a browser chooser and dismisses the dialog, even for a forced
                // update.
                openBrowser(LoginActivity.this, apkUrl);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and shows a chooser only when some installed app
     * resolves it; otherwise it toasts a notice. The resolved class name is logged first.
     */
    private void openBrowser(Context context, String apkUrl) {
        String downloadUrl = apkUrl;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downloadUrl);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Log.e("android\u81ea\u5e26\u7684\u6d4f\u89c8\u5668\u8bbf\u95ee\uff1a", intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u6d4f\u89c8\u5668"));
        } else {
            Toast.makeText(context.getApplicationContext(), "\u8bf7\u4e0b\u8f7d\u6d4f\u89c8\u5668", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onGetCodeSuccess(GetCodeBean getCodeBean) {
        if (getCodeBean.getCode() == 200) {
            handler.sendEmptyMessageDelayed(0, 1000);
            countdown = 60;
            ToastUtils.getInstance(this).show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c5\u5206\u949f\u5185\u8f93\u5165\u6709\u6548", 1000);
        } else {
            ToastUtils.getInstance(this).show(getCodeBean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onGetCodeFailure(String throwable) {

    }

    /**
     * True while a code may be requested: the handler sets it false on every tick above zero and
     * true again at zero, and the phone watcher reads it.
     */
    boolean editType = true;

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        LoadingDialog.getInstance(this).hide();
        if (loginBean.getCode() == 200) {
            // Any stored "token" value under the application context is cleared before the new
            // access token is saved.
            SpUtils.putString(MyApplication.context, "token", "");

            ToastUtils.getInstance(this).show("\u767b\u5f55\u6210\u529f", 1000);
            SpUtils.putString(this, "access_token", loginBean.getData().getAccess_token() + "");
            SpUtils.putString(this, "userphone", phonelogin_phone_edit.getText().toString().trim() + "");
            SpUtils.putString(this, "issuccess", "\u5237\u65b0\u6210\u529f");
            Date date = new Date();
            long time = date.getTime();
            // The expiry is moved 100 seconds ahead of the server's value and stored as absolute
            // epoch milliseconds. For example, expires_in 7200 at time T stores T + 7,100,000 and
            // expiration_s 7100. expires_in * 1000 is computed in int arithmetic before being
            // widened for the addition.
            int expires_in = loginBean.getData().getExpires_in() - 100;
            SpUtils.putString(this, "expiration_time", time + expires_in * 1000 + "");
            SpUtils.putString(this, "expiration_s", expires_in + "");
            // User info is fetched next; navigation to MainActivity waits for onUserinfoSuccess.
            userinfo_api();
        } else {
            // Code 100021 asks for confirmation; isLoginDialog can resend the same request with
            // reconfirmLogin true.
            if (loginBean.getCode() == 100021) {
                isLoginDialog();
            } else {
                ToastUtils.getInstance(this).show(loginBean.getMsg() + "", 1000);
            }
        }
    }

    @Override
    public void onLoginFailure(String throwable) {
        LoadingDialog.getInstance(this).hide();
    }

    @Override
    public void onClicks(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.phonelogin_getcode:
                String phoneNum = phonelogin_phone_edit.getText().toString().trim();
                phonelogin_code_edit.getText().toString().trim();
                String getcode_text = phonelogin_getcode.getText().toString().trim();
                // A code is requested only for a valid mobile number and only while the button
                // shows its initial label. During the cooldown the handler changes the label, so a
                // press only toasts the seconds left in countdown.
                if (PhoneNumberUtils.isMobile(phoneNum)) {
                    if (getcode_text.equals("\u83b7\u53d6\u9a8c\u8bc1\u7801")) {
                        if (isNetwork(this)) {
                            getCodePresenter = new GetCodePresenter();
                            HashMap<String, String> g_hash = new HashMap<>();
                            // busiType "1" is sent with the number; each request builds a fresh
                            // presenter, which replaces the previous field value.
                            g_hash.put("busiType", "1");
                            g_hash.put("phoneNum", phonelogin_phone_edit.getText().toString().trim() + "");
                            getCodePresenter.getdata(g_hash);
                            getCodePresenter.setView(this);
                        } else {
                            ToastUtils.getInstance(this).show("\u7f51\u7edc\u51fa\u5c0f\u5dee\u4e86...", 1000);
                        }
                    } else {
                        ToastUtils.getInstance(this).show("\u8bf7" + countdown + "s\u540e\u91cd\u8bd5", 1000);
                    }
                } else {
                    ToastUtils.getInstance(this).show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", 1000);
                }
                break;
            case R.id.phonelogin_gotoregister:
                startActivity(new Intent(this, RegisterActivity.class));
                pushActivity();
                break;
            case R.id.phonelogin_login_btn:
                String phone_login = phonelogin_phone_edit.getText().toString().trim();
                String code_login = phonelogin_code_edit.getText().toString().trim();
                // Checks run in order: number format, exactly four code characters, network, then
                // the agreement checkbox. The first failure toasts its message and stops.
                if (PhoneNumberUtils.isMobile(phone_login)) {
                    if (code_login.length() == 4) {
                        if (isNetwork(this)) {
                            if (login_check.isChecked()) {
                                LoadingDialog.getInstance(this).show();
                                loginPresenter = new LoginPresenter();
                                loginBean_request = new LoginBean_Request();
                                loginBean_request.setCode(code_login + "");
                                loginBean_request.setGrantType("1");
                                loginBean_request.setPassword("");
                                loginBean_request.setMobile(phone_login + "");
                                // keyChain carries the value from getMEID(). reconfirmLogin starts
                                // false here and is set true only by isLoginDialog.
                                loginBean_request.setKeyChain(getMEID() + "");
                                loginBean_request.setReconfirmLogin(false);
                                loginPresenter.getdata(loginBean_request);
                                loginPresenter.setView(this);
                            } else {
                                ToastUtils.getInstance(this).show("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u300a\u661f\u6cb3\u51fa\u884c\u7528\u6237\u767b\u5f55\u6ce8\u518c\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u534f\u8bae\u300b", 1000);
                            }
                        } else {
                            ToastUtils.getInstance(this).show("\u7f51\u7edc\u51fa\u5c0f\u5dee\u4e86...", 1000);
                        }
                    } else {
                        ToastUtils.getInstance(this).show("\u9a8c\u8bc1\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5", 1000);
                    }
                } else {
                    ToastUtils.getInstance(this).show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", 1000);
                }

                break;
            case R.id.phonelogin_license:
                // Opens PrivacyActivity with a fixed page address in the "url" extra and a fixed
                // title in "title"; the privacy case below works the same way with another page.
                Intent xieyiintent = new Intent(this, PrivacyActivity.class);
                xieyiintent.putExtra("url", "https://agreements.example/download/html_site/agreement/dlxy.html ");
                xieyiintent.putExtra("title", "\u7528\u6237\u534f\u8bae");
                startActivity(xieyiintent);
                pushActivity();
                break;
            case R.id.phonelogin_private:
                Intent privateintent = new Intent(this, PrivacyActivity.class);
                privateintent.putExtra("url", "https://agreements.example/download/html_site/agreement/yszc.html");
                privateintent.putExtra("title", "\u9690\u79c1\u534f\u8bae");
                startActivity(privateintent);
                pushActivity();
                break;
            case R.id.phonelogin_forgetPwd:
                startActivity(new Intent(this, NoGetCodeActivity.class));
                pushActivity();
                break;
            case R.id.phonelogin_usertv:
                Intent quanxianintent = new Intent(this, LoginUserActivity.class);
                startActivity(quanxianintent);
                pushActivity();
                break;
            case R.id.phonelogin_phone_close:
                // Clearing the text fires the phone watcher, which hides this icon and greys the
                // get-code and login buttons.
                phonelogin_phone_edit.getText().clear();
                break;
            case R.id.phonelogin_code_close:
                phonelogin_code_edit.getText().clear();
                break;
        }
    }

    // Counts down once per second until the verification code can be requested again
    Handler handler = new Handler() {
        // Each tick decrements countdown. Above zero it shows the number, keeps the button grey,
        // blocks requests through editType and schedules the next tick, so ticks stop by
        // themselves at zero. At zero it restores the initial label that onClicks compares against
        // and allows requests again.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown <= 0) {
                phonelogin_getcode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                // The blue background returns only if the phone field has text; this tick leaves
                // the click listener as the phone watcher last set it.
                if (phonelogin_phone_edit.getText().toString().trim().equals("")) {
                    phonelogin_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                    editType = true;
                } else {
                    phonelogin_getcode.setBackgroundResource(R.drawable.radius_blue_4);
                    editType = true;
                }
            } else {
                phonelogin_getcode.setText("\u518d\u6b21\u83b7\u53d6" + countdown);
                phonelogin_getcode.setBackgroundResource(R.drawable.radius_blue_4_);
                handler.sendEmptyMessageDelayed(0, 1000);
                editType = false;
            }
        }
    };

    /**
     * Cancel only dismisses; accept also ticks login_check, which the login click requires.
     */
    public void privateDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_private, null);
        TextView inflate_btn_false = inflate.findViewById(R.id.dialog_private_false);
        TextView inflate_btn_true = inflate.findViewById(R.id.dialog_private_true);
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.8);
        window.setAttributes(params);
        dialog.show();
        inflate_btn_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate_btn_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                login_check.setChecked(true);
            }
        });
    }

    /**
     * Shown when onCreate receives the first goToLogin marker; its single button only dismisses.
     */
    public void loginPastDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_loginpast, null);
        TextView inflate_tv = inflate.findViewById(R.id.dialog_loginPast_btn);
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.8);
        window.setAttributes(params);
        dialog.show();
        inflate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown for the second goToLogin marker, built the same way; its button only dismisses.
     */
    public void freezeDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_freeze, null);
        TextView inflate_tv = inflate.findViewById(R.id.dialog_freeze_btn);
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.8);
        window.setAttributes(params);
        dialog.show();
        inflate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Relies on loginPresenter and loginBean_request from the last login click. Confirming resends
     * that request with reconfirmLogin true, and the reply reaches onLoginSuccess because the
     * presenter's view is already set.
     */
    public void isLoginDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_islogin, null);
        TextView cancel = inflate.findViewById(R.id.dialog_islogin_cancel);
        TextView btn = inflate.findViewById(R.id.dialog_islogin_btn);
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        int height = metric.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.8);
        window.setAttributes(params);
        dialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBean_request.setReconfirmLogin(true);
                loginPresenter.getdata(loginBean_request);
                LoadingDialog.getInstance(LoginActivity.this).show();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (loginPresenter != null) loginPresenter.onDetach();
        if (getCodePresenter != null) getCodePresenter.onDetach();
        if (userinfoPresenter != null) userinfoPresenter.onDetach();
        if (versionsPresenter != null) versionsPresenter.onDetach();
        LoadingDialog.setInstance(null);
    }

}
