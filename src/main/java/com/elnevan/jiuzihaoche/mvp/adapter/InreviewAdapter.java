/*
 * Shows car entries with an image, name and guiding price, each with a cancel button. setList
 * either replaces the list or appends a page to it. Tapping a row's cancel view reports that row's
 * position to the listener from setOnItemClickListener.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class InreviewAdapter extends RecyclerView.Adapter<InreviewAdapter.Myvh> {

    Context context;
    List<RegisterBean.Data.Rows> list;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called, and taps are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public InreviewAdapter(Context context) {
        this.context = context;
        // Starts empty, so a first call with false appends to a fresh list.
        list = new ArrayList<>();
    }

    //设置集合
    public void setList(List<RegisterBean.Data.Rows> rowsList, Boolean b) {
        // true replaces the list with rowsList, and false appends to the current list. A null
        // Boolean throws on unboxing. After a replace, appending writes into the caller's rowsList
        // itself.
        if (b) {
            this.list = rowsList;
        } else {
            this.list.addAll(rowsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row views come from item_inreview, inflated without attaching to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_inreview, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(Myvh myvh, int position) {
        Glide.with(context).load(list.get(position).getCarUrl()).into(myvh.item_inreview_cariv);
        myvh.item_inreview_carname.setText(list.get(position).getCarName());
        // A guiding price of 25.8 shows as ¥25.8万.
        myvh.item_inreview_money.setText("¥" + list.get(position).getGuidingPrice() + "万");
        // Only the cancel view is clickable here, not the whole row.
        myvh.item_inreview_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Passes the clicked view and the row index from this bind.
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
        private final RadiuImageView item_inreview_cariv;
        private final TextView item_inreview_carname;
        private final TextView item_inreview_cartype;
        private final TextView item_inreview_money;
        private final TextView item_inreview_cancel;

        public Myvh(View itemView) {
            super(itemView);
            item_inreview_cariv = itemView.findViewById(R.id.item_inreview_cariv);
            item_inreview_carname = itemView.findViewById(R.id.item_inreview_carname);
            item_inreview_cartype = itemView.findViewById(R.id.item_inreview_cartype);
            item_inreview_money = itemView.findViewById(R.id.item_inreview_money);
            item_inreview_cancel = itemView.findViewById(R.id.item_inreview_cancel);
        }
    }

}
