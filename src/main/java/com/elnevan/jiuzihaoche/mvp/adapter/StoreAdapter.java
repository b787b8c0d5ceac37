/*
 * Lists CarStoreListBean rows with the item_store layout. Each card shows the car image, name,
 * shop address, monthly deal count, publish date, guiding price, and a price with the preferential
 * amount subtracted. setList replaces or appends a page before redrawing. Tapping a card posts a
 * StoreCarEvent with the car id on the default EventBus, then opens CarsourceDetailsActivity with
 * the same id under the carid extra.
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
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreListBean;
import com.elnevan.jiuzihaoche.mvp.event.StoreCarEvent;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.Myvh> {
    Context context;
    /**
     * Empty until the first setList. After a replace it is the caller's list object, so appends go
     * into it.
     */
    List<CarStoreListBean.Data.Rows> list;

    public StoreAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    // true replaces the current items, false appends to them
    public void setList(List<CarStoreListBean.Data.Rows> list, Boolean flag) {
        // flag must be non-null, since unboxing a null Boolean throws NullPointerException.
        if (flag) {
            this.list = list;
        } else {
            this.list.addAll(list);

        }


        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_store_iv);
        holder.item_store_name.setText(list.get(position).getCarName());
        holder.item_store_location.setText("店铺位置：" + list.get(position).getShopAddress());
        holder.item_store_count.setText("当月成交笔数：" + list.get(position).getFixtureNumber());
        long timestamp = list.get(position).getTimestamp();
        // The timestamp is read as milliseconds since the epoch and formatted in the device's
        // default time zone, so the same value can show a different date in another zone near
        // midnight.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
        holder.item_store_date.setText("发布时间：" + format);
        double guidingPrice = list.get(position).getGuidingPrice();
        // Difference of the guiding and preferential prices. For example, 25.0 - 2.456 = 22.544,
        // which the next step rounds to two places as 22.54. A value under 1, such as 0.3, formats
        // as .30, which Double.valueOf still reads as 0.3.
        double v = guidingPrice - list.get(position).getPreferentialPrice();
        // The "#.00" pattern uses root-locale symbols, so Double.valueOf always reads a dot
        // decimal. Parsing back also drops a trailing zero, so 22.50 shows as 22.5.
        Double format1 = Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(v));
        // The guiding price is concatenated unformatted, so 25.0 shows as 25.0, while the lower
        // price shows the rounded format1.
        holder.item_store_price_up.setText("" + guidingPrice);
        holder.item_store_price_down.setText("/下" + format1);


        // The click handler is replaced on each bind and reads the row at the position captured
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the activity is started. Both carry the car id as a
                // string, so id 1024 becomes "1024".
                EventBus.getDefault().post(new StoreCarEvent(list.get(position).getCarId() + ""));
                Intent intent = new Intent(context, CarsourceDetailsActivity.class);
                intent.putExtra("carid", list.get(position).getCarId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card's views, found once per inflated row.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_store_type;
        private final ImageView item_store_iv;
        private final TextView item_store_name;
        private final TextView item_store_location;
        private final TextView item_store_count;
        private final TextView item_store_date;
        private final TextView item_store_price_up;
        private final TextView item_store_price_down;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_store_type = itemView.findViewById(R.id.item_store_type);
            item_store_iv = itemView.findViewById(R.id.item_store_iv);
            item_store_name = itemView.findViewById(R.id.item_store_name);
            item_store_location = itemView.findViewById(R.id.item_store_location);
            item_store_count = itemView.findViewById(R.id.item_store_count);
            item_store_date = itemView.findViewById(R.id.item_store_date);
            item_store_price_up = itemView.findViewById(R.id.item_store_price_up);
            item_store_price_down = itemView.findViewById(R.id.item_store_price_down);


        }
    }
}
