/*
 * Hosts the app's five-tab main screen: a pager of fragments kept in step with a radio group,
 * where the third page and whether it may be opened depend on the role string stored in SpUtils
 * under "role". On creation it requests storage write permission, starts a token refresh and a
 * version check through presenters, and then builds the pages. Each presenter reports back through
 * the View callbacks this activity implements. Every resume starts LongRunningService and, when
 * the "isRefreshs" flag reads 刷新, fetches user info; the returned roles are reduced to one stored
 * role, posted as a RolesEvent and used to rebuild the pages. For roles other than jiamengshang,
 * huiyuan and dailishang, choosing the third tab opens a restriction dialog whose Handler counts
 * down before opening AuthenticationActivity.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.RefreshTokenBean;
import com.elnevan.jiuzihaoche.mvp.bean.UserinfoBean;
import com.elnevan.jiuzihaoche.mvp.bean.VersionsBean;
import com.elnevan.jiuzihaoche.mvp.event.RolesEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.RefreshTokenPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.UserinfoPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.VersionsPresenter;
import com.elnevan.jiuzihaoche.mvp.view.RefreshTokenView;
import com.elnevan.jiuzihaoche.mvp.view.UserinfoView;
import com.elnevan.jiuzihaoche.mvp.view.VersionsView;
import com.elnevan.jiuzihaoche.utils.APKVersionCodeUtils;
import com.elnevan.jiuzihaoche.utils.LongRunningService;
import com.elnevan.jiuzihaoche.utils.MyViewPager;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.view.fragment.CollegeFragment;
import com.elnevan.jiuzihaoche.view.fragment.HomeFragment;
import com.elnevan.jiuzihaoche.view.fragment.IntegralStoreFragment;
import com.elnevan.jiuzihaoche.view.fragment.MyFragment;
import com.elnevan.jiuzihaoche.view.fragment.MyGroupFragment;
import com.elnevan.jiuzihaoche.view.fragment.MyWorkFragment;
import com.elnevan.jiuzihaoche.view.fragment.StoreFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenters deliver their results to the onXxxSuccess and onXxxFailure methods below once
 * setView(this) has been called on them.
 */
public class MainActivity extends BaseActivity implements VersionsView<VersionsBean>, RefreshTokenView<RefreshTokenBean>, UserinfoView<UserinfoBean> {

    private MyViewPager main_viewpager;
    private RadioGroup main_group;
    /**
     * Static so the static setTab can reach it without an instance; it holds the button found by
     * the most recent init call.
     */
    private static RadioButton main_home;
    private RadioButton main_service;
    private RadioButton main_work;
    private RadioButton main_college;
    private RadioButton main_my;
    /**
     * Pages in tab order: 0 home, 1 integral store, 2 role-dependent, 3 college, 4 my. A new list
     * is built by every ShowPage call.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Role last read from SpUtils; both tab listeners in ShowPage read it when deciding whether
     * page 2 may be shown.
     */
    private String roles;
    /**
     * Download link from the latest successful version check, opened by the update dialog's
     * button.
     */
    private String apkUrl;

    /**
     * Text view of the most recently built update dialog; onVersionsSuccess fills it right after
     * updateDialog returns.
     */
    private TextView update_tv;
    /**
     * True for a forced update, which hides the close icon; it must be set before updateDialog
     * runs because that method reads it.
     */
    private boolean updateType = false;
    /**
     * Latest restriction dialog, shared with handler so the countdown can dismiss it.
     */
    private Dialog dialog;
    private TextView dialog_astrict_sure;
    /**
     * Last allowed tab as "1", "2", "4" or "5", one more than its page index; "3" is never stored.
     * A blocked work tab uses it to re-check the previous button.
     */
    private String btn = "1";

    private VersionsPresenter versionsPresenter;
    private RefreshTokenPresenter refreshTokenPresenter;
    private UserinfoPresenter userinfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before ShowPage because ShowPage uses the views it finds. The two network
        // calls return through callbacks, so their results are handled separately from page setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        black_title();
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        init();
        //检查读写权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        //刷新Token
        refreshToken();
        version_api();
        ShowPage();
    }

    /**
     * Clicks the home button held in the static field; when that button is not already checked,
     * the group listener moves the pager to page 0 and sets btn to "1". An init call must already
     * have filled main_home.
     */
    public static void setTab(int index) {

        main_home.performClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Starting a service that is already running delivers another start
        // command to it rather than creating a second instance.
        Intent intent = new Intent(this, LongRunningService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(intent);
        // Re-read on every resume so the tab listeners see a role stored while this activity was
        // in the background.
        roles = SpUtils.getString(this, "role");
        // All three recognized roles do the same thing: fetch only when the flag says 刷新, then
        // reset it to 不刷新, so one request from elsewhere causes at most one fetch. For any other
        // role the flag is left untouched.
        if (roles.equals("jiamengshang")) {
            if (SpUtils.getString(this, "isRefreshs").equals("刷新")) {
                userinfoPresenter = new UserinfoPresenter();
                HashMap<String, String> map = new HashMap<>();
                userinfoPresenter.getdata(map);
                userinfoPresenter.setView(this);
            }
            SpUtils.putString(this, "isRefreshs", "不刷新");
        } else if (roles.equals("dailishang")) {
            if (SpUtils.getString(this, "isRefreshs").equals("刷新")) {
                userinfoPresenter = new UserinfoPresenter();
                HashMap<String, String> map = new HashMap<>();
                userinfoPresenter.getdata(map);
                userinfoPresenter.setView(this);
            }
            SpUtils.putString(this, "isRefreshs", "不刷新");
        } else if (roles.equals("huiyuan")) {
            if (SpUtils.getString(this, "isRefreshs").equals("刷新")) {
                userinfoPresenter = new UserinfoPresenter();
                HashMap<String, String> map = new HashMap<>();
                userinfoPresenter.getdata(map);
                userinfoPresenter.setView(this);
            }
            SpUtils.putString(this, "isRefreshs", "不刷新");
        }
        // Debug log of the stored role and the field copy.
        Log.e("dsadsa", SpUtils.getString(this, "role") + "\n\n" + roles);
    }


    /**
     * Looks up the pager, the group and the five tab buttons; ShowPage and setTab depend on these
     * lookups.
     */
    private void init() {
        main_viewpager = findViewById(R.id.main_viewpager);
        main_group = findViewById(R.id.main_group);
        main_home = findViewById(R.id.main_home);
        main_service = findViewById(R.id.main_service);
        main_work = findViewById(R.id.main_work);
        main_college = findViewById(R.id.main_college);
        main_my = findViewById(R.id.main_my);


    }

    private void version_api() {
        // The installed version name is sent so the server can decide whether an update exists;
        // deviceType is fixed at "1".
        String verName = APKVersionCodeUtils.getVerName(this);
        APKVersionCodeUtils.getVersionCode(this);
        versionsPresenter = new VersionsPresenter();
        HashMap<String, String> map = new HashMap<>();
        map.put("currentVersion", verName + "");
        map.put("deviceType", "1");
        versionsPresenter.getdata(map);
        versionsPresenter.setView(this);
    }

    /**
     * Sends an empty parameter map; the outcome is recorded under "issuccess" by the two callbacks
     * below.
     */
    private void refreshToken() {
        refreshTokenPresenter = new RefreshTokenPresenter();
        HashMap<String, String> map = new HashMap<>();
        refreshTokenPresenter.getdata(map);
        refreshTokenPresenter.setView(this);

    }


    @Override
    public void onClicks(View v) {

    }

    @Override
    public void onVersionsSuccess(VersionsBean versionsBean) {
        // Only code 200 is treated as a valid answer; any other code shows the server message as a
        // toast for 1000 ms.
        if (versionsBean.getCode() == 200) {
            apkUrl = versionsBean.getData().getApkUrl();
            // The force flag is checked first, so a response with both flags true gets the dialog
            // without a close icon. With both flags false, no dialog is shown.
            if (versionsBean.getData().isForceUpdate()) {
                //true强制更新 false不需要更新
                updateType = true;
                updateDialog();
                // Turns the literal text backslash-r-backslash-n into real line breaks, so a
                // description "Fix A\r\nFix B" arriving as plain characters shows on two lines.
                String updateDesc = versionsBean.getData().getUpdateDesc().replace("\\r\\n", "\r\n");
                // update_tv was set inside the updateDialog call just above, so this fills the
                // dialog that is already showing.
                update_tv.setText(updateDesc);
            } else {
                if (versionsBean.getData().isUpdate()) {
                    //true选择更新 false 没有更新
                    updateType = false;
                    updateDialog();
                    String updateDesc = versionsBean.getData().getUpdateDesc().replace("\\r\\n", "\r\n");
                    update_tv.setText(updateDesc);
                }
            }

        } else {
            ToastUtils.getInstance(this).show("" + versionsBean.getMsg(), 1000);
        }
    }

    @Override
    public void onVersionsFailure(String error) {

    }

    @Override
    public void onRefreshTokenSuccess(RefreshTokenBean refreshTokenBean) {
        SpUtils.putString(this, "issuccess", "刷新成功");
    }

    /**
     * On a failed refresh the status is stored and the user is sent to log in again through
     * goToLogin.
     */
    @Override
    public void onRefreshTokenFailure(String error) {
        SpUtils.putString(this, "issuccess", "刷新失败");
        goToLogin();
    }


    /**
     * setCancelable(false) stops back and outside taps from closing it, so with the close icon
     * hidden, the update button is the only exit.
     */
    public void updateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        ImageView dialog_close = view.findViewById(R.id.dialog_close);
        if (updateType) {
            dialog_close.setVisibility(View.GONE);
        } else {
            dialog_close.setVisibility(View.VISIBLE);
        }
        update_tv = view.findViewById(R.id.update_tv);
        ImageView update_btn = view.findViewById(R.id.update_btn);
        ScrollView dialog_update_scrol = view.findViewById(R.id.dialog_update_scrol);
        dialog_update_scrol.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // This local dialog shadows the dialog field, which is left unchanged here.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is 80% of screen width; on a 1080 px wide screen that is 864 px.
        lp.width = (int) (widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Opens apkUrl outside the app and dismisses the dialog, including when the update is
        // forced.
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(MainActivity.this, apkUrl);
                dialog.dismiss();
            }
        });
    }

    private void openBrowser(Context context, String url) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        final Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Offers a chooser titled 请选择浏览器 only when some activity can handle VIEW for this URI;
        // otherwise it shows a short toast asking the user to install a browser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 按角色加载页面
     */
    private void ShowPage() {
        // Reads the role again, because onUserinfoSuccess may have stored a new one before calling
        // this.
        roles = SpUtils.getString(this, "role");
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new IntegralStoreFragment());
        // Page 2 is StoreFragment for jiamengshang, MyWorkFragment for huiyuan, MyGroupFragment
        // for dailishang, and MyWorkFragment for any other role. For other roles the tab listeners
        // below still block the page.
        if (roles.equals("jiamengshang")) {
            fragments.add(new StoreFragment());
        } else if (roles.equals("huiyuan")) {
            fragments.add(new MyWorkFragment());
        } else if (roles.equals("dailishang")) {
            fragments.add(new MyGroupFragment());
        } else {
            fragments.add(new MyWorkFragment());
        }
        fragments.add(new CollegeFragment());
        fragments.add(new MyFragment());

        // A fresh adapter is set on every rebuild. Returning each fragment's hashCode from
        // getItemId gives new instances new ids, and FragmentPagerAdapter builds its fragment tags
        // from these ids, so a rebuild does not reuse fragments the manager kept from the previous
        // list.
        main_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                return fragments.get(position).hashCode();
            }
        });
        // Maps each tab button to its page and records it in btn; the work tab leaves btn
        // unchanged.
        main_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_home:
                        main_viewpager.setCurrentItem(0);
                        btn = "1";
                        break;
                    case R.id.main_service:
                        main_viewpager.setCurrentItem(1);
                        btn = "2";
                        break;
                    case R.id.main_work:
                        if (roles.equals("jiamengshang")) {
                            main_viewpager.setCurrentItem(2);
                        } else if (roles.equals("huiyuan")) {
                            main_viewpager.setCurrentItem(2);
                        } else if (roles.equals("dailishang")) {
                            main_viewpager.setCurrentItem(2);
                        } else {
                            astrictDialog();
                            if (btn.equals("1")) {
                                main_home.setChecked(true);
                                main_work.setChecked(false);
                            } else if (btn.equals("2")) {
                                main_service.setChecked(true);
                                main_work.setChecked(false);
                            } else if (btn.equals("4")) {
                                main_college.setChecked(true);
                                main_work.setChecked(false);
                            } else if (btn.equals("5")) {
                                main_my.setChecked(true);
                                main_work.setChecked(false);
                            }
                        }
                        break;
                    case R.id.main_college:
                        main_viewpager.setCurrentItem(3);
                        btn = "4";
                        break;
                    case R.id.main_my:
                        main_viewpager.setCurrentItem(4);
                        btn = "5";
                        break;

                }
            }
        });


        // Keeps the radio group in step when the user swipes pages, using the same role rule as
        // the tab listener.
        main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0://主页
                        main_group.check(R.id.main_home);
                        break;
                    case 1:
                        main_group.check(R.id.main_service);
                        break;
                    case 2:
                        if (roles.equals("jiamengshang")) {
                            main_group.check(R.id.main_work);
                        } else if (roles.equals("huiyuan")) {
                            main_group.check(R.id.main_work);
                        } else if (roles.equals("dailishang")) {
                            main_group.check(R.id.main_work);
                        } else {
                            astrictDialog();
                        }
                        break;
                    case 3:
                        main_group.check(R.id.main_college);
                        break;
                    case 4://我的
                        main_group.check(R.id.main_my);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // After a rebuild, shows the page that matches whichever button is already checked, so a
        // role refresh keeps the current tab.
        if (main_home.isChecked()) {
            main_viewpager.setCurrentItem(0);
        } else if (main_service.isChecked()) {
            main_viewpager.setCurrentItem(1);
        } else if (main_work.isChecked()) {
            main_viewpager.setCurrentItem(2);
        } else if (main_college.isChecked()) {
            main_viewpager.setCurrentItem(3);
        } else if (main_my.isChecked()) {
            main_viewpager.setCurrentItem(4);
        }
    }


    /**
     * Each call builds a new dialog and stores it and its confirm label in fields that the handler
     * reads. Confirm opens AuthenticationActivity at once. Cancel, or cancelling with back or an
     * outside tap, stops the countdown without navigating.
     */
    public void astrictDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_astrict, null);
        TextView dialog_astrict_cancel = view.findViewById(R.id.dialog_astrict_cancel);
        dialog_astrict_sure = view.findViewById(R.id.dialog_astrict_sure);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        dialog_astrict_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, AuthenticationActivity.class);
                startActivity(intent);
            }
        });
        dialog_astrict_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
            }
        });
        // Resets the countdown each time the dialog opens. Starting at 5, each message one second
        // apart lowers it: the label shows 确定 (4) through 确定 (1), and the fifth message reaches 0
        // and navigates.
        handlerTime = 5;
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * Seconds left on the restriction dialog's countdown; only astrictDialog and handler change
     * it.
     */
    private int handlerTime;

    /**
     * Handles one countdown tick per message. It either re-posts itself after 1000 ms or, at zero,
     * closes the dialog and opens AuthenticationActivity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handlerTime--;
            if (handlerTime <= 0) {
                // Clears any other pending ticks before navigating, so at most one navigation
                // happens.
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                startActivity(new Intent(MainActivity.this, AuthenticationActivity.class));
            } else {
                dialog_astrict_sure.setText("确定 (" + handlerTime + ")");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Detaches each presenter that was created and drops pending countdown messages as the
        // activity goes away.
        super.onDestroy();
        if (refreshTokenPresenter != null) {
            refreshTokenPresenter.onDetach();
        }
        if (versionsPresenter != null) {
            versionsPresenter.onDetach();
        }
        if (userinfoPresenter != null) {
            userinfoPresenter.onDetach();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Back does not finish this activity; it sends the user to the home screen, so the activity
     * remains behind it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onUserinfoSuccess(UserinfoBean userinfoBean) {
        // Results are used only with code 200; a failure, or any other code, leaves the stored
        // role and the pages as they are.
        if (userinfoBean.getCode() == 200) {
            // This local list shadows the roles field.
            List<String> roles = userinfoBean.getData().getRoles();
            // A single role is stored and broadcast exactly as the server returned it.
            if (roles.size() == 1) {
                SpUtils.putString(this, "role", roles.get(0));
                EventBus.getDefault().post(new RolesEvent(roles.get(0)));
            } else {
                // With zero or several roles, substring checks on the list's text choose one in
                // priority order. Because "jiamengshang30" contains "jiamengshang", sc alone
                // already covers sc1 to sc3. Example: [huiyuan, dailishang] stores dailishang. If
                // nothing matches, the stored role stays unchanged.
                String s = roles.toString();
                boolean sc = s.contains("jiamengshang");
                boolean sc1 = s.contains("jiamengshang30");
                boolean sc2 = s.contains("jiamengshang50");
                boolean sc3 = s.contains("jiamengshang100");
                boolean dlr = s.contains("dailishang");
                boolean hy = s.contains("huiyuan");
                boolean comp = s.contains("companyauthentication");
                boolean authuser = s.contains("authenticateduser");
                boolean reg = s.contains("regist_user");
                if (sc | sc1 | sc2 | sc3) {
                    SpUtils.putString(this, "role", "jiamengshang");
                    EventBus.getDefault().post(new RolesEvent("jiamengshang"));
                } else if (dlr) {
                    SpUtils.putString(this, "role", "dailishang");
                    EventBus.getDefault().post(new RolesEvent("dailishang"));
                } else if (hy) {
                    SpUtils.putString(this, "role", "huiyuan");
                    EventBus.getDefault().post(new RolesEvent("huiyuan"));
                } else if (comp) {
                    SpUtils.putString(this, "role", "companyauthentication");
                    EventBus.getDefault().post(new RolesEvent("companyauthentication"));
                } else if (authuser) {
                    SpUtils.putString(this, "role", "authenticateduser");
                    EventBus.getDefault().post(new RolesEvent("authenticateduser"));
                } else if (reg) {
                    SpUtils.putString(this, "role", "regist_user");
                    EventBus.getDefault().post(new RolesEvent("regist_user"));
                }
            }
            // Rebuilds the pages so page 2 and the tab rules follow the role just stored.
            ShowPage();
        }
    }

    @Override
    public void onUserinfoFailure(String error) {

    }
}
