/*
 * Shows the rows of a RegisterBean result as a RecyclerView list of cards. Each card has a car
 * image, a name and a guided price, plus an edit button and a delete button. The owner feeds data
 * through setList, which either replaces the list or appends a page, and every call redraws the
 * whole list with notifyDataSetChanged. The edit button opens PutawayeditActivity directly. The
 * delete button is handed back to the owner through OnItemClickListener with the row's position,
 * so removal happens outside this adapter.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.elnevan.jiuzihaoche.view.activity.PutawayeditActivity;

import java.util.ArrayList;
import java.util.List;

public class ReviewDefeatedAdapter extends RecyclerView.Adapter<ReviewDefeatedAdapter.Myvh> {
    Context context;
    List<RegisterBean.Data.Rows> list;
    /**
     * Optional; while it is null, taps on the delete button are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public ReviewDefeatedAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    /**
     * With b true the adapter keeps the caller's list object itself, so later appends with b false
     * add into that same list. With b false the rows are copied onto the end of the current list.
     * b is a Boolean, so passing null throws NullPointerException on unboxing, and list must be
     * non-null in both branches.
     */
    public void setList(List<RegisterBean.Data.Rows> list, Boolean b) {
        if (b) {
            this.list =list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reviewdefeated, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_reviewdefeated_cariv);
        holder.item_reviewdefeated_carname.setText(list.get(position).getCarName());
        // The raw getGuidingPrice value is wrapped in a yen sign and the 万 unit, e.g. 12.5 becomes
        // ¥12.5万.
        holder.item_reviewdefeated_money.setText("¥" + list.get(position).getGuidingPrice() +"万");
        holder.item_reviewdefeated_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the edit screen with no extras, so it is not told which row was tapped.
                context.startActivity(new Intent(context, PutawayeditActivity.class));
            }
        });
        holder.item_reviewdefeated_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the index captured when this row was bound; every setList call
                    // rebinds all rows, which refreshes it.
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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
            item_reviewdefeated_cariv =  itemView.findViewById(R.id.item_reviewdefeated_cariv);
            item_reviewdefeated_carname =  itemView.findViewById(R.id.item_reviewdefeated_carname);
            item_reviewdefeated_cartype =  itemView.findViewById(R.id.item_reviewdefeated_cartype);
            item_reviewdefeated_money =  itemView.findViewById(R.id.item_reviewdefeated_money);
            item_reviewdefeated_del =  itemView.findViewById(R.id.item_reviewdefeated_del);
            item_reviewdefeated_update =  itemView.findViewById(R.id.item_reviewdefeated_update);
            item_reviewdefeated_cause =  itemView.findViewById(R.id.item_reviewdefeated_cause);

        }
    }

    /**
     * Callback for the delete button; position is the row index in the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
