/*
 * Drives the login, registration, password-recovery, help and agreement screens under Robolectric.
 * Each test builds LoginActivity through start(), fills fields with text(), taps with Jobs.click
 * and follows each newly started screen with Jobs.next. Jobs.until waits for a toast or for server
 * state before the test reads the result. Assertions check both what the app saved through SpUtils
 * and what Jobs.server() recorded in its users rows, SMS codes and hit counts.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.EditPwdSuccessActivity;
import com.elnevan.jiuzihaoche.view.activity.InputCodeActivity;
import com.elnevan.jiuzihaoche.view.activity.InputNewPwdActivity;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.LoginUserActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.NoGetCodeActivity;
import com.elnevan.jiuzihaoche.view.activity.PrivacyActivity;
import com.elnevan.jiuzihaoche.view.activity.RegisterActivity;
import com.elnevan.jiuzihaoche.view.activity.RetrievePwdActivity;
import com.elnevan.jiuzihaoche.view.fragment.MyGroupFragment;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WP06: login, register, login-password recovery, account help and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void allowStorage() {
        // Granted before each test, so every flow runs with write-external-storage already allowed
        // for the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static LoginActivity start() {
        // Called only for its effect, before the activity is built; its return value is dropped
        // here.
        Jobs.server();
        // setup() drives the activity through create, start and resume, so its views and first
        // dialogs exist when the test reads them.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The cast to TextView covers the EditText fields too, since EditText extends TextView.
     */
    private static void text(android.app.Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Asks for an SMS code, waits until the screen says it was sent, enters it and agrees. */
    private static String code(LoginActivity login, String phone) {
        text(login, R.id.phonelogin_phone_edit, phone);
        // Cleared first, so the wait below can only match a toast raised by this request.
        ShadowToast.reset();
        Jobs.click(login, R.id.phonelogin_getcode);
        Jobs.until("the code sent", () -> "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c5\u5206\u949f\u5185\u8f93\u5165\u6709\u6548".equals(Jobs.toast()));
        // The code comes from the server's record of sent SMS, not from anything on screen.
        String code = Jobs.server().lastSmsCode(phone);
        // Entering the code is followed by ticking the agreement box, because
        // aWrongSmsCodeIsRefusedAndNothingIsSaved shows that a login with the box unticked is
        // refused before it reaches the server.
        text(login, R.id.phonelogin_code_edit, code);
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        return code;
    }

    /** From the start to the password login, with this phone and password typed in and login tapped. */
    private static LoginUserActivity passwordLogin(String phone, String password) {
        LoginActivity login = start();
        Jobs.click(login, R.id.phonelogin_usertv);
        LoginUserActivity pwd = Jobs.next(login, LoginUserActivity.class);
        text(pwd, R.id.userlogin_phone_edit, phone);
        text(pwd, R.id.userlogin_pwd_edit, password);
        // Returns without waiting for the reply; callers check the toast or the next activity
        // themselves.
        Jobs.click(pwd, R.id.userlogin_login_btn);
        return pwd;
    }

    private static JsonObject user(String phone) {
        // The first users row with this phone, or null when there is none; tests use the null to
        // show that no account was created.
        return Jobs.server().rows("users").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().orElse(null);
    }

    @Test
    public void registerWithAnSmsCodeAndAPasswordCreatesTheUserWhoLogsInByEither() {
        String phone = "13912340601";
        LoginActivity login = start();
        Jobs.click(login, R.id.phonelogin_gotoregister);
        RegisterActivity reg = Jobs.next(login, RegisterActivity.class);
        text(reg, R.id.register_phone_edit, phone);
        Jobs.click(reg, R.id.register_getcode);
        Jobs.until("the SMS code", () -> Jobs.server().lastSmsCode(phone) != null);
        text(reg, R.id.register_code_edit, Jobs.server().lastSmsCode(phone));
        text(reg, R.id.register_pwd_edit, "reg123456");
        // The test expects LY1004 to make the new user's inviterId 1004.
        text(reg, R.id.register_Invitation_edit, "LY1004");
        ((CheckBox) reg.findViewById(R.id.register_check)).setChecked(true);
        Jobs.click(reg, R.id.register_login_btn);
        MainActivity main = Jobs.next(reg, MainActivity.class);
        // A fresh registration is saved with role regist_user and the typed phone, and the server
        // row keeps the password exactly as typed.
        assertEquals("regist_user", SpUtils.getString(main, "role"));
        assertEquals(phone, SpUtils.getString(main, "userphone"));
        assertNotEquals("", SpUtils.getString(main, "access_token"));
        assertEquals(1004, user(phone).get("inviterId").getAsInt());
        assertEquals("reg123456", user(phone).get("password").getAsString());
        // The same number then logs in by password, which shows that the stored password matches.
        LoginUserActivity pwd = passwordLogin(phone, "reg123456");
        assertEquals("regist_user", SpUtils.getString(Jobs.next(pwd, MainActivity.class), "role"));
    }

    @Test
    public void registerRefusesAKnownNumberAndAWrongInvitationCode() {
        LoginActivity login = start();
        Jobs.click(login, R.id.phonelogin_gotoregister);
        RegisterActivity reg = Jobs.next(login, RegisterActivity.class);
        text(reg, R.id.register_phone_edit, "13800000001");
        Jobs.click(reg, R.id.register_getcode);
        // A known number is refused before any SMS goes out, which the null lastSmsCode below
        // confirms.
        Jobs.until("the refusal", () -> "该手机号已注册".equals(Jobs.toast()));
        assertNull(Jobs.server().lastSmsCode("13800000001"));
        String phone = "13912340602";
        text(reg, R.id.register_phone_edit, phone);
        Jobs.click(reg, R.id.register_getcode);
        Jobs.until("the code sent", () -> "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001".equals(Jobs.toast()));
        text(reg, R.id.register_code_edit, Jobs.server().lastSmsCode(phone));
        // An unknown invitation code: the server refuses it, no users row appears and no screen
        // opens.
        text(reg, R.id.register_Invitation_edit, "NOSUCH");
        ((CheckBox) reg.findViewById(R.id.register_check)).setChecked(true);
        Jobs.click(reg, R.id.register_login_btn);
        Jobs.until("the refusal", () -> "邀请码无效".equals(Jobs.toast()));
        assertNull(user(phone));
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void passwordLoginOpensMainWithTheUsersRole() {
        LoginUserActivity pwd = passwordLogin("13800000004", "abc12345");
        // abc12345 lacks the final digit of abc123456, so this first try is refused and the screen
        // stays in place.
        Jobs.until("the refusal", () -> "手机号与密码不匹配".equals(Jobs.toast()));
        assertNull(shadowOf(pwd).getNextStartedActivity());
        text(pwd, R.id.userlogin_pwd_edit, "abc123456");
        Jobs.click(pwd, R.id.userlogin_login_btn);
        MainActivity main = Jobs.next(pwd, MainActivity.class);
        assertEquals("dailishang", SpUtils.getString(main, "role"));
        // For this user's role, page 2 of MainActivity is MyGroupFragment.
        assertTrue(Jobs.page(main, 2) instanceof MyGroupFragment);
        assertNotEquals("", SpUtils.getString(main, "access_token"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndNothingIsSaved() {
        LoginActivity login = start();
        String code = code(login, "13800000005");
        int logins = Jobs.server().hits("auth/b_user/login");
        // One digit longer than the code sent; the toast is asserted right after the click,
        // without a wait.
        text(login, R.id.phonelogin_code_edit, code + "0");
        Jobs.click(login, R.id.phonelogin_login_btn);
        assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5", Jobs.toast());
        text(login, R.id.phonelogin_code_edit, code);
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(false);
        // The box is now unticked, and this login is refused as well.
        Jobs.click(login, R.id.phonelogin_login_btn);
        assertTrue(Jobs.toast().startsWith("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f"));
        // Neither refusal above reached auth/b_user/login, since its hit count has not changed.
        assertEquals(logins, Jobs.server().hits("auth/b_user/login"));
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        // A wrong code that cannot match: 1111 when the real code is 0000, otherwise 0000; this
        // one goes to the server and is refused there.
        text(login, R.id.phonelogin_code_edit, code.equals("0000") ? "1111" : "0000");
        Jobs.click(login, R.id.phonelogin_login_btn);
        Jobs.until("the refusal", () -> "验证码错误或已过期".equals(Jobs.toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login saves no token.
        assertEquals("", SpUtils.getString(login, "access_token"));
        text(login, R.id.phonelogin_code_edit, code);
        Jobs.click(login, R.id.phonelogin_login_btn);
        // The right code still logs in after the refusals.
        Jobs.next(login, MainActivity.class);
    }

    @Test
    public void aLoginWhileAnotherDeviceHoldsTheSessionIsConfirmedFirst() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String device = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        // 13800000003 logs in first, so its session is already held when the loop starts.
        Jobs.login("13800000003");
        // Runs the same login once with a foreign ANDROID_ID and once with the device's own, and
        // expects the confirmation dialog each time.
        for (String id : new String[]{"another-device", device}) {
            // Rewriting Settings.Secure.ANDROID_ID changes the device ID that the next
            // LoginActivity can read.
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, id);
            LoginActivity login = start();
            code(login, "13800000003");
            Jobs.click(login, R.id.phonelogin_login_btn);
            Jobs.until("the confirmation", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_islogin_btn) != null);
            // No screen starts until the dialog is confirmed.
            assertNull(shadowOf(login).getNextStartedActivity());
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_islogin_btn).performClick();
            assertEquals("jiamengshang", SpUtils.getString(Jobs.next(login, MainActivity.class), "role"));
        }
    }

    @Test
    public void aForgottenLoginPasswordIsResetWithItsOwnSmsCodeAndTheNewOneLogsIn() {
        LoginActivity login = start();
        String loginCode = code(login, "13800000001");
        Jobs.click(login, R.id.phonelogin_usertv);
        LoginUserActivity pwd = Jobs.next(login, LoginUserActivity.class);
        Jobs.click(pwd, R.id.userLogin_forgetPwd);
        RetrievePwdActivity retrieve = Jobs.next(pwd, RetrievePwdActivity.class);
        text(retrieve, R.id.retrieve_edit, "13800000001");
        Jobs.click(retrieve, R.id.retrieve_btn);
        InputCodeActivity input = Jobs.next(retrieve, InputCodeActivity.class);
        // The phone shows masked, with the first three and last four digits kept.
        assertEquals("138****0001", ((TextView) input.findViewById(R.id.inputCode_phone)).getText().toString());
        // the code sent for logging in does not reset the password
        text(input, R.id.inputCode_code, loginCode);
        Jobs.click(input, R.id.inputCode_btn);
        // InputNewPwdActivity opens even with the wrong code; the refusal comes only when the new
        // password is sent.
        InputNewPwdActivity refused = Jobs.next(input, InputNewPwdActivity.class);
        text(refused, R.id.inputNewPwd_pwd1, "new123456");
        text(refused, R.id.inputNewPwd_pwd2, "new123456");
        Jobs.click(refused, R.id.inputNewPwd_btn);
        Jobs.until("the refusal", () -> "验证码错误或已过期".equals(Jobs.toast()));
        assertNull(shadowOf(refused).getNextStartedActivity());
        // The stored password is unchanged after that refusal.
        assertEquals("abc123456", user("13800000001").get("password").getAsString());
        // Counts SMS requests, so the wait below ends once a fresh code has been sent.
        int sent = Jobs.server().hits("sms/smsCode");
        Jobs.click(input, R.id.inputCode_getCode);
        Jobs.until("the SMS code", () -> Jobs.server().hits("sms/smsCode") > sent);
        text(input, R.id.inputCode_code, Jobs.server().lastSmsCode("13800000001"));
        Jobs.click(input, R.id.inputCode_btn);
        InputNewPwdActivity newPwd = Jobs.next(input, InputNewPwdActivity.class);
        text(newPwd, R.id.inputNewPwd_pwd1, "new123456");
        // The two entries differ by one digit, and no screen starts.
        text(newPwd, R.id.inputNewPwd_pwd2, "new12345");
        Jobs.click(newPwd, R.id.inputNewPwd_btn);
        assertNull(shadowOf(newPwd).getNextStartedActivity());
        text(newPwd, R.id.inputNewPwd_pwd2, "new123456");
        Jobs.click(newPwd, R.id.inputNewPwd_btn);
        EditPwdSuccessActivity done = Jobs.next(newPwd, EditPwdSuccessActivity.class);
        // The server row now holds the new password.
        assertEquals("new123456", user("13800000001").get("password").getAsString());
        Jobs.click(done, R.id.editPwdSuccess_btn);
        // The success screen leads back to the login start, where the new password is then used.
        Jobs.next(done, LoginActivity.class);
        Jobs.next(passwordLogin("13800000001", "new123456"), MainActivity.class);
    }

    @Test
    public void theHelpPageDialsTheServiceNumberItAsksFor() {
        LoginActivity login = start();
        Jobs.click(login, R.id.phonelogin_forgetPwd);
        NoGetCodeActivity help = Jobs.next(login, NoGetCodeActivity.class);
        Jobs.click(help, R.id.noGetCode_tv);
        Jobs.popup().findViewById(R.id.call_true).performClick();
        // The same number is both dialed and saved under serviceTel.
        assertEquals("400-800-9999", Jobs.dialed(help));
        assertEquals("400-800-9999", SpUtils.getString(help, "serviceTel"));
    }

    @Test
    public void theAgreementsAndTheFirstLaunchPrivacyDialog() {
        LoginActivity login = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The agreement box starts unticked, and accepting the dialog ticks it.
        assertFalse(((CheckBox) login.findViewById(R.id.login_check)).isChecked());
        privacy.findViewById(R.id.dialog_private_true).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.login_check)).isChecked());
        // After the dialog was accepted, a second LoginActivity shows no new dialog: the latest
        // dialog is still the first one.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(privacy, ShadowDialog.getLatestDialog());
        Jobs.click(login, R.id.phonelogin_private);
        PrivacyActivity page = Jobs.next(login, PrivacyActivity.class);
        assertEquals("\u9690\u79c1\u534f\u8bae", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // The privacy page loads a URL ending in yszc.html.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.privacy_webview)).getLastLoadedUrl().endsWith("yszc.html"));
    }
}
