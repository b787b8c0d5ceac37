/*
 * Binds SellBean.Data.Rows records into rows inflated from item_sellfinish2. Each row gets a car
 * image, an avatar, the car name and the user name from its record. setList keeps the caller's
 * list by reference and rebinds every row, so later edits to that same list show only after
 * another notify call. The button in each row starts VoucherActivity with an intent that names
 * only the target activity, so the opened screen is not told which record was tapped. getItemCount
 * reads the list size, so setList must never receive null.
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

public class Sellfinish2Adapter extends RecyclerView.Adapter<Sellfinish2Adapter.Myvh> {


    Context context;
    List<SellBean.Data.Rows> list;


    /**
     * Starts from an empty list, so getItemCount returns 0 and nothing is bound until setList
     * supplies records.
     */
    public Sellfinish2Adapter(Context context) {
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
        // Inflating with the parent and attachToRoot false applies the parent's layout params,
        // while RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellfinish2, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Glide drops any earlier request on the same view before loading, so a recycled row does
        // not end up showing the image of the record it held before.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_finish2_cariv);
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.item_finish2_head);
        holder.item_finish2_carname.setText(list.get(position).getCarName());
        holder.item_finish2_name.setText(list.get(position).getUserName());
        // The click listener is set again on every bind, which replaces whatever a recycled holder
        // carried from an earlier row.
        holder.item_finish2_btn.setOnClickListener(new View.OnClickListener() {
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
        private final RadiuImageView item_finish2_cariv;
        private final RoundImageView item_finish2_head;
        private final TextView item_finish2_name;
        private final TextView item_finish2_carname;
        private final TextView item_finish2_cartype;
        private final TextView item_finish2_tag1;
        private final TextView item_finish2_tag2;
        private final TextView item_finish2_btn;
        private final TextView item_finish2_type;
        private final TextView item_finish2_time;
        private final TextView item_finish2_money;

        /**
         * Finds each child view once, when the holder is created, so that binding only writes
         * values and never searches the row's view tree.
         */
        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_finish2_cariv = itemView.findViewById(R.id.item_finish2_cariv);
            item_finish2_head = itemView.findViewById(R.id.item_finish2_head);
            item_finish2_name = itemView.findViewById(R.id.item_finish2_name);
            item_finish2_carname = itemView.findViewById(R.id.item_finish2_carname);
            item_finish2_cartype = itemView.findViewById(R.id.item_finish2_cartype);
            item_finish2_tag1 = itemView.findViewById(R.id.item_finish2_tag1);
            item_finish2_tag2 = itemView.findViewById(R.id.item_finish2_tag2);
            item_finish2_type = itemView.findViewById(R.id.item_finish2_type);
            item_finish2_money = itemView.findViewById(R.id.item_finish2_money);
            item_finish2_time = itemView.findViewById(R.id.item_finish2_time);
            item_finish2_btn = itemView.findViewById(R.id.item_finish2_btn);
        }
    }
}
