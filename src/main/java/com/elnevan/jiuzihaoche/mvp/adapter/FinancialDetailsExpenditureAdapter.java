/*
 * Shows one row per string as a header text, each with a nested vertical list driven by
 * FinancialDetailsExpenditureAdapter2. The outer rows come from setList. The nested rows are
 * rebuilt on every bind from three fixed entries and do not depend on the outer item.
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

public class FinancialDetailsExpenditureAdapter extends RecyclerView.Adapter<FinancialDetailsExpenditureAdapter.Myvh> {

    Context context;
    /**
     * Empty until setList, so getItemCount returns 0. After setList it is the caller's list
     * itself, not a copy.
     */
    List<String> list;

    public FinancialDetailsExpenditureAdapter(Context context) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_financialdetailsall, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(Myvh myvh, int position) {
        // Concatenation turns a null entry into the text "null" rather than throwing.
        myvh.item_financialdetailsall_date.setText("" + list.get(position));
        // A fresh layout manager is set on each bind, since the nested RecyclerView needs one to
        // lay out its rows.
        myvh.item_financialdetailsall_rv.setLayoutManager(new LinearLayoutManager(context));
        /*设置recyclerView滑动时顶部和尾部不出现蓝色阴影*/
        myvh.item_financialdetailsall_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<String> list1 = new ArrayList<>();
        list1.add("余额提现-到支付宝");
        list1.add("余额提现-到支付宝");
        list1.add("余额提现-到支付宝");

        // Each bind makes a new inner adapter, so a recycled row never keeps the previous row's
        // nested data.
        FinancialDetailsExpenditureAdapter2 adapter = new FinancialDetailsExpenditureAdapter2(context);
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
