/*
 * Drives an outer RecyclerView of withdrawal-date rows, each holding its own nested RecyclerView.
 * The row count comes from the string list given to setList. Each bound row builds a fresh
 * WithdrawalrecorddatetypeAdapter and a vertical LinearLayoutManager for its inner list. The outer
 * strings themselves are not read during binding.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现日期外层适配器
 */
public class WithdrawalrecorddateAdapter extends RecyclerView.Adapter<WithdrawalrecorddateAdapter.Myvh> {
    //外层适配器item数据
    List<String> list;
    Context context;
    public WithdrawalrecorddateAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row. A null list
     * makes getItemCount throw a NullPointerException on the next layout.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_withdrawalrecord_date, parent, false);
        return new Myvh(inflate);
    }

    /**
     * Sets a new layout manager and inner adapter on every bind, so a recycled holder drops
     * whatever inner list it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        //布置内层适配器数据
        holder.withdrawalrecord_date_rv.setLayoutManager(new LinearLayoutManager(context));
        // This local list shadows the field and always gets three entries, so every outer row
        // shows three inner rows whatever its position.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        // setList notifies the inner adapter before it is attached, so the nested list first lays
        // out with all three entries.
        WithdrawalrecorddatetypeAdapter inner = new WithdrawalrecorddatetypeAdapter(context);
        inner.setList(list);
        holder.withdrawalrecord_date_rv.setAdapter(inner);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, including the nested RecyclerView that onBindViewHolder
     * fills.
     */
    public class Myvh extends RecyclerView.ViewHolder {


        private final TextView withdrawalrecord_date_month;
        private final ImageView withdrawalrecord_date_iv;
        private final TextView withdrawalrecord_date_year;
        private final TextView withdrawalrecord_date_money;
        private final TextView withdrawalrecord_date_getmoney;
        private final RecyclerView withdrawalrecord_date_rv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            withdrawalrecord_date_month=itemView.findViewById(R.id.withdrawalrecord_date_month);
            withdrawalrecord_date_iv=itemView.findViewById(R.id.withdrawalrecord_date_iv);
            withdrawalrecord_date_year=itemView.findViewById(R.id.withdrawalrecord_date_year);
            withdrawalrecord_date_money=itemView.findViewById(R.id.withdrawalrecord_date_money);
            withdrawalrecord_date_getmoney=itemView.findViewById(R.id.withdrawalrecord_date_getmoney);
            withdrawalrecord_date_rv=itemView.findViewById(R.id.withdrawalrecord_date_rv);
        }
    }
}
