/*
 * Exercises a franchisee's store screens with Robolectric. Each test starts from storeTab, which
 * logs in as 13800000003, opens the work tab and waits until the store name and the stored OnOff
 * value have loaded. Expected values are taken from the server's cars, shops and library rows
 * where possible, so the tests follow that data. putaway builds on storeTab and waits until the
 * put-away list holds every library row before a test filters it. Jobs.until waits on a condition
 * for content that appears some time after a click rather than at once.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.CertificationActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.PagerActivity;
import com.elnevan.jiuzihaoche.view.activity.PutawayActivity;
import com.elnevan.jiuzihaoche.view.activity.PutawayeditActivity;
import com.elnevan.jiuzihaoche.view.activity.StoreActivity;
import com.elnevan.jiuzihaoche.view.activity.StorelocationeditActivity;
import com.elnevan.jiuzihaoche.view.activity.StoremanagementActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The store jobs of a franchisee (13800000003, store 2001): store tab, store page, put-away. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    static MainActivity storeTab() {
        MainActivity main = Jobs.login("13800000003");
        Jobs.click(main, R.id.main_work);
        // Both waits are needed before a test goes on: the store name shows that the store has
        // loaded, and OnOff in SpUtils must no longer be 0.
        Jobs.until("the store", () -> Jobs.text(main.getWindow().getDecorView(), R.id.store_name).equals("强盛精品车行"));
        Jobs.until("the switches", () -> !SpUtils.getObject(main, "OnOff").equals(0));
        return main;
    }

    @Test
    public void storeTabShowsTheShopAndItsPageListsItsCarsSortedByPrice() {
        MainActivity main = storeTab();
        // Counts the store's cars that have status 1 and audit 1. The store tab shows that count
        // as text; for example, 4 such cars give "4".
        long onSale = Jobs.server().rows("cars").stream().filter(c -> c.get("shopId").getAsInt() == 2001
                && c.get("status").getAsInt() == 1 && c.get("audit").getAsInt() == 1).count();
        assertEquals(onSale + "", Jobs.text(main.getWindow().getDecorView(), R.id.store_cartype));
        Jobs.click(main, R.id.store_preview_rl);
        StoreActivity store = Jobs.next(main, StoreActivity.class);
        RecyclerView rv = store.findViewById(R.id.store_rv);
        // The store page loads its cars and its name after opening, so both are awaited before
        // sorting.
        Jobs.until("the store's cars", () -> rv.getAdapter().getItemCount() > 0);
        Jobs.until("the store's name", () -> Jobs.text(store.getWindow().getDecorView(), R.id.store_storename).equals("强盛精品车行"));
        // Tapping the price header sorts by price. The first row must then be the expected
        // cheapest model, and tapping it opens its details with carid 3005.
        Jobs.click(store, R.id.store_price_ll);
        Jobs.until("the cheapest first", () -> ((TextView) Jobs.row(rv, 0).findViewById(R.id.item_store_name)).getText().toString().startsWith("本田雅阁"));
        Jobs.row(rv, 0).performClick();
        assertEquals("3005", Jobs.next(store, CarsourceDetailsActivity.class).getIntent().getStringExtra("carid"));
    }

    @Test
    public void storeManagementLoadsTheStoreAndOpensItsNameAndQualifications() {
        MainActivity main = storeTab();
        Jobs.click(main, R.id.store_edit_rl);
        StoremanagementActivity manage = Jobs.next(main, StoremanagementActivity.class);
        // The expected name comes from shop 2001's row on the server, and the name edit screen
        // opens showing the same text.
        String shop = Jobs.server().row("shops", 2001).get("shopName").getAsString();
        Jobs.until("the store's name", () -> Jobs.text(manage.getWindow().getDecorView(), R.id.storemanagement_name).equals(shop));
        Jobs.click(manage, R.id.storemanagement_name_ll);
        StorelocationeditActivity name = Jobs.next(manage, StorelocationeditActivity.class);
        assertEquals(shop, Jobs.text(name.getWindow().getDecorView(), R.id.storelocation_tv));
        Jobs.click(manage, R.id.storemanagement_certification);
        CertificationActivity certificates = Jobs.next(manage, CertificationActivity.class);
        // Tapping the first certificate opens the picture pager, whose counter reads 1/5.
        Jobs.row(certificates.findViewById(R.id.certification_rv), 0).performClick();
        PagerActivity pictures = Jobs.next(certificates, PagerActivity.class);
        assertEquals("1/5", Jobs.text(pictures.getWindow().getDecorView(), R.id.pager_count));
    }

    static PutawayActivity putaway() {
        MainActivity main = storeTab();
        Jobs.click(main, R.id.store_putaway_ll);
        PutawayActivity putaway = Jobs.next(main, PutawayActivity.class);
        RecyclerView rv = putaway.findViewById(R.id.putaway_select_rv);
        // The list is complete when it has one row for each library entry; the tests filter it
        // only after that.
        Jobs.until("the car library", () -> rv.getAdapter().getItemCount() == Jobs.server().rows("library").size());
        return putaway;
    }

    @Test
    public void putAwayListFiltersByBodyTypesAndItsEditPageSubmits() {
        PutawayActivity putaway = putaway();
        RecyclerView rv = putaway.findViewById(R.id.putaway_select_rv);
        // Body-type rows act as toggles that combine: row 1 alone leaves 1 car, and adding row 0
        // gives 3.
        Jobs.row(putaway.findViewById(R.id.putaway_type_rv), 1).performClick();
        Jobs.until("the SUVs", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("理想L7 2023款 Pro", ((TextView) Jobs.row(rv, 0).findViewById(R.id.item_putaway_carname)).getText().toString());
        Jobs.row(putaway.findViewById(R.id.putaway_type_rv), 0).performClick();
        Jobs.until("the SUVs and saloons", () -> rv.getAdapter().getItemCount() == 3);
        Jobs.row(rv, 0).findViewById(R.id.item_putaway_btn).performClick();
        PutawayeditActivity edit = Jobs.next(putaway, PutawayeditActivity.class);
        CheckedTextView bargain = edit.findViewById(R.id.putawayedit_isbargain);
        // The bargain switch flips on each tap, whatever state it starts in.
        boolean before = bargain.isChecked();
        bargain.performClick();
        assertEquals(!before, bargain.isChecked());
        Jobs.click(edit, R.id.putawayedit_btn);
        // Submitting needs the confirm dialog. Success shows a toast and closes the edit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit_btn).performClick();
        assertEquals("提交成功", Jobs.toast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void putAwaySearchRefusesAnEmptyKeywordAndShowsTheEmptyViewWhenNothingMatches() {
        PutawayActivity putaway = putaway();
        int before = Jobs.server().hits("car/carSources/putaways");
        // Searching with an empty box is refused with a toast and sends no request to
        // car/carSources/putaways.
        Jobs.click(putaway, R.id.putaway_search_iv);
        assertEquals("请输入搜索内容", Jobs.toast());
        assertEquals(before, Jobs.server().hits("car/carSources/putaways"));
        ((EditText) putaway.findViewById(R.id.putaway_search_edit)).setText("无此车型");
        // Typing a keyword with no match is enough, without tapping search: the empty view appears
        // and the refresh layout that holds the list is no longer shown.
        Jobs.until("the empty view", () -> putaway.findViewById(R.id.putaway_select_view).getVisibility() == View.VISIBLE);
        assertFalse(putaway.findViewById(R.id.putaway_select_srl).isShown());
    }
}
