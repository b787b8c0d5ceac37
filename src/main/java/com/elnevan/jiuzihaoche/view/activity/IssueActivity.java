/*
 * Collects the fields of a car-wanted listing and checks that each one is filled before the
 * listing is accepted. Car type comes from a sticky CarNameEvent, and the plate city comes back
 * from CityPickerActivity through onActivityResult. Colour, invoice type, insurance and paperwork
 * are picked in bottom popups, all built by popupwindowinit. Every popup reads the shared msg
 * list, which FindcarreleaseselectEvent replaces, and writes its joined text into its own row. A
 * field counts as unset while its TextView still shows the placeholder text, and that is what the
 * publish button checks.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.AppearancecolorAdapter;
import com.elnevan.jiuzihaoche.mvp.event.CarNameEvent;
import com.elnevan.jiuzihaoche.mvp.event.FindcarreleaseselectEvent;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IssueActivity extends BaseActivity {

    /**
     * Rebuilt by every popupwindowinit call, so it always refers to the most recently opened
     * picker; addBackground and popupwindow_close act on that one.
     */
    private PopupWindow popupWindow;
    /**
     * The inflated popup root of the most recent picker; each confirm listener is looked up on it,
     * so it must be set by popupwindowinit before a picker wires its button.
     */
    private LinearLayout layout;
    private RecyclerView pop_appearancecolor_rv;
    private TextView pop_appearancecolor_tv;
    /**
     * Each of these rows starts with placeholder text; onClicks treats unchanged placeholder text
     * as not yet chosen, and a chosen value is written in black.
     */
    private TextView issue_cartype_tv, issue_city_tv, issue_appearancecolor_tv, issue_trimcolor_tv, issue_invoicetype_tv, issue_insurance_tv, issue_procedure_tv;
    private CheckedTextView issue_urgent;
    /**
     * Latest selection from any picker popup, shared by all five; it is replaced only when a
     * FindcarreleaseselectEvent has a non-null list, and cleared only after a successful confirm.
     */
    private List<String> msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        // The check avoids registering twice; EventBus throws if the same subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after registration, so the sticky subscribers can fire before init has set
        // issue_cartype_tv.
        init();
    }

    private void init() {
        RelativeLayout issue_cartype_rl, issue_appearancecolor_rl, issue_trimcolor_rl,
                issue_city_rl, issue_invoicetype_rl, issue_insurance_rl, issue_procedure_rl;
        TextView issue_btn_tv, title_tv;
        ImageView back_iv;

        issue_cartype_rl = findViewById(R.id.issue_cartype_rl);
        issue_cartype_tv = findViewById(R.id.issue_cartype_tv);
        issue_appearancecolor_rl = findViewById(R.id.issue_appearancecolor_rl);
        issue_appearancecolor_tv = findViewById(R.id.issue_appearancecolor_tv);
        issue_trimcolor_rl = findViewById(R.id.issue_trimcolor_rl);
        issue_trimcolor_tv = findViewById(R.id.issue_trimcolor_tv);
        issue_city_rl = findViewById(R.id.issue_city_rl);
        issue_city_tv = findViewById(R.id.issue_city_tv);
        issue_invoicetype_rl = findViewById(R.id.issue_invoicetype_rl);
        issue_invoicetype_tv = findViewById(R.id.issue_invoicetype_tv);
        issue_insurance_rl = findViewById(R.id.issue_insurance_rl);
        issue_insurance_tv = findViewById(R.id.issue_insurance_tv);
        issue_procedure_rl = findViewById(R.id.issue_procedure_rl);
        issue_procedure_tv = findViewById(R.id.issue_procedure_tv);
        issue_urgent = findViewById(R.id.issue_urgent);
        issue_btn_tv = findViewById(R.id.issue_btn);

        // Every row, the urgent toggle, the publish button and the back icon share this activity
        // as their listener, and onClicks tells them apart by view id.
        issue_cartype_rl.setOnClickListener(this);
        issue_appearancecolor_rl.setOnClickListener(this);
        issue_trimcolor_rl.setOnClickListener(this);
        issue_city_rl.setOnClickListener(this);
        issue_invoicetype_rl.setOnClickListener(this);
        issue_insurance_rl.setOnClickListener(this);
        issue_procedure_rl.setOnClickListener(this);
        issue_urgent.setOnClickListener(this);
        issue_btn_tv.setOnClickListener(this);

        title_tv = findViewById(R.id.tvTitle_blue);
        back_iv = findViewById(R.id.ivBack_blue);

        title_tv.setText("寻车发布");
        back_iv.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        Intent intent;
        // The three id checks on the car type text are exact matches after trim, so any text other
        // than the placeholder lets the colour pickers and publish go on.
        switch (v.getId()) {
            case R.id.issue_cartype_rl://品牌车系
                intent = new Intent(this, BrandSelectActivity.class);
                startActivity(intent);
                pushActivity();
                break;
            case R.id.issue_appearancecolor_rl://外观颜色
                // Colour pickers are refused until a car type is set, which only the CarNameEvent
                // subscriber does here.
                if(issue_cartype_tv.getText().toString().trim().equals("请选择品牌/车系/车型")){
                    ToastUtils.getInstance(this).show("请选择品牌车型", 1000);
                }else{
                    popupwindow_appearancecolor();
                }
                break;
            case R.id.issue_trimcolor_rl://内饰颜色
                if(issue_cartype_tv.getText().toString().trim().equals("请选择品牌/车系/车型")){
                    ToastUtils.getInstance(this).show("请选择品牌车型", 1000);
                }else{
                    popupwindow_Interiorcolor();
                }
                break;
            case R.id.issue_city_rl://上牌城市
                intent = new Intent(this, CityPickerActivity.class);
                // Request code 1 is the only code onActivityResult handles, so it must stay the
                // same in both places.
                startActivityForResult(intent, 1);
                pushActivity();
                break;

            case R.id.issue_invoicetype_rl://发票类型
                popupwindow_invoicetype();
                break;
            case R.id.issue_insurance_rl://保险要求
                popupwindow_Insurancerequirements();
                break;
            case R.id.issue_procedure_rl://车辆手续
                popupwindow_Vehiclesformalities();
                break;
            case R.id.issue_btn://发布
                // Fields are checked in a fixed order and only the first still-unset one is
                // reported; for example, with car type and city set but no exterior colour, the
                // toast asks for the exterior colour.
                if(issue_cartype_tv.getText().toString().trim().equals("请选择品牌/车系/车型")){
                    ToastUtils.getInstance(this).show("请选择品牌车型", 1000);
                }else if(issue_appearancecolor_tv.getText().toString().trim().equals("请选择")){
                    ToastUtils.getInstance(this).show("请选择外观颜色", 1000);
                }else if(issue_trimcolor_tv.getText().toString().trim().equals("请选择")){
                    ToastUtils.getInstance(this).show("请选择内饰颜色", 1000);
                }else if(issue_city_tv.getText().toString().trim().equals("请选择")){
                    ToastUtils.getInstance(this).show("请选择上牌城市", 1000);
                }else if(issue_invoicetype_tv.getText().toString().trim().equals("请选择")){
                    ToastUtils.getInstance(this).show("请选择发票类型", 1000);
                }else if(issue_insurance_tv.getText().toString().trim().equals("请选择")){
                    ToastUtils.getInstance(this).show("请选择保险要求", 1000);
                }else if(issue_procedure_tv.getText().toString().trim().equals("请选择")){
                    ToastUtils.getInstance(this).show("请选择车辆手续", 1000);
                }else{
                    // The filled-in values are not read here; success just shows the toast and
                    // closes the screen.
                    ToastUtils.getInstance(this).show("发布成功", 1000);
                    finish();
                }
                break;
            case R.id.issue_urgent://加急，切换选中状态
                // Flips the checked state on each tap, since a CheckedTextView does not toggle
                // itself when clicked.
                if(issue_urgent.isChecked()){
                    issue_urgent.setChecked(false);
                }else{
                    issue_urgent.setChecked(true);
                }
                break;
            case R.id.ivBack_blue://返回
                finish();
                break;
        }
    }

    /**
     * POSTING delivers on the thread that posted the event, whatever the method name says; sticky
     * means the last posted event is also delivered on register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)//弹窗选中项
    public void onEventMainThread(FindcarreleaseselectEvent event) {
        // A null list is ignored, so the previous selection stays in msg.
        if (event.getMsg() != null) {
            msg = event.getMsg();
        }
    }

    /**
     * Because the event is sticky, a fresh instance of this activity gets the last posted car name
     * as soon as it registers, and the row shows it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)//品牌车系车型
    public void onEventMainThread(CarNameEvent event) {
        if (event.getMsg() != null) {
            String msg = event.getMsg();
            issue_cartype_tv.setText(msg);
            issue_cartype_tv.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city picker leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://上牌城市
                    // Assumes a RESULT_OK reply always carries extras; a missing "city" string
                    // just skips the update.
                    Bundle bundle = data.getExtras();
                    String city_name = bundle.getString("city");
                    if (city_name != null) {
                        issue_city_tv.setText(city_name);
                        issue_city_tv.setTextColor(Color.parseColor("#000000"));
                    }
                    break;
            }
        }
    }

    private void popupwindow_appearancecolor() {//外观颜色
        // Must run first: it creates the layout, title, list and popup that the lines below fill
        // in.
        popupwindowinit();
        pop_appearancecolor_tv.setText("外观颜色");
        // Options are built fresh on each open; the adapter gets a new list and does not keep a
        // list between opens.
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("白色");
        list.add("黑色");
        list.add("红色");
        list.add("灰色");
        AppearancecolorAdapter appearancecolorAdapter = new AppearancecolorAdapter(this);
        appearancecolorAdapter.setList(list);
        pop_appearancecolor_rv.setAdapter(appearancecolorAdapter);
        // The listener is attached to this popup's freshly inflated button, so each picker's
        // confirm writes only to its own row.
        layout.findViewById(R.id.pop_appearancecolor_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null selection keeps the popup open and shows a toast instead.
                if (msg != null && msg.size() != 0) {
                    String answer = "";
                    for (int i = 0; i < msg.size(); i++) {
                        String str = msg.get(i);
                        // Entries are joined with no separator; for example ["白色", "黑色"] gives
                        // "白色黑色".
                        answer += str;
                    }
                    issue_appearancecolor_tv.setText(answer);
                    issue_appearancecolor_tv.setTextColor(Color.parseColor("#000000"));
                    popupwindow_close();
                    // Clearing after closing means a later picker starts with an empty msg unless
                    // a new event replaces it.
                    msg.clear();
                } else {
                    ToastUtils.getInstance(IssueActivity.this).show("请选择外观颜色", 1000);
                }
            }
        });
    }

    //添加半透明背景
    public void addBackground() {
        // Dimming changes the alpha of the whole activity window, so the screen behind the popup
        // appears faded.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        //设置popupwindow关闭监听，当popupwindow关闭，恢复亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    public void popupwindow_close() {//关闭popupwindow
        // Dismiss also fires the listener set in addBackground; setting alpha again here gives the
        // same full brightness.
        popupWindow.dismiss();
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    private void popupwindow_Interiorcolor() {//内饰颜色
        // Same flow as the exterior picker, but the joined selection goes to the trim row.
        popupwindowinit();
        pop_appearancecolor_tv.setText("内饰颜色");
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("黑色");
        list.add("灰色");
        AppearancecolorAdapter appearancecolorAdapter = new AppearancecolorAdapter(this);
        appearancecolorAdapter.setList(list);
        pop_appearancecolor_rv.setAdapter(appearancecolorAdapter);
        layout.findViewById(R.id.pop_appearancecolor_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg != null && msg.size() != 0) {
                    String answer = "";
                    for (int i = 0; i < msg.size(); i++) {
                        String str = msg.get(i);
                        answer += str;
                    }
                    issue_trimcolor_tv.setText(answer);
                    issue_trimcolor_tv.setTextColor(Color.parseColor("#000000"));
                    popupwindow_close();
                    msg.clear();
                }else{
                    ToastUtils.getInstance(IssueActivity.this).show("请选择内饰颜色", 1000);
                }
            }
        });
    }

    /**
     * Same flow as the colour pickers, but writes to the invoice row; no car type is required
     * before it opens.
     */
    private void popupwindow_invoicetype() {//发票类型
        popupwindowinit();
        pop_appearancecolor_tv.setText("发票类型");
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("增值税发票");
        list.add("普通发票");
        AppearancecolorAdapter appearancecolorAdapter = new AppearancecolorAdapter(this);
        appearancecolorAdapter.setList(list);
        pop_appearancecolor_rv.setAdapter(appearancecolorAdapter);
        layout.findViewById(R.id.pop_appearancecolor_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg != null && msg.size() != 0) {
                    String answer = "";
                    for (int i = 0; i < msg.size(); i++) {
                        String str = msg.get(i);
                        answer += str;
                    }
                    issue_invoicetype_tv.setText(answer);
                    issue_invoicetype_tv.setTextColor(Color.parseColor("#000000"));
                    popupwindow_close();
                    msg.clear();
                } else {
                    ToastUtils.getInstance(IssueActivity.this).show("请选择发票类型", 1000);
                }
            }
        });
    }

    /**
     * Shares the popup layout and the msg list with the other pickers; the confirmed text goes to
     * the insurance row.
     */
    private void popupwindow_Insurancerequirements() {//保险要求
        popupwindowinit();
        pop_appearancecolor_tv.setText("保险要求");
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("店保");
        list.add("店交强");
        list.add("无保");
        AppearancecolorAdapter appearancecolorAdapter = new AppearancecolorAdapter(this);
        appearancecolorAdapter.setList(list);
        pop_appearancecolor_rv.setAdapter(appearancecolorAdapter);
        layout.findViewById(R.id.pop_appearancecolor_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg != null && msg.size() != 0) {
                    String answer = "";
                    for (int i = 0; i < msg.size(); i++) {
                        String str = msg.get(i);
                        answer += str;
                    }
                    issue_insurance_tv.setText(answer);
                    issue_insurance_tv.setTextColor(Color.parseColor("#000000"));
                    popupwindow_close();
                    msg.clear();
                } else {
                    ToastUtils.getInstance(IssueActivity.this).show("请选择保险要求", 1000);
                }
            }
        });
    }

    /**
     * Last of the five pickers built the same way; the confirmed text goes to the paperwork row.
     */
    private void popupwindow_Vehiclesformalities() {//车辆手续
        popupwindowinit();
        pop_appearancecolor_tv.setText("车辆手续");
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("随车");
        list.add("邮寄");
        AppearancecolorAdapter appearancecolorAdapter = new AppearancecolorAdapter(this);
        appearancecolorAdapter.setList(list);
        pop_appearancecolor_rv.setAdapter(appearancecolorAdapter);
        layout.findViewById(R.id.pop_appearancecolor_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg != null && msg.size() != 0) {
                    String answer = "";
                    for (int i = 0; i < msg.size(); i++) {
                        String str = msg.get(i);
                        answer += str;
                    }
                    issue_procedure_tv.setText(answer);
                    issue_procedure_tv.setTextColor(Color.parseColor("#000000"));
                    popupwindow_close();
                    msg.clear();
                } else {
                    ToastUtils.getInstance(IssueActivity.this).show("请选择车辆手续", 1000);
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void popupwindowinit() {//popupwindow初始化
        // A new layout is inflated on each open, replacing the fields, so no views or listeners
        // carry over between popups.
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_appearancecolor, null);
        pop_appearancecolor_tv = layout.findViewById(R.id.pop_appearancecolor_tv);
        pop_appearancecolor_rv = layout.findViewById(R.id.pop_appearancecolor_rv);
        //设置recyclerView的布局方式
        pop_appearancecolor_rv.setLayoutManager(new LinearLayoutManager(this));
        //创建popwindow窗口
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the window now and restores full alpha when this new popup is dismissed.
        addBackground();
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
// 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        // The screen position of the not-yet-shown layout is read, and its y value is negated to
        // become the show offset.
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
//在左下角显示
        popupWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the EventBus from holding on to this destroyed activity; the sticky
        // events themselves stay in the bus.
        EventBus.getDefault().unregister(this);
    }
}
