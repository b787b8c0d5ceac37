/*
 * Shows the trade-success page. init looks up the car, price and order views and sets the title
 * bar texts. voucher_api then fills a horizontal voucher list from five placeholder entries. Only
 * the RecyclerView is kept in a field, because voucher_api runs after init and needs it; the other
 * views are local to init and get no text in this code. onClicks dispatches by id to back, the
 * question popup, and the popup's cancel and call actions.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.PaymentSuccessAdapter;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应付尾款 - 交易成功
 */

public class PaymentSuccessActivity extends BaseActivity {

    /**
     * Assigned in init; voucher_api would throw if it ran first.
     */
    private RecyclerView paymentsuccess_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);

        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);

        // Order matters: init sets paymentsuccess_rv, which voucher_api uses.
        init();
        voucher_api();
    }

    private void init() {
        TextView location = findViewById(R.id.paymentsuccess_location);

        //车辆基本信息
        RadiuImageView cariv = findViewById(R.id.paymentsuccess_cariv);
        TextView carname = findViewById(R.id.paymentsuccess_carname);
        TextView tag1 = findViewById(R.id.paymentsuccess_tag1);
        TextView tag2 = findViewById(R.id.paymentsuccess_tag2);
        TextView money = findViewById(R.id.paymentsuccess_money);

        //车辆价格明细
        TextView pricetype = findViewById(R.id.paymentsuccess_pricetype);
        TextView price = findViewById(R.id.paymentsuccess_price);
        TextView freighttype = findViewById(R.id.paymentsuccess_freighttype);
        TextView freight = findViewById(R.id.paymentsuccess_freight);
        TextView insurance = findViewById(R.id.paymentsuccess_insurance);
        TextView totalmoney = findViewById(R.id.paymentsuccess_totalmoney);

        //订单信息
        TextView order = findViewById(R.id.paymentsuccess_order);
        TextView logistics = findViewById(R.id.paymentsuccess_logistics);
        TextView creattime = findViewById(R.id.paymentsuccess_creattime);
        TextView successtime = findViewById(R.id.paymentsuccess_successtime);

        //代金券
        paymentsuccess_rv = findViewById(R.id.paymentsuccess_rv);


        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);

        // tvMenu gets text but its visibility is not set here, unlike the other payment screens,
        // so whether it shows depends on the layout.
        tvTitle.setText("交易成功");
        tvMenu.setText("对此订单有疑问");

        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);


    }

    /**
     * 代金券列表 api
     */
    private void voucher_api() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation makes the vouchers scroll side by side instead of stacking.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        paymentsuccess_rv.setLayoutManager(manager);
        //适配器
        final List<String> list = new ArrayList<>();
        // Five identical entries, so the list shows five items. The adapter receives no real
        // voucher data.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        PaymentSuccessAdapter adapter = new PaymentSuccessAdapter(this);
        adapter.setList(list);
        paymentsuccess_rv.setAdapter(adapter);
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.ivBack_blue:
                this.finish();
                break;
            case R.id.tvMenu_blue:
                // There is no keyboard to hide on this screen, so the popup opens directly.
                popupwindow_call();
                break;
            case R.id.call_fause:
                //弹出框取消
                popupwindow_close_call();
                break;
            case R.id.call_true:
                //弹出框确定打电话
                callPhone();
                break;
            default:
                break;
        }
    }


}
