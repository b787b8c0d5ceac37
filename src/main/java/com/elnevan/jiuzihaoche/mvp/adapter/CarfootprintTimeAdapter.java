/*
 * Groups car footprints by date. Each outer row shows a date label above a nested vertical list
 * built by CarfootprintAdapter. For example, two groups holding three and one footprints give two
 * date headers with three and one car cards under them. Each bind creates a fresh inner adapter
 * and layout manager for the row's RecyclerView.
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
import com.elnevan.jiuzihaoche.mvp.bean.CarFootBean;

import java.util.ArrayList;
import java.util.List;

public class CarfootprintTimeAdapter extends RecyclerView.Adapter<CarfootprintTimeAdapter.Myvh> {
    Context context;
    List<CarFootBean.Data.Rows> list;

    /**
     * Swaps in the group list by reference and redraws everything, including every nested list.
     */
    public void setList(List<CarFootBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CarfootprintTimeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carfootprinttime, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Adding an empty string turns the value into text, so a numeric value is not treated as a
        // string resource id.
        holder.item_carfootprinttime_date.setText(list.get(position).getFomTime() + "");
        // A new LinearLayoutManager is attached on every bind, replacing the one left by the
        // previous row in a recycled holder.
        holder.item_carfootprinttime_rv.setLayoutManager(new LinearLayoutManager(context));
        // Turns off the over-scroll glow and stretch effect on the nested list.
        holder.item_carfootprinttime_rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // A new inner adapter is built on each bind, so check states survive only in the Footprint
        // objects, not in the adapter.
        CarfootprintAdapter carfootprintAdapter=new CarfootprintAdapter(context);
        carfootprintAdapter.setList(list.get(position).getList());
        // The inner adapter receives every group, not just this row's group.
        carfootprintAdapter.setLists(list);
        holder.item_carfootprinttime_rv.setAdapter(carfootprintAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_carfootprinttime_date;
        private final RecyclerView item_carfootprinttime_rv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_carfootprinttime_date = itemView.findViewById(R.id.item_carfootprinttime_date);
            item_carfootprinttime_rv = itemView.findViewById(R.id.item_carfootprinttime_rv);
        }
    }
}
