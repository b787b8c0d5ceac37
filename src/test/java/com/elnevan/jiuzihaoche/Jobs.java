package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** What the job tests share: one stand-in server per test JVM, the app's start, and waiting. */
public final class Jobs {
    /**
     * Shared by every test in the JVM, so its rows and hit counts carry over from one test to the
     * next.
     */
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
            // Set once, after start, so the property holds the real base URL; it must be set
            // before any activity builds its client.
            System.setProperty("api.base", server.baseUrl());
        }
        return server;
    }

    /** Lets the io thread answer and the main looper deliver it, until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, because the io thread answers in real time while the
        // main looper only advances when idled.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before the check delivers answers that are already posted, so a condition met
            // at once never waits.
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
        // The lambda stores the intent because getNextStartedActivity consumes it, so a second
        // call would not return it.
        until(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Waits for the dialer that {@code from} opens; returns the number it dials. */
    public static String dialed(Activity from) {
        Intent[] started = new Intent[1];
        until("the dialer", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, started[0].getAction());
        return started[0].getData().getSchemeSpecificPart();
    }

    /** The app's start: LoginActivity, logged in with the SMS code the stand-in server sends. */
    public static MainActivity login(String phone) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phoneEdit = login.findViewById(R.id.phonelogin_phone_edit);
        phoneEdit.setText(phone);
        // Hits are cumulative over the JVM, so the wait compares with the count taken before the
        // click.
        int sent = server.hits("sms/smsCode");
        login.findViewById(R.id.phonelogin_getcode).performClick();
        until("the SMS code", () -> server.hits("sms/smsCode") > sent);
        ((EditText) login.findViewById(R.id.phonelogin_code_edit)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        login.findViewById(R.id.phonelogin_login_btn).performClick();
        MainActivity main = next(login, MainActivity.class);
        // its storage permission request is recorded as a started activity: not a screen
        shadowOf(main).clearNextStartedActivities();
        return main;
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

    /** Row i of a RecyclerView whose answer has arrived, after a layout pass gives it its rows. */
    public static View row(RecyclerView list, int i) {
        // This only checks that the adapter has the rows; findViewHolderForAdapterPosition stays
        // null until the layout below binds them.
        until("row " + i, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        // AT_MOST 20000 lets the list measure as tall as its rows; the height of at least 1920
        // keeps an empty or short list laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Hands the result that {@code done} set back to {@code from}, which started it for a result. */
    public static void result(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        // The request intent is done's own, paired with the code and data it set before finishing.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with a NullPointerException if no popup has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks tab i of the TabLayout with this id. */
    public static void tab(Activity activity, int tabs, int i) {
        ((TabLayout) activity.findViewById(tabs)).getTabAt(i).view.performClick();
    }

    /** Measures and lays out the window, as a frame would: pagers create their pages, lists their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2400);
    }

    /** Tasks the app has scheduled (requests and their answers) and not yet run, per test's application. */
    private static final Map<Object, AtomicInteger> pending = Collections.synchronizedMap(new WeakHashMap<>());

    static {
        RxJavaPlugins.setScheduleHandler(task -> {
            // The counter is taken when the task is scheduled, so a task that finishes late counts
            // down its own test's counter.
            AtomicInteger count = pending();
            count.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    // Counting down in finally keeps a task that throws from leaving settle
                    // waiting.
                    count.decrementAndGet();
                }
            };
        });
    }

    /** Waits until every request the app has sent is answered and its answer delivered. */
    public static void settle() {
        // A task that schedules its follow-up counts it up inside run, before its own finally
        // counts down, so a chain never reaches 0 in between.
        until("the app's requests", () -> pending().get() == 0);
    }

    private static AtomicInteger pending() {
        // SynchronizedMap makes computeIfAbsent atomic, so two threads never create two counters.
        return pending.computeIfAbsent(RuntimeEnvironment.getApplication(), k -> new AtomicInteger());
    }

    /** A finger drag on this view from one height to another: down, two moves, up. */
    public static void drag(View view, int fromY, int toY) {
        // For 300 to 900: down at 300, moves to 600 and 900, up at 900, all at x 100.
        int[][] steps = {{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2}, {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}};
        for (int[] step : steps) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
    }

    /** The fragment MainActivity's pager holds at this tab index. */
    public static androidx.fragment.app.Fragment page(Activity main, int index) {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Tests wait on this instance's view, so this relies on getItem returning the fragment the
        // pager holds.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }
}
