/*
 * Checks login by SMS code with Robolectric. One test goes through Jobs.login; the others build
 * LoginActivity directly and count server hits on sms/smsCode and auth/b_user/login before and
 * after, so an unchanged count shows that no request was sent. The countdown test moves the main
 * looper's clock forward instead of waiting in real time.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start job: LoginActivity, an SMS code from the stand-in server, MainActivity on its home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void loginWithSmsCodeOpensMainOnItsHomeTab() {
        MainActivity main = Jobs.login("13800000002");
        assertTrue(((RadioButton) main.findViewById(R.id.main_home)).isChecked());
        // A successful login stores a non-empty access_token and the role authenticateduser in
        // SpUtils.
        assertNotEquals("", SpUtils.getString(main, "access_token"));
        assertEquals("authenticateduser", SpUtils.getString(main, "role"));
    }

    @Test
    public void aNumberThatIsNoMobileNumberIsRefusedWithoutARequest() {
        // Hit counts are taken first, and the differences asserted below must be zero.
        int smsBefore = Jobs.server().hits("sms/smsCode");
        int loginBefore = Jobs.server().hits("auth/b_user/login");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phonelogin_phone_edit)).setText("12345678901");
        login.findViewById(R.id.phonelogin_getcode).performClick();
        // The toast from asking for a code is kept. Logging in with the same number must give the
        // same refusal, which is asserted below against the expected wrong-number text.
        String refused = Jobs.toast();
        ((EditText) login.findViewById(R.id.phonelogin_code_edit)).setText("1234");
        ((CheckBox) login.findViewById(R.id.login_check)).setChecked(true);
        login.findViewById(R.id.phonelogin_login_btn).performClick();
        assertEquals(refused, Jobs.toast());
        assertEquals("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7", refused);
        // No code exists for the refused number, and no activity is started.
        assertNull(Jobs.server().lastSmsCode("12345678901"));
        assertEquals(0, Jobs.server().hits("sms/smsCode") - smsBefore);
        assertEquals(0, Jobs.server().hits("auth/b_user/login") - loginBefore);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNumberClearedDuringTheCountdownCanAskForACodeAgainAfterIt() {
        // sent is the count before this test, so waiting for sent + 1 and later sent + 2 counts
        // exactly this test's two requests.
        int sent = Jobs.server().hits("sms/smsCode");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phonelogin_phone_edit);
        TextView getCode = login.findViewById(R.id.phonelogin_getcode);
        // The button's text before any request, which it must show again once the countdown ends.
        String idle = getCode.getText().toString();
        phone.setText("13800000002");
        getCode.performClick();
        Jobs.until("the code", () -> Jobs.server().hits("sms/smsCode") == sent + 1);
        Jobs.settle();
        // The number is cleared during the countdown. The looper clock is then moved 61 seconds,
        // so the countdown runs out without real waiting.
        phone.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(idle, getCode.getText().toString());
        phone.setText("13800000002");
        getCode.performClick();
        Jobs.until("a second code", () -> Jobs.server().hits("sms/smsCode") == sent + 2);
    }
}
