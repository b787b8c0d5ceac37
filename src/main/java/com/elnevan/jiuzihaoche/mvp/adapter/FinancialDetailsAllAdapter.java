/*
 * Shows one row per date string, each with a heading and a nested list of that day's entries drawn
 * by FinancialDetailsAllAdapter2. The nested list is rebuilt on every bind from the same two fixed
 * entry labels, so every date shows the same two rows, each of which opens the details screen when
 * tapped.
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

import java.util.ArrayList;
import java.util.List;

public class FinancialDetailsAllAdapter extends RecyclerView.Adapter<FinancialDetailsAllAdapter.Myvh> {

    Context context;
    /**
     * Must stay non-null, since getItemCount calls size on it; it starts empty, so no rows show
     * before setList.
     */
    List<String> list;

    public FinancialDetailsAllAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the reference without copying and rebinds every row.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_financialdetailsall, parent, false);
        return new Myvh(v);
    }

    /**
     * The heading is written with "" + entry, so a null date string is shown as "null".
     */
    @Override
    public void onBindViewHolder(@NonNull final Myvh holder, final int position) {

        //日期
        holder.item_financialdetailsall_date.setText("" + list.get(position));


        //当日收支明细
        holder.item_financialdetailsall_rv.setLayoutManager(new LinearLayoutManager(context));
        // Disables the edge glow of the nested list when it is scrolled past its ends.
        holder.item_financialdetailsall_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A new two-entry list is made per bind, so each day always shows these two rows in this
        // order.
        List<String> lists2 = new ArrayList<>();
        lists2.add("余额提现-到支付宝");
        lists2.add("售车收入-售出威马EX5");
        // A new inner adapter is created per bind, so a recycled holder never keeps the entries it
        // showed for another date.
        FinancialDetailsAllAdapter2 adapter = new FinancialDetailsAllAdapter2(context);
        adapter.setList(lists2);
        holder.item_financialdetailsall_rv.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the heading and nested list views once per inflated row.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_financialdetailsall_date;
        private final RecyclerView item_financialdetailsall_rv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_financialdetailsall_date = itemView.findViewById(R.id.item_financialdetailsall_date);
            item_financialdetailsall_rv = itemView.findViewById(R.id.item_financialdetailsall_rv);

        }
    }
}
