/*
 * Lists CarCollectBean rows using the item_soldout layout, with each card showing the car image,
 * name, series and price. setList either replaces the list or appends a page to it, then redraws
 * all rows. Each card has two buttons. The confirm button shows a fixed toast. The cancel button
 * passes the view and row position to a listener typed as DepreciateAdapter.OnItemClickListener.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CarCollectBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SoldoutAdapter extends RecyclerView.Adapter<SoldoutAdapter.Myvh> {

    /**
     * Set through setOnItemClickListener; while it is null, cancel taps do nothing.
     */
    private DepreciateAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(DepreciateAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    Context context;
    /**
     * Begins empty. After a replace it is the caller's list object, so a later append adds into
     * that same object.
     */
    List<CarCollectBean.Data.Rows> list;

    public SoldoutAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    // true replaces the current items, false appends to them
    public void setList(List<CarCollectBean.Data.Rows> list, Boolean flag) {
        // flag is a Boolean, so a null flag throws NullPointerException when it is unboxed here.
        if (flag) {
            this.list = list;
        } else {
            // Example: with 10 rows held, appending a page of 10 gives 20 rows. The appended list
            // must be non-null.
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_soldout, parent, false);
        return new Myvh(view);
    }

    /**
     * The SuppressLint on position silences the lint warning about keeping it, because the cancel
     * listener below uses this bind-time position.
     */
    @Override
    public void onBindViewHolder(@NonNull Myvh holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_soldout_cariv);
        holder.item_soldout_carname.setText(list.get(position).getCarName());
        holder.item_soldout_cartype.setText(list.get(position).getCarSeries());
        // Concatenates the value between 定价： and 万, so a price printing as 15.6 becomes 定价：15.6万.
        holder.item_soldout_money.setText("定价：" + list.get(position).getCarPrice() + "万");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.item_soldout_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same fixed message for every row and leaves the list unchanged.
                ToastUtils.getInstance(context).show("该功能即将开放", 1000);
            }
        });

        holder.item_soldout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives the cancel button and the position from this bind.
                    // Removing or changing the row is left to the listener.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the card's views once per inflated row.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_soldout_cariv;
        private final TextView item_soldout_carname;
        private final TextView item_soldout_cartype;
        private final TextView item_soldout_money;
        private final TextView item_soldout_cancel;
        private final TextView item_soldout_sure;

        public Myvh(@NonNull View itemView) {
            super(itemView);

            item_soldout_cariv = itemView.findViewById(R.id.item_soldout_cariv);
            item_soldout_carname = itemView.findViewById(R.id.item_soldout_carname);
            item_soldout_cartype = itemView.findViewById(R.id.item_soldout_cartype);
            item_soldout_money = itemView.findViewById(R.id.item_soldout_money);
            item_soldout_cancel = itemView.findViewById(R.id.item_soldout_cancel);
            item_soldout_sure = itemView.findViewById(R.id.item_soldout_sure);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
