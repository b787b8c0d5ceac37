/*
 * Shows the rows of a RegisterBean result as a read-only RecyclerView list, each card with a car
 * image, name and guided price and no click handling. Data arrives through setList, which either
 * replaces the backing list or appends to it, and then redraws everything with
 * notifyDataSetChanged.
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
import com.elnevan.jiuzihaoche.mvp.bean.RegisterBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

public class ReviewSuccessAdapter extends RecyclerView.Adapter<ReviewSuccessAdapter.Myvh> {
    Context context;
    List<RegisterBean.Data.Rows> list;

    public ReviewSuccessAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * b true adopts the caller's list object as the backing list, so it is shared rather than
     * copied; b false appends the given rows. A null b throws on unboxing. A null list fails in
     * either branch: at once in addAll, or later in getItemCount.
     */
    public void setList(List<RegisterBean.Data.Rows> list, Boolean b) {
        if (b) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reviewsuccess, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Glide loads the image URL into the rounded image view, and each rebind issues a new load
        // for the recycled view.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_reviewsuccess_cariv);
        holder.item_reviewsuccess_carname.setText(list.get(position).getCarName());
        // Shows the guided price as ¥ plus the raw value plus 万, e.g. 8.8 gives ¥8.8万.
        holder.item_reviewsuccess_money.setText("¥" + list.get(position).getGuidingPrice() + "万");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_reviewsuccess_cariv;
        private final TextView item_reviewsuccess_carname;
        private final TextView item_reviewsuccess_cartype;
        private final TextView item_reviewsuccess_money;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_reviewsuccess_cariv = itemView.findViewById(R.id.item_reviewsuccess_cariv);
            item_reviewsuccess_carname =  itemView.findViewById(R.id.item_reviewsuccess_carname);
            item_reviewsuccess_cartype =  itemView.findViewById(R.id.item_reviewsuccess_cartype);
            item_reviewsuccess_money =  itemView.findViewById(R.id.item_reviewsuccess_money);
        }
    }
}
