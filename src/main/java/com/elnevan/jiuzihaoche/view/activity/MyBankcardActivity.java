/*
 * Shows the bank card screen: a header with back and customer-service actions, and a vertical list
 * of cards whose rows open one of two confirmation dialogs. onCreate styles the status bar, runs
 * init to bind views and listeners, then runs bankcard_api to fill the list. The list field is
 * shared between those two steps, so their order matters. Confirming either dialog only dismisses
 * it and shows a toast; nothing else on the screen changes.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.MybankcardAdapter;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBankcardActivity extends BaseActivity {
    /**
     * Assigned in init and read in bankcard_api; calling bankcard_api first would hit a null
     * reference.
     */
    private RecyclerView mybanlcard_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bankcard);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        // init must run before bankcard_api, which configures the RecyclerView that init looks up.
        init();
        bankcard_api();
    }

    private void init() {
        TextView mybanlcard_count = findViewById(R.id.mybanlcard_count);
        mybanlcard_rv = findViewById(R.id.mybanlcard_rv);
        mybanlcard_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);
        // The header's menu text is made visible here, then labelled for customer service.
        tvMenu.setVisibility(View.VISIBLE);

        tvTitle.setText("银行卡");
        tvMenu.setText("客服");
        // Both listeners are this activity, so taps arrive in onClicks below.
        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
    }

    @Override
    public void onClicks(View view) {
        // Besides the back and menu views registered in init, this switch handles call_fause and
        // call_true, which init does not register; they close the call popup or run callPhone.
        switch (view.getId()){
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.tvMenu_blue:
                popupwindow_call();
                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;
            case R.id.call_true:
                callPhone();
                break;
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager and a fixed three-entry list, then registers
     * two adapter listeners: OnItemClickListener opens relieveDialog and OnItemClickListenerS
     * opens precedenceDialog. Neither callback uses the view or the position, so every row opens
     * the same dialogs.
     */
    private void bankcard_api(){
        mybanlcard_rv.setLayoutManager(new LinearLayoutManager(this));
        List<String> list=new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        MybankcardAdapter mybankcardAdapter=new MybankcardAdapter(this);
        mybankcardAdapter.setList(list);
        mybanlcard_rv.setAdapter(mybankcardAdapter);
        mybankcardAdapter.setOnItemClickListener(new MybankcardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                relieveDialog();
            }
        });
        mybankcardAdapter.setOnItemClickListenerS(new MybankcardAdapter.OnItemClickListenerS() {
            @Override
            public void onItemClick(View view, int position) {
                precedenceDialog();
            }
        });
    }

    /**
     * Inflates the unbind layout into a new Dialog with the BottomDialog style on each call, sizes
     * it to 80% of the screen width and shows it. The confirm view dismisses the dialog and toasts
     * success; the cancel view only dismisses it.
     */
    public void relieveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_relieve, null);
        TextView dialog_relieve_cancel = view.findViewById(R.id.dialog_relieve_cancel);
        TextView dialog_relieve_btn = view.findViewById(R.id.dialog_relieve_btn);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);

        dialog.setContentView(view);
        // A transparent window background lets the inflated layout's own drawable show instead of
        // the default window background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is truncated to an int: a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864
        // pixels. The height is left as the window attributes already had it.
        lp.width = (int) (screenWidth * 0.8);

        dialog.getWindow().setAttributes(lp);
        dialog.show();

        // Listeners are attached after show(); clicks are delivered on the main thread, so none
        // can arrive before this method returns.
        dialog_relieve_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.getInstance(MyBankcardActivity.this).show("解绑成功",1000);
            }
        });
        dialog_relieve_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same construction and 80% width as relieveDialog, but with the precedence layout.
     * Confirming dismisses the dialog and toasts a success message; cancelling only dismisses it.
     */
    public void precedenceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_precedence, null);
        TextView dialog_precedence_cancel = view.findViewById(R.id.dialog_precedence_cancel);
        TextView dialog_precedence_btn = view.findViewById(R.id.dialog_precedence_btn);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);

        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.8);

        dialog.getWindow().setAttributes(lp);
        dialog.show();

        dialog_precedence_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.getInstance(MyBankcardActivity.this).show("设置成功",1000);
            }
        });
        dialog_precedence_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
