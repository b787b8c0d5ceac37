/*
 * Shows rows from item_worktotal, each with a button whose background switches to the work_yes
 * image once tapped. The adapter records tapped rows by adapter position in a set.
 * onBindViewHolder reads that set, so recycled holders show the right background. setList clears
 * the set because positions from an old list no longer apply.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkTotalAdapter extends RecyclerView.Adapter<WorkTotalAdapter.Myvh> {
    Context context;
    List<String> list;
    /**
     * Holds the positions whose button was tapped. Clicks only add entries, and setList removes
     * them all at once.
     */
    Set<Integer> tapped = new HashSet<>();


    public WorkTotalAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        this.list = list;
        tapped.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_worktotal, parent, false);
        return new WorkTotalAdapter.Myvh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // The tapped state is kept per position, and every rebind restores the matching background.
        if (tapped.contains(position)) {
            holder.item_worktotal_btn.setBackgroundResource(R.mipmap.work_yes);
        } else {
            // Restores the drawable captured when this holder was created, which undoes a work_yes
            // background left over from another position.
            holder.item_worktotal_btn.setBackground(holder.item_worktotal_btn_bg);
        }
        holder.item_worktotal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind argument,
                // because it can change after binding. NO_POSITION is not recorded, but the
                // background still changes.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    tapped.add(pos);
                }
                holder.item_worktotal_btn.setBackgroundResource(R.mipmap.work_yes);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_worktotal_iv;
        private final TextView item_worktotal_invite;
        private final ImageView item_worktotal_btn;
        private final Drawable item_worktotal_btn_bg;


        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_worktotal_iv=itemView.findViewById(R.id.item_worktotal_iv);
            item_worktotal_invite=itemView.findViewById(R.id.item_worktotal_invite);
            item_worktotal_btn=itemView.findViewById(R.id.item_worktotal_btn);
            // Captures the layout's original background before any bind can change it, so untapped
            // rows can be reset to it.
            item_worktotal_btn_bg=item_worktotal_btn.getBackground();

        }
    }
}
