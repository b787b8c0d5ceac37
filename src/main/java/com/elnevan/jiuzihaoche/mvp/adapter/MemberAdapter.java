/*
 * Supplies a RecyclerView with one row per string in its list, using a member row layout with an
 * avatar, a name, a type and a count. The owner builds it with a Context and calls setList to swap
 * in data, and the row count always equals the list size.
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

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.Myvh> {
    Context context;
    List<String> list;
    public MemberAdapter(Context context) {
        this.context = context;
        // An empty starting list means zero rows until setList runs.
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        // The given list is stored, not copied, and every row is redrawn.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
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
     * Caches the row's four child views, looked up once when the row is inflated.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final RoundImageView item_member_head;
        private final TextView item_member_name;
        private final TextView item_member_type;
        private final TextView item_member_count;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_member_head = itemView.findViewById(R.id.item_member_head);
            item_member_name = itemView.findViewById(R.id.item_member_name);
            item_member_type = itemView.findViewById(R.id.item_member_type);
            item_member_count =itemView.findViewById(R.id.item_member_count);
        }
    }
}
