/*
 * Shows car-listing rows in a RecyclerView, one inflated item_carsource card per row. Callers feed
 * rows through setList, which either replaces the held list or appends a further page to it, and
 * each call refreshes the whole view. Binding fills each card with the picture (loaded by Glide),
 * name, shop address, monthly deal count, publish time and two prices. A tap first passes
 * BaseFragment.isPermission, then reads the stored OnOff flags to choose between the details
 * screen, which gets the car id as a string extra, and UnderwayActivity.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.bean.CarsourceBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarsourceAdapter extends RecyclerView.Adapter<CarsourceAdapter.Myvh> {

    /**
     * Rows currently shown; it starts empty, so getItemCount is 0 before the first setList call.
     */
    List<CarsourceBean.Data.Rows>  list;
    Context context;

    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    public CarsourceAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }

    /**
     * With b true the caller's list object itself becomes the held list, so later appends with b
     * false write into that same object. With b false the new rows go after the existing ones,
     * e.g. 10 held plus 10 given leaves 20. Because b is a Boolean, passing null fails on
     * unboxing.
     */
    public void setList(List<CarsourceBean.Data.Rows>  list,Boolean b){
        if (b){ this.list = list;}else {  this.list.addAll(list);}
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_carsource,viewGroup,false);
        return new Myvh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myvh myvh, final int i) {
        final CarsourceBean.Data.Rows rows = list.get(i);
        // The listener is set again on every bind, so a recycled holder never keeps the previous
        // row's click target.
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseFragment.isPermission(context)) {
                    // lowest bit of the stored switch flags enables the details page
                    int onOff = (int) SpUtils.getObject(context, "OnOff");
                    // Example: a stored 3 gives 3 & 1 = 1 and opens the details page; a stored 2
                    // gives 0 and opens UnderwayActivity instead.
                    if ((onOff & 1) == 1) {
                        Intent intent = new Intent(context, CarsourceDetailsActivity.class);

                        // Concatenation turns the id into a String, so the details screen has to
                        // read it with getStringExtra.
                        intent.putExtra("carid", list.get(i).getCarId() + "");
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context,UnderwayActivity.class));
                    }
                }
            }
        });
        Glide.with(context).load(rows.getCarUrl()).into(myvh.item_carsource_iv);
        myvh.item_carsource_name.setText(rows.getCarName());
        // A missing address shows the placeholder text instead of the word null that concatenation
        // would produce.
        if (rows.getShopAddress()==null){
            myvh.item_carsource_store.setText("店铺位置：无");
        }else {
            myvh.item_carsource_store.setText("店铺位置："+rows.getShopAddress());
        }

        if (rows.getFixtureNumber()==0){myvh.item_carsource_count.setText("当月成交笔数：0");}else {myvh.item_carsource_count.setText("当月成交笔数："+rows.getFixtureNumber());}
        // A new formatter is built on each bind and uses the device's default locale and time
        // zone; pubDate is passed to Date, which takes epoch milliseconds.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       String date= simpleDateFormat.format(new Date(rows.getPubDate()));
        myvh.item_carsource_date.setText("发布时间："+date);
        // The empty-string prefix turns the number into text, so setText shows the value instead
        // of reading an int as a string resource id.
        myvh.item_carsource_price_up.setText(""+rows.getGuidingPrice());
        myvh.item_carsource_price_down.setText("/下"+rows.getPreferentialPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the seven card views, looked up once per inflated item so binding makes no further
     * findViewById calls.
     */
    public class Myvh extends RecyclerView.ViewHolder{
        private final ImageView item_carsource_iv;
        private final TextView item_carsource_name;
        private final TextView item_carsource_store;
        private final TextView item_carsource_count;
        private final TextView item_carsource_date;
        private final TextView item_carsource_price_up;
        private final TextView item_carsource_price_down;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_carsource_iv = itemView.findViewById(R.id.item_carsource_iv);
            item_carsource_name = itemView.findViewById(R.id.item_carsource_name);
            item_carsource_store = itemView.findViewById(R.id.item_carsource_store);
            item_carsource_count = itemView.findViewById(R.id.item_carsource_count);
            item_carsource_date = itemView.findViewById(R.id.item_carsource_date);
            item_carsource_price_up = itemView.findViewById(R.id.item_carsource_price_up);
            item_carsource_price_down = itemView.findViewById(R.id.item_carsource_price_down);
        }
    }

}
