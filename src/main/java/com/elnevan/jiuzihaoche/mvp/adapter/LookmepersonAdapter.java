/*
 * Fills a RecyclerView with rows for the people in a car-search detail bean's browse list, and
 * each row shows an avatar, a name and a city. The owner creates the adapter with a Context, then
 * calls setList whenever new data arrives. Until then the list is empty and no rows are shown.
 * onCreateViewHolder inflates one row layout, Myvh caches that row's views, and onBindViewHolder
 * copies the item at the given position into them.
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

import java.util.ArrayList;
import java.util.List;

public class LookmepersonAdapter extends RecyclerView.Adapter<LookmepersonAdapter.Myvh> {
    Context context;
    /**
     * Starts as an empty ArrayList so getItemCount returns zero before setList is called.
     */
    List<LookforCarDetailsBean.Data.FindCarBrowseRespDtoList> list;

    public LookmepersonAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<LookforCarDetailsBean.Data.FindCarBrowseRespDtoList> list) {
        // Keeps the caller's list by reference and redraws all rows; passing null would make
        // getItemCount throw on the next layout pass.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lookmeperson, parent, false);
        return new Myvh(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Glide loads the avatar asynchronously into the rounded image view, tied to the adapter's
        // context.
        Glide.with(context).load(list.get(position).getUserAvatar()).into(holder.item_lookmeperson_head);
        holder.item_lookmeperson_name.setText(list.get(position).getUserName());

        // A missing city gets a fixed placeholder text, so a recycled row never keeps the previous
        // item's city.
        if(list.get(position).getCityName() == null) {
            holder.item_lookmeperson_location.setText("无");
        } else {
            holder.item_lookmeperson_location.setText(list.get(position).getCityName() + "");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, found once at creation, so binding does not search the layout again.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final RoundImageView item_lookmeperson_head;
        private final TextView item_lookmeperson_name;
        private final TextView item_lookmeperson_location;
        private final TextView item_lookmeperson_date;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_lookmeperson_head = itemView.findViewById(R.id.item_lookmeperson_head);
            item_lookmeperson_name = itemView.findViewById(R.id.item_lookmeperson_name);
            item_lookmeperson_location = itemView.findViewById(R.id.item_lookmeperson_location);
            item_lookmeperson_date = itemView.findViewById(R.id.item_carsource_date);
        }
    }
}
