/*
 * Draws a day's income and expense entries as rows labelled with the list strings, and tapping any
 * row opens IncomeAndExpensesDetailsActivity. The intent carries no extras, so the opened screen
 * gets nothing identifying which row was tapped.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.view.activity.IncomeAndExpensesDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class FinancialDetailsAllAdapter2 extends RecyclerView.Adapter<FinancialDetailsAllAdapter2.Myvh> {

    Context context;
    /**
     * Starts empty and must not be set to null, because getItemCount calls size on it.
     */
    List<String> list;

    public FinancialDetailsAllAdapter2(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the reference without copying and rebinds every row.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_financialdetailsall2, parent, false);
        return new Myvh(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myvh holder, final int position) {
        // Each string goes straight into the name view, so the entry "余额提现-到支付宝" is shown exactly
        // as given.
        holder.item_financialdetailsall2_name.setText(list.get(position));

        //展示账单详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the adapter's context with only the target class, so every row starts
                // the same screen the same way.
                context.startActivity(new Intent(context, IncomeAndExpensesDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up four text views once per inflated row so binding avoids repeated lookups.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_financialdetailsall2_name;
        private final TextView item_financialdetailsall2_time;
        private final TextView item_financialdetailsall2_income;
        private final TextView item_financialdetailsall2_balance;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_financialdetailsall2_name = itemView.findViewById(R.id.item_financialdetailsall2_name);
            item_financialdetailsall2_time = itemView.findViewById(R.id.item_financialdetailsall2_time);
            item_financialdetailsall2_income = itemView.findViewById(R.id.item_financialdetailsall2_income);
            item_financialdetailsall2_balance = itemView.findViewById(R.id.item_financialdetailsall2_balance);


        }
    }
}
