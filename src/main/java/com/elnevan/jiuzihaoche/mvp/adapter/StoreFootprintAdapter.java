/*
 * Adapter over a list of strings that inflates one item_storefootprint row per element. Its holder
 * looks up the image and text views of each inflated row.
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
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class StoreFootprintAdapter extends RecyclerView.Adapter<StoreFootprintAdapter.Myvh> {
    Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setList supplies data.
     */
    List<String> list;

    public StoreFootprintAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the list by reference and redraws every row. Passing null would make getItemCount
     * throw NullPointerException.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_storefootprint, parent, false);
        return new Myvh(view);
    }

    /**
     * The row count equals the list size, so duplicate strings still produce separate rows.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {

    }

    /**
     * Caches the row's views at inflation so later binds can reach them without findViewById.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final RoundImageView item_storefootprint_iv;
        private final TextView item_storefootprint_name;
        private final TextView item_storefootprint_storename;
        private final TextView item_storefootprint_remaintime;
        private final TextView item_storefootprint_beforetime;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_storefootprint_iv = itemView.findViewById(R.id.item_storefootprint_iv);
            item_storefootprint_name = itemView.findViewById(R.id.item_storefootprint_name);
            item_storefootprint_storename = itemView.findViewById(R.id.item_storefootprint_storename);
            item_storefootprint_remaintime = itemView.findViewById(R.id.item_storefootprint_remaintime);
            item_storefootprint_beforetime = itemView.findViewById(R.id.item_storefootprint_beforetime);
        }
    }
}
