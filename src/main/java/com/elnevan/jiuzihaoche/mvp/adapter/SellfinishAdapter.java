/*
 * Binds SellBean.Data.Rows records into rows inflated from item_sellfinish, showing a car image,
 * an avatar, the car name and the user name for each record. The list given to setList is stored
 * by reference, and every row is rebound at once. Changes made to that list afterwards stay
 * invisible until something calls notify again. Each row's button opens VoucherActivity through an
 * intent with no extras, so the same screen opens whichever row is tapped. A null list would make
 * getItemCount fail, so callers pass an empty list instead.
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

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.VoucherActivity;

import java.util.ArrayList;
import java.util.List;

public class SellfinishAdapter extends RecyclerView.Adapter<SellfinishAdapter.Myvh> {


    Context context;
    List<SellBean.Data.Rows> list;


    /**
     * The initial empty list lets the RecyclerView lay out zero rows before any data arrives.
     */
    public SellfinishAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    public void setList(List<SellBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellfinish, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Both images load through Glide, which clears an earlier request on the target view, so a
        // fast scroll cannot leave a recycled row with the wrong car or avatar.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_finish_cariv);
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.item_finish_head);
        // Text is set on every bind because holders are reused across positions and would
        // otherwise keep the previous record's text.
        holder.item_finish_carname.setText(list.get(position).getCarName());
        holder.item_finish_name.setText(list.get(position).getUserName());
        // The listener is reassigned on each bind, so a reused holder drops the listener it had
        // for its former row.
        holder.item_finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, VoucherActivity.class));
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_finish_cariv;
        private final RoundImageView item_finish_head;
        private final TextView item_finish_name;
        private final TextView item_finish_carname;
        private final TextView item_finish_cartype;
        private final TextView item_finish_tag1;
        private final TextView item_finish_tag2;
        private final TextView item_finish_btn;
        private final TextView item_finish_type;
        private final TextView item_finish_time;
        private final TextView item_finish_money;

        /**
         * Caches all child views at creation so repeated binds during scrolling avoid findViewById
         * lookups.
         */
        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_finish_cariv = itemView.findViewById(R.id.item_finish_cariv);
            item_finish_head = itemView.findViewById(R.id.item_finish_head);
            item_finish_name = itemView.findViewById(R.id.item_finish_name);
            item_finish_carname = itemView.findViewById(R.id.item_finish_carname);
            item_finish_cartype = itemView.findViewById(R.id.item_finish_cartype);
            item_finish_tag1 = itemView.findViewById(R.id.item_finish_tag1);
            item_finish_tag2 = itemView.findViewById(R.id.item_finish_tag2);
            item_finish_btn = itemView.findViewById(R.id.item_finish_btn);
            item_finish_type = itemView.findViewById(R.id.item_finish_type);
            item_finish_time = itemView.findViewById(R.id.item_finish_time);
            item_finish_money = itemView.findViewById(R.id.item_finish_money);
        }
    }
}
