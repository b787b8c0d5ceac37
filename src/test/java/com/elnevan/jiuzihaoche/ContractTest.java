/*
 * Robolectric tests of the contract flow, which starts on the certification screen. It runs
 * through role choice and the signer's details form with its SMS code, then the contract download
 * behind a storage permission, signing, and the fee screen; later tests cover the WeChat pay
 * hand-off and the My contracts list. details opens the form for a role, commit fills a code and
 * submits, and submitted runs the whole member flow and returns PaySelectActivity. Tests that
 * change seeded server rows restore them in finally blocks, so later tests see the seed unchanged.
 */
package com.elnevan.jiuzihaoche;

import static com.elnevan.jiuzihaoche.CertificationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;
import com.elnevan.jiuzihaoche.view.activity.AuthenticationActivity;
import com.elnevan.jiuzihaoche.view.activity.ContractActivity;
import com.elnevan.jiuzihaoche.view.activity.LookContractActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.MyContractActivity;
import com.elnevan.jiuzihaoche.view.activity.PaySelectActivity;
import com.elnevan.jiuzihaoche.view.activity.SignedActivity;
import com.elnevan.jiuzihaoche.view.activity.SignedMessActivity;
import com.elnevan.jiuzihaoche.view.activity.SignedOrderActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Contracts: the signer's details, signing and submitting, the list and view, the signing fee. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {

    /** From the certification screen to the details form of the role whose row is clicked. */
    static SignedMessActivity details(AuthenticationActivity auth, int role) {
        Jobs.click(auth, R.id.authentication_sign_rl);
        SignedActivity signed = Jobs.next(auth, SignedActivity.class);
        Jobs.click(signed, role);
        // Moves the looper clock five seconds before the role dialog's confirm button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selectRole_sure).performClick();
        SignedMessActivity mess = Jobs.next(signed, SignedMessActivity.class);
        // Returns only once the latest dialog has closed, so the form's fields are filled when a
        // caller reads them.
        Jobs.until("the signer's details", () -> !ShadowDialog.getLatestDialog().isShowing());
        return mess;
    }

    static void commit(SignedMessActivity mess, String code) {
        ((EditText) mess.findViewById(R.id.signedMess_code)).setText(code);
        // commit sets only the code, so every other field keeps what the form loaded; the check
        // row is tapped before submitting.
        Jobs.click(mess, R.id.signedMess_check_ll);
        Jobs.click(mess, R.id.signedMess_commit);
    }

    /** A member contract filled in, signed after one refused try and submitted; returns the fee screen it leads to. */
    static PaySelectActivity submitted(AuthenticationActivity auth, String phone) throws InterruptedException {
        SignedMessActivity mess = details(auth, R.id.signed_member_rl);
        assertEquals(phone, text(mess, R.id.signedMess_phone));
        String code = CertificationTest.smsCode(mess, R.id.signedMess_getCode, phone);
        // Picks a code that cannot equal the real one: 1111 if the real code is 0000, otherwise
        // 0000.
        String wrong = "0000".equals(code) ? "1111" : "0000";
        assertEquals("验证码错误或已过期", CertificationTest.toastAfter(() -> commit(mess, wrong)));
        ((EditText) mess.findViewById(R.id.signedMess_code)).setText(code);
        // Storage is denied before submitting so the contract screen has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/contract.pdf");
        // Deleting the old file means pdf.exists() can only become true through a fresh download.
        pdf.delete();
        Jobs.click(mess, R.id.signedMess_commit);
        ContractActivity contract = Jobs.next(mess, ContractActivity.class);
        // Real time and a settle give a download the chance to run, so the false below shows the
        // screen is waiting on the permission, not on timing.
        Thread.sleep(500);
        Jobs.settle();
        assertFalse("the contract waits for the storage prompt", pdf.exists());
        assertNotNull("the storage prompt", shadowOf(contract).getNextStartedActivity());
        String[] asked = shadowOf(contract).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant is fed back by calling the callback directly with request code 1. new int[n]
        // is all zeros, and 0 is PERMISSION_GRANTED.
        contract.onRequestPermissionsResult(1, asked, new int[asked.length]);
        // getInstance returns the shared spinner, or a new one that is not showing, so this waits
        // for the download's spinner to close.
        Jobs.until("the contract", () -> pdf.exists() && !LoadingDialog.getInstance(contract).isShowing());
        Jobs.click(contract, R.id.contract_commit);
        // The first commit tap opens the sign dialog. After its button is tapped, the second
        // commit signs and the label changes, and the third submits.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_btn).performClick();
        Jobs.click(contract, R.id.contract_commit);
        Jobs.until("the signature", () -> text(contract, R.id.contract_commit).equals("提交合同"));
        Jobs.click(contract, R.id.contract_commit);
        return Jobs.next(contract, PaySelectActivity.class);
    }

    @Test
    public void aMemberContractIsFilledInSignedAndSubmitted() throws InterruptedException {
        AuthenticationActivity auth = CertificationTest.certification("13800000002");
        assertEquals("前去签约", text(auth, R.id.authentication_sign_btn));
        PaySelectActivity pay = submitted(auth, "13800000002");
        // contractId comes as a string extra and keys the contracts row. That row must record user
        // 1002, type 1, state 2 and the seal image under the server's files.
        JsonObject row = Jobs.server().row("contracts", Integer.parseInt(pay.getIntent().getStringExtra("contractId")));
        assertEquals(1002, row.get("userId").getAsInt());
        assertEquals(1, row.get("contractType").getAsInt());
        assertEquals(2, row.get("state").getAsInt());
        assertEquals(Jobs.server().baseUrl() + "files/seal-1002.png", row.get("signUrl").getAsString());
        assertEquals("1000.00", text(pay, R.id.paySelect_money));
    }

    /** Installs a WeChat that names its pay entry, so the WeChat SDK hands the pay request to it as an activity's extras. */
    static void weChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Returns uppercase hex, two characters per byte; %X treats a Byte as unsigned 8 bits, so -1
     * prints as FF.
     */
    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @Test
    public void theSigningFeeGoesToWeChatStaysUnpaidWhenResumedAndOncePaidChangesTheRole() throws Exception {
        MainActivity main = CertificationTest.login("13800000004");
        AuthenticationActivity auth = CertificationTest.certification(main);
        assertEquals("代理商", text(main, R.id.my_location));
        PaySelectActivity pay = submitted(auth, "13800000004");
        // Counted before the pay tap, so get(orders) picks the order that this tap appends.
        int orders = Jobs.server().rows("payOrders").size();
        weChat();
        Jobs.click(pay, R.id.paySelect_pay);
        Intent[] sent = new Intent[1];
        // A one-slot array lets the lambda hand back the intent it found.
        Jobs.until("the pay request to WeChat", () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Bundle req = sent[0].getExtras();
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        assertEquals("wx0000000000stub0", req.getString("_wxapi_payreq_appid"));
        assertEquals("1900000109", req.getString("_wxapi_payreq_partnerid"));
        // signed by the server with the merchant key of the seed, over exactly the values sent
        assertEquals(md5("appid=" + req.getString("_wxapi_payreq_appid") + "&noncestr=" + req.getString("_wxapi_payreq_noncestr")
                + "&package=" + req.getString("_wxapi_payreq_packagevalue") + "&partnerid=" + req.getString("_wxapi_payreq_partnerid")
                + "&prepayid=" + req.getString("_wxapi_payreq_prepayid") + "&timestamp=" + req.getString("_wxapi_payreq_timestamp")
                + "&key=stub-merchant-key"), req.getString("_wxapi_payreq_sign"));
        JsonObject order = Jobs.server().rows("payOrders").get(orders);
        assertEquals(pay.getIntent().getStringExtra("contractId"), order.get("contractId").getAsString());
        // Read before the screen reopens, so the wait below needs a contract-order query that this
        // screen makes.
        int queries = Jobs.server().hits("order/contract-order");
        AuthenticationActivity again = CertificationTest.certification(main);
        assertEquals("前去支付", text(again, R.id.authentication_sign_btn));
        Jobs.until("the open order", () -> Jobs.server().hits("order/contract-order") > queries);
        Jobs.settle();
        Jobs.click(again, R.id.authentication_sign_rl);
        SignedOrderActivity signedOrder = Jobs.next(again, SignedOrderActivity.class);
        assertEquals(order.get("orderNo").getAsString(), signedOrder.getIntent().getStringExtra("paythetokenBeanData"));
        // Paying while the order is unpaid must give a remaining-time toast, keep the screen open,
        // and leave the order unpaid and the contract at state 2.
        assertTrue(CertificationTest.toastAfter(() -> Jobs.click(signedOrder, R.id.signedOrder_pay)).startsWith("订单未支付，剩余"));
        assertFalse(signedOrder.isFinishing());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(2, Jobs.server().row("contracts", order.get("contractId").getAsInt()).get("state").getAsInt());
        JsonObject user = Jobs.server().row("users", 1004);
        JsonElement roles = user.get("roles");
        // roles is saved before markPaid and restored in finally, so user 1004 keeps its seeded
        // role even if the wait fails.
        try {
            Jobs.server().markPaid(order.get("orderNo").getAsString());
            CertificationTest.certification(main);
            Jobs.until("the new role", () -> text(main, R.id.my_location).equals("会员"));
        } finally {
            user.add("roles", roles);
        }
    }

    @Test
    public void anAmountConfirmedTwiceWithoutTurningTheWheelStaysTheDefault() {
        JsonObject user = Jobs.server().row("users", 1004);
        // Set only for this test and removed in finally; the seeded user has no such field.
        user.addProperty("companyCertificate", 1);
        try {
            SignedMessActivity mess = details(CertificationTest.certification("13800000004"), R.id.signed_alliance_rl);
            for (int i = 0; i < 2; i++) {
                Jobs.click(mess, R.id.signedMess_money_rl);
                Jobs.popup().findViewById(R.id.pop_money_sure).performClick();
            }
            // Both confirms come without the wheel being turned, so the text must still show the
            // default amount.
            assertEquals("￥500000.00元（伍拾萬元整）", text(mess, R.id.signedMess_money));
        } finally {
            user.remove("companyCertificate");
        }
    }

    @Test
    public void aSignedRoleNoCodeAndAWrongCodeAreRefused() {
        // Counts are read first. An empty code must send no contract request, and a wrong one must
        // start no activity and add no contracts row.
        int requests = Jobs.server().hits("contract/contract");
        int contracts = Jobs.server().rows("contracts").size();
        AuthenticationActivity auth = CertificationTest.certification("13800000003");
        Jobs.click(auth, R.id.authentication_sign_rl);
        SignedActivity signed = Jobs.next(auth, SignedActivity.class);
        // User 1003 already holds the alliance signing, so that row is refused with a toast and
        // the member row is used instead.
        Jobs.click(signed, R.id.signed_alliance_rl);
        assertEquals("您已完成加盟商签约", Jobs.toast());
        SignedMessActivity mess = details(auth, R.id.signed_member_rl);
        commit(mess, "");
        assertEquals("请输入验证码", Jobs.toast());
        assertEquals(requests, Jobs.server().hits("contract/contract"));
        ((EditText) mess.findViewById(R.id.signedMess_code)).setText("0000".equals(Jobs.server().lastSmsCode("13800000003")) ? "1111" : "0000");
        assertEquals("验证码错误或已过期", CertificationTest.toastAfter(() -> Jobs.click(mess, R.id.signedMess_commit)));
        assertNull(shadowOf(mess).getNextStartedActivity());
        assertEquals(contracts, Jobs.server().rows("contracts").size());
    }

    /** Taps the first of user 1005's contracts under My contracts. */
    private static LookContractActivity firstContract() {
        MainActivity main = Jobs.login("13800000005");
        Jobs.click(main, R.id.main_my);
        Jobs.until("the my tab", () -> main.findViewById(R.id.my_contract_rl) != null);
        Jobs.click(main, R.id.my_contract_rl);
        MyContractActivity my = Jobs.next(main, MyContractActivity.class);
        RecyclerView list = my.findViewById(R.id.myContract_rv);
        Jobs.until("the contracts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measures and lays out the list by hand at 1080 x 1920, so row 0 has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("会员合同", ((TextView) item.findViewById(R.id.item_myContract)).getText().toString());
        item.performClick();
        return Jobs.next(my, LookContractActivity.class);
    }

    @Test
    public void myContractsListTheSignedOnesAndOpenTheDocument() throws IOException {
        LookContractActivity look = firstContract();
        assertEquals(Jobs.server().row("contracts", 11001).get("url").getAsString(), look.getIntent().getStringExtra("contractUrl"));
        Jobs.until("the document", () -> !ShadowDialog.getLatestDialog().isShowing());
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/contract.pdf");
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath())).substring(0, 4));
        // Searches every live thread's stack for an onDownloadSuccess frame; one would mean a
        // listener is still running after the document appeared.
        assertFalse("a download thread is left running", Thread.getAllStackTraces().values().stream()
                .anyMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getMethodName().equals("onDownloadSuccess"))));
    }

    @Test
    public void aContractThatCannotBeDownloadedHidesTheSpinnerAndSaysSo() {
        JsonObject contract = Jobs.server().row("contracts", 11001);
        String url = contract.get("url").getAsString();
        // Points contract 11001 at a file the server doesn't have; the URL is restored in finally.
        contract.addProperty("url", Jobs.server().baseUrl() + "files/missing.pdf");
        try {
            firstContract();
            Jobs.until("the spinner to go", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("合同下载错误，请重试", Jobs.toast());
        } finally {
            contract.addProperty("url", url);
        }
    }
}
