/*
 * Tests that open MyOfferActivity, MyRegisterActivity and MySellActivity from the my tab. They
 * check list rows, tab switches, accepting an offer, and the intents a row starts. Expected car
 * and buyer names are read from server rows by id rather than written into the test, so the checks
 * follow the seeded data. Most tests log in as 13800000003; 13800000005 has no registrations and
 * is used for the empty view.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.mvp.adapter.Sellfinish2Adapter;
import com.elnevan.jiuzihaoche.view.activity.LookforcarDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.MyOfferActivity;
import com.elnevan.jiuzihaoche.view.activity.MyRegisterActivity;
import com.elnevan.jiuzihaoche.view.activity.MySellActivity;
import com.elnevan.jiuzihaoche.view.activity.VoucherActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** WP12: my offers on find-car requests, my car registrations and my sales, from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class OffersAndRegistrationsTest {
    private static MainActivity myTab(String phone) {
        MainActivity main = Jobs.login(phone);
        Jobs.click(main, R.id.main_my);
        return main;
    }

    /**
     * Reads the carName property of the given row; the row and its property must exist, or the
     * call throws.
     */
    private static String name(String table, int id) {
        return Jobs.server().row(table, id).get("carName").getAsString();
    }

    @Test
    public void myOffersListMyQuotesByStatusAndOpenTheAcceptedRequest() {
        MainActivity main = myTab("13800000003");
        Jobs.click(main, R.id.my_offer_ll);
        MyOfferActivity offers = Jobs.next(main, MyOfferActivity.class);
        RecyclerView all = offers.findViewById(R.id.offer_all_rv);
        Jobs.until("my offers", () -> all.getAdapter() != null);
        // Row 0 of the all list is the pending quote on find-car request 4001.
        View pending = Jobs.row(all, 0);
        assertEquals(name("findCars", 4001), Jobs.text(pending, R.id.item_offerpending_name));
        assertEquals("39.2万", Jobs.text(pending, R.id.item_offerpending_myoffer));
        pending.findViewById(R.id.item_offerpending_accept).performClick();
        // Accepting asks for confirmation first; the toast appears only after the dialog's confirm
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_offersure_btn).performClick();
        assertEquals("已接受", Jobs.toast());

        // Tab index 2 holds the accepted quotes. Its first row is request 4002, not the 4001 just
        // accepted.
        Jobs.tab(offers, R.id.myoffer_tab, 2);
        RecyclerView accepted = offers.findViewById(R.id.offeraccept_rv);
        Jobs.until("accepted offers", () -> accepted.getAdapter() != null);
        Jobs.row(accepted, 0).findViewById(R.id.item_offeraccept_look).performClick();
        Intent look = shadowOf(offers).getNextStartedActivity();
        assertEquals(LookforcarDetailsActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(name("findCars", 4002), look.getStringExtra("carname"));
        // The request id goes to LookforcarDetailsActivity as a string extra, together with the
        // car name.
        assertEquals("4002", look.getStringExtra("poolId"));
    }

    @Test
    public void myRegistrationsListMyCarsInReviewApprovedAndRefused() {
        MainActivity main = myTab("13800000003");
        Jobs.click(main, R.id.my_register_ll);
        MyRegisterActivity reg = Jobs.next(main, MyRegisterActivity.class);
        RecyclerView inReview = reg.findViewById(R.id.inreview_rv);
        // Waits for at least one row rather than just an adapter, since the list may be set before
        // its data arrives.
        Jobs.until("cars in review", () -> inReview.getAdapter().getItemCount() > 0);
        assertEquals(name("cars", 3008), Jobs.text(Jobs.row(inReview, 0), R.id.item_inreview_carname));
        RecyclerView approved = reg.findViewById(R.id.reviewsuccess_rv);
        Jobs.until("approved cars", () -> approved.getAdapter().getItemCount() > 0);
        assertEquals(name("cars", 3001), Jobs.text(Jobs.row(approved, 0), R.id.item_reviewsuccess_carname));

        // Approved cars show without a tab switch, but refused ones need tab index 2.
        Jobs.tab(reg, R.id.myregister_tab, 2);
        RecyclerView refused = reg.findViewById(R.id.reviewdefeated_rv);
        Jobs.until("refused cars", () -> refused.getAdapter().getItemCount() > 0);
        assertEquals(name("cars", 3009), Jobs.text(Jobs.row(refused, 0), R.id.item_reviewdefeated_carname));
    }

    @Test
    public void mySalesListTheOffersOnMyCarsAndAFinishedSaleOpensItsVoucher() {
        MainActivity main = myTab("13800000003");
        Jobs.click(main, R.id.my_sell_ll);
        MySellActivity sell = Jobs.next(main, MySellActivity.class);
        // Offer row 1 names both the car and the buyer expected in the first unreceived entry.
        JsonObject offer = Jobs.server().row("carOffers", 1);
        View car = Jobs.row(sell.findViewById(R.id.sell_noreceive_rv), 0);
        assertEquals(name("cars", offer.get("carId").getAsInt()), Jobs.text(car, R.id.item_sellnoreceive_carname));
        // Each car row holds its own RecyclerView of buyers; row 0 there must show the user named
        // in offer 1.
        View buyer = Jobs.row(car.findViewById(R.id.item_sellnoreceive_rv), 0);
        assertEquals(Jobs.server().row("users", offer.get("userId").getAsInt()).get("userName").getAsString(),
                Jobs.text(buyer, R.id.item_sellnoreceive2_name));

        // Tab index 4 lists finished sales, whose first row is the car of offer 4.
        Jobs.tab(sell, R.id.mysell_tab, 4);
        View sold = Jobs.row(sell.findViewById(R.id.sell_finish_rv), 0);
        assertEquals(name("cars", Jobs.server().row("carOffers", 4).get("carId").getAsInt()), Jobs.text(sold, R.id.item_finish_carname));
        sold.findViewById(R.id.item_finish_btn).performClick();
        Jobs.next(sell, VoucherActivity.class);
        // The distribution control switches the finished list to Sellfinish2Adapter.
        Jobs.click(sell, R.id.sell_finish_distribution_ll);
        assertTrue(((RecyclerView) sell.findViewById(R.id.sell_finish_rv)).getAdapter() instanceof Sellfinish2Adapter);
        // A pull-down drag on the refresh layout; the test only requires that it runs without
        // throwing.
        Jobs.drag(sell.findViewById(R.id.sell_finish_srl), 300, 900);
    }

    @Test
    public void aUserWithoutRegistrationsSeesTheEmptyView() {
        MainActivity main = myTab("13800000005");
        Jobs.click(main, R.id.my_register_ll);
        MyRegisterActivity reg = Jobs.next(main, MyRegisterActivity.class);
        View empty = reg.findViewById(R.id.inreview_view);
        Jobs.until("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        // With no cars in review, the empty view shows and the list is hidden.
        assertEquals(View.GONE, reg.findViewById(R.id.inreview_rv).getVisibility());
    }
}
