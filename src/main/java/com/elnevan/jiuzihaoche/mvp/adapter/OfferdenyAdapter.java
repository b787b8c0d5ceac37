/*
 * Shows a list of MyOfferBean rows as cards inflated from item_offerdeny and opens
 * LookforcarDetailsActivity when a card is tapped. The caller passes a whole list to setList,
 * which replaces the backing list and asks RecyclerView to rebind every row. getItemCount and
 * onBindViewHolder then read that same list by position. Each bind fills one card's texts and
 * avatar from its row and attaches a click listener that packs the row's fields into string extras
 * for the detail screen.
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
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.LookforcarDetailsActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OfferdenyAdapter extends RecyclerView.Adapter<OfferdenyAdapter.Myvh> {
    Context context;
    /**
     * Starts as an empty list, so the view shows zero rows before setList is called. After setList
     * it holds the caller's own list object.
     */
    List<MyOfferBean.Data.Rows> list;

    public OfferdenyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the list rather than appending to it, then requests a full rebind. It expects a
     * non-null list, because getItemCount calls size() on it.
     */
    public void setList(List<MyOfferBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public Myvh onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offerdeny, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Myvh holder, int position) {
        // The listener keeps the position it was bound with and reads list only when the card is
        // tapped, so it opens whichever row is at that index in the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LookforcarDetailsActivity.class);
                // Each extra is made a String by concatenating it with "". Numbers therefore
                // arrive as their decimal text, and a null field arrives as the text "null". The
                // detail activity reads these values back by the same keys.
                intent.putExtra("carid", list.get(position).getCarId()+"");
                intent.putExtra("poolId", list.get(position).getPoolId()+"");
                intent.putExtra("carname", list.get(position).getCarName()+"");
                intent.putExtra("creattime", list.get(position).getCreateTime()+"");
                intent.putExtra("carcolor", list.get(position).getCarColor()+"");
                intent.putExtra("guidingPrice", list.get(position).getGuidingPrice()+"");
                intent.putExtra("expectedPrice", list.get(position).getExpectedPrice()+"");
                intent.putExtra("username", list.get(position).getUserName() + "");
                intent.putExtra("deposit", list.get(position).getDeposit() + "");
                // This list always sends userPhone as an empty string.
                intent.putExtra("userPhone", "");
                intent.putExtra("demand", list.get(position).getDemand() + "");
                context.startActivity(intent);

            }
        });
        // The row is fetched once here for display, separately from the lookups inside the click
        // listener.
        MyOfferBean.Data.Rows rows = list.get(position);
        Glide.with(context).load(rows.getUserAvatar()).into(holder.item_offerdeny_iv);
        holder.item_offerdeny_name.setText(rows.getCarName());
        // The raw value gets a fixed prefix and a 万 suffix, so a guidingPrice of 25.8 shows as
        // 市场参考价：25.8万. Deposit and offer are shown the same way with their own unit suffixes.
        holder.item_offerdeny_reference.setText("市场参考价："+rows.getGuidingPrice()+"万");
        holder.item_offerdeny_earnest.setText(rows.getDeposit()+"元");
        holder.item_offerdeny_color.setText("颜色："+rows.getCarColor());
        holder.item_offerdeny_myoffer.setText(rows.getOffer()+"万");
        holder.item_offerdeny_offer.setText(rows.getUserName() + "给您的报价");
        // The city name is placed between a fixed prefix and a 市 suffix, so a cityName of 北京 shows
        // as 卖 北京市.
        holder.item_offerdeny_city.setText("卖 "+rows.getCityName()+"市");
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's child views by id once per inflated item, so each later bind only has to
     * set values.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final TextView item_offerdeny_worrytype;
        private final TextView item_offerdeny_name;
        private final TextView item_offerdeny_offer;
        private final RoundImageView item_offerdeny_iv;
        private final TextView item_offerdeny_reference;
        private final TextView item_offerdeny_earnest;
        private final TextView item_offerdeny_city;
        private final TextView item_offerdeny_color;
        private final TextView item_offerdeny_myoffer;
        private final TextView item_offerdeny_deny;

        public Myvh(@NonNull @NotNull View itemView) {
            super(itemView);
            item_offerdeny_worrytype = itemView.findViewById(R.id.item_offerdeny_worrytype);
            item_offerdeny_name = itemView.findViewById(R.id.item_offerdeny_name);
            item_offerdeny_offer = itemView.findViewById(R.id.item_offerdeny_offer);
            item_offerdeny_iv = itemView.findViewById(R.id.item_offerdeny_iv);
            item_offerdeny_reference = itemView.findViewById(R.id.item_offerdeny_reference);
            item_offerdeny_earnest = itemView.findViewById(R.id.item_offerdeny_earnest);
            item_offerdeny_city = itemView.findViewById(R.id.item_offerdeny_city);
            item_offerdeny_color = itemView.findViewById(R.id.item_offerdeny_color);
            item_offerdeny_myoffer = itemView.findViewById(R.id.item_offerdeny_myoffer);
            item_offerdeny_deny = itemView.findViewById(R.id.item_offerdeny_deny);
        }
    }

}
