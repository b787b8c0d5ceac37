/*
 * Shows brand groups, each row a group title above a nested vertical list of that group's brands,
 * drawn by BrandchoiceAdapter2. setList swaps the group list and redraws everything. Every bind
 * builds a fresh inner adapter, so an inner list keeps no state when its row is recycled.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.BrandsBean;

import java.util.ArrayList;
import java.util.List;

public class BrandchoiceAdapter extends RecyclerView.Adapter<BrandchoiceAdapter.Myvh> {
    Context context;
    List<BrandsBean.Data> list;

    public BrandchoiceAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    public void setList(List<BrandsBean.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_brandchoice,parent,false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.item_brandchoice_tv.setText(list.get(position).getGroup());
        // The layout manager and adapter are set again on each bind, replacing whatever a recycled
        // holder's inner list showed before.
        holder.item_brandchoice_rv.setLayoutManager(new LinearLayoutManager(context));
        // Over-scroll is turned off, so the nested list shows no edge effect inside the outer
        // list.
        holder.item_brandchoice_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        BrandchoiceAdapter2 adapter = new BrandchoiceAdapter2(context);
        // A group whose brand list is null still gets an adapter; it keeps its empty default list
        // and shows no rows.
        if (list.get(position).getBrand() != null){
            adapter.setList(list.get(position).getBrand());
        }
        holder.item_brandchoice_rv.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_brandchoice_tv;
        private final RecyclerView item_brandchoice_rv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_brandchoice_tv=itemView.findViewById(R.id.item_brandchoice_tv);
            item_brandchoice_rv=itemView.findViewById(R.id.item_brandchoice_rv);
        }
    }
}
