/*
 * Shows a ranked list of hot cars from HotCarsBean data. Each row gives a 1-based rank, the car
 * name and the stock count with the 台 unit. setList swaps in the caller's list and redraws
 * everything. A tap anywhere on a row is reported to the owner through OnItemClickListener with
 * the row's 0-based position.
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
import com.elnevan.jiuzihaoche.mvp.bean.HotCarsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Myvh> {
    Context  context;
    List<HotCarsBean.Data> list;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SearchAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    /**
     * Keeps the caller's list object rather than a copy; a null list makes getItemCount throw on
     * the next layout pass.
     */
    public void setList(List<HotCarsBean.Data> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int i) {
        // The rank is the 0-based position plus one, so the first row shows 1 and the tenth shows
        // 10; the empty-string prefix turns the int into text.
        holder.item_search_ranking.setText(""+(i+1));
        holder.item_search_name.setText(list.get(i).getCarName());
        // Puts the stock value before 台, e.g. 5 gives 5台.
        holder.item_search_count.setText(list.get(i).getStock()+"台");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the 0-based index i, not the displayed rank.
                    mOnItemClickListener.onItemClick(v, i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_search_ranking;
        private final TextView item_search_name;
        private final TextView item_search_count;


        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_search_ranking = itemView.findViewById(R.id.item_search_ranking);
            item_search_name = itemView.findViewById(R.id.item_search_name);
            item_search_count = itemView.findViewById(R.id.item_search_count);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
