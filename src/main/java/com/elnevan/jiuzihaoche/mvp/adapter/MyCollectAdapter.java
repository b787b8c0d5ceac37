/*
 * Backs a RecyclerView with one row per string in its list, inflating a collection row layout.
 * Data enters only through setList, which swaps the whole list and redraws. getItemCount reports
 * the list's size, which starts at zero. Myvh caches the row's car image, name, type, money text,
 * two action labels and a cause text.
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

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.Myvh> {
    Context context;
    /**
     * Initialised empty in the constructor so the view shows no rows before data arrives.
     */
    List<String> list;
    public MyCollectAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        // Replaces the list reference; later changes the caller makes to that same list reach the
        // screen only after another notify call.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycollect, parent, false);
        return new Myvh(view);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {

    }


    /**
     * Looks up each child view once per inflated row, so recycled rows reuse the same references.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final RadiuImageView item_reviewdefeated_cariv;
        private final TextView item_reviewdefeated_carname;
        private final TextView item_reviewdefeated_cartype;
        private final TextView item_reviewdefeated_money;
        private final TextView item_reviewdefeated_del;
        private final TextView item_reviewdefeated_update;
        private final TextView item_reviewdefeated_cause;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_reviewdefeated_cariv = itemView.findViewById(R.id.item_reviewdefeated_cariv);
            item_reviewdefeated_carname = itemView.findViewById(R.id.item_reviewdefeated_carname);
            item_reviewdefeated_cartype = itemView.findViewById(R.id.item_reviewdefeated_cartype);
            item_reviewdefeated_money = itemView.findViewById(R.id.item_reviewdefeated_money);
            item_reviewdefeated_del = itemView.findViewById(R.id.item_reviewdefeated_del);
            item_reviewdefeated_update =itemView.findViewById(R.id.item_reviewdefeated_update);
            item_reviewdefeated_cause = itemView.findViewById(R.id.item_reviewdefeated_cause);
        }
    }
}
