package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.view.activity.AddressActivity;
import com.elnevan.jiuzihaoche.view.activity.AddressListActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.IntegralGoodsDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Points store tab, goods details, points records and shipping addresses. */
@RunWith(RobolectricTestRunner.class)
public class PointsStoreTest {
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storeTabShowsPointsAndGoodsThatOpenTheirDetails() {
        MainActivity main = Jobs.login("13800000002");
        Jobs.click(main, R.id.main_service);
        String points = Jobs.server().row("users", 1002).get("integral").getAsString();
        Jobs.until("the points", () -> points.equals(text(main, R.id.integralStore_count)));
        Jobs.row(main.findViewById(R.id.integralStore_rv), 1).performClick();
        IntegralGoodsDetailsActivity goods = Jobs.next(main, IntegralGoodsDetailsActivity.class);
        Jobs.until("the goods", () -> "1200".equals(text(goods, R.id.integralGoodsDetails_money)));
        assertTrue(text(goods, R.id.integralGoodsDetails_type).startsWith("不锈钢保温杯 500ml"));
    }

    @Test
    public void pointsRecordsListTheUsersChanges() {
        MainActivity main = Jobs.login("13800000002");
        Jobs.click(main, R.id.main_service);
        Jobs.until("the store", () -> !text(main, R.id.integralStore_count).isEmpty());
        Jobs.click(main, R.id.integralStore_detail);
        IntegralDetailsActivity records = Jobs.next(main, IntegralDetailsActivity.class);
        RecyclerView rv = records.findViewById(R.id.fragment_integralDetails_rv);
        Jobs.row(rv, 0);
        assertEquals(Jobs.server().rows("integralRecords").stream().filter(r -> r.get("userId").getAsInt() == 1002).count(),
                rv.getAdapter().getItemCount());
    }

    @Test
    public void anAddressAddedFromMyTabIsKeptByTheServer() {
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
        for (int level = 0; level < 4; level++) {
            regions.performItemClick(null, 0, 0);
        }
        ((EditText) form.findViewById(R.id.address_locationdetails)).setText("王府井大街1号");
        Jobs.click(form, R.id.address_save);
        Jobs.until("the form to close", form::isFinishing);
        JsonObject a = Jobs.server().rows("addresses").stream().filter(r -> r.get("userId").getAsInt() == 1005).findFirst().get();
        assertEquals("北京市 市辖区 东城区 东华门街道 王府井大街1号", a.get("province").getAsString() + " " + a.get("city").getAsString()
                + " " + a.get("district").getAsString() + " " + a.get("street").getAsString() + " " + a.get("detailedAddress").getAsString());
    }
}
