/*
 * Robolectric tests drive the home tab of MainActivity through the screens it opens: the city
 * picker, search, car details, brand select and the find-car request form. Each test logs in with
 * a phone number through home(), clicks views with Jobs, and takes each launched activity with
 * Jobs.next. It then asserts on RecyclerView rows, TextView text, toasts, finishing state and the
 * fake server's request counts. Different phone numbers stand for different users. The last test
 * uses one whose search click is answered by a restriction dialog rather than a search screen.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.view.activity.BrandSelectActivity;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.CityPickerActivity;
import com.elnevan.jiuzihaoche.view.activity.IssueActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: car sources, find-car requests, search, the pickers and publishing a request. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Looks up a child of a list row by id and returns its text; throws ClassCastException if that
     * view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the activity and hands back both lists through the caller's array, which needs at
     * least two slots: slot 0 gets the car source list and slot 1 the find-car list.
     */
    static MainActivity home(String phone, RecyclerView[] lists) {
        MainActivity main = Jobs.login(phone);
        lists[0] = main.findViewById(R.id.carsource_rv);
        lists[1] = main.findViewById(R.id.lookforcar_rv);
        // The condition calls getAdapter() on both lists, so it takes both adapters as already set
        // when it is checked.
        Jobs.until("both lists", () -> lists[0].getAdapter().getItemCount() > 0 && lists[1].getAdapter().getItemCount() > 0);
        // the rows open only once the switches' answer is stored
        Jobs.settle();
        return main;
    }

    @Test
    public void homeListsCarSourcesSortedAndFindCarRequests() {
        RecyclerView[] lists = new RecyclerView[2];
        MainActivity main = home("13800000003", lists);
        // The first load shows three car sources, with the Audi first.
        assertEquals(3, lists[0].getAdapter().getItemCount());
        assertEquals("奥迪A4L 2023款 40 TFSI 时尚动感型", text(Jobs.row(lists[0], 0), R.id.item_carsource_name));
        assertEquals("丰田汉兰达 2023款 双擎 四驱尊贵版", text(Jobs.row(lists[1], 0), R.id.item_lookforcar_name));
        // After the sort click the condition waits for six items instead of three, and the
        // expected first row changes from the Audi to the Honda.
        Jobs.click(main, R.id.carsource_rechargetime_ll);
        Jobs.until("the price sort", () -> lists[0].getAdapter().getItemCount() == 6);
        assertEquals("本田雅阁 2023款 260TURBO 精英版", text(Jobs.row(lists[0], 0), R.id.item_carsource_name));
    }

    @Test
    public void aPickedCityFiltersBothLists() {
        RecyclerView[] lists = new RecyclerView[2];
        MainActivity main = home("13800000005", lists);
        Jobs.click(main, R.id.home_selectlocation_ll);
        CityPickerActivity picker = Jobs.next(main, CityPickerActivity.class);
        GridView hot = picker.findViewById(R.id.item_header_city_gridview);
        // Clicks position 1 of the hot-city grid; the next check expects that pick to show 上海 on
        // the home screen.
        hot.performItemClick(null, 1, 1);
        // The pick reaches the home screen only once the picker's result is handed back to main.
        Jobs.result(main, picker);
        assertEquals("上海", ((TextView) main.findViewById(R.id.home_selectlocation_tv)).getText().toString());
        Jobs.until("the Shanghai requests", () -> lists[1].getAdapter().getItemCount() == 1);
        assertEquals("宝马5系 2023款 530Li 尊享型 M运动套装", text(Jobs.row(lists[1], 0), R.id.item_lookforcar_name));
        // The carsource_view being visible is how the test sees that no Shanghai car source with
        // tag 1 came back.
        Jobs.until("no Shanghai car with tag 1", () -> main.findViewById(R.id.carsource_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchFindsCarsByNameAndOpensOne() {
        MainActivity main = home("13800000004", new RecyclerView[2]);
        Jobs.click(main, R.id.home_search_rl);
        SearchActivity search = Jobs.next(main, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.search_hot_rv);
        Jobs.until("hot cars", () -> hot.getAdapter().getItemCount() > 0);
        ((EditText) search.findViewById(R.id.search_edit)).setText("宝马");
        Jobs.click(search, R.id.search_btn);
        RecyclerView results = search.findViewById(R.id.search_result_rv);
        Jobs.until("results", () -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("宝马3系 2023款 325Li M运动套装", text(Jobs.row(results, 0), R.id.item_searchresult_carname));
        assertEquals("宝马", text(Jobs.row(search.findViewById(R.id.search_label_rv), 0), R.id.item_searchresultlabel_tv));
        Jobs.row(results, 0).performClick();
        CarsourceDetailsActivity details = Jobs.next(search, CarsourceDetailsActivity.class);
        Jobs.until("details", () -> ((TextView) details.findViewById(R.id.carsource_details_name)).getText().toString().startsWith("宝马3系"));
    }

    /**
     * Opens the popup for the given form row, taps the option at that index, then confirms; for
     * example, option 1 of the appearance colour is expected to read 白色.
     */
    private static void choose(IssueActivity issue, int row, int option) {
        Jobs.click(issue, row);
        View pop = Jobs.popup();
        Jobs.row(pop.findViewById(R.id.pop_appearancecolor_rv), option).findViewById(R.id.item_findcarreleaseselect_rl).performClick();
        pop.findViewById(R.id.pop_appearancecolor_sure).performClick();
    }

    @Test
    public void publishAFindCarRequestWithBrandCityAndOptions() {
        RecyclerView[] lists = new RecyclerView[2];
        MainActivity main = home("13800000003", lists);
        Jobs.click(main, R.id.lookforcar_issue);
        IssueActivity issue = Jobs.next(main, IssueActivity.class);
        Jobs.click(issue, R.id.issue_cartype_rl);
        BrandSelectActivity brands = Jobs.next(issue, BrandSelectActivity.class);
        RecyclerView groups = brands.findViewById(R.id.brand_select_rv);
        // Waits only for an adapter to be set, not for any item count.
        Jobs.until("brands", () -> groups.getAdapter() != null);
        assertEquals("A", text(Jobs.row(groups, 0), R.id.item_brandchoice_tv));
        // Row 1 of the letter groups holds a nested list, and its first brand is expected to be
        // 宝马. The pick fills the form's brand text without a Jobs.result call.
        Jobs.row(Jobs.row(groups, 1).findViewById(R.id.item_brandchoice_rv), 0).performClick();
        assertEquals("宝马", ((TextView) issue.findViewById(R.id.issue_cartype_tv)).getText().toString());
        choose(issue, R.id.issue_appearancecolor_rl, 1);
        choose(issue, R.id.issue_trimcolor_rl, 2);
        choose(issue, R.id.issue_invoicetype_rl, 1);
        choose(issue, R.id.issue_insurance_rl, 3);
        choose(issue, R.id.issue_procedure_rl, 2);
        assertEquals("白色", ((TextView) issue.findViewById(R.id.issue_appearancecolor_tv)).getText().toString());
        Jobs.click(issue, R.id.issue_city_rl);
        CityPickerActivity picker = Jobs.next(issue, CityPickerActivity.class);
        ((EditText) picker.findViewById(R.id.tab_title_blue_search_et)).setText("浙");
        Jobs.row(picker.findViewById(R.id.searchCity_rv), 0).performClick();
        Jobs.result(issue, picker);
        assertEquals("浙江", ((TextView) issue.findViewById(R.id.issue_city_tv)).getText().toString());
        // With brand, options and city all set, publishing shows 发布成功 and closes the form.
        Jobs.click(issue, R.id.issue_btn);
        assertEquals("发布成功", Jobs.toast());
        assertTrue(issue.isFinishing());
    }

    @Test
    public void publishRefusesMissingFields() {
        MainActivity main = home("13800000003", new RecyclerView[2]);
        Jobs.click(main, R.id.lookforcar_issue);
        IssueActivity issue = Jobs.next(main, IssueActivity.class);
        // Without a brand, even opening a colour popup is refused with 请选择品牌车型, and the same toast
        // stops publishing.
        Jobs.click(issue, R.id.issue_appearancecolor_rl);
        assertEquals("请选择品牌车型", Jobs.toast());
        Jobs.click(issue, R.id.issue_btn);
        assertEquals("请选择品牌车型", Jobs.toast());
        assertFalse(issue.isFinishing());
    }

    @Test
    public void anUncertifiedUserGetsTheRestrictionInsteadOfSearch() {
        MainActivity other = home("13800000001", new RecyclerView[2]);
        // The hot-cars hit count is read before the click, so an equal count afterwards shows the
        // click sent no search request.
        int hot = Jobs.server().hits("car/hotCars/");
        Jobs.click(other, R.id.home_search_rl);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_astrict_sure).isShown());
        assertEquals(hot, Jobs.server().hits("car/hotCars/"));
    }
}
