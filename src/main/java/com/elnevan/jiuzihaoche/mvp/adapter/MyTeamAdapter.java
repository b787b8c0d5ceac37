/*
 * Shows team members in a RecyclerView, with one row per entry holding a name, a phone and a time.
 * Paging works through setList: a refresh replaces the list, any other call appends the new page
 * to the current one, and both redraw every row. The adapter starts with an empty list, so no rows
 * appear before the first call.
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

public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.Myvh> {
    Context context;
    List<MyTeamBean.Data.Rows> list;
    public MyTeamAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * isrefresh is unboxed here, so it must not be null. Example: a refresh with 10 rows followed
     * by an append of 10 more makes getItemCount return 20.
     */
    public void setList(List<MyTeamBean.Data.Rows> list, Boolean isrefresh) {
        if (isrefresh){
            // The refreshed list is kept by reference, so later appends are added into that same
            // list object.
            this.list = list;
        }else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myteam, parent, false);
        return new Myvh(view);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.myGroupMsg_name_item.setText(list.get(position).getUserName());
        holder.myGroupMsg_phone_item.setText(list.get(position).getPhone());
        holder.myGroupMsg_time_item.setText(list.get(position).getTime());
    }


    /**
     * Caches the row's views, looked up once when the row is inflated.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final TextView myGroupMsg_name_item;
        private final TextView myGroupMsg_phone_item;
        private final TextView myGroupMsg_time_item;
        private final ImageView myGroupMsg_iv_item;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            myGroupMsg_name_item = itemView.findViewById(R.id.myGroupMsg_name_item);
            myGroupMsg_phone_item = itemView.findViewById(R.id.myGroupMsg_phone_item);
            myGroupMsg_time_item = itemView.findViewById(R.id.myGroupMsg_time_item);
            myGroupMsg_iv_item = itemView.findViewById(R.id.myGroupMsg_iv_item);
        }
    }
}
