/*
 * Shows an account statement list with two tabs and a filter popup. init binds the views, fills
 * one list with seven entries and attaches an AccountdetailsAdapter to the RecyclerView. The
 * consumption and refund tabs swap text colors and indicator visibility, then attach a new
 * AccountdetailsAdapter or AccountdetailsAdapter2 over the same list. The select row builds a
 * popup whose option views are stored in fields, so their click cases in onClicks only work after
 * popupwindow_select has run at least once. While the popup is open the window is dimmed, and
 * dismissing it restores full opacity.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.AccountdetailsAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.AccountdetailsAdapter2;

import java.util.ArrayList;
import java.util.List;

public class AccountdetailsActivity extends BaseActivity {

    private RelativeLayout accountdetails_consumption_rl;
    private TextView accountdetails_consumption_tv;
    private View accountdetails_consumption_view;
    private RelativeLayout accountdetails_refund_rl;
    private TextView accountdetails_refund_tv;
    private View accountdetails_refund_view;
    private LinearLayout accountdetails_select_rl;
    private RecyclerView accountdetails_rv;
    /**
     * The single list handed to every adapter created here, so both tabs show the same number of
     * rows.
     */
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountdetails);
        init();
    }

    private void init(){
        accountdetails_consumption_rl = findViewById(R.id.accountdetails_consumption_rl);
        accountdetails_consumption_tv = findViewById(R.id.accountdetails_consumption_tv);
        accountdetails_consumption_view = findViewById(R.id.accountdetails_consumption_view);
        accountdetails_refund_rl = findViewById(R.id.accountdetails_refund_rl);
        accountdetails_refund_tv = findViewById(R.id.accountdetails_refund_tv);
        accountdetails_refund_view = findViewById(R.id.accountdetails_refund_view);
        accountdetails_select_rl = findViewById(R.id.accountdetails_select_rl);
        accountdetails_rv = findViewById(R.id.accountdetails_rv);
        // The RecyclerView lays out no rows without a layout manager; this one stacks rows
        // vertically.
        accountdetails_rv.setLayoutManager(new LinearLayoutManager(this));
        //去除滑动阴影
        accountdetails_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Seven identical entries, so each tab shows seven rows.
        list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        AccountdetailsAdapter accountdetailsAdapter = new AccountdetailsAdapter(this);
        accountdetailsAdapter.setList(list);
        accountdetails_rv.setAdapter(accountdetailsAdapter);

        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("账户明细");
        ivBack.setOnClickListener(this);
        accountdetails_consumption_rl.setOnClickListener(this);
        accountdetails_refund_rl.setOnClickListener(this);
        accountdetails_select_rl.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.accountdetails_consumption_rl:
                // The selected tab gets opaque black text (#000000) and a visible indicator. The
                // other tab gets #80000000, which is black at alpha 0x80 = 128/255 (about 50%),
                // and its indicator is set to GONE.
                accountdetails_consumption_tv.setTextColor(Color.parseColor("#000000"));
                accountdetails_consumption_view.setVisibility(View.VISIBLE);
                accountdetails_refund_tv.setTextColor(Color.parseColor("#80000000"));
                accountdetails_refund_view.setVisibility(View.GONE);
                // A fresh adapter is attached on each tab click instead of reusing the one from
                // init, so the list is rebound from scratch.
                AccountdetailsAdapter accountdetailsAdapter = new AccountdetailsAdapter(this);
                accountdetailsAdapter.setList(list);
                accountdetails_rv.setAdapter(accountdetailsAdapter);
                break;
            case R.id.accountdetails_refund_rl:
                accountdetails_consumption_tv.setTextColor(Color.parseColor("#80000000"));
                accountdetails_consumption_view.setVisibility(View.GONE);
                accountdetails_refund_tv.setTextColor(Color.parseColor("#000000"));
                accountdetails_refund_view.setVisibility(View.VISIBLE);
                AccountdetailsAdapter2 accountdetailsAdapter2 = new AccountdetailsAdapter2(this);
                accountdetailsAdapter2.setList(list);
                accountdetails_rv.setAdapter(accountdetailsAdapter2);
                break;
            case R.id.accountdetails_select_rl:
                popupwindow_select();
                break;
            case R.id.pop_select_one_tv:
                // The three period options act as a hand-made radio group. The chosen option gets
                // white text on radius_blue_12; the other two get #50000000 text (alpha 0x50 =
                // 80/255, about 31%) on radius_gray_12. These fields are null until
                // popupwindow_select has inflated the popup.
                pop_select_one_tv.setTextColor(Color.parseColor("#ffffff"));
                pop_select_one_tv.setBackgroundResource(R.drawable.radius_blue_12);
                pop_select_three_tv.setTextColor(Color.parseColor("#50000000"));
                pop_select_three_tv.setBackgroundResource(R.drawable.radius_gray_12);
                pop_select_six_tv.setTextColor(Color.parseColor("#50000000"));
                pop_select_six_tv.setBackgroundResource(R.drawable.radius_gray_12);
                break;
            case R.id.pop_select_three_tv:
                pop_select_one_tv.setTextColor(Color.parseColor("#50000000"));
                pop_select_one_tv.setBackgroundResource(R.drawable.radius_gray_12);
                pop_select_three_tv.setTextColor(Color.parseColor("#ffffff"));
                pop_select_three_tv.setBackgroundResource(R.drawable.radius_blue_12);
                pop_select_six_tv.setTextColor(Color.parseColor("#50000000"));
                pop_select_six_tv.setBackgroundResource(R.drawable.radius_gray_12);
                break;
            case R.id.pop_select_six_tv:
                pop_select_one_tv.setTextColor(Color.parseColor("#50000000"));
                pop_select_one_tv.setBackgroundResource(R.drawable.radius_gray_12);
                pop_select_three_tv.setTextColor(Color.parseColor("#50000000"));
                pop_select_three_tv.setBackgroundResource(R.drawable.radius_gray_12);
                pop_select_six_tv.setTextColor(Color.parseColor("#ffffff"));
                pop_select_six_tv.setBackgroundResource(R.drawable.radius_blue_12);
                break;
            case R.id.pop_select_cancel:
                popupwindow_close();
                break;
            // Cancel and confirm both close the popup through popupwindow_close.
            case R.id.pop_select_sure:
                popupwindow_close();
                break;
        }
    }

    /**
     * These fields are rebound each time popupwindow_select inflates the layout, so they always
     * point at the views of the most recent popup.
     */
    private TextView pop_select_one_tv, pop_select_three_tv, pop_select_six_tv, pop_select_cancel, pop_select_sure;
    private CheckBox accountdetails_1_selector, accountdetails_2_selector, accountdetails_3_selector, accountdetails_4_selector;
    private PopupWindow popupWindow;
    /**
     * Inflates a new layout on every call and wires every option, button and checkbox to this
     * activity's click handling. It then shows the popup full-width at the bottom of the screen.
     */
    private void popupwindow_select() {
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_select, null);
        pop_select_one_tv = view.findViewById(R.id.pop_select_one_tv);
        pop_select_one_tv.setOnClickListener(this);
        pop_select_three_tv = view.findViewById(R.id.pop_select_three_tv);
        pop_select_three_tv.setOnClickListener(this);
        pop_select_six_tv = view.findViewById(R.id.pop_select_six_tv);
        pop_select_six_tv.setOnClickListener(this);
        pop_select_cancel = view.findViewById(R.id.pop_select_cancel);
        pop_select_cancel.setOnClickListener(this);
        pop_select_sure = view.findViewById(R.id.pop_select_sure);
        pop_select_sure.setOnClickListener(this);
        accountdetails_1_selector = view.findViewById(R.id.accountdetails_1_selector);
        accountdetails_1_selector.setOnClickListener(this);
        accountdetails_2_selector = view.findViewById(R.id.accountdetails_2_selector);
        accountdetails_2_selector.setOnClickListener(this);
        accountdetails_3_selector = view.findViewById(R.id.accountdetails_3_selector);
        accountdetails_3_selector.setOnClickListener(this);
        accountdetails_4_selector = view.findViewById(R.id.accountdetails_4_selector);
        accountdetails_4_selector.setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This call must come after the PopupWindow is constructed, because addBackground sets the
        // dismiss listener on popupWindow.
        addBackground();
        // 设置弹出窗体可获取焦点
        popupWindow.setFocusable(true);
        // A non-null background is set alongside focus so that touches outside the popup can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 动画效果
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // 从屏幕左下角弹出
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // BOTTOM|LEFT gravity anchors the popup to the lower left of the screen, and the y offset
        // is the negated on-screen y of the just-inflated view. For example, a y of 0 leaves the
        // popup flush with the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    public void addBackground() {
        //添加蒙版
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.7 dims the whole activity window to 70% opacity behind the popup. The
        // dismiss listener sets it back to 1, which also covers dismissals by outside touch or the
        // back key.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    public void popupwindow_close() {
        popupWindow.dismiss();
        // Only reached from the popup's own buttons, so popupWindow is already set. dismiss() also
        // fires the listener from addBackground, so opacity is set to 1 both there and here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

}
