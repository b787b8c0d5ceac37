/*
 * Shows a plain list of city name strings, one TextView per row, and hands each row tap back to
 * the owner with its position. setList swaps in the caller's list and redraws all rows.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter<SearchCityAdapter.Myvh> {
    Context context;
    List<String> list;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SearchCityAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list appear only after
     * another notify call.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root builds the row without the RecyclerView as its parent, so
        // the layout_ attributes on the XML root are not turned into layout params at this point.
        View view = View.inflate(context, R.layout.item_searchcity, null);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int i) {
        holder.item_cityname.setText(list.get(i));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Only the index is passed, not the city string.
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
        private final TextView item_cityname;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_cityname = itemView.findViewById(R.id.item_cityname);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
