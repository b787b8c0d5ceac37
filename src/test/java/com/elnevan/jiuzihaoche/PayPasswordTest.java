/*
 * Tests of the pay password flows reached from the my tab. They cover setting a password with an
 * SMS code and a matching repeat, changing it with the old one, and resetting it with an ID number
 * and an SMS code. They also cover cancelling an account, and the refusal shown to a member. User
 * 1005 starts without a pay password, and user 1002 starts with 123456. Any test that writes a
 * users row puts its original value back in a finally block, so the tests can run in any order.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.ChangePayPwdActivity;
import com.elnevan.jiuzihaoche.view.activity.FindPayPwdActivity;
import com.elnevan.jiuzihaoche.view.activity.ForgetVerifyCodeActivity;
import com.elnevan.jiuzihaoche.view.activity.InputPayPwdActivity;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.PayPwdSetSuccessActivity;
import com.elnevan.jiuzihaoche.view.activity.SetNewPwdActivity;
import com.elnevan.jiuzihaoche.view.activity.SetNewPwdSureActivity;
import com.elnevan.jiuzihaoche.view.activity.VerifyCodePwdActivity;
import com.elnevan.jiuzihaoche.view.activity.VerifyIdNumberActivity;
import com.elnevan.jiuzihaoche.view.activity.WriteOfActivity;
import com.elnevan.jiuzihaoche.view.activity.WriteOfAgreementActivity;
import com.elnevan.jiuzihaoche.view.activity.WriteOfSelectActivity;
import com.elnevan.jiuzihaoche.view.activity.WriteOfSuccessActivity;
import com.elnevan.jiuzihaoche.view.activity.WriteOfSureActivity;
import com.elnevan.jiuzihaoche.view.activity.WriteOfVerifyActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Pay password set, change and reset, and the account's cancellation, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    /**
     * JUnit builds a new instance for each test, so the server is fetched again before each one.
     */
    private final StubServer server = Jobs.server();

    private static MainActivity myTab(String phone) {
        MainActivity main = Jobs.login(phone);
        Jobs.click(main, R.id.main_my);
        return main;
    }

    /** The pay row leads by the flag the server answers; it is clicked until that answer has come. */
    private static FindPayPwdActivity findPayPwd(MainActivity main) {
        // A one-element array lets the lambda hand back the intent, because a lambda can only
        // capture effectively final locals.
        Intent[] go = new Intent[1];
        Jobs.until("the pay password flag", () -> {
            Jobs.click(main, R.id.my_pay_rl);
            go[0] = shadowOf(main).getNextStartedActivity();
            // Clicks that happen before the flag arrives start some other activity, so the test
            // keeps clicking until the intent targets FindPayPwdActivity.
            return go[0].getComponent().getClassName().equals(FindPayPwdActivity.class.getName());
        });
        // Robolectric only records the intent, so the activity is built from it by hand.
        return Robolectric.buildActivity(FindPayPwdActivity.class, go[0]).setup().get();
    }

    /**
     * Sets the text directly. In several flows below this alone moves the screen on: for example,
     * typing six digits at setNewPwd_edit starts SetNewPwdSureActivity with no click.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The hit count is read before the click, so waiting for a larger count ignores codes sent
     * earlier. The code returned is the last one the server recorded for this phone.
     */
    private String smsCode(Activity a, int getCode, String phone) {
        int sent = server.hits("sms/smsCode");
        Jobs.click(a, getCode);
        Jobs.until("the SMS code", () -> server.hits("sms/smsCode") > sent);
        return server.lastSmsCode(phone);
    }

    @Test
    public void setAPayPasswordWithAnSmsCodeAndTheSameRepeat() {
        try {
            MainActivity main = myTab("13800000005");
            Jobs.click(main, R.id.my_pay_rl);
            VerifyCodePwdActivity verify = Jobs.next(main, VerifyCodePwdActivity.class);
            type(verify, R.id.VerifyCodePwd_code, smsCode(verify, R.id.VerifyCodePwd_getCode, "13800000005"));
            Jobs.click(verify, R.id.VerifyCodePwd_next);
            SetNewPwdActivity first = Jobs.next(verify, SetNewPwdActivity.class);
            type(first, R.id.setNewPwd_edit, "111111");
            SetNewPwdSureActivity sure = Jobs.next(first, SetNewPwdSureActivity.class);
            // A repeat that differs from 111111 brings up a dialog. Confirming it closes the
            // repeat screen and saves nothing.
            type(sure, R.id.setNewPwdSure_edit, "222222");
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pwd_sure).performClick();
            assertTrue(sure.isFinishing());
            assertFalse(server.row("users", 1005).has("payPassword"));
            // Typing again in the still-open first screen starts a fresh repeat screen.
            type(first, R.id.setNewPwd_edit, "246810");
            sure = Jobs.next(first, SetNewPwdSureActivity.class);
            type(sure, R.id.setNewPwdSure_edit, "246810");
            PayPwdSetSuccessActivity done = Jobs.next(sure, PayPwdSetSuccessActivity.class);
            assertEquals("支付密码已设置成功", text(done, R.id.payPwdSetSuccess_tv));
            assertEquals("246810", server.row("users", 1005).get("payPassword").getAsString());
            Jobs.click(done, R.id.payPwdSetSuccess_back);
            assertTrue(done.isFinishing());
        } finally {
            // Removing the property returns user 1005 to having no pay password, whether or not
            // the test got as far as setting one.
            server.row("users", 1005).remove("payPassword");
        }
    }

    @Test
    public void anEmptyOrWrongSmsCodeIsRefused() {
        MainActivity main = myTab("13800000001");
        Jobs.click(main, R.id.my_pay_rl);
        VerifyCodePwdActivity verify = Jobs.next(main, VerifyCodePwdActivity.class);
        Jobs.click(verify, R.id.VerifyCodePwd_next);
        // The empty code is refused at once, without waiting, so this check happens before any
        // request is sent.
        assertEquals("请输入短信验证码", Jobs.toast());
        type(verify, R.id.VerifyCodePwd_code, "0000");
        Jobs.click(verify, R.id.VerifyCodePwd_next);
        // The wrong code is refused by the server, so the test waits for that toast.
        Jobs.until("the refusal", () -> "验证码不正确".equals(Jobs.toast()));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void changeThePayPasswordWithTheOldOne() {
        try {
            FindPayPwdActivity find = findPayPwd(myTab("13800000002"));
            Jobs.click(find, R.id.findPayPwd_change);
            InputPayPwdActivity old = Jobs.next(find, InputPayPwdActivity.class);
            type(old, R.id.before_pwd_edit, "123456");
            ChangePayPwdActivity change = Jobs.next(old, ChangePayPwdActivity.class);
            type(change, R.id.changePayPwd_1, "135790");
            type(change, R.id.changePayPwd_2, "135790");
            Jobs.click(change, R.id.changePayPwd_sure);
            PayPwdSetSuccessActivity done = Jobs.next(change, PayPwdSetSuccessActivity.class);
            assertEquals("支付密码已修改成功", text(done, R.id.payPwdSetSuccess_tv));
            assertEquals("135790", server.row("users", 1002).get("payPassword").getAsString());
        } finally {
            // Puts back the seeded 123456 so the other tests for user 1002 can still enter it as
            // the old password.
            server.row("users", 1002).addProperty("payPassword", "123456");
        }
    }

    @Test
    public void aWrongOldPayPasswordOrADifferentRepeatChangesNothing() {
        FindPayPwdActivity find = findPayPwd(myTab("13800000002"));
        Jobs.click(find, R.id.findPayPwd_change);
        InputPayPwdActivity old = Jobs.next(find, InputPayPwdActivity.class);
        type(old, R.id.before_pwd_edit, "654321");
        // A wrong old password clears the field; the test waits for that before reading the toast.
        Jobs.until("the refusal", () -> text(old, R.id.before_pwd_edit).isEmpty());
        assertEquals("支付密码错误", Jobs.toast());
        assertNull(shadowOf(old).getNextStartedActivity());
        type(old, R.id.before_pwd_edit, "123456");
        ChangePayPwdActivity change = Jobs.next(old, ChangePayPwdActivity.class);
        type(change, R.id.changePayPwd_1, "135790");
        // A repeat one digit off shows a dialog and clears the first field, and the stored
        // password stays 123456.
        type(change, R.id.changePayPwd_2, "135791");
        Jobs.click(change, R.id.changePayPwd_sure);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(change, R.id.changePayPwd_1));
        assertEquals("123456", server.row("users", 1002).get("payPassword").getAsString());
    }

    @Test
    public void resetAForgottenPayPasswordWithTheIdNumberAndAnSmsCode() {
        try {
            FindPayPwdActivity find = findPayPwd(myTab("13800000002"));
            Jobs.click(find, R.id.findPayPwd_forget);
            VerifyIdNumberActivity id = Jobs.next(find, VerifyIdNumberActivity.class);
            // A 17-character number is refused as incomplete at once. The 18-character one at the
            // next step is well formed but does not match the server, so that refusal is awaited.
            type(id, R.id.verifyIdNumber_edit, "31010119900307123");
            Jobs.click(id, R.id.verifyIdNumber_sure);
            assertEquals("请输入完整的身份证号码", Jobs.toast());
            type(id, R.id.verifyIdNumber_edit, "310101199003071235");
            Jobs.click(id, R.id.verifyIdNumber_sure);
            Jobs.until("the refusal", () -> "身份证号不匹配".equals(Jobs.toast()));
            type(id, R.id.verifyIdNumber_edit, "310101199003071234");
            Jobs.click(id, R.id.verifyIdNumber_sure);
            ForgetVerifyCodeActivity sms = Jobs.next(id, ForgetVerifyCodeActivity.class);
            type(sms, R.id.forgetVerifyCode_code, smsCode(sms, R.id.forgetVerifyCode_getCode, "13800000002"));
            type(sms, R.id.forgetVerifyCode_pwd1, "975310");
            type(sms, R.id.forgetVerifyCode_pwd2, "975310");
            Jobs.click(sms, R.id.forgetVerifyCode_sure);
            PayPwdSetSuccessActivity done = Jobs.next(sms, PayPwdSetSuccessActivity.class);
            assertEquals("支付密码已修改成功", text(done, R.id.payPwdSetSuccess_tv));
            assertEquals("975310", server.row("users", 1002).get("payPassword").getAsString());
        } finally {
            server.row("users", 1002).addProperty("payPassword", "123456");
        }
    }

    @Test
    public void cancelTheAccountAfterAnSmsCodeAndAReason() {
        try {
            MainActivity main = myTab("13800000001");
            Jobs.click(main, R.id.my_writeOf_rl);
            WriteOfActivity writeOf = Jobs.next(main, WriteOfActivity.class);
            Jobs.click(writeOf, R.id.writeOf_lookAgreement_ll);
            Jobs.next(writeOf, WriteOfAgreementActivity.class);
            Jobs.click(writeOf, R.id.writeOf_btn);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_writeOf_btn).performClick();
            WriteOfVerifyActivity verify = Jobs.next(writeOf, WriteOfVerifyActivity.class);
            type(verify, R.id.writeOf_verify_code, smsCode(verify, R.id.writeOf_verify_getCode, "13800000001"));
            Jobs.click(verify, R.id.writeOf_verify_next);
            WriteOfSelectActivity select = Jobs.next(verify, WriteOfSelectActivity.class);
            Jobs.click(select, R.id.writeOf_select_btn);
            assertEquals("请选择注销原因", Jobs.toast());
            Jobs.click(select, R.id.writeOf_select_3_ll);
            Jobs.click(select, R.id.writeOf_select_btn);
            WriteOfSureActivity sure = Jobs.next(select, WriteOfSureActivity.class);
            // The confirmation screen moves on to success by itself once eleven seconds have
            // passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            WriteOfSuccessActivity done = Jobs.next(sure, WriteOfSuccessActivity.class);
            // The reason chosen at writeOf_select_3_ll is stored on the user row as cancelCause.
            assertEquals("安全/隐私考虑", server.row("users", 1001).get("cancelCause").getAsString());
            Jobs.click(done, R.id.writeOf_success_btn);
            assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
            assertEquals("", SpUtils.getString(done, "access_token"));
        } finally {
            // Removes the cancelled mark so user 1001 can still log in in other tests.
            server.row("users", 1001).remove("cancelled");
        }
    }

    @Test
    public void aMemberIsToldCancellingIsNotForThem() {
        MainActivity main = myTab("13800000005");
        Jobs.click(main, R.id.my_writeOf_rl);
        WriteOfActivity refused = Jobs.next(main, WriteOfActivity.class);
        // For a member the dialog shows as soon as WriteOfActivity opens. Tapping its text closes
        // the screen without starting any activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_unsatisfied_tv).performClick();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
