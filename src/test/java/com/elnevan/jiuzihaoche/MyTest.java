/*
 * Tests of the my tab in MainActivity. The user card is filled from the server, and the invitation
 * code can be copied to the clipboard. Feedback is either stored or refused by the server, help
 * dials customer service and opens the question page, messages opens the under-way page, and
 * logout clears the token and returns to login. Each test first opens the tab through my().
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.FeedbackActivity;
import com.elnevan.jiuzihaoche.view.activity.HelpActivity;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.NoGetCodeActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The my tab: the user's card, feedback, help, messages and logout. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
    /**
     * Logs in, opens the my tab, and waits for the balance text to fill, which the test takes as
     * the sign that the user's card has loaded.
     */
    private static MainActivity my(String phone) {
        MainActivity main = Jobs.login(phone);
        Jobs.click(main, R.id.main_my);
        Jobs.until("the my tab", () -> {
            // Lays out the activity on each pass before the lookup. The null check covers the
            // tab's views not existing yet.
            Jobs.layout(main);
            TextView money = main.findViewById(R.id.my_money);
            return money != null && money.getText().length() > 0;
        });
        return main;
    }

    /**
     * The id must name a TextView in the activity's tree; otherwise the cast or the getText call
     * throws.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsTheUsersCard() {
        MainActivity main = my("13800000002");
        assertEquals("13800000002", text(main, R.id.my_name));
        // The middle four digits of the phone are masked: 13800000002 becomes 138****0002.
        assertEquals("138****0002", text(main, R.id.my_phone));
        assertEquals("LN1002", text(main, R.id.InvitationCode));
        assertEquals("个人认证用户", text(main, R.id.my_location));
        assertEquals("￥1280.50", text(main, R.id.my_money));
        // Phone 13800000002 belongs to user 1002, and the card load stores that id as a string.
        assertEquals("1002", SpUtils.getString(main, "userId"));
        // The long click comes first, and the copy control is clicked after it.
        main.findViewById(R.id.InvitationCode).performLongClick();
        Jobs.click(main, R.id.my_copy);
        assertEquals("复制成功", Jobs.toast());
        assertEquals("LN1002", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void feedbackIsSentAndStored() {
        MainActivity main = my("13800000003");
        Jobs.click(main, R.id.my_idea_rl);
        FeedbackActivity feedback = Jobs.next(main, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("列表加载很快");
        Jobs.click(feedback, R.id.feedback_commit);
        Jobs.until("the feedback", feedback::isFinishing);
        assertEquals("提交成功", Jobs.toast());
        // The stored row must carry the logged-in user's id (1003 for 13800000003) and the exact
        // text typed.
        assertTrue(Jobs.server().rows("feedbacks").stream().anyMatch(f -> f.get("userId").getAsInt() == 1003
                && f.get("content").getAsString().equals("列表加载很快")));
    }

    @Test
    public void anEmptyFeedbackIsRefusedByTheServer() {
        MainActivity main = my("13800000001");
        Jobs.click(main, R.id.my_idea_rl);
        FeedbackActivity feedback = Jobs.next(main, FeedbackActivity.class);
        // The count is taken before the commit, so the last check proves the refusal added no row.
        int before = Jobs.server().rows("feedbacks").size();
        Jobs.click(feedback, R.id.feedback_commit);
        // The empty text is refused by the server, so the test waits for its toast rather than
        // checking at once.
        Jobs.until("the refusal", () -> "请输入反馈内容".equals(Jobs.toast()));
        assertFalse(feedback.isFinishing());
        assertEquals(before, Jobs.server().rows("feedbacks").size());
    }

    @Test
    public void helpCallsCustomerServiceAndOpensTheQuestions() {
        MainActivity main = my("13800000005");
        Jobs.click(main, R.id.my_help_rl);
        HelpActivity help = Jobs.next(main, HelpActivity.class);
        Jobs.click(help, R.id.tvMenu);
        Jobs.popup().findViewById(R.id.call_true).performClick();
        assertEquals("400-800-9999", Jobs.dialed(help));
        Jobs.click(help, R.id.help_question);
        Jobs.next(help, NoGetCodeActivity.class);
    }

    @Test
    public void messagesOpenThePageStillUnderWay() {
        MainActivity main = my("13800000005");
        Jobs.click(main, R.id.my_message);
        Jobs.next(main, UnderwayActivity.class);
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity main = my("13800000004");
        String token = SpUtils.getString(main, "access_token");
        int before = Jobs.server().hits("auth/b_user/logout");
        Jobs.click(main, R.id.my_exitlogin_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_logout_btn).performClick();
        Jobs.next(main, LoginActivity.class);
        assertEquals("退出成功", Jobs.toast());
        assertEquals(before + 1, Jobs.server().hits("auth/b_user/logout"));
        assertEquals("", SpUtils.getString(main, "access_token"));
        // Checking that the captured token was non-empty shows the empty value above was cleared
        // by logout, not simply never set.
        assertFalse(token.isEmpty());
    }
}
