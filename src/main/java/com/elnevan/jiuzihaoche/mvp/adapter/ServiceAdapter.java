/*
 * Shows one item_service row per string in the list and opens UnderwayActivity when any row is
 * tapped. The holder caches the row's image and text views at inflation, and binding attaches the
 * click handler.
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
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.Myvh> {
    Context context;
    /**
     * getItemCount reads only this list's size, giving one row per element.
     */
    List<String> list;

    public ServiceAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Swaps in the caller's list and redraws all rows; the list must be non-null.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // The whole row is the touch target, and its listener is replaced on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every row opens UnderwayActivity in exactly the
                // same way.
                context.startActivity(new Intent(context, UnderwayActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final RadiuImageView item_service_iv;
        private final TextView item_service_carname;
        private final TextView item_service_type;
        private final TextView item_service_money;
        private final ImageView item_service_next;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_service_iv = itemView.findViewById(R.id.item_service_iv);
            item_service_carname = itemView.findViewById(R.id.item_service_carname);
            item_service_type = itemView.findViewById(R.id.item_service_type);
            item_service_money = itemView.findViewById(R.id.item_service_money);
            item_service_next = itemView.findViewById(R.id.item_service_next);
        }
    }
}
