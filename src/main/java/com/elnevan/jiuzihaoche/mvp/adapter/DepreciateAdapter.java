/*
 * Lists collected cars, each showing a picture, name, series, collector count and two prices, with
 * the getCarPrice line struck through. setList either replaces the rows or appends a further
 * batch, then redraws. Each row's cancel button passes its bound position to an
 * OnItemClickListener set by the caller, which decides what to do with it. The
 * item_depreciate_lookfor button only shows a toast.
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

public class DepreciateAdapter extends RecyclerView.Adapter<DepreciateAdapter.Myvh> {

    Context context;
    /**
     * After a replace this is the caller's own list object, so a later append adds into that same
     * object.
     */
    List<CarCollectBean.Data.Rows> list;


    public DepreciateAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }


    /**
     * aBoolean true replaces the rows, and false appends them: 10 rows followed by an append of 10
     * gives 20. Because the flag is a Boolean object, passing null throws NullPointerException
     * when it is unboxed in the if.
     */
    public void setList(List<CarCollectBean.Data.Rows> list, Boolean aBoolean) {
        if (aBoolean) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        // Rebinds every row, which also refreshes the position each cancel listener captures in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_depreciate, parent, false);

        return new Myvh(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myvh holder, final int position) {


        //展示 车辆信息

        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_depreciate_cariv);
        holder.item_depreciate_carname.setText(list.get(position).getCarName());
        holder.item_depreciate_cartype.setText(list.get(position).getCarSeries());
        holder.item_depreciate_collect.setText("收藏人数：" + list.get(position).getCollectNum());
        // Prices are shown as "¥" + value + "万", so a price of 12.5 reads "¥12.5万"; getCarPrice
        // goes to item_depreciate_outmoney and getOriginalPrice to item_depreciate_money.
        holder.item_depreciate_outmoney.setText("¥" + list.get(position).getCarPrice() + "万");
        holder.item_depreciate_money.setText("¥" + list.get(position).getOriginalPrice() + "万");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.item_depreciate_lookfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a fixed message; no row data is used.
                ToastUtils.getInstance(context).show("该功能即将开放", 1000);
            }
        });

        // The strike-through goes on item_depreciate_outmoney, the getCarPrice line, and is set
        // again on every bind so recycled rows look the same.
        holder.item_depreciate_outmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        //----------------------------- 取消收藏--------------------------
        holder.item_depreciate_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so without one a cancel tap does nothing. position is
                // the value captured at bind time and stays current only while rows are rebound
                // after each list change, as setList does.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's child views once per inflated row so binding only sets their contents.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_depreciate_cariv;
        private final TextView item_depreciate_carname;
        private final TextView item_depreciate_cartype;
        private final TextView item_depreciate_money;
        private final TextView item_depreciate_dicker;
        private final TextView item_depreciate_outmoney;
        private final TextView item_depreciate_cancel;
        private final TextView item_depreciate_lookfor;
        private final TextView item_depreciate_collect;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_depreciate_cariv = itemView.findViewById(R.id.item_depreciate_cariv);
            item_depreciate_carname = itemView.findViewById(R.id.item_depreciate_carname);
            item_depreciate_cartype = itemView.findViewById(R.id.item_depreciate_cartype);
            item_depreciate_money = itemView.findViewById(R.id.item_depreciate_money);
            item_depreciate_dicker = itemView.findViewById(R.id.item_depreciate_dicker);
            item_depreciate_outmoney = itemView.findViewById(R.id.item_depreciate_outmoney);
            item_depreciate_cancel = itemView.findViewById(R.id.item_depreciate_cancel);
            item_depreciate_lookfor = itemView.findViewById(R.id.item_depreciate_lookfor);
            item_depreciate_collect = itemView.findViewById(R.id.item_depreciate_collect);


        }
    }


    //定义一个回调接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped view and the row's index into the list given to setList.
         */
        void onItemClick(View view, int position);

    }


}
