/*
 * Supplies the inner rows nested inside each withdrawal-date row. The row count equals the size of
 * the list passed to setList, and binding only attaches a click listener. Tapping any row starts
 * ScheduleActivity from the stored context, so every row opens the same screen.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.view.activity.ScheduleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现日期内层适配器
 */
public class WithdrawalrecorddatetypeAdapter extends RecyclerView.Adapter<WithdrawalrecorddatetypeAdapter.Myvh> {
    /**
     * Used both to inflate rows and to start ScheduleActivity; the outer adapter passes in its own
     * context here.
     */
    Context context;
    List<String> list;



    public WithdrawalrecorddatetypeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Stores the given reference rather than a copy and rebinds all rows. A null list makes
     * getItemCount throw.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_withdrawalrecord_date_type, parent, false);
        return new Myvh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Each bind replaces the previous listener, so a recycled view carries only one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent carries no extras, so nothing about the tapped row or its position is
                // passed along.
                context.startActivity(new Intent(context, ScheduleActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's six views once per inflated layout and keeps them in final fields.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final ImageView withdrawalrecord_date_type_iv;
        private final TextView withdrawalrecord_date_type_name;
        private final TextView withdrawalrecord_date_type_user;
        private final TextView withdrawalrecord_date_type_money;
        private final TextView withdrawalrecord_date_type_date;
        private final TextView withdrawalrecord_date_type_isfinish;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            withdrawalrecord_date_type_iv=itemView.findViewById(R.id.withdrawalrecord_date_type_iv);
            withdrawalrecord_date_type_name=itemView.findViewById(R.id.withdrawalrecord_date_type_name);
            withdrawalrecord_date_type_user=itemView.findViewById(R.id.withdrawalrecord_date_type_user);
            withdrawalrecord_date_type_money=itemView.findViewById(R.id.withdrawalrecord_date_type_money);
            withdrawalrecord_date_type_date=itemView.findViewById(R.id.withdrawalrecord_date_type_date);
            withdrawalrecord_date_type_isfinish=itemView.findViewById(R.id.withdrawalrecord_date_type_isfinish);
        }
    }
}
