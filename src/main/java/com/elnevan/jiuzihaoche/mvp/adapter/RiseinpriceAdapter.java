/*
 * Lists collected cars from a CarCollectBean result in a RecyclerView, one card per row. Each card
 * shows an image, name, series, collect count, a struck-through current price and an original
 * price. The owner fills the list through setList, either replacing or appending, and the whole
 * list is redrawn. The cancel button reports the row position through a listener typed as
 * DepreciateAdapter.OnItemClickListener, not the interface declared in this class, so callers must
 * pass an implementation of that type. The look-for button only shows a toast, and a tap on the
 * card itself does nothing.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CarCollectBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RiseinpriceAdapter extends RecyclerView.Adapter<RiseinpriceAdapter.Myvh>{
    Context context;
    List<CarCollectBean.Data.Rows> list;
    /**
     * Null until setOnItemClickListener is called; while it is null, cancel taps are ignored.
     */
    private DepreciateAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(DepreciateAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public RiseinpriceAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    /**
     * b true makes the caller's list the backing list itself, shared and not copied; b false
     * appends the rows to the current list. Either way all rows are redrawn. A null b throws
     * NullPointerException on unboxing.
     */
    public void setList(List<CarCollectBean.Data.Rows> list, Boolean b) {
        if (b) {
            this.list =list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_riseinprice, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder( Myvh holder,  int i) {

        Glide.with(context).load(list.get(i).getCarUrl()).into(holder.item_riseinprice_cariv);

        holder.item_riseinprice_carname.setText(list.get(i).getCarName());
        holder.item_riseinprice_cartype.setText(list.get(i).getCarSeries());
        // Puts the collect count after a fixed label, e.g. 3 gives 收藏人数：3.
        holder.item_riseinprice_collect.setText("收藏人数："+list.get(i).getCollectNum());
        // outmoney holds getCarPrice and money holds getOriginalPrice, both formatted as ¥ value
        // 万, e.g. 15.0 gives ¥15.0万.
        holder.item_riseinprice_outmoney.setText("¥"+list.get(i).getCarPrice()+"万");
        holder.item_riseinprice_money.setText("¥"+list.get(i).getOriginalPrice()+"万");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.item_riseinprice_lookfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed "feature coming soon" message and does nothing else.
                ToastUtils.getInstance(context).show("该功能即将开放",1000);
            }
        });

        // Paint.setFlags replaces the text paint's whole flag set with strike-through alone rather
        // than adding to it; it runs on every bind, so a recycled holder keeps the line.
        holder.item_riseinprice_outmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.item_riseinprice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // i is the index captured when this row was bound; each setList call rebinds
                    // all rows and so refreshes it.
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
        private final RadiuImageView item_riseinprice_cariv;
        private final TextView item_riseinprice_carname;
        private final TextView item_riseinprice_cartype;
        private final TextView item_riseinprice_money;
        private final TextView item_riseinprice_dicker;
        private final TextView item_riseinprice_outmoney;
        private final TextView item_riseinprice_cancel;
        private final TextView item_riseinprice_lookfor;
        private final TextView item_riseinprice_collect;

        public Myvh(@NonNull View itemView) {
            super(itemView);

            item_riseinprice_cariv =  itemView.findViewById(R.id.item_riseinprice_cariv);
            item_riseinprice_carname =  itemView.findViewById(R.id.item_riseinprice_carname);
            item_riseinprice_cartype =  itemView.findViewById(R.id.item_riseinprice_cartype);
            item_riseinprice_money =  itemView.findViewById(R.id.item_riseinprice_money);
            item_riseinprice_dicker =  itemView.findViewById(R.id.item_riseinprice_dicker);
            item_riseinprice_outmoney =  itemView.findViewById(R.id.item_riseinprice_outmoney);
            item_riseinprice_cancel =  itemView.findViewById(R.id.item_riseinprice_cancel);
            item_riseinprice_lookfor =  itemView.findViewById(R.id.item_riseinprice_lookfor);
            item_riseinprice_collect =  itemView.findViewById(R.id.item_riseinprice_collect);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
