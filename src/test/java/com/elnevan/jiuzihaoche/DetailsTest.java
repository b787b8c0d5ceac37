/*
 * Opens car-source and find-car details from the home lists of different accounts and checks what
 * they show, the bargain and quote flows, and the server rows they create. Empty offers are
 * checked by an unchanged hit count on the offer endpoint. The refusal cases open a listing owned
 * by the logged-in user; the server answers with a toast, the offer screen stays open, and no row
 * is stored.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.DickerActivity;
import com.elnevan.jiuzihaoche.view.activity.LookforcarDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.LookforcarofferActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.PagerActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Car details with its photos and bargaining; find-car details and quoting on a request. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * First row of the table whose key column equals id and whose userId equals user, or null;
     * used to check what an action stored or did not store.
     */
    private static JsonObject row(String table, String key, int id, int user) {
        return Jobs.server().rows(table).stream().filter(o -> o.get(key).getAsInt() == id && o.get("userId").getAsInt() == user)
                .findFirst().orElse(null);
    }

    /** Logs in and opens row i of the home list 0 (car sources) or 1 (find-car requests). */
    private static <T extends Activity> T open(String phone, int list, int i, Class<T> type) {
        // HomeTest.home fills this array with the home screen's two lists, so list picks car
        // sources or find-car requests.
        RecyclerView[] lists = new RecyclerView[2];
        MainActivity main = HomeTest.home(phone, lists);
        Jobs.row(lists[list], i).performClick();
        return Jobs.next(main, type);
    }

    private static CarsourceDetailsActivity car(String phone) {
        CarsourceDetailsActivity details = open(phone, 0, 0, CarsourceDetailsActivity.class);
        // Waits for the car's name because the details come from a request made after the screen
        // starts.
        Jobs.until("the car", () -> text(details, R.id.carsource_details_name).equals("奥迪A4L 2023款 40 TFSI 时尚动感型"));
        return details;
    }

    @Test
    public void carDetailsShowTheCarAndItsPhotos() {
        CarsourceDetailsActivity details = car("13800000005");
        assertEquals("27.68万", text(details, R.id.carsource_details_carprice));
        assertEquals("强盛精品车行", text(details, R.id.carsource_details_location));
        assertEquals("是", text(details, R.id.carsource_details_ishave));
        // Opening the details records a footprint for car 3001 and the viewer.
        assertNotNull(row("carFootprints", "carId", 3001, 1005));
        // Tapping the second photo opens the pager at it, counted as 2 of 2.
        Jobs.row(details.findViewById(R.id.carsource_details_photo_rv), 1).performClick();
        PagerActivity pager = Jobs.next(details, PagerActivity.class);
        assertEquals("2/2", text(pager, R.id.pager_count));
    }

    @Test
    public void aBargainReachesTheSellerAndIsConfirmed() {
        CarsourceDetailsActivity details = car("13800000005");
        Jobs.click(details, R.id.carsource_details_dicker_ll);
        DickerActivity dicker = Jobs.next(details, DickerActivity.class);
        ((EditText) dicker.findViewById(R.id.dicker_edit)).setText("26.5");
        // A valid offer closes the bargain screen, stores the exact value for car 3001 and the
        // bidder, and leaves a confirmation dialog shown.
        Jobs.click(dicker, R.id.dicker_btn);
        Jobs.until("the offer", dicker::isFinishing);
        assertEquals(26.5, row("carOffers", "carId", 3001, 1005).get("offer").getAsDouble(), 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_dicker_btn).isShown());
    }

    @Test
    public void anEmptyBargainSendsNothingAndOneOnTheOwnCarIsRefused() {
        CarsourceDetailsActivity details = car("13800000003");
        Jobs.click(details, R.id.carsource_details_dicker_ll);
        DickerActivity dicker = Jobs.next(details, DickerActivity.class);
        // Baseline for the offer endpoint; an empty offer must not change it.
        int before = Jobs.server().hits("car/carOffer/");
        Jobs.click(dicker, R.id.dicker_btn);
        assertEquals(before, Jobs.server().hits("car/carOffer/"));
        ((EditText) dicker.findViewById(R.id.dicker_edit)).setText("30");
        Jobs.click(dicker, R.id.dicker_btn);
        // User 1003 owns car 3001, so the server's refusal shows as a toast, the screen stays open
        // and no offer row exists.
        Jobs.until("the refusal", () -> "不能对自己的车还价".equals(Jobs.toast()));
        assertFalse(dicker.isFinishing());
        assertNull(row("carOffers", "carId", 3001, 1003));
    }

    @Test
    public void findCarDetailsShowViewersAndTakeAQuote() {
        LookforcarDetailsActivity details = open("13800000003", 1, 0, LookforcarDetailsActivity.class);
        assertEquals("丰田汉兰达 2023款 双擎 四驱尊贵版", text(details, R.id.lookforcar_details_name));
        // The viewer count arrives later than the name, so the test waits for it.
        Jobs.until("the viewers", () -> text(details, R.id.lookforcar_details_lookmeperson).equals("1人"));
        Jobs.click(details, R.id.lookforcar_details_offer);
        LookforcarofferActivity offer = Jobs.next(details, LookforcarofferActivity.class);
        ((EditText) offer.findViewById(R.id.lookforcaroffer_edit)).setText("30.8");
        // A valid quote closes the quote screen and is stored under request 4003 for the quoting
        // user.
        Jobs.click(offer, R.id.lookforcaroffer_btn);
        Jobs.until("the quote", offer::isFinishing);
        assertEquals(30.8, row("findCarOffers", "poolId", 4003, 1003).get("offer").getAsDouble(), 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_offer_btn).isShown());
    }

    @Test
    public void anEmptyQuoteSendsNothingAndOneOnTheOwnRequestIsRefused() {
        // Row 2 of the find-car list is user 1005's own request 4001, so that user's quote on it
        // is refused.
        LookforcarDetailsActivity details = open("13800000005", 1, 2, LookforcarDetailsActivity.class);
        Jobs.click(details, R.id.lookforcar_details_offer);
        LookforcarofferActivity offer = Jobs.next(details, LookforcarofferActivity.class);
        int before = Jobs.server().hits("order/Offer/");
        Jobs.click(offer, R.id.lookforcaroffer_btn);
        assertEquals(before, Jobs.server().hits("order/Offer/"));
        ((EditText) offer.findViewById(R.id.lookforcaroffer_edit)).setText("40");
        Jobs.click(offer, R.id.lookforcaroffer_btn);
        Jobs.until("the refusal", () -> "不能给自己的寻车报价".equals(Jobs.toast()));
        assertFalse(offer.isFinishing());
        assertNull(row("findCarOffers", "poolId", 4001, 1005));
    }
}
