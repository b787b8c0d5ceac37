/*
 * Shows a commission summary screen and turns taps into navigation. initView looks up the amount
 * views and registers the fragment as the click listener on four views. onClick starts
 * PaymentActivity or WithdrawDepositActivity depending on the tapped view's id, and calls
 * pushActivity after each start.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.view.activity.PaymentActivity;
import com.elnevan.jiuzihaoche.view.activity.WithdrawDepositActivity;

public class CommissionFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission;
    }

    @Override
    protected void initView(View view) {
        TextView commission_totalmoney = view.findViewById(R.id.commission_totalmoney);               //总营收
        TextView commission_withdrawdeposit = view.findViewById(R.id.commission_withdrawdeposit);             //佣金收益
        TextView commission_withdrawdeposit_btn = view.findViewById(R.id.commission_withdrawdeposit_btn);           //佣金收益---提现
        TextView commission_balance = view.findViewById(R.id.commission_balance);                   //余额
        TextView commission_balance_btn = view.findViewById(R.id.commission_balance_btn);               //余额---提现
        LinearLayout commission_paytype_ll = view.findViewById(R.id.commission_paytype_ll);
        LinearLayout commission_moneydetails_ll = view.findViewById(R.id.commission_moneydetails_ll);

        // The fragment itself is the listener for all four views, so every tap goes through the
        // single onClick switch below.
        commission_withdrawdeposit_btn.setOnClickListener(this);
        commission_balance_btn.setOnClickListener(this);
        commission_paytype_ll.setOnClickListener(this);
        commission_moneydetails_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the pay-type row and the commission withdraw button have cases here; taps on the
        // balance button or the money-details row match no case and do nothing.
        switch (v.getId()) {
            case R.id.commission_paytype_ll:
                startActivity(new Intent(getActivity(),PaymentActivity.class));
                pushActivity();
                break;
            case R.id.commission_withdrawdeposit_btn:
                startActivity(new Intent(getActivity(), WithdrawDepositActivity.class));
                pushActivity();
                break;
        }
    }
}
