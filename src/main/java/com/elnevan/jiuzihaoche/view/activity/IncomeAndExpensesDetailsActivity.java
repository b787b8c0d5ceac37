package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * Income and expense details; the FinancialDetails adapters start it with no extras, so it shows its title bar.
 */
public class IncomeAndExpensesDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_and_expenses_details);
        ImageView ivBack = findViewById(R.id.ivBack);
        // Only the back button is wired, so it is the only click handled.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
