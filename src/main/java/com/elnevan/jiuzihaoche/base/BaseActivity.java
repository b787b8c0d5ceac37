package com.elnevan.jiuzihaoche.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.ServiceTelBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.ServiceTelPresenter;
import com.elnevan.jiuzihaoche.mvp.view.ServiceTelView;
import com.elnevan.jiuzihaoche.utils.APKVersionCodeUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;

import java.util.HashMap;

/**
 * Base of every screen: clicks of views given `this` go to onClicks; page transitions, the
 * status bar, the customer-service call popup and a few device helpers.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private PopupWindow callPopupWindow;
    /**
     * The view whose onClicks is running now, or null between clicks.
     */
    private View clicking;

    public abstract void onClicks(View v);

    @Override
    public void onClick(View v) {
        // some onClicks call super.onClick(v) first: that call must not come back here
        if (v == clicking) {
            return;
        }
        clicking = v;
        try {
            onClicks(v);
        } finally {
            clicking = null;
        }
    }

    /**
     * overridePendingTransition only affects the transition just started, so call this right after
     * startActivity.
     */
    public void pushActivity() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void finish_close() {
        // finish() has to come first: the slide animation then applies to this screen closing.
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** Dark status bar text over a light title bar. */
    public void black_title() {
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
    }

    /** Light status bar text over a coloured title bar drawn under it. */
    public void white_title() {
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, true, false);
    }

    public static boolean isNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager or no active network, the device counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** This device's id, bound to the account at login. */
    public String getMEID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getVerName(Context context) {
        return APKVersionCodeUtils.getVerName(context);
    }

    /** The session is over: forget it and go back to the login screen. */
    public void goToLogin() {
        // The saved session is cleared before the login screen starts, so nothing from the old
        // session reaches it.
        SpUtils.clear(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("goToLogin", "\u91cd\u65b0\u767b\u5f55");
        // NEW_TASK with CLEAR_TASK drops every screen of the task, so Back cannot return to a
        // signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish_close();
    }

    /** Asks whether to call customer service; its buttons go to onClicks. */
    public void popupwindow_call() {
        View view = getLayoutInflater().inflate(R.layout.popupwindow_call, null);
        // Both buttons go to this activity's onClick. Subclasses handle call_true and call_fause
        // in onClicks and close the popup with popupwindow_close_call.
        view.findViewById(R.id.call_true).setOnClickListener(this);
        view.findViewById(R.id.call_fause).setOnClickListener(this);
        callPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callPopupWindow.setFocusable(true);
        // Older Android versions need a background before the popup closes on an outside touch or
        // Back.
        callPopupWindow.setBackgroundDrawable(new ColorDrawable());
        callPopupWindow.setAnimationStyle(R.style.Popupwindow);
        // The dim is lifted however the popup closes.
        callPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Dims the screen behind the popup: 0.7 here, back to 1 (opaque) on dismiss.
        setBackgroundAlpha(0.7f);
        callPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void popupwindow_close_call() {
        // Null until the first popupwindow_call.
        if (callPopupWindow != null) {
            callPopupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /** Opens the dialer with the customer-service number the app saved; with none saved, asks for it and saves it first. */
    public void callPhone() {
        // An empty value means no number is saved yet. The value must never be null, since
        // isEmpty() is called on it.
        if (SpUtils.getString(this, "serviceTel").isEmpty()) {
            ServiceTelPresenter serviceTelPresenter = new ServiceTelPresenter();
            serviceTelPresenter.setView(new ServiceTelView<ServiceTelBean>() {
                @Override
                public void onServiceTelSuccess(ServiceTelBean bean) {
                    // Only code 200 saves the number and opens the dialer. Any other code, or a
                    // failure, shows nothing, and the next call asks again.
                    if (bean.getCode() == 200) {
                        SpUtils.putString(BaseActivity.this, "serviceTel", bean.getData());
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getData())));
                    }
                }

                @Override
                public void onServiceTelFailure(String error) {
                }
            });
            serviceTelPresenter.getdata(new HashMap<String, String>());
            return;
        }
        // ACTION_DIAL only fills in the number, so no call permission is needed and the user
        // places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SpUtils.getString(this, "serviceTel")));
        startActivity(intent);
    }

    /** Tells the user a permission was refused and offers the app's settings page. */
    public void cameraDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Permission refused. Allow it in the app's settings to go on.")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's details page, where the permission can
                        // be granted.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .show();
    }
}
