/*
 * Renders the nested rows of the expenditure list. Each string becomes a row name, every row gets
 * the same fixed amount text, and tapping a row opens IncomeAndExpensesDetailsActivity.
 * FinancialDetailsExpenditureAdapter creates one instance per outer row and fills it through
 * setList.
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

public class FinancialDetailsExpenditureAdapter2 extends RecyclerView.Adapter<FinancialDetailsExpenditureAdapter2.Myvh> {

    /**
     * Used both to inflate rows and to start the details activity.
     */
    Context context;
    /**
     * Empty until setList, then the caller's list itself. Its size is the row count.
     */
    List<String> list;

    public FinancialDetailsExpenditureAdapter2(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    //设置集合
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_financialdetailsall2, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(Myvh myvh, int position) {
        myvh.item_financialdetailsall2_name.setText(list.get(position));
        // The three parts join to "-10000.00". The amount is the same for every row and does not
        // depend on the item.
        myvh.item_financialdetailsall2_income.setText("" + "-10000" + ".00");
        // A new listener is set on each bind, replacing the one from the row's previous use.
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so the opened screen gets nothing about which row
                // was tapped.
                context.startActivity(new Intent(context, IncomeAndExpensesDetailsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_financialdetailsall2_name;
        private final TextView item_financialdetailsall2_time;
        private final TextView item_financialdetailsall2_income;
        private final TextView item_financialdetailsall2_balance;

        public Myvh(View itemView) {
            super(itemView);
            item_financialdetailsall2_name = itemView.findViewById(R.id.item_financialdetailsall2_name);
            item_financialdetailsall2_time = itemView.findViewById(R.id.item_financialdetailsall2_time);
            item_financialdetailsall2_income = itemView.findViewById(R.id.item_financialdetailsall2_income);
            item_financialdetailsall2_balance = itemView.findViewById(R.id.item_financialdetailsall2_balance);
        }
    }
}
