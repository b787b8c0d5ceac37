/*
 * Shows one card per SellBean.Data.Rows record, with the car image, car name and guiding price,
 * and nests a RecyclerView inside each card that lists that record's offer through
 * Sellnoreceive2Adapter. Every bind builds a new LinearLayoutManager and a new inner adapter for
 * the card. As a result, nothing from a recycled card's earlier record survives in its nested
 * list. setList stores the outer list by reference, rebinds every card, and must not receive null.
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

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SellnoreceiveAdapter extends RecyclerView.Adapter<SellnoreceiveAdapter.Myvh> {


    Context context;
    List<SellBean.Data.Rows> list;


    /**
     * An empty starting list makes the outer view show no cards until data is set.
     */
    public SellnoreceiveAdapter(Context context) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellnoreceive, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_sellnoreceive_cariv);
        holder.item_sellnoreceive_carname.setText(list.get(position).getCarName());
        // The price is framed as text. Example: a guiding price of 12.5 shows as "¥12.5万".
        holder.item_sellnoreceive_money.setText("¥" + list.get(position).getGuidingPrice() + "万");
        // A fresh LinearLayoutManager, vertical by default, is created per bind, because a layout
        // manager attached to one RecyclerView cannot be shared with another.
        holder.item_sellnoreceive_rv.setLayoutManager(new LinearLayoutManager(context));
        // A new inner adapter per bind ties the nested list to the record now at this position,
        // not to the one the holder showed before.
        Sellnoreceive2Adapter adapter = new Sellnoreceive2Adapter(context);
        // The nested list gets only this row's own entry, so every row shows its own offer.
        adapter.setList(Collections.singletonList(list.get(position)));
        // singletonList has a fixed size of one, so the nested list always shows exactly one offer
        // row for this card.
        holder.item_sellnoreceive_rv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_sellnoreceive_cariv;
        private final TextView item_sellnoreceive_carname;
        private final TextView item_sellnoreceive_cartype;
        private final TextView item_sellnoreceive_money;
        private final RecyclerView item_sellnoreceive_rv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_sellnoreceive_cariv = itemView.findViewById(R.id.item_sellnoreceive_cariv);
            item_sellnoreceive_carname = itemView.findViewById(R.id.item_sellnoreceive_carname);
            item_sellnoreceive_cartype = itemView.findViewById(R.id.item_sellnoreceive_cartype);
            item_sellnoreceive_money = itemView.findViewById(R.id.item_sellnoreceive_money);
            item_sellnoreceive_rv = itemView.findViewById(R.id.item_sellnoreceive_rv);
        }
    }
}
