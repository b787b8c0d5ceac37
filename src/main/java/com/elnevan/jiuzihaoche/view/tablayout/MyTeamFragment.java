/*
 * Shows a team summary screen with a list that switches between two adapters, an invite entry
 * gated by a stored flag bitmask, and a year/month/day wheel picker in a popup. The two tab
 * layouts swap the RecyclerView adapter and dim the inactive tab; both adapters are filled from
 * the same list. The date popup builds three WheelViews, selects today, dims the activity window
 * while it is shown and restores full opacity when it closes.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.HundredAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.MemberAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.NumericWheelAdapter;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.widget.WheelView;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.InviteActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyTeamFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared data for both tab adapters; initView fills it with one entry, "1", and nothing else
     * changes it.
     */
    private List<String> list;

    /**
     * Holds the current date popup; popupwindow_close and addBackground act on whichever instance
     * was created last.
     */
    private PopupWindow popupWindow;
    private WheelView year;
    private WheelView month;
    private WheelView day;

    private LinearLayout myteam_hundred_ll,myteam_member_ll;
    private RecyclerView myteam_rv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myteam;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        TextView myteam_name = view.findViewById(R.id.myteam_name);
        TextView myteam_id = view.findViewById(R.id.myteam_id);
        TextView myteam_location = view.findViewById(R.id.myteam_location);
        ImageView myteam_invite = view.findViewById(R.id.myteam_invite);
        RoundImageView myteam_head = view.findViewById(R.id.myteam_head);

        TextView myteam_ranking = view.findViewById(R.id.myteam_ranking);
        TextView myteam_person = view.findViewById(R.id.myteam_person);
        TextView myteam_hundred = view.findViewById(R.id.myteam_hundred);
        TextView myteam_performance = view.findViewById(R.id.myteam_performance);

        myteam_hundred_ll = view.findViewById(R.id.myteam_hundred_ll);
        TextView myteam_hundred_count = view.findViewById(R.id.myteam_hundred_count);
        myteam_member_ll = view.findViewById(R.id.myteam_member_ll);
        TextView myteam_member_count = view.findViewById(R.id.myteam_member_count);
        LinearLayout myteam_time_ll = view.findViewById(R.id.myteam_time_ll);
        LinearLayout myteam_deal_ll = view.findViewById(R.id.myteam_deal_ll);

        //列表
        myteam_rv = view.findViewById(R.id.myteam_rv);

        // Overscroll effects are turned off and a vertical LinearLayoutManager is set before an
        // adapter is attached.
        myteam_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        myteam_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        list = new ArrayList<>();
        list.add("1");

        HundredAdapter hundredAdapter = new HundredAdapter(getActivity());
        // The hundred tab is the initial selection, matching the first branch of onClick.
        hundredAdapter.setList(list);
        myteam_rv.setAdapter(hundredAdapter);

        myteam_hundred_ll.setOnClickListener(this);
        myteam_member_ll.setOnClickListener(this);
        myteam_invite.setOnClickListener(this);
        myteam_time_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myteam_hundred_ll:
                // The selected tab is drawn at full alpha and the other at 0.3. Each click builds
                // a new adapter over the same list instead of reusing one.
                myteam_hundred_ll.setAlpha(1.0f);
                myteam_member_ll.setAlpha(0.3f);
                HundredAdapter hundredAdapter = new HundredAdapter(getActivity());
                hundredAdapter.setList(list);
                myteam_rv.setAdapter(hundredAdapter);
                break;
            case R.id.myteam_member_ll:
                myteam_hundred_ll.setAlpha(0.3f);
                myteam_member_ll.setAlpha(1.0f);
                MemberAdapter memberAdapter = new MemberAdapter(getActivity());
                memberAdapter.setList(list);
                myteam_rv.setAdapter(memberAdapter);
                break;
            case R.id.myteam_time_ll:
                popupwindow_date();
                break;
            case R.id.myteam_invite:
                if(isPermission(getActivity())){
                    // Bit value 2 of the stored OnOff integer decides the target: set opens
                    // InviteActivity, clear opens UnderwayActivity.
                    if (((int) SpUtils.getObject(getActivity(), "OnOff") & 2) == 2) {
                        startActivity(new Intent(getActivity(), InviteActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            default:
                break;
        }
    }
//============================================时间滚动选择器=====================================
/**
* 弹出日期选择框
*/
private void popupwindow_date() {
       // 获取弹出框视图
       LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_date, null);
       Calendar c = Calendar.getInstance();

       int curYear = c.get(Calendar.YEAR);
       // Calendar.MONTH is zero-based, so adding 1 gives 1–12 here, and setCurrentItem below
       // subtracts 1 again to get a wheel index.
       int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
       int curDate = c.get(Calendar.DATE);

       // 设置年份
       year = linearLayout.findViewById(R.id.year);
       // Each init method sets an adapter on its wheel, so the wheel must be looked up from the
       // inflated layout first, as it is here.
       initYear();

       // 设置月份
       month = linearLayout.findViewById(R.id.month);
       initMonth();
       // 设置日
       day = linearLayout.findViewById(R.id.day);
       // The day range is computed once from the current year and month when the popup opens.
       initDay(curYear, curMonth);
       // Wheel indexes count from each adapter's first value: the year wheel starts at 1950, so
       // the index is curYear − 1950. Month and day start at 1, so their indexes are one less than
       // the value.
       year.setCurrentItem(curYear - 1950);
       month.setCurrentItem(curMonth - 1);
       day.setCurrentItem(curDate - 1);
       year.setVisibleItems(7);
       month.setVisibleItems(7);
       day.setVisibleItems(7);

       TextView pop_date_sure = linearLayout.findViewById(R.id.pop_date_sure);
       TextView pop_date_cancel = linearLayout.findViewById(R.id.pop_date_cancel);
       // Confirm and cancel both just close the popup, and the selected wheel values are not read.
       pop_date_sure.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // 关闭弹框
               popupwindow_close();
           }
       });
       pop_date_cancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // 关闭弹框
               popupwindow_close();
           }
       });
       // The popup is full width with its height wrapped to the content, and it must exist before
       // addBackground, which attaches its dismiss listener.
       popupWindow = new PopupWindow(linearLayout,
               ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       // 添加背景颜色
       addBackground();
       // 设置焦点
       popupWindow.setFocusable(true);
       // Focusable together with a background drawable lets the popup take focus and key events
       // such as Back while it is shown.
       popupWindow.setBackgroundDrawable(new BitmapDrawable());
       // 设置加载动画
       popupWindow.setAnimationStyle(R.style.Popupwindow);
       // 获取布局在屏幕上的位置
       int[] location = new int[2];
       // The vertical offset below is the negative of this on-screen y of the inflated layout.
       linearLayout.getLocationOnScreen(location);
       // 显示弹框
       popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
}

    /**
     * 添加半透明遮罩
     */
    private void addBackground() {
        // Setting window alpha to 0.7 dims the whole activity behind the popup; the dismiss
        // listener sets it back to 1.0 however the popup closes.
        final WindowManager.LayoutParams windowLayoutParams = getActivity().getWindow().getAttributes();
        windowLayoutParams.alpha = 0.7f;
        getActivity().getWindow().setAttributes(windowLayoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams windowLayoutParams = getActivity().getWindow().getAttributes();
                windowLayoutParams.alpha = 1.0f;
                getActivity().getWindow().setAttributes(windowLayoutParams);
            }
        });
    }

    /**
     * 关闭popupwindow
     */
    private void popupwindow_close() {
        // After dismiss, the window alpha is set to 1.0 directly as well, the same value the
        // dismiss listener restores.
        popupWindow.dismiss();
        WindowManager.LayoutParams windowLayoutParams = getActivity().getWindow().getAttributes();
        windowLayoutParams.alpha = 1.0f;
        getActivity().getWindow().setAttributes(windowLayoutParams);
    }

    /**
     * 初始化年
     */
    private void initYear() {
        // Years 1950 through 2050 with a " 年" label; cyclic wheels wrap from the last item back to
        // the first.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(getActivity(), 1950, 2050);
        numericWheelAdapter.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);
    }

    /**
     * 初始化月
     */
    private void initMonth() {
        // Months 1–12 are shown with two digits through the "%02d" format, for example 3 as "03".
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(getActivity(), 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
    }

    /**
     * 初始化日
     */
    private void initDay(int arg1, int arg2) {
        // The upper bound comes from getDay, so the wheel holds 28, 29, 30 or 31 items.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(getActivity(), 1, getDay(arg1, arg2), "%02d");
        numericWheelAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }


    /**
     * 获取某年某月的天数
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // The leap-year test is only year % 4 == 0.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        // Months 1, 3, 5, 7, 8, 10 and 12 give 31; month 2 gives 29 when the year is divisible by
        // 4 and 28 otherwise; any other value, including one outside 1–12, gives 30.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

}
