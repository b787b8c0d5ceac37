/*
 * Shows car-series rows from the item_carseries layout, with one row per string in the list. The
 * strings only set the row count, because onBindViewHolder writes nothing into the row's image or
 * text views. A tap on any row opens CartypeselectActivity without extras. For example, setList
 * with five strings shows five rows, and all of them lead to the same screen.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.view.activity.CartypeselectActivity;

import java.util.ArrayList;
import java.util.List;

public class CarseriesAdapter extends RecyclerView.Adapter<CarseriesAdapter.Myvh> {
    Context context;
    /**
     * Only its size is used: getItemCount returns it, and binding never reads its elements.
     */
    List<String> list;

    /**
     * Replaces the list and redraws. A null list would break getItemCount.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CarseriesAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_carseries,parent,false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Set on the whole row, so a tap anywhere on it opens the activity with no data about
        // which row was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CartypeselectActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the image and three text views once per holder. Binding leaves them with whatever the
     * layout defines.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_carseries_iv;
        private final TextView item_carseries_carname;
        private final TextView item_carseries_price;
        private final TextView item_carseries_count;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_carseries_iv=itemView.findViewById(R.id.item_carseries_iv);
            item_carseries_carname=itemView.findViewById(R.id.item_carseries_carname);
            item_carseries_price=itemView.findViewById(R.id.item_carseries_price);
            item_carseries_count=itemView.findViewById(R.id.item_carseries_count);
        }
    }
}
