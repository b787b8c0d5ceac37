/*
 * Shows certification pictures as item_certification cells, one per string in the list given to
 * setList, which replaces the list and redraws. Tapping any cell opens PagerActivity with the
 * tapped index as position and the full list as picList, so the receiving screen gets both the
 * index and every entry.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.view.activity.PagerActivity;

import java.util.ArrayList;
import java.util.List;

public class CertificationAdapter extends RecyclerView.Adapter<CertificationAdapter.Myvh> {

    /**
     * Starts empty; after setList it holds the caller's list itself.
     */
    List<String>  list;
    Context context;

    public CertificationAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }

    public void setList(List<String>  list){
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_certification,viewGroup,false);
        return new Myvh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myvh myvh, final int i) {
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PagerActivity.class);
                // i is the bound position, so tapping the third cell sends 2.
                intent.putExtra("position",i);
                // The "picList" extra carries a copy of this adapter's list.
                intent.putStringArrayListExtra("picList", new ArrayList<>(list));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder{
        private final ImageView item_certification_iv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_certification_iv = itemView.findViewById(R.id.item_certification_iv);
        }
    }
}
