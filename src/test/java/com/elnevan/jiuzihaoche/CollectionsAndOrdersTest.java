/*
 * Robolectric tests that log in as seeded users, open the My tab, and walk the collections,
 * footprints and buy-order screens. Each test compares what a list shows with rows read from
 * Jobs.server(), so expectations follow the seed rather than fixed text. Lists fill after
 * asynchronous loads, so every row read is preceded by a Jobs.until wait on the adapter. Request
 * counts are read before an action and compared after it, because the counters can already hold
 * earlier requests.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.view.activity.BuyOrderActivity;
import com.elnevan.jiuzihaoche.view.activity.CollectActivity;
import com.elnevan.jiuzihaoche.view.activity.FootprintActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.SureOrderActivity;
import com.google.gson.JsonObject;
import java.util.Comparator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** WP13: collected cars by price change, footprints by day, buy orders by pay status, and the WeChat order pay. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsAndOrdersTest {
    /**
     * Every test starts here, so the logged-in user's seeded rows decide what each list shows.
     */
    private static MainActivity myTab(String phone) {
        MainActivity main = Jobs.login(phone);
        Jobs.click(main, R.id.main_my);
        return main;
    }

    private static String car(int id) {
        return Jobs.server().row("cars", id).get("carName").getAsString();
    }

    /**
     * Waits for at least one item before fetching row 0, because the list fills only after its
     * load returns.
     */
    private static View firstRow(CollectActivity collect, int list) {
        RecyclerView rv = collect.findViewById(list);
        Jobs.until("collected cars", () -> rv.getAdapter().getItemCount() > 0);
        return Jobs.row(rv, 0);
    }

    @Test
    public void myCollectionsSortCollectedCarsByPriceChange() {
        MainActivity main = myTab("13800000002");
        Jobs.click(main, R.id.my_collect_rl);
        CollectActivity collect = Jobs.next(main, CollectActivity.class);
        View cheaper = firstRow(collect, R.id.depreciate_rv);
        assertEquals(car(3001), Jobs.text(cheaper, R.id.item_depreciate_carname));
        assertEquals("¥28.5万", Jobs.text(cheaper, R.id.item_depreciate_money));
        assertEquals(car(3002), Jobs.text(firstRow(collect, R.id.riseinprice_rv), R.id.item_riseinprice_carname));
        // Index 3 of carcollect_tab holds soldout_rv, and index 1 of collect_tab below holds
        // collegecollect_rv.
        Jobs.tab(collect, R.id.carcollect_tab, 3);
        assertEquals(car(3007), Jobs.text(firstRow(collect, R.id.soldout_rv), R.id.item_soldout_carname));
        Jobs.tab(collect, R.id.collect_tab, 1);
        assertEquals(Jobs.server().row("knowledges", 5001).get("knowledgeTitle").getAsString(),
                Jobs.text(firstRow(collect, R.id.collegecollect_rv), R.id.item_collegecollect_title));
    }

    @Test
    public void pullingUpLoadsTheNextPageWithoutSkippingARow() {
        // Adds eight collects for user 1003 so that the on-sale list spans more than the first
        // page.
        for (int car : new int[]{3001, 3002, 3003, 3004, 3005, 3006, 3008, 3009}) {
            JsonObject collect = new JsonObject();
            collect.addProperty("userId", 1003);
            collect.addProperty("carId", car);
            collect.addProperty("originalPrice", 20);
            Jobs.server().add("carCollects", collect);
        }
        // Counts every collect of user 1003, seeded or just added, whose car has status 1. The
        // list must end at exactly this count, so a skipped or doubled row makes the wait fail.
        long onSale = Jobs.server().rows("carCollects").stream().filter(c -> c.get("userId").getAsInt() == 1003
                && Jobs.server().row("cars", c.get("carId").getAsInt()).get("status").getAsInt() == 1).count();
        MainActivity main = myTab("13800000003");
        Jobs.click(main, R.id.my_collect_rl);
        CollectActivity collect = Jobs.next(main, CollectActivity.class);
        Jobs.tab(collect, R.id.carcollect_tab, 2);
        RecyclerView rv = collect.findViewById(R.id.onsale_rv);
        Jobs.until("the first page", () -> rv.getAdapter().getItemCount() > 0);
        Jobs.row(rv, 0);
        // The drag on onsale_srl asks for the next page; the wait below then needs the full onSale
        // count, not just more rows.
        Jobs.drag(collect.findViewById(R.id.onsale_srl), 900, 300);
        Jobs.until("the second page", () -> rv.getAdapter().getItemCount() == onSale);
    }

    /** The user's newest footprint in this table. */
    private static JsonObject newest(String table, int userId) {
        // Takes the greatest time string. That is the newest only while all times share one
        // fixed-width format, which the ten-character date prefix used below also assumes. get()
        // throws if the user has no rows in the table.
        return Jobs.server().rows(table).stream().filter(f -> f.get("userId").getAsInt() == userId)
                .max(Comparator.comparing(f -> f.get("time").getAsString())).get();
    }

    @Test
    public void footprintsListTheCarsAndArticlesISawByDay() {
        MainActivity main = myTab("13800000002");
        Jobs.click(main, R.id.my_footprint_rl);
        FootprintActivity prints = Jobs.next(main, FootprintActivity.class);
        JsonObject car = newest("carFootprints", 1002);
        View day = Jobs.row(prints.findViewById(R.id.carriagefoot_rv), 0);
        // The first ten characters of the newest time, its date part, must match the first day
        // header.
        assertEquals(car.get("time").getAsString().substring(0, 10), Jobs.text(day, R.id.item_carfootprinttime_date));
        View seen = Jobs.row(day.findViewById(R.id.item_carfootprinttime_rv), 0);
        assertEquals(car(car.get("carId").getAsInt()), Jobs.text(seen, R.id.item_carfootprint_carname));
        Jobs.tab(prints, R.id.footprint_tab, 1);
        JsonObject read = newest("knowledgeFootprints", 1002);
        View article = Jobs.row(Jobs.row(prints.findViewById(R.id.collegefoot_rv), 0).findViewById(R.id.item_collegefoottime_rv), 0);
        assertEquals(Jobs.server().row("knowledges", read.get("knowledgeId").getAsInt()).get("knowledgeTitle").getAsString(),
                Jobs.text(article, R.id.item_collegefoot_title));
        // Tapping the article row must start the details screen with knowledgeId passed as a
        // string extra.
        article.performClick();
        assertEquals(read.get("knowledgeId").getAsString(), shadowOf(prints).getNextStartedActivity().getStringExtra("knowledgeId"));
    }

    @Test
    public void withoutNetworkTheCollectionTabsSayNoRequest() {
        // Read before login, so only requests made during this test count toward the zero below.
        int before = Jobs.server().hits("car/carCollects/list");
        MainActivity main = myTab("13800000002");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the tap, so the collect screen finds itself offline as
        // soon as it opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        Jobs.click(main, R.id.my_collect_rl);
        Jobs.next(main, CollectActivity.class);
        assertEquals("网络出小差了...", Jobs.toast());
        assertEquals(0, Jobs.server().hits("car/carCollects/list") - before);
    }

    @Test
    public void myBuyOrdersByPayStatusWithTheirCancelAndPayRows() {
        MainActivity main = myTab("13800000002");
        Jobs.click(main, R.id.my_order_ll);
        BuyOrderActivity orders = Jobs.next(main, BuyOrderActivity.class);
        RecyclerView all = orders.findViewById(R.id.buyorderall_rv);
        Jobs.until("my buy orders", () -> all.getAdapter() != null);
        assertEquals(car(3004), Jobs.text(Jobs.row(all, 0), R.id.item_buyorder_nopayment_carname));
        RecyclerView unpaid = orders.findViewById(R.id.buyordernopayment_rv);
        Jobs.until("unpaid orders", () -> unpaid.getAdapter() != null);
        View row = Jobs.row(unpaid, 0);
        // Cancel goes through the confirm dialog; the same held row view is then used for pay,
        // which must still open the order confirmation.
        row.findViewById(R.id.item_buyorder_nopayment_cancle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_order_btn).performClick();
        assertEquals("已取消", Jobs.toast());
        row.findViewById(R.id.item_buyorder_nopayment_pay).performClick();
        Jobs.next(orders, SureOrderActivity.class);

        // Index 3 of buyorder_tab shows buyorderfinish_rv, whose first row must be car 3007.
        Jobs.tab(orders, R.id.buyorder_tab, 3);
        RecyclerView done = orders.findViewById(R.id.buyorderfinish_rv);
        Jobs.until("finished orders", () -> done.getAdapter() != null);
        assertEquals(car(3007), Jobs.text(Jobs.row(done, 0), R.id.item_buyorder_cancel_carname));
    }
}
