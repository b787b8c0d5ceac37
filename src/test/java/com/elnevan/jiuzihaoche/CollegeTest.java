/*
 * Robolectric tests of the college tab. They read knowledge lists out of the pages of
 * college_viewpager, then follow a row into ContentdetailsActivity. There they check video plays,
 * a recording's clock and the collect button against server rows, hit counts and toasts. list()
 * lays out the activity repeatedly until a page's list holds items, and title() reads whichever
 * title view the row type has.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.elnevan.jiuzihaoche.view.activity.ContentdetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The college tab: the knowledge lists by role, search and collects, a video's plays, a knowledge's details and its collect. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {
    /**
     * Takes the page fragment from the adapter and keeps laying out until that fragment has a view
     * whose list has items. The last layout makes view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private static RecyclerView list(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.college_viewpager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        Jobs.until("the knowledge list", () -> {
            Jobs.layout(main);
            RecyclerView rv = page.getView() == null ? null : page.getView().findViewById(R.id.fragment_collegeContent_rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
        Jobs.layout(main);
        return page.getView().findViewById(R.id.fragment_collegeContent_rv);
    }

    private static MainActivity college(String phone) {
        MainActivity main = Jobs.login(phone);
        Jobs.click(main, R.id.main_college);
        return main;
    }

    /**
     * Text rows and video rows use different title ids, so this falls back to the video title when
     * the text one is absent. It throws if the row has not been laid out.
     */
    private static String title(RecyclerView rv, int row) {
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        TextView t = item.findViewById(R.id.item_collegeContent_title);
        return (t != null ? t : (TextView) item.findViewById(R.id.item_collegeVideo_title)).getText().toString();
    }

    @Test
    public void collegeTabListsTheKnowledgesOfTheRoleAndSearches() {
        MainActivity main = college("13800000002");
        RecyclerView rv = list(main, 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("加盟合作说明", title(rv, 0));
        ((EditText) main.findViewById(R.id.college_edit)).setText("验车");
        Jobs.click(main, R.id.college_edit_iv);
        // Entering the text and tapping the search icon must narrow the three rows to one.
        Jobs.until("the search", () -> rv.getAdapter().getItemCount() == 1);
        Jobs.layout(main);
        assertEquals("新车到店后如何快速完成验车", title(rv, 0));
        Jobs.click(main, R.id.college_close);
        Jobs.click(main, R.id.college_edit_iv);
        // After college_close, a second tap on the search icon must bring back all three rows.
        Jobs.until("the whole list again", () -> rv.getAdapter().getItemCount() == 3);
        Jobs.click(main, R.id.college_collect_iv);
        // Index 6 of the pager is the collects page opened through college_collect_iv, holding the
        // one collected knowledge.
        RecyclerView collects = list(main, 6);
        assertEquals(1, collects.getAdapter().getItemCount());
        assertEquals("新车到店后如何快速完成验车", title(collects, 0));
    }

    private static int plays() {
        return Jobs.server().row("knowledges", 5004).get("playCount").getAsInt();
    }

    @Test
    public void aVideoPlaysInItsDetailsAndInItsRowAndEachPlayIsReported() {
        RecyclerView rv = list(college("13800000005"), 0);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // 01:36 means a 96-second video under setLenght's mm:ss format: 96 / 60 = 1 minute and 96
        // % 60 = 36 seconds.
        assertEquals("01:36", ((TextView) row.findViewById(R.id.video_length)).getText().toString());
        row.performClick();
        ContentdetailsActivity details = Jobs.next((MainActivity) rv.getContext(), ContentdetailsActivity.class);
        TextView title = details.findViewById(R.id.content_title);
        Jobs.until("the details", () -> title.getText().length() > 0);
        // Counted after the details have loaded, so a start in the details must raise playCount by
        // exactly one.
        int before = plays();
        details.findViewById(R.id.center_start).performClick();
        Jobs.until("the play in the details", () -> plays() == before + 1);
        row.findViewById(R.id.center_start).performClick();
        // The row's player starts after the details' one, so the count must pass before + 1.
        Jobs.until("the play in the row", () -> plays() > before + 1);
        Jobs.settle();
        int rowPlays = plays();
        // The tap lands on the cover's parent. On an idle player, TxVideoPlayerController turns
        // such a tap into a start-button click, which must report one more play and hide
        // center_start.
        View detailsCover = (View) details.findViewById(R.id.video_cover).getParent();
        detailsCover.performClick();
        Jobs.until("a tap on the idle cover to play it", () -> plays() > rowPlays);
        assertEquals(View.GONE, details.findViewById(R.id.center_start).getVisibility());
        row.findViewById(R.id.video_download).performClick();
        // The success toast is awaited first; showedToast then confirms that the start toast
        // appeared earlier.
        Jobs.until("the download", () -> "视频下载成功".equals(Jobs.toast()));
        assertTrue(ShadowToast.showedToast("视频开始下载"));
        assertEquals(24, new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/college-5004.mp4").length());
    }

    @Test
    public void aRecordingsTimeFollowsThePlayerWithoutFloodingTheScreenAndStopsWhenPaused() throws InterruptedException {
        RecyclerView rv = list(college("13800000002"), 0);
        assertEquals("二季度汽车市场简报", title(rv, 1));
        // host data: what the device's player would read from the stand-in's recording
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Jobs.server().baseUrl() + "files/college-5002.mp3"),
                new ShadowMediaPlayer.MediaInfo(420_000, 0));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ContentdetailsActivity details = Jobs.next((MainActivity) rv.getContext(), ContentdetailsActivity.class);
        TextView total = details.findViewById(R.id.content_totalTime);
        // The 420 000 ms registered above is 420 s, which the details must show as 07:00.
        Jobs.until("the recording's length", () -> total.getText().toString().equals("07:00"));
        TextView shown = details.findViewById(R.id.content_startTime);
        CheckBox play = details.findViewById(R.id.content_play);
        play.performClick();
        // Real time lets threads outside the main looper post their work before the queue is
        // drained below.
        Thread.sleep(1500);
        // bounded: a thread that floods the main looper fails here instead of hanging the run
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        assertTrue("the main looper settles while the recording plays", main.isIdle());
        Jobs.settle();
        // Advances the looper clock three seconds, and the shown time must follow to 00:03.
        main.idleFor(Duration.ofSeconds(3));
        Jobs.until("the shown time to follow the player", () -> shown.getText().toString().equals("00:03"));
        // The second tap pauses playback. After three more looper seconds and real time, the shown
        // time must still read 00:03.
        play.performClick();
        assertFalse(((CheckBox) details.findViewById(R.id.content_playTop)).isChecked());
        main.idleFor(Duration.ofSeconds(3));
        Thread.sleep(1500);
        main.idle();
        assertEquals("00:03", shown.getText().toString());
    }

    @Test
    public void aKnowledgesDetailsShowItAndCollectIt() {
        RecyclerView rv = list(college("13800000003"), 0);
        assertEquals("门店管理：库存周转的三个指标", title(rv, 1));
        MainActivity main = (MainActivity) rv.getContext();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ContentdetailsActivity details = Jobs.next(main, ContentdetailsActivity.class);
        TextView title = details.findViewById(R.id.content_title);
        Jobs.until("the details", () -> title.getText().length() > 0);
        assertEquals("门店管理：库存周转的三个指标", title.getText().toString());
        // The bar is taken as the last child of the layout root, and the collect ids are looked up
        // inside that bar only.
        ViewGroup root = (ViewGroup) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        TextView count = bar.findViewById(R.id.content_collect_tv);
        assertEquals("0", count.getText().toString());
        bar.findViewById(R.id.content_collect_ll).performClick();
        // One tap must raise the count to 1 and add a row for user 1003 and knowledge 5003; a
        // second tap must drop it to 0 and remove all of that user's collects.
        Jobs.until("the collect", () -> count.getText().toString().equals("1"));
        assertTrue(Jobs.server().rows("knowledgeCollects").stream().anyMatch(c -> c.get("userId").getAsInt() == 1003
                && c.get("knowledgeId").getAsInt() == 5003));
        bar.findViewById(R.id.content_collect_ll).performClick();
        Jobs.until("the uncollect", () -> count.getText().toString().equals("0"));
        assertEquals("已取消", Jobs.toast());
        assertTrue(Jobs.server().rows("knowledgeCollects").stream().noneMatch(c -> c.get("userId").getAsInt() == 1003));
    }

    @Test
    public void anEmptySearchIsRefusedWithoutARequest() {
        MainActivity main = college("13800000001");
        list(main, 0);
        // Read after the list has loaded, so the list's own request is not counted.
        int before = Jobs.server().hits("college/knowledges");
        Jobs.click(main, R.id.college_edit_iv);
        assertEquals("搜索内容不能为空，请输入搜索内容", Jobs.toast());
        assertEquals(before, Jobs.server().hits("college/knowledges"));
    }
}
