/*
 * Backs a list of finished-work rows inflated from item_workfinish. Only the size of the list
 * given to setList matters: getItemCount returns it, and onBindViewHolder writes nothing, so each
 * row shows the layout as inflated.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

public class WorkFinishAdapter extends RecyclerView.Adapter<WorkFinishAdapter.Myvh> {
    Context context;
    List<String> list;

    public WorkFinishAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row. A null list
     * would make getItemCount throw.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_workfinish, parent, false);
        return new Myvh(inflate);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {

    }

    /**
     * Caches the row's three views once per inflated layout, so binding never has to call
     * findViewById again.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_workfinish_iv;
        private final TextView item_workfinish_invite;
        private final ImageView item_workfinish_btn;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_workfinish_iv=itemView.findViewById(R.id.item_workfinish_iv);
            item_workfinish_invite=itemView.findViewById(R.id.item_workfinish_invite);
            item_workfinish_btn=itemView.findViewById(R.id.item_workfinish_btn);
        }
    }
}
