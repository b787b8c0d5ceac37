/*
 * Checks the work tab with Robolectric for two users: a member's task panel and task screens, and
 * an agent's group tab, whose per-role pages must count the users that agent invited. page finds a
 * group page by the title argument of a MyGroupFragment child. invited counts the matching users
 * on the server, so the expected counts follow the server data.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.WorkActivity;
import com.elnevan.jiuzihaoche.view.fragment.MyGroupFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work tab of a member (13800000005) and the group tab of an agent (13800000004, who invited 1002, 1003, 1005). */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    @Test
    public void workTabOpensTheTaskScreenOnTheTabEachEntryNames() {
        MainActivity main = Jobs.login("13800000005");
        Jobs.click(main, R.id.main_work);
        Jobs.until("the switches", () -> !SpUtils.getObject(main, "OnOff").equals(0));
        // The entry opens the custom-task panel, and its label changes to the close text.
        Jobs.click(main, R.id.mywork_openview_ll);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mywork_special_showhide_ll).getVisibility());
        assertEquals("关闭定制任务", ((TextView) main.findViewById(R.id.mywork_special_openview)).getText().toString());
        // Each entry opens WorkActivity on its own page: the total on page 0, the finished tasks
        // on page 1.
        Jobs.click(main, R.id.mywork_worktotal_ll);
        assertEquals(0, ((ViewPager) Jobs.next(main, WorkActivity.class).findViewById(R.id.work_viewpager)).getCurrentItem());
        Jobs.click(main, R.id.mywork_workfinish_ll);
        assertEquals(1, ((ViewPager) Jobs.next(main, WorkActivity.class).findViewById(R.id.work_viewpager)).getCurrentItem());
    }

    static View page(MainActivity main, String title) {
        MyGroupFragment group = (MyGroupFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyGroupFragment).findFirst().get();
        // A lambda cannot assign a local variable, so a one-element array lets it hand out the
        // fragment it finds. The wait ends once a child with that title exists.
        Fragment[] page = new Fragment[1];
        Jobs.until(title, () -> (page[0] = group.getChildFragmentManager().getFragments().stream()
                .filter(f -> title.equals(f.getArguments().getString("title"))).findFirst().orElse(null)) != null);
        return page[0].getView();
    }

    static long invited(String role) {
        // Counts users whose inviterId is 1004 and whose first role equals role. Users without an
        // inviterId are skipped before getAsInt is called.
        return Jobs.server().rows("users").stream().filter(u -> u.has("inviterId") && u.get("inviterId").getAsInt() == 1004
                && u.getAsJsonArray("roles").get(0).getAsString().equals(role)).count();
    }

    @Test
    public void groupTabListsTheAgentsInviteesByRoleAndCountsThem() {
        // An extra invitee with the regist_user role is added before login, so the registered
        // users page must count it too.
        JsonObject invitee = new JsonObject();
        invitee.addProperty("phone", "13912341401");
        invitee.addProperty("userName", "User1401");
        invitee.add("roles", new JsonParser().parse("[\"regist_user\"]"));
        invitee.addProperty("inviterId", 1004);
        invitee.addProperty("createTime", "2024-05-20 10:00:00");
        Jobs.server().add("users", invitee);
        MainActivity main = Jobs.login("13800000004");
        Jobs.click(main, R.id.main_work);
        View members = page(main, "会员");
        Jobs.until("the members", () -> ((TextView) members.findViewById(R.id.myGroupMsg_person)).getText().length() > 0);
        assertEquals("当前页面人数：" + invited("huiyuan"), ((TextView) members.findViewById(R.id.myGroupMsg_person)).getText().toString());
        RecyclerView rv = members.findViewById(R.id.myGroupMsg_rv);
        // The list is measured and laid out at 1080 by 1920, so row 0 gets a view holder that can
        // be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals("陈静", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.myGroupMsg_name_item)).getText().toString());
        // The tab views sit in the tab layout's first child, and the fifth of them opens the
        // registered users page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.integralOrder_tab)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        View registered = page(main, "注册用户");
        Jobs.until("the registered users", () -> ((TextView) registered.findViewById(R.id.myGroupMsg_person)).length() > 0);
        assertEquals("当前页面人数：" + invited("regist_user"), ((TextView) registered.findViewById(R.id.myGroupMsg_person)).getText().toString());
    }
}
