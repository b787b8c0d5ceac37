/*
 * Shows the withdrawal records in a vertical RecyclerView and closes on the back icon; onCreate
 * does all of the setup.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.WithdrawalrecorddateAdapter;

/**
 * Withdrawal records by date; CommissionFragment starts it with no extras and no API serves
 * withdrawals, so the list stays empty.
 */
public class WithdrawDepositActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_deposit);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        RecyclerView withdrawDeposit_rv = findViewById(R.id.withdrawDeposit_rv);
        withdrawDeposit_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets only a context and is not kept in a field, so nothing on this screen
        // can hand it rows later.
        withdrawDeposit_rv.setAdapter(new WithdrawalrecorddateAdapter(this));
    }

    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
