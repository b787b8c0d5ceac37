/*
 * Lists SellBean rows with the item_sellunderway layout, showing the car image, avatar, car name,
 * user address and user name on each card. setList swaps in a new list and redraws all rows.
 * Tapping a card's button posts a DeliveryEvent on the default EventBus, so the action is handled
 * by whichever component subscribes to that event, not by this adapter.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.event.DeliveryEvent;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SellunderwayAdapter extends RecyclerView.Adapter<SellunderwayAdapter.Myvh> {
    Context context;
    /**
     * Starts as an empty list so the RecyclerView can query the count before any data arrives.
     */
    List<SellBean.Data.Rows> list;

    public SellunderwayAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * Takes the caller's list by reference and notifies a full data change; pass a non-null list.
     */
    public void setList(List<SellBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellunderway, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Glide loads both images asynchronously, and each new load into a recycled view replaces
        // that view's previous request.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_sellunderway_cariv);
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.item_sellunderway_head);
        holder.item_sellunderway_carname.setText(list.get(position).getCarName());
        holder.item_sellunderway_location.setText(list.get(position).getUserAddress());
        holder.item_sellunderway_name.setText(list.get(position).getUserName());
        // The click handler is set anew on each bind, replacing the one left from the row this
        // holder showed before.
        holder.item_sellunderway_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only a fixed string and no row data. Every row's button
                // therefore posts the same event, and subscribers cannot tell which row was
                // tapped.
                EventBus.getDefault().post(new DeliveryEvent("车辆出库"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the card's views once per inflation so onBindViewHolder can fill them without
     * searching the view tree.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final RadiuImageView item_sellunderway_cariv;
        private final RoundImageView item_sellunderway_head;
        private final TextView item_sellunderway_name;
        private final TextView item_sellunderway_carname;
        private final TextView item_sellunderway_cartype;
        private final TextView item_sellunderway_tag1;
        private final TextView item_sellunderway_tag2;
        private final TextView item_sellunderway_location;
        private final TextView item_sellunderway_btn;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_sellunderway_cariv = itemView.findViewById(R.id.item_sellunderway_cariv);
            item_sellunderway_head = itemView.findViewById(R.id.item_sellunderway_head);
            item_sellunderway_name = itemView.findViewById(R.id.item_sellunderway_name);

            item_sellunderway_carname = itemView.findViewById(R.id.item_sellunderway_carname);
            item_sellunderway_cartype = itemView.findViewById(R.id.item_sellunderway_cartype);
            item_sellunderway_tag1 = itemView.findViewById(R.id.item_sellunderway_tag1);
            item_sellunderway_tag2 = itemView.findViewById(R.id.item_sellunderway_tag2);
            item_sellunderway_location = itemView.findViewById(R.id.item_sellunderway_location);
            item_sellunderway_btn = itemView.findViewById(R.id.item_sellunderway_btn);


        }
    }
}
