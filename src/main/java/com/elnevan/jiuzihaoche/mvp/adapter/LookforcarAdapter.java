/*
 * Lists car-seeking requests, one row each, showing the car name, deposit paid, official guide
 * price, city and colour. A tap first checks BaseFragment.isPermission. If that passes, bit 0x0008
 * of the stored "OnOff" integer decides the target: LookforcarDetailsActivity with the row's
 * fields as string extras, or UnderwayActivity. setList changes the data without notifying the
 * RecyclerView, so the caller must trigger a refresh afterwards.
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
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.bean.LookforCarBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.LookforcarDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;

import java.util.ArrayList;
import java.util.List;

public class LookforcarAdapter extends RecyclerView.Adapter<LookforcarAdapter.Myvh> {

    Context context;
    List<LookforCarBean.Data.Rows> list;

    /**
     * Stored through setOnItemClickListener and typed with CarsourceAdapter's listener interface,
     * not the one nested in this class.
     */
    private CarsourceAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(CarsourceAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public LookforcarAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * With b true the passed list is adopted by reference, and with b false it is appended. No
     * notify call follows, so rows appear only after the caller refreshes the adapter; b must not
     * be null.
     */
    public void setList(List<LookforCarBean.Data.Rows> list,Boolean b) {
        if (b){
            //replace
            this.list = list;
        }else{
            //add
            this.list.addAll(list);
        }

    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_lookforcar, parent, false);
        return new Myvh(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When isPermission returns false the tap does nothing in this adapter.
                if (BaseFragment.isPermission(context)){
                    Object object = SpUtils.getObject(context, "OnOff");
                // The stored object is cast to Integer and unboxed, so "OnOff" must hold an
                // Integer for the tap to proceed.
                int onOff=(Integer)object;
                int diffa = 0x0008;
                // The mask tests one bit. For example, onOff 12 (0x000C) gives 12 & 8 = 8 and
                // opens the details screen, while onOff 5 gives 5 & 8 = 0 and opens
                // UnderwayActivity.
                if((onOff&diffa)==diffa){
                        Intent i=new Intent(context, LookforcarDetailsActivity.class);
                        // Every extra is concatenated into a String, so the details screen reads
                        // them as strings, and null fields arrive as "null".
                        i.putExtra("carid",""+list.get(position).getCarId()); //车源Id
                        i.putExtra("poolId",""+list.get(position).getPoolId()); //车池Id
                        i.putExtra("carname",""+list.get(position).getCarName());
                        i.putExtra("creattime",""+list.get(position).getCreateTime());
                        i.putExtra("carcolor",""+list.get(position).getCarColor());
                        i.putExtra("guidingPrice",""+list.get(position).getGuidingPrice());
                        i.putExtra("expectedPrice",""+list.get(position).getExpectedPrice());
                        i.putExtra("username",""+list.get(position).getUserName());
                        i.putExtra("deposit",""+list.get(position).getDeposit());
                        i.putExtra("userPhone",""+list.get(position).getUserPhone());
                        i.putExtra("demand",""+list.get(position).getDemand());

                        context.startActivity(i);
                    }else{
                        Intent i=new Intent(context, UnderwayActivity.class);
                        context.startActivity(i);
                    }
                }
            }
        });
        holder.item_lookforcar_name.setText(list.get(position).getCarName());
        holder.item_lookforcar_payment.setText("已缴纳定金："+list.get(position).getDeposit()+"元");
        holder.item_lookforcar_price.setText("官方指导价："+list.get(position).getGuidingPrice()+"元");
        // The city name is wrapped between a sell prefix and a city suffix, both in Chinese.
        holder.item_lookforcar_location.setText("卖"+list.get(position).getCityName()+"市");
        holder.item_lookforcar_color.setText("颜色："+list.get(position).getCarColor());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_lookforcar_name;
        private final TextView item_lookforcar_type;
        private final TextView item_lookforcar_payment;
        private final TextView item_lookforcar_price;
        private final TextView item_lookforcar_location;
        private final TextView item_lookforcar_color;
        private final TextView item_lookforcar_time;

        /**
         * All seven views are looked up once when the holder is created, and onBindViewHolder only
         * sets text on five of them.
         */
        public Myvh(@NonNull View itemView) {
            super(itemView);

            item_lookforcar_name = itemView.findViewById(R.id.item_lookforcar_name);
            item_lookforcar_type = itemView.findViewById(R.id.item_lookforcar_type);
            item_lookforcar_payment = itemView.findViewById(R.id.item_lookforcar_payment);
            item_lookforcar_price = itemView.findViewById(R.id.item_lookforcar_price);
            item_lookforcar_location = itemView.findViewById(R.id.item_lookforcar_location);
            item_lookforcar_color = itemView.findViewById(R.id.item_lookforcar_color);
            item_lookforcar_time = itemView.findViewById(R.id.item_lookforcar_time);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
