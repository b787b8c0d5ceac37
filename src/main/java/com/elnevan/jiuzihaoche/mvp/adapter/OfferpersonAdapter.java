/*
 * Lists the people who made offers on one car, one FindCarOfferRespDtoList entry per row, using
 * item_offerperson cards. setList swaps in a new list and triggers a full rebind. onBindViewHolder
 * reads the entry at the given position to fill the avatar, name, city and offer, and also sets a
 * fixed validity label.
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
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarDetailsBean;
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OfferpersonAdapter extends RecyclerView.Adapter<OfferpersonAdapter.Myvh> {
    Context context;
    /**
     * Empty until setList is called, so the list shows no rows. It must not be set to null,
     * because getItemCount calls size() on it.
     */
    List<LookforCarDetailsBean.Data.FindCarOfferRespDtoList> list;

    public OfferpersonAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the entries rather than adding to them, then rebinds every row.
     */
    public void setList(List<LookforCarDetailsBean.Data.FindCarOfferRespDtoList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public Myvh onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offerperson, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Myvh holder, int position) {
        // Glide loads the avatar URL into the round image view, using the adapter's context.
        Glide.with(context).load(list.get(position).getUserAvatar()).into(holder.item_offerperson_head);
        holder.item_offerperson_name.setText(list.get(position).getUserName());
        // A null city shows 无 instead of the text "null" that string concatenation would produce.
        if (list.get(position).getCityName() == null) {

            holder.item_offerperson_location.setText("无");
        } else {

            holder.item_offerperson_location.setText(list.get(position).getCityName() + "");
        }
        // The offer is shown with a 万 suffix, so an offer of 30 shows as 30万.
        holder.item_offerperson_price.setText(list.get(position).getOffer() + "万");
        // This label is fixed text and does not come from the entry.
        holder.item_offerperson_date.setText("有效期：06-26");
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class Myvh extends RecyclerView.ViewHolder {
        private final RoundImageView item_offerperson_head;
        private final TextView item_offerperson_name;
        private final TextView item_offerperson_location;
        private final TextView item_offerperson_price;
        private final TextView item_offerperson_date;

        public Myvh(@NonNull @NotNull View itemView) {
            super(itemView);

            item_offerperson_head = itemView.findViewById(R.id.item_offerperson_head);
            item_offerperson_name = itemView.findViewById(R.id.item_offerperson_name);
            item_offerperson_location = itemView.findViewById(R.id.item_offerperson_location);
            item_offerperson_price = itemView.findViewById(R.id.item_offerperson_price);
            item_offerperson_date = itemView.findViewById(R.id.item_offerperson_date);
        }
    }
}
