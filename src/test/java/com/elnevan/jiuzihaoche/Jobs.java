package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** What the job tests share: one stand-in server per test JVM, the app's start, and waiting. */
public final class Jobs {
    private static StubServer server;

    private Jobs() {
    }

    /** The stand-in server, started once; the app reaches it through the api.base setting. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base", server.baseUrl());
        }
        return server;
    }

    /** Lets the io thread answer and the main looper deliver it, until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the next activity that {@code from} starts, checks its class and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        until(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The app's start: LoginActivity, logged in with the SMS code the stand-in server sends. */
    public static MainActivity login(String phone) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phoneEdit = login.findViewById(R.id.phonelogin_phone_edit);
        phoneEdit.setText(phone);
        login.findViewById(R.id.phonelogin_getcode).performClick();
        until("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.phonelogin_code_edit)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        login.findViewById(R.id.phonelogin_login_btn).performClick();
        return next(login, MainActivity.class);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment MainActivity's pager holds at this tab index. */
    public static androidx.fragment.app.Fragment page(Activity main, int index) {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.main_viewpager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }
}
