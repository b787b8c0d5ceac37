/*
 * Shows a list of label strings in a RecyclerView, one TextView each. setList swaps in the
 * caller's list and redraws. Tapping any label opens CarsourceDetailsActivity with the fixed carid
 * extra "1", whatever the label says.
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

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultLabelAdapter extends RecyclerView.Adapter<SearchResultLabelAdapter.Myvh>  {
    Context context;
    List<String> list;

    public SearchResultLabelAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object; it is not copied.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_searchresultlabel, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int i) {
        // The empty-string prefix turns a null entry into the text null instead of passing null to
        // setText.
        holder.item_searchresultlabel_tv.setText(""+list.get(i));
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarsourceDetailsActivity.class);
                // The extra is the constant string 1 for every row, so neither the position nor
                // the label text affects which details are requested.
                intent.putExtra("carid","1");
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_searchresultlabel_tv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_searchresultlabel_tv = itemView.findViewById(R.id.item_searchresultlabel_tv);
        }
    }
}
