/*
 * Lists SellBean rows in a RecyclerView using the item_sellunderway2 layout, filling each card
 * with the car image, the user's avatar, car name, address and user name. Data arrives only
 * through setList, which swaps in the caller's list and redraws everything. Each card's button
 * shows a fixed toast through ToastUtils and does not touch the list or notify any other
 * component.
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
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class Sellunderway2Adapter extends RecyclerView.Adapter<Sellunderway2Adapter.Myvh> {
    Context context;
    /**
     * Empty until setList. Afterwards the adapter holds the caller's list object itself, not a
     * copy.
     */
    List<SellBean.Data.Rows> list;

    public Sellunderway2Adapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * Full refresh: notifyDataSetChanged rebinds every visible row, so it suits replacing a whole
     * page. The argument must be non-null, since getItemCount reads its size.
     */
    public void setList(List<SellBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellunderway2, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Two independent Glide loads: the car picture and the avatar each go to their own view,
        // and each replaces whatever that recycled view was loading before.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_sellunderway2_cariv);
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.item_sellunderway2_head);
        holder.item_sellunderway2_carname.setText(list.get(position).getCarName());
        // Address and name are set straight from the bean; TextView shows a null value as empty
        // text.
        holder.item_sellunderway2_location.setText(list.get(position).getUserAddress());
        holder.item_sellunderway2_name.setText(list.get(position).getUserName());

        // The listener is rebuilt on every bind, so a recycled button never keeps the handler from
        // the row it showed before.
        holder.item_sellunderway2_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast text is fixed and identical for every row; 1000 is passed as the
                // second argument to ToastUtils.show.
                ToastUtils.getInstance(context).show("已设置收货提醒",1000);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's views, looked up once when the row is inflated so that binding avoids
     * repeated findViewById calls.
     */
    public class Myvh extends RecyclerView.ViewHolder {


        private final RadiuImageView item_sellunderway2_cariv;
        private final RoundImageView item_sellunderway2_head;
        private final TextView item_sellunderway2_name;
        private final TextView item_sellunderway2_carname;
        private final TextView item_sellunderway2_cartype;
        private final TextView item_sellunderway2_tag1;
        private final TextView item_sellunderway2_tag2;
        private final TextView item_sellunderway2_location;
        private final TextView item_sellunderway2_btn;
        private final TextView item_sellunderway2_arrive;

        public Myvh(@NonNull View itemView) {
            super(itemView);

            item_sellunderway2_cariv = itemView.findViewById(R.id.item_sellunderway2_cariv);
            item_sellunderway2_head = itemView.findViewById(R.id.item_sellunderway2_head);
            item_sellunderway2_name = itemView.findViewById(R.id.item_sellunderway2_name);

            item_sellunderway2_carname = itemView.findViewById(R.id.item_sellunderway2_carname);
            item_sellunderway2_cartype = itemView.findViewById(R.id.item_sellunderway2_cartype);
            item_sellunderway2_tag1 = itemView.findViewById(R.id.item_sellunderway2_tag1);
            item_sellunderway2_tag2 = itemView.findViewById(R.id.item_sellunderway2_tag2);
            item_sellunderway2_location = itemView.findViewById(R.id.item_sellunderway2_location);
            item_sellunderway2_btn = itemView.findViewById(R.id.item_sellunderway2_btn);
            item_sellunderway2_arrive = itemView.findViewById(R.id.item_sellunderway2_arrive);


        }
    }
}
