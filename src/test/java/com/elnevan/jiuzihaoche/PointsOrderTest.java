/*
 * Drives the points store end to end with Robolectric. Each test logs in with a phone number,
 * walks the screens through the Jobs helpers to an order form or the order list, then checks both
 * what the screens show and the rows the server holds. orderInput, orderList and rows do the
 * navigating, pay fills the pay dialog's password field, and orders reads a user's orders back
 * from Jobs.server() with the highest id first. orderInput keeps the logged-in MainActivity in
 * main so a test can go on in the same session, as the cancel-and-delete test does. Server rows
 * and hit counts are read before and after UI steps, so the asserts compare status, integral and
 * request counts across those steps.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.view.activity.AddressListActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralGoodsDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralOrderActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralOrderDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralOrderInputActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralPaySuccessActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralunpaidActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.VerifyCodePwdActivity;
import com.elnevan.jiuzihaoche.view.tablayout.IntegralOrderFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Points orders: ordering goods, paying with the pay password, unpaid orders, the order list and details. */
@RunWith(RobolectricTestRunner.class)
public class PointsOrderTest {
    /**
     * Set by orderInput. orderList needs a MainActivity, and reusing this one keeps the order just
     * made in the same logged-in session.
     */
    MainActivity main;

    /** From the start to the order form of the store's home goods in row i (0 recharge, 1 cup). */
    IntegralOrderInputActivity orderInput(String phone, int row) {
        main = Jobs.login(phone);
        Jobs.click(main, R.id.main_service);
        Jobs.row(main.findViewById(R.id.integralStore_rv), row).performClick();
        IntegralGoodsDetailsActivity goods = Jobs.next(main, IntegralGoodsDetailsActivity.class);
        Jobs.settle();
        Jobs.click(goods, R.id.integralGoodsDetails_sure);
        // Only the recharge goods in row 0 shows a conversion dialog after the confirm button, and
        // its button must be pressed before the order form opens. The cup in row 1 goes straight
        // to the form.
        if (row == 0) {
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conversion_tv).performClick();
        }
        IntegralOrderInputActivity input = Jobs.next(goods, IntegralOrderInputActivity.class);
        Jobs.settle();
        return input;
    }

    /**
     * Reads a user's points orders from the server, sorted by integralOrderId from highest to
     * lowest, so get(0) is the order with the highest id. For ids 8001 and 8003 the list is [8003,
     * 8001]. A user with no orders gives an empty list.
     */
    static List<JsonObject> orders(int userId) {
        return Jobs.server().rows("integralOrders").stream().filter(o -> o.get("userId").getAsInt() == userId)
                .sorted(Comparator.comparingInt((JsonObject o) -> o.get("integralOrderId").getAsInt()).reversed())
                .collect(Collectors.toList());
    }

    /**
     * Types the password into the pay dialog shown last. No button is pressed, so the tests rely
     * on the dialog acting on the entered text alone.
     */
    static void pay(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_integralPlay_pwdedit)).setText(password);
        Jobs.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** "My orders" opened from the store tab, on tab i (0 all, 1 unpaid, 2 after-sale). */
    static IntegralOrderActivity orderList(MainActivity main, int tab) {
        Jobs.click(main, R.id.main_service);
        Jobs.settle();
        Jobs.click(main, R.id.integralStore_order);
        // The tab is selected on the new activity and then settled, so that tab's fragment and
        // rows exist before callers read them.
        IntegralOrderActivity list = Jobs.next(main, IntegralOrderActivity.class);
        ((TabLayout) list.findViewById(R.id.integralOrder_tab)).getTabAt(tab).select();
        Jobs.settle();
        return list;
    }

    /**
     * Finds the list of the IntegralOrderFragment whose "title" argument equals tab, such as 全部
     * for all. If no such fragment has been created yet, it fails with an AssertionError naming
     * the tab.
     */
    static RecyclerView rows(IntegralOrderActivity list, String tab) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralOrderFragment && tab.equals(f.getArguments().getString("title"))) {
                return f.getView().findViewById(R.id.fragment_integralOrder_rv);
            }
        }
        throw new AssertionError(tab);
    }

    @Test
    public void orderingGoodsAndPayingWithThePayPasswordSpendsThePoints() {
        IntegralOrderInputActivity input = orderInput("13800000002", 1);
        // The form opens with the user's shipping address already filled in.
        assertEquals("上海市上海市浦东新区张江镇科苑路88号", text(input, R.id.integralOrderInput_address_tv));
        // One tap on the plus button before confirming. The order total checked below is 2400
        // points.
        Jobs.click(input, R.id.integralOrderInput_countAdd);
        Jobs.click(input, R.id.integralOrderInput_sure);
        Jobs.settle();
        // The newest order of user 1002 is the one just made. points keeps the balance read before
        // paying, and the asserts after payment compare against it.
        JsonObject order = orders(1002).get(0);
        JsonObject user = Jobs.server().row("users", 1002);
        int points = user.get("integral").getAsInt();
        pay("123456");
        // Paying opens the success screen, which carries the order's id as the orderId extra.
        IntegralPaySuccessActivity done = Jobs.next(input, IntegralPaySuccessActivity.class);
        assertEquals(order.get("integralOrderId").getAsString(), done.getIntent().getStringExtra("orderId"));
        assertEquals(2400, order.get("totalPrices").getAsInt());
        assertEquals("李娜", order.get("shippingName").getAsString());
        // After paying, status is 2 and the balance is 2400 lower; for example, 5000 before gives
        // 2600.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals(points - 2400, user.get("integral").getAsInt());
        List<JsonObject> records = Jobs.server().rows("integralRecords");
        // The last integral record belongs to this payment. The order's integralRecordNo is "JL"
        // plus that record's id, and the record's score is the negative of the order total.
        JsonObject record = records.get(records.size() - 1);
        assertEquals(order.get("integralRecordNo").getAsString(), "JL" + record.get("id").getAsInt());
        assertEquals(1002, record.get("userId").getAsInt());
        assertEquals("兑换 不锈钢保温杯", record.get("reason").getAsString());
        assertEquals(-2400, record.get("score").getAsInt());
        assertEquals(points - 2400, record.get("currentIntegral").getAsInt());
    }

    @Test
    public void closingThePayDialogLeavesTheOrderOnTheUnpaidScreenWhichPaysIt() {
        IntegralOrderInputActivity input = orderInput("13800000002", 1);
        Jobs.click(input, R.id.integralOrderInput_sure);
        Jobs.settle();
        // Closing the pay dialog opens a second dialog. Its dialog_logout_btn confirms leaving and
        // leads to the unpaid screen instead of paying.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_integralPlay_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_logout_btn).performClick();
        IntegralunpaidActivity unpaid = Jobs.next(input, IntegralunpaidActivity.class);
        Jobs.settle();
        // The unpaid screen shows the order number of the order just made, and its pay button
        // brings back the pay dialog.
        assertEquals(orders(1002).get(0).get("orderNo").getAsString(), text(unpaid, R.id.integralunpaid_orderNumber));
        Jobs.click(unpaid, R.id.integralunpaid_pay);
        pay("123456");
        Jobs.next(unpaid, IntegralPaySuccessActivity.class);
    }

    @Test
    public void theOrderListOpensTheDetailsOfARecharge() {
        IntegralOrderActivity list = orderList(Jobs.login("13800000002"), 0);
        // Finds where order 8002 sits among 1002's orders sorted by descending id, taking that
        // position to match the row order of the 全部 tab.
        int i = orders(1002).indexOf(Jobs.server().row("integralOrders", 8002));
        Jobs.row(rows(list, "全部"), i).performClick();
        IntegralOrderDetailsActivity details = Jobs.next(list, IntegralOrderDetailsActivity.class);
        Jobs.settle();
        assertEquals("充值成功", text(details, R.id.integralOrderDetails_isFinish));
        assertEquals("13800000002", text(details, R.id.integralOrderDetails_rechargeNumber));
        // The details screen shows the recharge state, the number recharged and the order number.
        assertEquals("JF108002", text(details, R.id.integralOrderDetails_orderNumber));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndAskedAgain() {
        IntegralOrderInputActivity input = orderInput("13800000002", 1);
        Jobs.click(input, R.id.integralOrderInput_sure);
        Jobs.settle();
        // Kept to show that after a wrong password a new pay dialog, still holding its password
        // field, takes the place of this one.
        Dialog first = ShadowDialog.getLatestDialog();
        pay("000000");
        assertEquals("支付密码错误", Jobs.toast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_integralPlay_pwdedit));
        assertNotSame(first, ShadowDialog.getLatestDialog());
        // The order keeps status 1, not the 2 that a paid order has in the first test.
        assertEquals(1, orders(1002).get(0).get("status").getAsInt());
    }

    @Test
    public void withoutAPayPasswordNoOrderIsMadeAndSettingOneIsOffered() {
        // This user has no pay password, so confirming offers to set one instead of paying.
        IntegralOrderInputActivity input = orderInput("13800000005", 1);
        // The hit count on the order endpoint is read first; an equal count afterwards shows that
        // no order request was sent.
        int before = Jobs.server().hits("integral/b/order");
        Jobs.click(input, R.id.integralOrderInput_sure);
        Jobs.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pwd_set).performClick();
        // Choosing to set a password opens VerifyCodePwdActivity with the type extra "2".
        assertEquals("2", Jobs.next(input, VerifyCodePwdActivity.class).getIntent().getStringExtra("type"));
        assertEquals(before, Jobs.server().hits("integral/b/order"));
    }

    @Test
    public void aRechargeNeedsAMobileNumberBeforeAnyOrder() {
        // Row 0 is the recharge goods, whose form needs a mobile number to recharge.
        IntegralOrderInputActivity input = orderInput("13800000002", 0);
        int before = Jobs.server().hits("integral/b/order");
        Jobs.click(input, R.id.integralOrderInput_sure);
        assertEquals("请输入需要充值的账号", Jobs.toast());
        ((EditText) input.findViewById(R.id.integralOrderInput_virtualGoods_phone)).setText("12345");
        // A number too short to be a mobile number is refused with a second toast, and neither try
        // sends an order request.
        Jobs.click(input, R.id.integralOrderInput_sure);
        assertEquals("请输入正确的手机号码", Jobs.toast());
        Jobs.settle();
        assertEquals(before, Jobs.server().hits("integral/b/order"));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheUnpaidTabThenDeletedFromAll() {
        IntegralOrderInputActivity input = orderInput("13800000002", 1);
        Jobs.click(input, R.id.integralOrderInput_sure);
        Jobs.settle();
        // The id of the order just made. The order list shows this order as row 0 of the unpaid
        // tab.
        int id = orders(1002).get(0).get("integralOrderId").getAsInt();
        IntegralOrderActivity list = orderList(main, 1);
        Jobs.row(rows(list, "待支付"), 0).findViewById(R.id.item_integralOrder_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_order_btn).performClick();
        Jobs.settle();
        // Cancelling sets status 6 on the server. On the all tab, the same row's button then reads
        // as delete order, and confirming that removes the row, so row() returns null.
        assertEquals(6, Jobs.server().row("integralOrders", id).get("status").getAsInt());
        ((TabLayout) list.findViewById(R.id.integralOrder_tab)).getTabAt(0).select();
        Jobs.settle();
        TextView button = Jobs.row(rows(list, "全部"), 0).findViewById(R.id.item_integralOrder_cancel);
        assertEquals("删除订单", button.getText().toString());
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_btn).performClick();
        Jobs.settle();
        assertNull(Jobs.server().row("integralOrders", id));
    }

    @Test
    public void anOrderShipsToTheAddressPickedFromTheList() {
        IntegralOrderInputActivity input = orderInput("13800000002", 1);
        Jobs.click(input, R.id.integralOrderInput_address_rl);
        AddressListActivity list = Jobs.next(input, AddressListActivity.class);
        // Picking row 1 finishes the address list. Robolectric does not hand the result back on
        // its own, so receiveResult passes the list's result code and intent to the order form, as
        // onActivityResult would.
        Jobs.row(list.findViewById(R.id.addressList_rv), 1).performClick();
        assertTrue(list.isFinishing());
        shadowOf(input).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Jobs.click(input, R.id.integralOrderInput_sure);
        Jobs.settle();
        // The order ships to the address picked from the list, not the one the form started with.
        assertEquals("浙江省杭州市西湖区西溪街道文三路100号", orders(1002).get(0).get("shippingAddress").getAsString());
    }
}
