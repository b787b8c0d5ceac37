/*
 * Shows a list of offers in a RecyclerView, using the item_offeraccept row layout for every item
 * regardless of its fields. setList replaces the rows and redraws them. onBindViewHolder fills the
 * car, price, deposit, colour, city and avatar views and wires the look label to open
 * LookforcarDetailsActivity with that row's details. The count and every bind read the one list
 * set by setList.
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

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.LookforcarDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OfferacceptAdapter extends RecyclerView.Adapter<OfferacceptAdapter.Myvh> {
    Context context;
    /**
     * Starts empty, so the list shows no rows until setList is called. setList stores the caller's
     * list object, not a copy.
     */
    List<MyOfferBean.Data.Rows> list;
    public OfferacceptAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }
    /**
     * Rebinds all rows with notifyDataSetChanged. Passing null would make getItemCount throw.
     */
    public void setList(List<MyOfferBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated against the parent without attaching it, so its root layout_
        // attributes are applied and RecyclerView adds the view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_offeraccept,parent,false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // The handler reads the list only when the label is tapped, using the position captured at
        // bind time. Every value is concatenated with "" so it goes in as a String extra.
        // userPhone is always sent as an empty string.
        holder.item_offeraccept_look.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LookforcarDetailsActivity.class);
                intent.putExtra("carid",""+ list.get(position).getCarId());
                intent.putExtra("poolId",""+ list.get(position).getPoolId());
                intent.putExtra("carname",""+ list.get(position).getCarName());
                intent.putExtra("creattime",""+ list.get(position).getCreateTime());
                intent.putExtra("carcolor",""+ list.get(position).getCarColor());
                intent.putExtra("guidingPrice",""+ list.get(position).getGuidingPrice());
                intent.putExtra("expectedPrice",""+ list.get(position).getExpectedPrice());
                intent.putExtra("username",""+ list.get(position).getUserName());
                intent.putExtra("deposit",""+ list.get(position).getDeposit());
                intent.putExtra("userPhone","");
                intent.putExtra("demand",""+ list.get(position).getDemand());
                context.startActivity(intent);
            }
        });

        // The formats match OfferAllAdapter: a guiding price of 12.5 becomes "市场参考价：12.5万", and a
        // deposit of 500 becomes "500元".
        MyOfferBean.Data.Rows myofferbean = list.get(position);
        Glide.with(context).load(myofferbean.getUserAvatar()).into((holder.item_offeraccept_iv));
        (holder.item_offeraccept_name).setText(myofferbean.getCarName());
        (holder.item_offeraccept_reference).setText("市场参考价："+myofferbean.getGuidingPrice()+"万");
        (holder.item_offeraccept_earnest).setText(myofferbean.getDeposit()+"元");
        (holder.item_offeraccept_color).setText("颜色："+myofferbean.getCarColor());
        (holder.item_offeraccept_myoffer).setText(myofferbean.getOffer()+"万");
        (holder.item_offeraccept_offer).setText(myofferbean.getUserName()+"给您的报价");
        (holder.item_offeraccept_city).setText("卖 "+myofferbean.getCityName()+"市");
        // If pay is 1, the price label repeats the deposit, for example "500元". For any other
        // value it shows "0元".
        if(myofferbean.getPay()==1){
            (holder.item_offeraccept_price).setText(myofferbean.getDeposit()+"元");
        }else{
            (holder.item_offeraccept_price).setText("0元");
        }

        (holder.item_offeraccept_city).setText("卖 "+myofferbean.getCityName()+"市");

    }

    /**
     * Caches the item_offeraccept views once per holder, so binding does not look them up again.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final TextView item_offeraccept_name;
        private final TextView item_offeraccept_offer;
        private final RoundImageView item_offeraccept_iv;
        private final TextView item_offeraccept_reference;
        private final TextView item_offeraccept_earnest;
        private final TextView item_offeraccept_city;
        private final TextView item_offeraccept_color;
        private final TextView item_offeraccept_myoffer;
        private final TextView item_offeraccept_price;
        private final TextView item_offeraccept_look;
        private final TextView item_offeraccept_worrytype;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_offeraccept_worrytype=itemView.findViewById(R.id.item_offeraccept_worrytype);
            item_offeraccept_name=itemView.findViewById(R.id.item_offeraccept_name);
            item_offeraccept_offer=itemView.findViewById(R.id.item_offeraccept_offer);
            item_offeraccept_iv=itemView.findViewById(R.id.item_offeraccept_iv);
            item_offeraccept_reference=itemView.findViewById(R.id.item_offeraccept_reference);
            item_offeraccept_earnest=itemView.findViewById(R.id.item_offeraccept_earnest);
            item_offeraccept_city=itemView.findViewById(R.id.item_offeraccept_city);
            item_offeraccept_color=itemView.findViewById(R.id.item_offeraccept_color);
            item_offeraccept_myoffer=itemView.findViewById(R.id.item_offeraccept_myoffer);
            item_offeraccept_price=itemView.findViewById(R.id.item_offeraccept_price);
            item_offeraccept_look=itemView.findViewById(R.id.item_offeraccept_look);
        }
    }

    @Override
    public int getItemCount() {
        // The number of rows is the size of the list given to setList, or 0 before it is called.
        return list.size();
    }
}
