/*
 * Lists recommended cars on a car's detail screen, binding each entry's picture, name, engine and
 * sale price into an item_carsourcedetails card. setList swaps in a new list and redraws
 * everything. Taps go to whatever OnItemClickListener the host has set, along with the tapped
 * position, and are ignored when none is set.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class CarsourceDetailsAdapter extends RecyclerView.Adapter<CarsourceDetailsAdapter.Myvh> {

    /**
     * Starts as an empty list; setList then holds the caller's list itself, not a copy.
     */
    List<CarsourceDetailsBean.Data.CarRecommendList>  list;
    Context context;

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    public CarsourceDetailsAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }

    /**
     * Each call replaces the whole content and triggers a full redraw, so paging has to pass the
     * complete list.
     */
    public void setList(List<CarsourceDetailsBean.Data.CarRecommendList>  list){
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_carsourcedetails,viewGroup,false);
        return new Myvh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myvh myvh, final int i) {
            Glide.with(context).load(list.get(i).getCarUrl()).into(myvh.item_carsourcedetails_head);
            myvh.item_carsourcedetails_name.setText(list.get(i).getCarName());
        myvh.item_carsourcedetails_type.setText(list.get(i).getEngine());
        // The empty-string prefix makes the price a String, so it is shown as text instead of
        // being read as a resource id.
        myvh.item_carsourcedetails_price.setText(""+list.get(i).getSalePrice());

        // The position captured at bind time is what the host receives; a new listener is set on
        // each bind, so a recycled holder reports its current row.
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four card views, found once when the item is inflated.
     */
    public class Myvh extends RecyclerView.ViewHolder{
        private final ImageView item_carsourcedetails_head;
        private final TextView item_carsourcedetails_name;
        private final TextView item_carsourcedetails_type;
        private final TextView item_carsourcedetails_price;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_carsourcedetails_head = itemView.findViewById(R.id.item_carsourcedetails_head);
            item_carsourcedetails_name = itemView.findViewById(R.id.item_carsourcedetails_name);
            item_carsourcedetails_type = itemView.findViewById(R.id.item_carsourcedetails_type);
            item_carsourcedetails_price = itemView.findViewById(R.id.item_carsourcedetails_price);
        }
    }
}
