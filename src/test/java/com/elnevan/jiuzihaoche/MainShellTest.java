/*
 * Robolectric tests drive MainActivity after logging in with seeded phone numbers. They check that
 * each bottom radio tab moves the ViewPager to its page, and that the work page depends on the
 * role the server's users table holds. An unverified user gets a restricting dialog instead of the
 * work tab. The saved access token is refreshed on launch and again by LongRunningService, and a
 * refused refresh sends the user back to login. Server rows that a test edits are restored in a
 * finally block, so the other tests still see the seed data.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.utils.LongRunningService;
import com.elnevan.jiuzihaoche.view.activity.AuthenticationActivity;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.fragment.CollegeFragment;
import com.elnevan.jiuzihaoche.view.fragment.HomeFragment;
import com.elnevan.jiuzihaoche.view.fragment.IntegralStoreFragment;
import com.elnevan.jiuzihaoche.view.fragment.MyFragment;
import com.elnevan.jiuzihaoche.view.fragment.MyGroupFragment;
import com.elnevan.jiuzihaoche.view.fragment.MyWorkFragment;
import com.elnevan.jiuzihaoche.view.fragment.StoreFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** WP23: MainActivity's tabs by role, the restricted work tab, and the token refresh. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Runs before every test, so each one starts with the storage permission already granted to
     * the application.
     */
    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void eachRoleGetsItsWorkPageAndEveryTabOpensItsPage() {
        // Parallel to work: phone index k expects work[k], so 13800000003 gets StoreFragment,
        // 13800000004 MyGroupFragment and 13800000005 MyWorkFragment.
        String[] phones = {"13800000003", "13800000004", "13800000005"};
        Class<?>[] work = {StoreFragment.class, MyGroupFragment.class, MyWorkFragment.class};
        // Tab t lands on pager item (t + 1) % 5. For example, main_service (t = 0) goes to item 1,
        // main_work to 2 and main_my to 4, while main_home (t = 4) wraps to item 0. Home is
        // clicked last, so the pager has to move back from 4 to 0.
        int[] tabs = {R.id.main_service, R.id.main_work, R.id.main_college, R.id.main_my, R.id.main_home};
        // Parallel to tabs; the null slot marks the work tab, whose fragment depends on the role
        // rather than being fixed.
        Class<?>[] pages = {IntegralStoreFragment.class, null, CollegeFragment.class, MyFragment.class, HomeFragment.class};
        for (int k = 0; k < phones.length; k++) {
            MainActivity main = Jobs.login(phones[k]);
            ViewPager pager = main.findViewById(R.id.main_viewpager);
            for (int t = 0; t < tabs.length; t++) {
                Jobs.click(main, tabs[t]);
                // The fragment at that pager index is looked up first, then the test waits for its
                // view, because the page may not be created by the time the click returns.
                Fragment page = Jobs.page(main, (t + 1) % 5);
                Jobs.until("the page of tab " + t, () -> page.getView() != null);
                assertEquals((t + 1) % 5, pager.getCurrentItem());
                // For t = 1 the null entry picks the role's page instead; for 13800000004 that is
                // MyGroupFragment.
                assertEquals(pages[t] == null ? work[k] : pages[t], page.getClass());
            }
        }
    }

    @Test
    public void aChangedRoleRebuildsThePagesOnTheNextResume() {
        Jobs.login("13800000005");
        // A second MainActivity is built through a controller, so the test can drive its pause and
        // resume.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        Jobs.click(shell.get(), R.id.main_college);
        Jobs.click(shell.get(), R.id.main_my);
        // The user row is edited in place. The original roles are kept so the finally block can
        // put them back, and later tests for 13800000005 still see MyWorkFragment.
        JsonObject user = Jobs.server().row("users", 1005);
        JsonElement roles = user.get("roles");
        user.add("roles", new JsonParser().parse("[\"jiamengshang\"]"));
        try {
            // The test sets this flag before cycling pause and resume, then expects the saved role
            // to follow the server.
            SpUtils.putString(shell.get(), "isRefreshs", "刷新");
            shell.pause().resume();
            // Waits until the resumed activity has stored the role that was just written on the
            // server.
            Jobs.until("the new role", () -> SpUtils.getString(shell.get(), "role").equals("jiamengshang"));
            Jobs.click(shell.get(), R.id.main_work);
            Fragment page = Jobs.page(shell.get(), 2);
            Jobs.until("the store page", () -> page.getView() != null);
            // The new role gets StoreFragment, the same work page that 13800000003 gets in the
            // first test.
            assertTrue(page instanceof StoreFragment);
        } finally {
            user.add("roles", roles);
        }
    }

    @Test
    public void aRegisteredUserIsSentToCertificationInsteadOfTheWorkTab() {
        MainActivity main = Jobs.login("13800000001");
        // Moving to the my tab first puts the pager on item 4. The checks below can then show that
        // clicking work left both the checked tab and the page unchanged.
        Jobs.click(main, R.id.main_my);
        Jobs.click(main, R.id.main_work);
        Dialog astrict = ShadowDialog.getLatestDialog();
        assertTrue(astrict.isShowing());
        assertTrue(((RadioButton) main.findViewById(R.id.main_my)).isChecked());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        // Cancelling and then idling six seconds starts no activity, so cancel closes the dialog
        // without a redirect.
        astrict.findViewById(R.id.dialog_astrict_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(main).getNextStartedActivity());
        Jobs.click(main, R.id.main_work);
        // Backing out of the dialog also starts nothing within six seconds.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(main).getNextStartedActivity());
        Jobs.click(main, R.id.main_work);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Left alone for six seconds, the dialog forwards to AuthenticationActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Jobs.next(main, AuthenticationActivity.class);
    }

    @Test
    public void theSavedTokenIsRefreshedByMainAndByTheServiceAtItsExpiry() {
        // Hit counts carry across tests, so the count is read first and later checks are relative
        // to it.
        int before = Jobs.server().hits("auth/b_user/refresh");
        MainActivity main = Jobs.login("13800000002");
        Jobs.until("main's refresh", () -> Jobs.server().hits("auth/b_user/refresh") == before + 1);
        String token = SpUtils.getString(main, "access_token");
        // Robolectric only records started services, so the test builds LongRunningService from
        // this intent by hand.
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(LongRunningService.class, start).create().startCommand(0, 1);
        // At 7000 s the count is still one past before, and after 200 s more (7200 s in all) the
        // service has refreshed. Its refresh therefore fires between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7000));
        assertEquals(before + 1, Jobs.server().hits("auth/b_user/refresh"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        Jobs.until("the service's refresh", () -> !SpUtils.getString(main, "access_token").equals(token));
        assertEquals(before + 2, Jobs.server().hits("auth/b_user/refresh"));
    }

    @Test
    public void aRefusedRefreshEndsTheSessionAndOpensLoginAgain() {
        Jobs.server();
        // Preferences are seeded directly, with no login, so MainActivity starts with a token the
        // server refuses.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "access_token", "stale-token");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "role", "huiyuan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Jobs.next(main, LoginActivity.class);
        // Both the token and the role are cleared to the empty string once the refresh is refused.
        assertEquals("", SpUtils.getString(login, "access_token"));
        assertEquals("", SpUtils.getString(login, "role"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_loginPast_btn));
        assertTrue(main.isFinishing());
    }
}
