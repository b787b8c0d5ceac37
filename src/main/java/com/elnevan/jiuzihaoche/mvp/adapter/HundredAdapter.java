/*
 * Creates one item_hundred row per string given to setList. Binding writes nothing into the rows,
 * so each shows the layout as inflated and the strings only set how many rows appear.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

public class HundredAdapter extends RecyclerView.Adapter<HundredAdapter.Myvh> {

    Context context;
    /**
     * Starts empty, so no rows appear until setList is called.
     */
    List<String> list;

    public HundredAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    //设置集合
    public void setList(List<String> list) {
        this.list = list;
        // Full data-set refresh. The row count follows the new list's size.
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps its layout_ sizes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hundred, parent, false);
        return new Myvh(view);
    }

    /**
     * No data is bound, so a recycled row keeps whatever its views already show.
     */
    @Override
    public void onBindViewHolder(Myvh myvh, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_hundred_head;
        private final TextView item_hundred_storename;
        private final TextView item_hundred_name;
        private final TextView item_hundred_money;
        private final TextView item_hundred_carcount;

        /**
         * Looks up the five row views once, when the holder is created.
         */
        public Myvh(View itemView) {
            super(itemView);
            item_hundred_head = itemView.findViewById(R.id.item_hundred_head);
            item_hundred_storename = itemView.findViewById(R.id.item_hundred_storename);
            item_hundred_name = itemView.findViewById(R.id.item_hundred_name);
            item_hundred_money = itemView.findViewById(R.id.item_hundred_money);
            item_hundred_carcount = itemView.findViewById(R.id.item_hundred_carcount);
        }
    }

}
