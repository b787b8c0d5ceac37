/*
 * Runs a one-shot timer on the main looper. schedule cancels any pending refresh, reads the saved
 * expiry and posts the refresh for that moment. The presenter's success callback saves the new
 * token and calls schedule again, which forms a loop. onDestroy cancels the timer and detaches the
 * presenter.
 */
package com.elnevan.jiuzihaoche.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elnevan.jiuzihaoche.mvp.bean.RefreshTokenBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.RefreshTokenPresenter;
import com.elnevan.jiuzihaoche.mvp.view.RefreshTokenView;

import java.util.HashMap;

/**
 * Keeps the session token fresh: when the saved expiry ("expiration_time", set by the login
 * screens) comes, it asks for a new token and saves it and its expiry as the login screens do.
 * MainActivity starts it on every resume; each start plans the next refresh anew.
 */
public class LongRunningService extends Service implements RefreshTokenView<RefreshTokenBean> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Sends an empty parameter map; what the request carries is left to the presenter.
            presenter.getdata(new HashMap<String, String>());
        }
    };
    private RefreshTokenPresenter presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new RefreshTokenPresenter();
        presenter.setView(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        schedule();
        return START_NOT_STICKY;
    }

    private void schedule() {
        // Removing first means repeated starts leave at most one refresh pending.
        handler.removeCallbacks(refresh);
        // Without a saved token there is nothing to refresh, and the early return leaves no timer
        // pending.
        if (SpUtils.getString(this, "access_token").isEmpty()) {
            return;
        }
        long expiry;
        try {
            expiry = Long.parseLong(SpUtils.getString(this, "expiration_time"));
        } catch (NumberFormatException e) {
            // An unreadable expiry counts as already past, so the refresh is posted with no delay.
            expiry = 0;
        }
        // E.g. an expiry 60,000 ms ahead posts the refresh in one minute; a past expiry is clamped
        // to 0 and runs at once.
        handler.postDelayed(refresh, Math.max(0, expiry - System.currentTimeMillis()));
    }

    @Override
    public void onRefreshTokenSuccess(RefreshTokenBean bean) {
        if (bean.getCode() == 200) {
            // Takes 100 seconds off the lifetime so the next refresh runs before the token lapses;
            // e.g. expires_in 7200 saves 7100 and an expiry of now + 7,100,000 ms.
            int expires_in = bean.getData().getExpires_in() - 100;
            SpUtils.putString(this, "access_token", bean.getData().getAccess_token() + "");
            SpUtils.putString(this, "expiration_time", System.currentTimeMillis() + expires_in * 1000L + "");
            SpUtils.putString(this, "expiration_s", expires_in + "");
            schedule();
        }
    }

    @Override
    public void onRefreshTokenFailure(String error) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refresh);
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
