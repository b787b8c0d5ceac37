/*
 * Lists header strings, each with a nested vertical RecyclerView run by
 * FinancialDetailsincomeAdapter2. Only the headers come from setList. Every bind builds the nested
 * rows from two fixed entries, so all headers show the same pair.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

public class FinancialDetailsIncomeAdapter extends RecyclerView.Adapter<FinancialDetailsIncomeAdapter.Myvh> {

    Context context;
    /**
     * Starts as an empty list so the adapter reports 0 rows before setList is called.
     */
    List<String> list;

    public FinancialDetailsIncomeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    //设置集合
    public void setList(List<String> list) {
        this.list = list;
        // Tells RecyclerView that the whole data set changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_financialdetailsall, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(Myvh myvh, int position) {
        // A null header prints as "null" because of the string concatenation.
        myvh.item_financialdetailsall_date.setText("" + list.get(position));
        myvh.item_financialdetailsall_rv.setLayoutManager(new LinearLayoutManager(context));
        /*设置recyclerView滑动时顶部和尾部不出现蓝色阴影*/
        myvh.item_financialdetailsall_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<String> list1 = new ArrayList<>();
        list1.add("售车收入-售出小鹏P7");
        list1.add("售车收入-售出威马EX5");

        // Each bind makes a new inner adapter and layout manager, so nothing nested carries over
        // when a row view is recycled.
        FinancialDetailsincomeAdapter2 adapter = new FinancialDetailsincomeAdapter2(context);
        adapter.setList(list1);
        myvh.item_financialdetailsall_rv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_financialdetailsall_date;
        private final RecyclerView item_financialdetailsall_rv;

        public Myvh(View itemView) {
            super(itemView);
            item_financialdetailsall_date = itemView.findViewById(R.id.item_financialdetailsall_date);
            item_financialdetailsall_rv = itemView.findViewById(R.id.item_financialdetailsall_rv);
        }
    }
}
