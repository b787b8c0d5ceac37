/*
 * Shows the payment-method screen for the final payment. It has a list of bank cards, a list of
 * shortcut payment options and a title bar with back and customer-service actions. onCreate sets
 * the layout and status bar, then init looks up the views and registers this activity as their
 * click listener. Only after that do mybankcard_api and myshortcut_api attach managers, adapters
 * and overlap decorations to the RecyclerView fields that init fills. onClicks dispatches by view
 * id: the shortcut row opens a bottom dialog in which WeChat and Alipay toggle as a single choice,
 * while the bank card row and the dialog's pay button only show a coming-soon toast.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.PaymentBankcardAdapter;
import com.elnevan.jiuzihaoche.mvp.adapter.PaymentShortcutAdapter;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应付尾款 - 选择支付方式
 */

public class PaymentActivity extends BaseActivity {

    /**
     * Both list fields are assigned in init and stay null until it runs; the two list methods
     * dereference them.
     */
    private RecyclerView payment_shortcut_rv;
    private RecyclerView payment_bankcard_rv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        // init must come before the two list methods, because they call methods on the
        // RecyclerView fields it assigns.
        init();
        mybankcard_api();
        myshortcut_api();
    }

    private void init() {

        //防止嵌套滑动时，没滑到底部就弹跳。
        NestedScrollView nested = findViewById(R.id.payment_sl);
        nested.setOverScrollMode(View.OVER_SCROLL_NEVER);

        RelativeLayout bankcard_rl = findViewById(R.id.payment_bankcard_rl);
        TextView bankcard_tv = findViewById(R.id.payment_bankcard_tv);
        payment_bankcard_rv = findViewById(R.id.payment_bankcard_rv);
        // Overscroll is turned off on both inner lists as well, matching the outer
        // NestedScrollView.
        payment_bankcard_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        RelativeLayout shortcut_rl = findViewById(R.id.payment_shortcut_rl);
        TextView shortcut_tv = findViewById(R.id.payment_shortcut_tv);
        payment_shortcut_rv = findViewById(R.id.payment_shortcut_rv);
        payment_shortcut_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LinearLayout bankcard_ll = findViewById(R.id.payment_bankcard_ll);
        LinearLayout shortcut_ll = findViewById(R.id.payment_shortcut_ll);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);
        tvMenu.setVisibility(View.VISIBLE);


        tvTitle.setText("支付方式");
        tvMenu.setText("客服");

        // All six views share this activity as listener, and onClicks tells them apart by id, so a
        // new clickable view needs both a registration here and a case there.
        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
        bankcard_rl.setOnClickListener(this);
        shortcut_rl.setOnClickListener(this);
        bankcard_ll.setOnClickListener(this);
        shortcut_ll.setOnClickListener(this);


    }

    @Override
    public void onClicks(View view) {
        // The call_fause and call_true ids are not wired in init; the comments beside them tie
        // them to the popup opened for tvMenu_blue.
        switch (view.getId()) {
            case R.id.payment_bankcard_ll:
                //银行卡list的点击事件（待定）
                ToastUtils.getInstance(this).show("该功能即将开放", 1000);
                break;
            case R.id.payment_shortcut_ll:
                //快捷付款list的点击事件
                shortcut_Dialog();
                break;
            case R.id.ivBack_blue:
                this.finish();
                break;
            case R.id.tvMenu_blue:
                //弹出框
                popupwindow_call();
                break;
            case R.id.call_fause:
                //弹出框取消
                popupwindow_close_call();
                break;
            case R.id.call_true:
                //弹出框确定打电话
                callPhone();
                // After callPhone the popup is closed as well; the cancel case closes it without
                // calling.
                popupwindow_close_call();
                break;
            case R.id.payment_bankcard_rl:
                //我的银行卡
                Intent intent = new Intent(this, MyBankcardActivity.class);
                startActivity(intent);
                // pushActivity runs right after startActivity, and this activity is not finished,
                // so back from MyBankcardActivity returns here.
                pushActivity();
                break;
            default:

                break;
        }
    }

    /**
     * 我的银行卡列表 api
     */
    private void mybankcard_api() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        payment_bankcard_rv.setLayoutManager(manager);
        //适配器
        final List<String> list = new ArrayList<>();
        list.add("中国银行");
        list.add("工商银行");
        PaymentBankcardAdapter adapter = new PaymentBankcardAdapter(this);
        adapter.setList(list);
        payment_bankcard_rv.setAdapter(adapter);

        payment_bankcard_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every row except the last gets bottom = -30 px, which pulls the next row up 30
                // px over it. With two entries, position 0 gets -30 and position 1 gets 0. The
                // check uses this local list's size, so it only holds while the adapter shows this
                // same list.
                if (parent.getChildPosition(view) != list.size() - 1) {
                    // 不是最后一个的话都设置负的底部间距
                    outRect.bottom = -30;
                }
            }
        });

    }

    /**
     * 快捷付款列表 api
     */
    private void myshortcut_api() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        payment_shortcut_rv.setLayoutManager(manager);
        //适配器
        final List<String> list = new ArrayList<>();
        list.add("支付宝");
        list.add("微信账户");
        PaymentShortcutAdapter adapter = new PaymentShortcutAdapter(this);
        adapter.setList(list);
        payment_shortcut_rv.setAdapter(adapter);

        payment_shortcut_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Same rule: with two entries, only position 0 overlaps the row below by 30 px.
                if (parent.getChildPosition(view) != list.size() - 1) {
                    // 不是最后一个的话都设置负的底部间距
                    outRect.bottom = -30;
                }
            }
        });

    }

    //快捷付款样式dialog
    public void shortcut_Dialog() {

        // A fresh view and dialog are built on every call; the view is inflated with a null parent
        // because the dialog supplies the window.
        final View mView = LayoutInflater.from(this).inflate(R.layout.dialog_shortcut, null);

        ImageView close = mView.findViewById(R.id.dialog_shortcut_close);
        RelativeLayout wx_rl = mView.findViewById(R.id.dialog_shortcut_wx_rl);
        final ImageView wx_iv = mView.findViewById(R.id.dialog_shortcut_wx_iv);
        RelativeLayout zfb_rl = mView.findViewById(R.id.dialog_shortcut_ali_rl);
        final ImageView zfb_iv = mView.findViewById(R.id.dialog_shortcut_ali_iv);
        TextView btn_shortcut = mView.findViewById(R.id.dialog_shortcut_btn);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(mView);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% of the screen width, truncated to int; for example, a 1080 px wide screen
        // gives 864 px. The height keeps the style's value.
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        // The attributes are applied before show, so the first display already uses the new width.
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //确认付款
        btn_shortcut.setOnClickListener(new View.OnClickListener() {
            // Confirming only dismisses the dialog and shows a toast; the WeChat or Alipay choice
            // made below is not read anywhere.
            @Override
            public void onClick(View view) {
                //dialog关闭

                dialog.dismiss();

                ToastUtils.getInstance(PaymentActivity.this).show("该功能即将开放", 1000);
            }
        });

        //微信点击事件
        wx_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two rows act as a single choice. The picked row gets border_blue_4_ and its
                // check icon, and the other row is reset to border_blue_4 with its icon gone.
                // Until the first tap, the look comes from dialog_shortcut.
                wx_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_blue_4_));
                wx_iv.setVisibility(View.VISIBLE);

                zfb_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_blue_4));
                zfb_iv.setVisibility(View.GONE);
            }
        });

        //支付宝点击事件
        zfb_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the WeChat handler with the roles swapped.
                wx_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_blue_4));
                wx_iv.setVisibility(View.GONE);

                zfb_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_blue_4_));
                zfb_iv.setVisibility(View.VISIBLE);

            }
        });
    }


}
