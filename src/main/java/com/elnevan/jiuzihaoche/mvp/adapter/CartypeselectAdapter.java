/*
 * RecyclerView adapter whose rows all show item_cartypeselect exactly as inflated. setList only
 * sets how many rows there are, because nothing is bound per position.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the car type selection; CartypeselectActivity passes placeholder items, so only their
 * count is used.
 */
public class CartypeselectAdapter extends RecyclerView.Adapter<CartypeselectAdapter.Myvh> {
    Context context;
    List<String> list;

    public CartypeselectAdapter(Context context) {
        this.context = context;
        // Starts with an empty list so that getItemCount works before setList is called.
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        // The caller's list is kept by reference; notifyDataSetChanged makes the view rebuild with
        // the new count.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cartypeselect, parent, false);
        return new Myvh(view);
    }

    /**
     * Left empty: every row keeps the content of the inflated layout.
     */
    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        public Myvh(@NonNull View itemView) {
            super(itemView);
        }
    }
}
