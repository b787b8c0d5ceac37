/*
 * Robolectric tests cover the points store tab, points records and shipping addresses. Each test
 * logs in with a phone number, moves between screens with Jobs.click and Jobs.next, and compares
 * on-screen text with rows in the fake server's tables: users, moduleConfigs, integralRecords and
 * addresses. Where they can, expected values are read from those rows rather than written out. The
 * records test adds a record stamped with the current time before login, so the current month has
 * at least one gain. The address tests check what reaches the server after saving, and the
 * incomplete-address test checks that nothing does.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.view.activity.AddressActivity;
import com.elnevan.jiuzihaoche.view.activity.AddressListActivity;
import com.elnevan.jiuzihaoche.view.activity.GoodsConversionActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralBannerActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralGoodsDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.tablayout.IntegralDetailsFragment;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Points store tab, goods details, points records and shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class PointsStoreTest {
    /**
     * Unlike the row helper in HomeTest, reads a TextView found on a whole activity.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storeTabShowsPointsTheMarketAndCategoriesWhoseGoodsOpenTheirDetails() {
        MainActivity main = Jobs.login("13800000002");
        Jobs.click(main, R.id.main_service);
        Jobs.settle();
        // The balance shown must equal the integral field of user 1002, the user this phone number
        // logs in as.
        assertEquals(Jobs.server().row("users", 1002).get("integral").getAsString(), text(main, R.id.integralStore_count));
        Jobs.click(main, R.id.integralStore_market_iv);
        IntegralBannerActivity market = Jobs.next(main, IntegralBannerActivity.class);
        // The market screen's WebView must have last loaded the url stored in module config 7005.
        assertEquals(Jobs.server().row("moduleConfigs", 7005).get("url").getAsString(),
                shadowOf((WebView) market.findViewById(R.id.integral_web_id)).getLastLoadedUrl());
        Jobs.row(main.findViewById(R.id.integralStore_conversion_rv), 0).performClick();
        GoodsConversionActivity category = Jobs.next(main, GoodsConversionActivity.class);
        assertEquals("汽车用品", text(category, R.id.tvTitle));
        Jobs.row(category.findViewById(R.id.goodsConversion_rv), 0).performClick();
        IntegralGoodsDetailsActivity goods = Jobs.next(category, IntegralGoodsDetailsActivity.class);
        Jobs.settle();
        assertEquals("3000", text(goods, R.id.integralGoodsDetails_money));
        assertEquals("行车记录仪 1080P 黑色", text(goods, R.id.integralGoodsDetails_type));
    }

    /**
     * Counts integralRecords rows for user 1002 that also pass the given filter.
     */
    static long records(java.util.function.Predicate<JsonObject> which) {
        return Jobs.server().rows("integralRecords").stream().filter(r -> r.get("userId").getAsInt() == 1002).filter(which).count();
    }

    @Test
    public void pointsRecordsListThisMonthsChangesAndTheIncomeTabOnlyGains() {
        // The first seven characters of this value are the year and month, and the thisMonth
        // filter below matches on them.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject gain = new JsonObject();
        gain.addProperty("userId", 1002);
        gain.addProperty("createTime", now);
        gain.addProperty("reason", "签到奖励");
        gain.addProperty("score", 10);
        // Added before login, so the record is already stored when the records screens load.
        Jobs.server().add("integralRecords", gain);
        MainActivity main = Jobs.login("13800000002");
        Jobs.click(main, R.id.main_service);
        Jobs.settle();
        Jobs.click(main, R.id.integralStore_detail);
        IntegralDetailsActivity records = Jobs.next(main, IntegralDetailsActivity.class);
        Jobs.settle();
        java.util.function.Predicate<JsonObject> thisMonth = r -> r.get("createTime").getAsString().startsWith(now.substring(0, 7));
        int pages = 0;
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralDetailsFragment && f.getView() != null) {
                pages++;
                RecyclerView rv = f.getView().findViewById(R.id.fragment_integralDetails_rv);
                // Each tab must list this month's records for user 1002, and the tab titled 收入
                // counts only those with a positive score. For example, with one +10 gain and one
                // negative record this month, 收入 expects 1 and the other tab expects 2. The tab
                // title serves as the assertion message.
                assertEquals(f.getArguments().getString("title"), records(thisMonth.and(r -> !"收入".equals(f.getArguments().getString("title"))
                        || r.get("score").getAsInt() > 0)), rv.getAdapter().getItemCount());
            }
        }
        // Exactly two records tabs must have a view.
        assertEquals(2, pages);
        // The balance on the records screen must match the store tab.
        assertEquals(text(main, R.id.integralStore_count), text(records, R.id.fragment_integralDetails_count));
    }

    @Test
    public void anAddressIsAddedEditedAndDeletedFromMyTab() {
        MainActivity main = Jobs.login("13800000005");
        Jobs.click(main, R.id.main_my);
        Jobs.click(main, R.id.my_address_rl);
        AddressListActivity list = Jobs.next(main, AddressListActivity.class);
        Jobs.click(list, R.id.addressList_btn);
        AddressActivity form = Jobs.next(list, AddressActivity.class);
        ((EditText) form.findViewById(R.id.address_name)).setText("陈静");
        ((EditText) form.findViewById(R.id.address_phone)).setText("13800000005");
        Jobs.click(form, R.id.address_location);
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.region_list);
        // Takes item 0 at four region levels in turn, which the saved row expects to be 北京市, 市辖区,
        // 东城区 and 东华门街道.
        for (int level = 0; level < 4; level++) {
            regions.performItemClick(null, 0, 0);
        }
        ((EditText) form.findViewById(R.id.address_locationdetails)).setText("王府井大街1号");
        Jobs.click(form, R.id.address_save);
        Jobs.settle();
        assertTrue(form.isFinishing());
        // Takes the first stored address of user 1005; get() throws NoSuchElementException if
        // there is none.
        JsonObject a = Jobs.server().rows("addresses").stream().filter(r -> r.get("userId").getAsInt() == 1005).findFirst().get();
        // Joins the stored fields so one assertion checks the whole address, including isDefault
        // being 1.
        assertEquals("北京市 市辖区 东城区 东华门街道 王府井大街1号 1", a.get("province").getAsString() + " " + a.get("city").getAsString() + " "
                + a.get("district").getAsString() + " " + a.get("street").getAsString() + " " + a.get("detailedAddress").getAsString()
                + " " + a.get("isDefault").getAsInt());
        Jobs.click(main, R.id.my_address_rl);
        list = Jobs.next(main, AddressListActivity.class);
        View row = Jobs.row(list.findViewById(R.id.addressList_rv), 0);
        // The list row shows the four region parts run together without spaces.
        assertEquals("北京市市辖区东城区东华门街道", ((TextView) row.findViewById(R.id.item_addresslist_locationcontent)).getText().toString());
        row.findViewById(R.id.item_addresslist_edit_ll).performClick();
        form = Jobs.next(list, AddressActivity.class);
        Jobs.settle();
        ((EditText) form.findViewById(R.id.address_locationdetails)).setText("王府井大街2号");
        Jobs.click(form, R.id.address_save);
        Jobs.settle();
        // a, fetched before the edit, is expected to read 王府井大街2号 afterwards, while the street
        // stays the same.
        assertEquals("编辑成功 东华门街道 王府井大街2号", Jobs.toast() + " " + a.get("street").getAsString() + " " + a.get("detailedAddress").getAsString());
        // row is the view captured before the edit, and its delete button still acts on the same
        // address.
        row.findViewById(R.id.item_addresslist_del_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_addressdel_sure).performClick();
        Jobs.settle();
        assertEquals("删除成功", Jobs.toast());
        // A null row for the saved shippingAddressId shows the address was removed on the server.
        assertNull(Jobs.server().row("addresses", a.get("shippingAddressId").getAsInt()));
    }

    @Test
    public void anIncompleteAddressIsRefusedWithoutARequest() {
        MainActivity main = Jobs.login("13800000001");
        Jobs.click(main, R.id.main_my);
        Jobs.click(main, R.id.my_address_rl);
        AddressListActivity list = Jobs.next(main, AddressListActivity.class);
        Jobs.click(list, R.id.addressList_btn);
        AddressActivity form = Jobs.next(list, AddressActivity.class);
        // Records the address endpoint's hit count before any save attempt.
        int before = Jobs.server().hits("system/sys-shipping-address/");
        Jobs.click(form, R.id.address_save);
        assertEquals("请输入姓名", Jobs.toast());
        ((EditText) form.findViewById(R.id.address_name)).setText("张伟");
        Jobs.click(form, R.id.address_save);
        assertEquals("请输入手机号码", Jobs.toast());
        ((EditText) form.findViewById(R.id.address_phone)).setText("13800000001");
        Jobs.click(form, R.id.address_save);
        // Each save fills one more field and gets the next refusal, in the order name, phone, then
        // region.
        assertEquals("请输入省市区/县", Jobs.toast());
        Jobs.settle();
        // An unchanged hit count after settling shows none of the three refusals sent a request.
        assertEquals(before, Jobs.server().hits("system/sys-shipping-address/"));
    }
}
