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

/**
 * Rows come from item_worktotal; the only behaviour is the button changing its background when
 * tapped.
 */
public class WorkTotalAdapter extends RecyclerView.Adapter<WorkTotalAdapter.Myvh> {
    Context context;
    List<String> list;


    public WorkTotalAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; null makes getItemCount throw.
     */
    public void setList(List<String> list) {
        this.list = list;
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
        // The background change lives only on the view, so a recycled holder keeps the work_yes
        // background at a new position, and nothing resets it on rebind.
        holder.item_worktotal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_worktotal_iv=itemView.findViewById(R.id.item_worktotal_iv);
            item_worktotal_invite=itemView.findViewById(R.id.item_worktotal_invite);
            item_worktotal_btn=itemView.findViewById(R.id.item_worktotal_btn);

        }
    }
}
