/*
 * Shows team entries in a RecyclerView using a second row layout that holds a phone and a time but
 * no name. setList either replaces the list on refresh or appends a page to it, then redraws all
 * rows. Binding copies the phone and time of the entry at each position.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.MyTeamBean;

import java.util.ArrayList;
import java.util.List;

public class MyTeamAdapter2 extends RecyclerView.Adapter<MyTeamAdapter2.Myvh> {
    Context context;
    List<MyTeamBean.Data.Rows> list;
    public MyTeamAdapter2(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * The boxed flag is unboxed in the if, so null is not allowed. With isrefresh false the new
     * rows go after the current ones, for example 5 existing plus 5 new gives 10 rows.
     */
    public void setList(List<MyTeamBean.Data.Rows> list, Boolean isrefresh) {
        if (isrefresh){
            // Stores the caller's list itself, so a later append also grows that object.
            this.list = list;
        }else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myteam2, parent, false);
        return new Myvh(view);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.myGroupMsg_phone_item.setText(list.get(position).getPhone());
        holder.myGroupMsg_time_item.setText(list.get(position).getTime());
    }


    /**
     * Holds the looked-up child views so binding does not search the row again.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final TextView myGroupMsg_phone_item;
        private final TextView myGroupMsg_time_item;
        private final ImageView myGroupMsg_iv_item;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            myGroupMsg_phone_item = itemView.findViewById(R.id.myGroupMsg_phone_item);
            myGroupMsg_time_item = itemView.findViewById(R.id.myGroupMsg_time_item);
            myGroupMsg_iv_item = itemView.findViewById(R.id.myGroupMsg_iv_item);
        }
    }
}
