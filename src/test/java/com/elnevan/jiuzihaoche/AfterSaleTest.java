/*
 * Drives the points-shop after-sale screens end to end and checks both what they show and the rows
 * the server holds afterwards. applyFor is the shared entry: it logs in, walks the order list into
 * an order's details and opens the after-sale form, and keeps the order list in a static field so
 * a test can return to it. Blank submissions are checked by comparing the endpoint's hit count
 * before and after, so a refusal must happen in the app without a request. The server lives for
 * the whole JVM, so rows one test creates are visible to the others.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.elnevan.jiuzihaoche.view.activity.IntegralAfterApplicationActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralAfterSaleActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralAfterSaleFeedbackActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralOrderActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralOrderDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Points after-sale: applying for an order, the approved return's courier, resubmitting a rejected request. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {
    /**
     * Reads the current text of the view with this id; the cast fails if the id names a view that
     * is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks an option inside the popup window shown last, so it must directly follow the click
     * that opened that popup, or it hits an older popup.
     */
    static void choose(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /**
     * The first after-sale row for this order, or null if it has none yet; tests call it only
     * after submitting.
     */
    static JsonObject afterSaleOf(int orderId) {
        return Jobs.server().rows("afterSales").stream().filter(a -> a.get("orderId").getAsInt() == orderId).findFirst().orElse(null);
    }

    /** The after-sale form of a seed order, reached through the order list and its details. */
    static IntegralOrderActivity list;

    /**
     * The row index is the order's place among user 1002's orders as PointsOrderTest.orders
     * returns them, which assumes the all tab lists them in that same order. The details are
     * settled before the apply click so their answer has arrived; list keeps the order screen for
     * later tab switches.
     */
    static IntegralAfterApplicationActivity applyFor(int orderId) {
        list = PointsOrderTest.orderList(Jobs.login("13800000002"), 0);
        int i = PointsOrderTest.orders(1002).indexOf(Jobs.server().row("integralOrders", orderId));
        Jobs.row(PointsOrderTest.rows(list, "全部"), i).performClick();
        IntegralOrderDetailsActivity details = Jobs.next(list, IntegralOrderDetailsActivity.class);
        Jobs.settle();
        Jobs.click(details, R.id.integralOrderDetails_apply);
        return Jobs.next(details, IntegralAfterApplicationActivity.class);
    }

    @Test
    public void anAfterSaleRequestIsRefusedUntilCompleteThenWaitsForReview() {
        IntegralAfterApplicationActivity form = applyFor(8001);
        // Baseline for the submit endpoint; the equal count after both refusals proves neither
        // sent a request.
        int before = Jobs.server().hits("integral/b/afterSale");
        Jobs.click(form, R.id.integralAfterApplication_sure);
        assertEquals("请选择处理方式", Jobs.toast());
        Jobs.click(form, R.id.integralAfterApplication_dispose_rl);
        choose(R.id.item_popupwindow_dispose_return_rl);
        Jobs.click(form, R.id.integralAfterApplication_sure);
        assertEquals("请选择申请原因", Jobs.toast());
        // Settling first lets any request the clicks queued reach the server before the count is
        // compared.
        Jobs.settle();
        assertEquals(before, Jobs.server().hits("integral/b/afterSale"));
        Jobs.click(form, R.id.integralAfterApplication_cause_rl);
        choose(R.id.item_popupwindow_cause_bad_rl);
        ((EditText) form.findViewById(R.id.integralAfterApplication_edit)).setText("屏幕碎了");
        Jobs.click(form, R.id.integralAfterApplication_sure);
        Jobs.settle();
        // A complete form leads to the feedback screen, whose back button opens the new request's
        // details rather than the form.
        IntegralAfterSaleFeedbackActivity feedback = Jobs.next(form, IntegralAfterSaleFeedbackActivity.class);
        Jobs.click(feedback, R.id.integralAfterSaleFeedback_back);
        IntegralAfterSaleActivity details = Jobs.next(feedback, IntegralAfterSaleActivity.class);
        Jobs.settle();
        assertEquals("等待审核", text(details, R.id.integralAfterSale_status_tv));
        // The server keeps the chosen reason, the typed supplement and type 1 for the return
        // option, joined so one assertion covers all three; the order itself moves to status 10.
        JsonObject a = afterSaleOf(8001);
        assertEquals("重量问题/物品损坏 屏幕碎了 1", a.get("cause").getAsString() + " " + a.get("supplement").getAsString()
                + " " + a.get("afterSaleType").getAsInt());
        assertEquals(10, Jobs.server().row("integralOrders", 8001).get("status").getAsInt());
    }

    @Test
    public void anApprovedReturnTakesTheCourierAndItsNumber() {
        IntegralOrderActivity list = PointsOrderTest.orderList(Jobs.login("13800000002"), 2);
        // Index of request 9001 in the after-sale tab: the count of this user's requests with a
        // larger id, which assumes higher ids come first; with 9002 and 9003 also present, i is 2.
        // Counting at run time copes with requests other tests have added.
        int i = (int) Jobs.server().rows("afterSales").stream()
                .filter(a -> a.get("userId").getAsInt() == 1002 && a.get("integralAfterSaleId").getAsInt() > 9001).count();
        Jobs.row(PointsOrderTest.rows(list, "售后"), i).performClick();
        IntegralAfterSaleActivity sale = Jobs.next(list, IntegralAfterSaleActivity.class);
        Jobs.settle();
        assertEquals("周敏   0571-86660000", text(sale, R.id.integralAfterSale_editMail_Location_name));
        int before = Jobs.server().hits("integral/b/afterSale/sendMessage");
        Jobs.click(sale, R.id.integralAfterSale_sure);
        assertEquals("请选择快递公司", Jobs.toast());
        Jobs.click(sale, R.id.integralAfterSale_editMail_address_ll);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Chooses the sixth courier in the popup's list and confirms; the name stored below is the
        // one that row holds.
        Jobs.row(popup.findViewById(R.id.pop_courier_rv), 5).performClick();
        popup.findViewById(R.id.pop_courier_sure).performClick();
        Jobs.click(sale, R.id.integralAfterSale_sure);
        assertEquals("请输入您的快递单号", Jobs.toast());
        Jobs.settle();
        // Neither refused submit reached the sendMessage endpoint.
        assertEquals(before, Jobs.server().hits("integral/b/afterSale/sendMessage"));
        ((EditText) sale.findViewById(R.id.integralAfterSale_editMail_number)).setText("SF1402934430000");
        Jobs.click(sale, R.id.integralAfterSale_sure);
        Jobs.settle();
        // Sending the courier moves request 9001 to status 3 and stores the courier's name and
        // number, and the screen then shows the number.
        JsonObject a = Jobs.server().row("afterSales", 9001);
        assertEquals("3 顺丰速运 SF1402934430000", a.get("afterSaleStatus").getAsInt() + " " + a.get("userCourierName").getAsString()
                + " " + a.get("userCourierNo").getAsString());
        assertEquals("SF1402934430000", text(sale, R.id.integralAfterSale_Mail_number));
    }

    @Test
    public void aRejectedRequestIsResubmittedAndThenCancelledFromTheList() {
        // Submits with a way and a reason but no supplement, so the supplement is optional.
        IntegralAfterApplicationActivity form = applyFor(8003);
        Jobs.click(form, R.id.integralAfterApplication_dispose_rl);
        choose(R.id.item_popupwindow_dispose_return_rl);
        Jobs.click(form, R.id.integralAfterApplication_cause_rl);
        choose(R.id.item_popupwindow_cause_little_rl);
        Jobs.click(form, R.id.integralAfterApplication_sure);
        Jobs.settle();
        IntegralAfterSaleFeedbackActivity feedback = Jobs.next(form, IntegralAfterSaleFeedbackActivity.class);
        // Rejects the new request directly in the server row, with a reason, before the details
        // screen loads it.
        JsonObject a = afterSaleOf(8003);
        a.addProperty("afterSaleStatus", 2);
        a.addProperty("failureReason", "请补充照片");
        Jobs.click(feedback, R.id.integralAfterSaleFeedback_back);
        IntegralAfterSaleActivity sale = Jobs.next(feedback, IntegralAfterSaleActivity.class);
        Jobs.settle();
        // The details of a rejected request show the reason and let the way be changed; choosing
        // exchange and submitting resubmits the same row.
        assertEquals("请补充照片", text(sale, R.id.integralAfterSale_result_tv));
        Jobs.click(sale, R.id.integralAfterSale_dispose_rl);
        choose(R.id.item_popupwindow_dispose_exchange_rl);
        Jobs.click(sale, R.id.integralAfterSale_sure);
        Jobs.settle();
        // Resubmission returns the row to status 0 with type 2 for exchange and keeps the earlier
        // reason.
        assertEquals("0 2 少发/漏发", a.get("afterSaleStatus").getAsInt() + " " + a.get("afterSaleType").getAsInt() + " " + a.get("cause").getAsString());
        assertEquals("等待审核", text(sale, R.id.integralAfterSale_status_tv));
        ((TabLayout) list.findViewById(R.id.integralOrder_tab)).getTabAt(2).select();
        // Settling after selecting tab 2 of the list kept by applyFor loads the after-sale rows,
        // with the new request expected at row 0.
        Jobs.settle();
        View cancel = Jobs.row(PointsOrderTest.rows(list, "售后"), 0).findViewById(R.id.item_integralOrder2_cancel);
        // A request waiting for review shows its cancel button in the list.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Confirming the dialog cancels it: the request reaches status 6 and the order returns to
        // status 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancelAfterSale_btn).performClick();
        Jobs.settle();
        assertEquals(6, a.get("afterSaleStatus").getAsInt());
        assertEquals(3, Jobs.server().row("integralOrders", 8003).get("status").getAsInt());
    }
}
