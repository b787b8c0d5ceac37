/*
 * Shows buy orders as cards built from the item_buyorder_cancel layout, one card per BuyOrderBean
 * row. Glide loads the buyer's avatar and the car image, and text views show the buyer name with a
 * fixed caption, the car name and the price. The "anew" button opens CarsourceDetailsActivity for
 * that row's car. The "del" button passes the tapped view and its position to a listener that the
 * host registers through setOnItemClickListener.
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
import com.elnevan.jiuzihaoche.mvp.bean.BuyOrderBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyOrderCancelAdapter extends RecyclerView.Adapter<BuyOrderCancelAdapter.Myvh> {
    Context context;
    List<BuyOrderBean.Data.Rows> list;

    /**
     * Replaces the list by reference and redraws every row. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setList(List<BuyOrderBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public BuyOrderCancelAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot set to false, so the row gets the parent's
        // layout params while RecyclerView attaches the row itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_buyorder_cancel,parent,false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Listeners are set again on each bind because holders are recycled, and each closure
        // keeps the position passed to that bind.
        holder.item_buyorder_cancel_anew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CarsourceDetailsActivity.class);
                // Adding an empty string makes the id a String extra under "carid", so the
                // receiving activity has to read it as a string.
                intent.putExtra("carid", list.get(position).getCarId()+"");
                context.startActivity(intent);
            }
        });
        holder.item_buyorder_cancel_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing until a listener has been registered.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        BuyOrderBean.Data.Rows rows = list.get(position);
        Glide.with(context).load(rows.getUserAvatar()).into(holder.item_buyorder_cancel_head);
        Glide.with(context).load(rows.getCarUrl()).into(holder.item_buyorder_cancel_cariv);
        holder.item_buyorder_cancel_name.setText(rows.getUserName() + "买您的车");
        holder.item_buyorder_cancel_carname.setText(rows.getCarName());
        // The price gets a currency prefix and a fixed suffix, so a price of 12.5 shows as ¥12.5万.
        holder.item_buyorder_cancel_money.setText("¥" + rows.getCarPrice() + "万");
    }

    /**
     * Typed with the listener interface declared in BuyOrderNopaymentAdapter rather than the one
     * nested here, so callers register that type.
     */
    private BuyOrderNopaymentAdapter.OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(BuyOrderNopaymentAdapter.OnItemClickListener onItemClickListener3) {
        mOnItemClickListener = onItemClickListener3;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches one row's views so that binding skips findViewById. The cartype and type views are
     * looked up but never filled in onBindViewHolder.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final RoundImageView item_buyorder_cancel_head;
        private final TextView item_buyorder_cancel_name;
        private final RadiuImageView item_buyorder_cancel_cariv;
        private final TextView item_buyorder_cancel_carname;
        private final TextView item_buyorder_cancel_cartype;
        private final TextView item_buyorder_cancel_type;
        private final TextView item_buyorder_cancel_money;
        private final TextView item_buyorder_cancel_del;
        private final TextView item_buyorder_cancel_anew;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_buyorder_cancel_head = itemView.findViewById(R.id.item_buyorder_cancel_head);
            item_buyorder_cancel_name = itemView.findViewById(R.id.item_buyorder_cancel_name);
            item_buyorder_cancel_cariv = itemView.findViewById(R.id.item_buyorder_cancel_cariv);
            item_buyorder_cancel_carname = itemView.findViewById(R.id.item_buyorder_cancel_carname);
            item_buyorder_cancel_cartype = itemView.findViewById(R.id.item_buyorder_cancel_cartype);
            item_buyorder_cancel_type = itemView.findViewById(R.id.item_buyorder_cancel_type);
            item_buyorder_cancel_money = itemView.findViewById(R.id.item_buyorder_cancel_money);
            item_buyorder_cancel_del = itemView.findViewById(R.id.item_buyorder_cancel_del);
            item_buyorder_cancel_anew = itemView.findViewById(R.id.item_buyorder_cancel_anew);
        }
    }
}
