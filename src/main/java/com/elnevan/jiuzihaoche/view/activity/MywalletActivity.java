/*
 * Shows the wallet screen with a withdrawal-records header action and commission buttons and rows.
 * init styles the header and registers the withdraw and progress buttons and the payment-type and
 * fund-details rows with this activity. In onClicks, back closes the screen and the payment-type
 * row opens PaymentActivity; every other registered view shows a fixed toast.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

public class MywalletActivity extends BaseActivity {
    private TabLayout mywallet_tab;
    private ViewPager mywallet_viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        init();
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);
        // The menu text is made visible and labelled for withdrawal records; its taps go to
        // onClicks.
        tvMenu.setVisibility(View.VISIBLE);

        tvTitle.setText("我的钱包");
        tvMenu.setText("提现记录");
        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);

        TextView commission_totalmoney=findViewById(R.id.commission_totalmoney);
        TextView commission_withdrawdeposit=findViewById(R.id.commission_withdrawdeposit);
        TextView commission_withdrawdeposit_btn=findViewById(R.id.commission_withdrawdeposit_btn);
        TextView commission_balance=findViewById(R.id.commission_balance);
        TextView commission_balance_btn=findViewById(R.id.commission_balance_btn);
        LinearLayout commission_paytype_ll=findViewById(R.id.commission_paytype_ll);
        LinearLayout commission_moneydetails_ll=findViewById(R.id.commission_moneydetails_ll);

        // The two buttons and two rows join the header views in routing taps to onClicks.
        commission_withdrawdeposit_btn.setOnClickListener(this);
        commission_balance_btn.setOnClickListener(this);
        commission_paytype_ll.setOnClickListener(this);
        commission_moneydetails_ll.setOnClickListener(this);
    }

    @Override
    public void onClicks(View view) {
        // Each toast case shows a fixed message: no records, a withdrawable amount of zero, no
        // progress to check, or no fund details.
        switch (view.getId()){
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.tvMenu_blue:
                ToastUtils.getInstance(MywalletActivity.this).show("暂无提现记录",1000);
                break;
            case R.id.commission_withdrawdeposit_btn:
                ToastUtils.getInstance(MywalletActivity.this).show("可提现金额为0",1000);
                break;
            case R.id.commission_balance_btn:
                ToastUtils.getInstance(MywalletActivity.this).show("暂无进度查询，快去提现一笔吧",1000);
                break;
            case R.id.commission_paytype_ll:
                startActivity(new Intent(this,PaymentActivity.class));
                // pushActivity follows startActivity, the same pairing MyContractActivity uses
                // when it opens a contract.
                pushActivity();
                break;
            case R.id.commission_moneydetails_ll:
                ToastUtils.getInstance(MywalletActivity.this).show("暂无资金明细",1000);
                break;
        }
    }
}
