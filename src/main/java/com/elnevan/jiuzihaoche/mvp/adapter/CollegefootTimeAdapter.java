/*
 * Shows a list of date groups, each row giving a date heading and, under it, that group's own
 * vertical list of entries drawn by CollegefootAdapter. setList swaps in the group list and
 * redraws. onBindViewHolder then reads one CollegeFootBean.Data.Rows per row, writes its
 * getFomTime to the heading and hands its getList to a freshly built inner adapter.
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
import com.elnevan.jiuzihaoche.mvp.bean.CollegeFootBean;

import java.util.ArrayList;
import java.util.List;

public class CollegefootTimeAdapter extends RecyclerView.Adapter<CollegefootTimeAdapter.Myvh> {

    Context context;
    /**
     * Held by reference, not copied, and must stay non-null because getItemCount calls size on it;
     * it starts empty, so the list shows no rows before setList.
     */
    List<CollegeFootBean.Data.Rows> list;

    public CollegefootTimeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the whole group list and asks RecyclerView to rebind every row; later changes to
     * the caller's list appear only after another notify.
     */
    public void setList(List<CollegeFootBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_collegefoottime, parent, false);
        return new Myvh(v);
    }

    /**
     * The "" + concatenation turns whatever getFomTime returns into text, so a null date is shown
     * as "null" rather than failing.
     */
    @Override
    public void onBindViewHolder(@NonNull final Myvh holder, final int position) {

        //日期
        holder.item_collegefoottime_date.setText(""+list.get(position).getFomTime());



        //收藏和降价车辆
        holder.item_collegefoottime_rv.setLayoutManager(new LinearLayoutManager(context));
        // Disables the edge glow of the nested list when it is scrolled past its ends.
        holder.item_collegefoottime_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A new inner adapter and layout manager are built on every bind, so a recycled holder
        // never keeps the entries of the group it showed before.
        CollegefootAdapter collegefootAdapter = new CollegefootAdapter(context);
        collegefootAdapter.setList(list.get(position).getList());
        holder.item_collegefoottime_rv.setAdapter(collegefootAdapter);



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_collegefoottime_date;
        private final RecyclerView item_collegefoottime_rv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_collegefoottime_date = itemView.findViewById(R.id.item_collegefoottime_date);
            item_collegefoottime_rv = itemView.findViewById(R.id.item_collegefoottime_rv);
        }
    }
}
