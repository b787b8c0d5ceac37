/*
 * Runs the certification flow for several seed accounts: the status screen, personal certification
 * from ID-card pictures and an SMS code, enterprise certification from a licence picture, and the
 * face-check call offered when personal certification fails. Screens are reached through login,
 * the my tab and the certification entry. Pictures are returned as album results, so the app
 * uploads them and shows the OCR answer as a toast. Tests that change user 1001 rely on
 * restoreUser1 to put the row back after each test, so their order does not matter.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.AuthenticatedDefeatedActivity;
import com.elnevan.jiuzihaoche.view.activity.AuthenticatedSuccessActivity;
import com.elnevan.jiuzihaoche.view.activity.AuthenticationActivity;
import com.elnevan.jiuzihaoche.view.activity.EnterpriseCertificationActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.PersonalCertificateActivity;
import com.elnevan.jiuzihaoche.view.activity.SignedActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Certification: its status, the personal ID-card OCR, the enterprise licence, the face check. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * Snapshot of user 1001 taken once when the class loads; taking it also starts the server
     * through Jobs.server().
     */
    private static final JsonObject USER1 = Jobs.server().row("users", 1001).deepCopy();

    /**
     * Restores user 1001 in place because the server keeps the same row object: its keys are
     * cleared, dropping any a test added, then refilled from a fresh deep copy, so USER1 itself
     * never shares elements with the row that the next test could change.
     */
    @After
    public void restoreUser1() {
        JsonObject row = Jobs.server().row("users", 1001);
        row.keySet().clear();
        for (Map.Entry<String, JsonElement> e : USER1.deepCopy().entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
    }

    /** Logs in with the camera and storage allowed. */
    static MainActivity login(String phone) {
        // Granting camera and storage up front keeps the app from stopping at a permission request
        // when a picture is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Jobs.login(phone);
    }

    static AuthenticationActivity certification(String phone) {
        return certification(login(phone));
    }

    /** The my tab's certification entry, its status answered. */
    static AuthenticationActivity certification(MainActivity main) {
        // Waits for my_signed because the my tab's views exist only once that tab has been built.
        Jobs.click(main, R.id.main_my);
        Jobs.until("the my tab", () -> main.findViewById(R.id.my_signed) != null);
        Jobs.click(main, R.id.my_signed);
        AuthenticationActivity auth = Jobs.next(main, AuthenticationActivity.class);
        // The status request shows a dialog while it runs; its closing marks the answer as
        // delivered.
        Jobs.until("the status", () -> !ShadowDialog.getLatestDialog().isShowing());
        return auth;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the action and waits for the toast it leads to. */
    static String toastAfter(Runnable action) {
        // Waits on the toast count rather than the text, so a toast that repeats the previous text
        // still counts.
        int shown = ShadowToast.shownToastCount();
        action.run();
        Jobs.until("a toast", () -> ShadowToast.shownToastCount() > shown);
        return Jobs.toast();
    }

    /** Picks a picture from the album through the popup the view opens; returns the OCR answer's toast. */
    static String pick(Activity a, int id) throws IOException {
        // The click opens a popup whose album option starts an activity for a result, answered
        // below.
        Jobs.click(a, id);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_authentication_photo).performClick();
        // A four-byte file in the cache dir with a unique name, so repeated picks never overwrite
        // each other.
        File file = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Returns the file's Uri as a successful result for the intent the album option started,
        // then waits for the toast the upload's answer produces.
        return toastAfter(() -> shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file))));
    }

    /** Reads both sides of the ID card and asks a code for the phone; returns the screen. */
    static PersonalCertificateActivity readIdCard(String phone) throws IOException {
        // Always logs in as the account whose row is 1001, whatever phone is passed; phone only
        // fills the form and receives the code, so another number makes the phone differ from the
        // card holder's.
        AuthenticationActivity auth = certification("13800000001");
        Jobs.click(auth, R.id.authentication_personage_rl);
        PersonalCertificateActivity p = Jobs.next(auth, PersonalCertificateActivity.class);
        pick(p, R.id.personalCertificate_identity_front);
        pick(p, R.id.personalCertificate_identity_back);
        ((EditText) p.findViewById(R.id.personalCertificate_phone_number)).setText(phone);
        // The code is not typed here; tests read it back from the server when they commit.
        smsCode(p, R.id.personalCertificate_phone_getCode, phone);
        Jobs.click(p, R.id.personalCertificate_check_ll);
        return p;
    }

    /** Clicks the view that asks for an SMS code; returns the code the server sent. */
    static String smsCode(Activity a, int id, String phone) {
        // Waits for the toast the code request shows, then reads the last code the server sent to
        // that phone.
        toastAfter(() -> Jobs.click(a, id));
        return Jobs.server().lastSmsCode(phone);
    }

    /**
     * Types the code, submits and confirms the commit dialog; the outcome arrives later as a toast
     * or a started screen.
     */
    static void commit(PersonalCertificateActivity p, String code) {
        ((EditText) p.findViewById(R.id.personalCertificate_phone_code)).setText(code);
        Jobs.click(p, R.id.personalCertificate_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit_btn).performClick();
    }

    @Test
    public void theStatusShowsWhatTheUserHasCertifiedAndSigned() {
        // User 1003 is certified both ways, and the enterprise result is also saved through
        // SpUtils under the key enterprise.
        AuthenticationActivity auth = certification("13800000003");
        assertEquals("已认证", text(auth, R.id.authentication_personage_btn));
        assertEquals("已认证", text(auth, R.id.authentication_enterprise_btn));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.authentication_enterprise_success).getVisibility());
        assertEquals("企业认证成功", SpUtils.getString(auth, "enterprise"));
        assertEquals("前去签约", text(auth, R.id.authentication_sign_btn));
        // Clicking the enterprise row of a certified user starts nothing, since the next started
        // activity must already be SignedActivity, which carries both sign statuses as string
        // extras.
        Jobs.click(auth, R.id.authentication_enterprise_rl);
        Jobs.click(auth, R.id.authentication_sign_rl);
        SignedActivity signed = Jobs.next(auth, SignedActivity.class);
        assertEquals("3", signed.getIntent().getStringExtra("signStatusJIAMENGSHANG"));
        assertEquals("0", signed.getIntent().getStringExtra("signStatusHuiYuan"));
    }

    @Test
    public void personalCertificationReadsTheIdCardAndCertifiesTheUser() throws IOException {
        // The OCR answers for both sides fill the holder's name and ID number.
        PersonalCertificateActivity p = readIdCard("13800000001");
        assertEquals("张伟", text(p, R.id.personalCertificate_name));
        assertEquals("11010519880512341X", text(p, R.id.personalCertificate_identity_number));
        // The right code for the holder's own phone certifies the user, gives the authenticated
        // role and stores the front picture as a URL on the server.
        commit(p, Jobs.server().lastSmsCode("13800000001"));
        Jobs.next(p, AuthenticatedSuccessActivity.class);
        JsonObject user = Jobs.server().row("users", 1001);
        assertEquals(1, user.get("personalCertificate").getAsInt());
        assertEquals("[\"authenticateduser\"]", user.get("roles").toString());
        assertTrue(user.get("front").getAsString().startsWith(Jobs.server().baseUrl()));
    }

    @Test
    public void aWrongCodeIsRefusedAndAPhoneNotTheCardHoldersLeadsToTheFaceCheck() throws IOException {
        PersonalCertificateActivity p = readIdCard("13900000009");
        // Picks a code that cannot equal the real one: 1111 if the server sent 0000, otherwise
        // 0000.
        String wrong = "0000".equals(Jobs.server().lastSmsCode("13900000009")) ? "1111" : "0000";
        assertEquals("验证码错误或已过期", toastAfter(() -> commit(p, wrong)));
        // A wrong code starts no screen.
        assertNull(shadowOf(p).getNextStartedActivity());
        commit(p, Jobs.server().lastSmsCode("13900000009"));
        // With the right code but a phone that is not the holder's, certification fails and the
        // user row stays uncertified.
        AuthenticatedDefeatedActivity failed = Jobs.next(p, AuthenticatedDefeatedActivity.class);
        assertNull(Jobs.server().row("users", 1001).get("personalCertificate"));
        // The failure screen's face-check option asks through a popup before opening the dialer.
        Jobs.click(failed, R.id.authenticatedDefeated_humanFace);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.call_true).performClick();
        assertEquals("400-800-9999", Jobs.dialed(failed));
    }

    @Test
    public void enterpriseCertificationReadsTheLicenceAndCertifiesTheCompany() throws IOException {
        // Marks user 1001 as personally certified with a real name so the enterprise entry opens;
        // restoreUser1 removes both properties afterwards.
        Jobs.server().row("users", 1001).addProperty("personalCertificate", 1);
        Jobs.server().row("users", 1001).addProperty("realName", "张伟");
        AuthenticationActivity auth = certification("13800000001");
        assertEquals("前去认证", text(auth, R.id.authentication_enterprise_btn));
        Jobs.click(auth, R.id.authentication_enterprise_rl);
        EnterpriseCertificationActivity e = Jobs.next(auth, EnterpriseCertificationActivity.class);
        pick(e, R.id.fragment_enterprisecertification1_img);
        assertEquals("北京伟业汽车销售有限公司", text(e, R.id.fragment_enterprisecertification1_name));
        assertEquals("91110105MA01C8XW2K", text(e, R.id.fragment_enterprisecertification1_code));
        // Selects the stores option and submits; confirming the dialog certifies the company.
        Jobs.click(e, R.id.fragment_enterprisecertification1_stores);
        Jobs.click(e, R.id.fragment_enterprisecertification1_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit_btn).performClick();
        Jobs.next(e, AuthenticatedSuccessActivity.class);
        assertEquals(1, Jobs.server().row("users", 1001).get("companyCertificate").getAsInt());
    }

    @Test
    public void anUncertifiedUserIsHeldBackWithoutARequest() {
        // Baseline for the bank-card contract request; the unchanged count at the end shows none
        // of the refused steps sent it.
        int before = Jobs.server().hits("contract/bank_card/3");
        AuthenticationActivity auth = certification("13800000001");
        assertEquals("需要完成认证", text(auth, R.id.authentication_enterprise_btn));
        Jobs.click(auth, R.id.authentication_enterprise_rl);
        // Without personal certification the enterprise row only toasts and the sign row starts no
        // screen.
        assertEquals("需您先完成个⼈认证", Jobs.toast());
        Jobs.click(auth, R.id.authentication_sign_rl);
        assertNull(shadowOf(auth).getNextStartedActivity());
        Jobs.click(auth, R.id.authentication_personage_rl);
        PersonalCertificateActivity p = Jobs.next(auth, PersonalCertificateActivity.class);
        // Committing with no ID-card pictures is refused in the app.
        Jobs.click(p, R.id.personalCertificate_commit);
        assertEquals("请上传身份证照片", Jobs.toast());
        assertEquals(before, Jobs.server().hits("contract/bank_card/3"));
    }

    @Test
    public void anUnreadLicenceBlocksTheEnterpriseSubmission() throws IOException {
        // Every refusal here must happen before any company contract request.
        int before = Jobs.server().hits("contract/company/3");
        AuthenticationActivity auth = certification("13800000002");
        Jobs.click(auth, R.id.authentication_enterprise_rl);
        EnterpriseCertificationActivity e = Jobs.next(auth, EnterpriseCertificationActivity.class);
        // With no type chosen the submit is refused first; user 1002's picture comes back
        // unreadable, so even after choosing hundred the submit still asks for a licence.
        Jobs.click(e, R.id.fragment_enterprisecertification1_btn);
        assertEquals("认证类型不能为空", Jobs.toast());
        assertEquals("营业执照无法识别", pick(e, R.id.fragment_enterprisecertification1_img));
        Jobs.click(e, R.id.fragment_enterprisecertification1_hundred);
        Jobs.click(e, R.id.fragment_enterprisecertification1_btn);
        assertEquals("请上传营业执照", Jobs.toast());
        assertEquals(before, Jobs.server().hits("contract/company/3"));
    }
}
