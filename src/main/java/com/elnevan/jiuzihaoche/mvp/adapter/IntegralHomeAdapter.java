/*
 * Shows points-mall goods as rows with an image, name, selling price and a struck-through market
 * reference price. Tapping a row opens IntegralGoodsDetailsActivity with that row's goods id.
 * setList always swaps in a whole new list and redraws every row; unlike the other adapters there
 * is no append mode.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.ModuleConfigsBean;
import com.elnevan.jiuzihaoche.view.activity.IntegralGoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralHomeAdapter extends RecyclerView.Adapter<IntegralHomeAdapter.Myvh> {

    Context context;
    List<ModuleConfigsBean.Data.DataMap.HomeConcentrationList> list;

    public IntegralHomeAdapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    /**
     * The passed list is kept by reference and must not be null, since getItemCount calls size on
     * it.
     */
    public void setList(List<ModuleConfigsBean.Data.DataMap.HomeConcentrationList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root's layout_ attributes are not resolved
        // against the RecyclerView, so the RecyclerView gives the row its default layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_integralhome, null);

        return new Myvh(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // The listener captures the bound position and reads the list only when clicked. It
        // therefore opens whatever row sits at that index in the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context, IntegralGoodsDetailsActivity.class);
                // The id goes out as a String through concatenation, so the receiver must read it
                // as a string extra; a null id arrives as the text "null".
                i.putExtra("goodsId",""+list.get(position).getGoodsId());
                context.startActivity(i);
            }
        });
        String pic = list.get(position).getPic();
        // A null or empty URL falls back to the launcher icon. Because an image is loaded in both
        // branches, a recycled holder never keeps the previous row's picture.
        if (pic==null||"".equals(pic)){
            Glide.with(context).load(R.mipmap.ic_launcher).into(holder.item_integralHome_iv);
        }else{
            Glide.with(context).load(list.get(position).getPic()).into(holder.item_integralHome_iv);
        }
        holder.item_integralHome_name.setText(""+list.get(position).getGoodsName());
        holder.item_integralHome_count.setText(""+list.get(position).getSellingPrice());
        holder.item_integralHome_history.setText("市场参考价："+list.get(position).getMarketPrice()+"元");
        // setFlags replaces the paint's whole flag set with the strike-through bit alone, rather
        // than adding the bit to the existing flags.
        holder.item_integralHome_history.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_integralHome_iv;
        private final TextView item_integralHome_name;
        private final TextView item_integralHome_count;
        private final TextView item_integralHome_history;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_integralHome_iv = itemView.findViewById(R.id.item_integralHome_iv);
            item_integralHome_name = itemView.findViewById(R.id.item_integralHome_name);
            item_integralHome_count = itemView.findViewById(R.id.item_integralHome_count);
            item_integralHome_history = itemView.findViewById(R.id.item_integralHome_history);
        }
    }
}
