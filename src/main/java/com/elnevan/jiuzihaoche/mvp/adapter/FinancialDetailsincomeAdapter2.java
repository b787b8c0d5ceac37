/*
 * Renders the nested rows of the income list. Each string fills the name view, and tapping any row
 * opens IncomeAndExpensesDetailsActivity. Unlike the expenditure version, binding leaves the
 * amount view as inflated. FinancialDetailsIncomeAdapter creates one instance per outer row and
 * calls setList on it once.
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

public class FinancialDetailsincomeAdapter2 extends RecyclerView.Adapter<FinancialDetailsincomeAdapter2.Myvh> {

    Context context;
    /**
     * Replaced wholesale by setList. Its size decides the row count.
     */
    List<String> list;

    public FinancialDetailsincomeAdapter2(Context context) {
        this.context = context;
        // Empty at start, so getItemCount is 0 before setList.
        list = new ArrayList<>();
    }

    //设置集合
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_financialdetailsall2, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(Myvh myvh, int position) {
        // The entry is passed as is. A null entry leaves the name text empty.
        myvh.item_financialdetailsall2_name.setText(list.get(position));
        // Replaces any listener left from the view's earlier binding.
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so every row opens the same details screen.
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
