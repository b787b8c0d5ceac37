/*
 * Shows search results from SearchResultBean rows as RecyclerView cards. Each card shows an image,
 * name, a count from getFixtureNumber, the guided price, a derived price and the shop address. The
 * derived price is the guided price minus the preferential price, rounded to two decimals with
 * BigDecimal, and it fills both the pricing and new-price fields. Tapping a card opens
 * CarsourceDetailsActivity with the row's car id as a string extra named carid. setList replaces
 * the backing list with the caller's list and redraws all rows, and there is no append mode.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.SearchResultBean;
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Myvh> {
    Context context;
    List<SearchResultBean.Data.Rows> list;


    public SearchResultAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * The adapter keeps the caller's list itself; a null list makes getItemCount throw.
     */
    public void setList(List<SearchResultBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_searchresult, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int i) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id as a String extra: the +"" turns e.g. 42 into "42".
                Intent intent = new Intent(context, CarsourceDetailsActivity.class);
                intent.putExtra("carid",list.get(i).getCarId()+"");
                context.startActivity(intent);
            }
        });
        // Both prices are read once as doubles, so the guided price below is shown unrounded while
        // only the difference is rounded.
        double guidingPrice = list.get(i).getGuidingPrice();
        double preferentialPrice = list.get(i).getPreferentialPrice();
        Glide.with(context).load(list.get(i).getCarUrl()).into(holder.item_searchresult_cariv);
        holder.item_searchresult_carname.setText(list.get(i).getCarName());
        holder.item_searchresult_sell.setText(list.get(i).getFixtureNumber()+"");
        //求二者差值
        BigDecimal b1 = new BigDecimal(guidingPrice-preferentialPrice);
        //四舍五入保留两位小数
        double number = b1.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // For a guided price of 20.5 and a preferential price of 3.2, the double difference is
        // near 17.3. HALF_UP at two places rounds it to 17.30, and doubleValue prints as 17.3, so
        // the text is 17.3万. A preferential price above the guided price gives a negative value.
        holder.item_searchresult_pricing.setText(number + "万");
        holder.item_searchresult_newprice.setText(number + "万");
        // The guided price prints in Java's default double format, e.g. 20.0 shows as 20.0万.
        holder.item_searchresult_guideprice.setText(guidingPrice + "万");
        // Concatenating with "" turns a null address into the text null.
        holder.item_searchresult_location.setText(list.get(i).getShopAddress()+"");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RecyclerView item_searchresult_typerv;
        private final ImageView item_searchresult_cariv;
        private final TextView item_searchresult_carname;
        private final TextView item_searchresult_pricing;
        private final TextView item_searchresult_sell;
        private final TextView item_searchresult_guideprice;
        private final TextView item_searchresult_newprice;
        private final TextView item_searchresult_location;
        private final TextView item_searchresult_isdicker;
        private final LinearLayout item_searchresult_location_ll;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_searchresult_cariv = itemView.findViewById(R.id.item_searchresult_cariv);
            item_searchresult_carname = itemView.findViewById(R.id.item_searchresult_carname);
            item_searchresult_typerv = itemView.findViewById(R.id.item_searchresult_typerv);
            item_searchresult_pricing = itemView.findViewById(R.id.item_searchresult_pricing);
            item_searchresult_sell = itemView.findViewById(R.id.item_searchresult_sell);
            item_searchresult_guideprice = itemView.findViewById(R.id.item_searchresult_guideprice);
            item_searchresult_newprice = itemView.findViewById(R.id.item_searchresult_newprice);
            item_searchresult_location = itemView.findViewById(R.id.item_searchresult_location);
            item_searchresult_isdicker = itemView.findViewById(R.id.item_searchresult_isdicker);
            item_searchresult_location_ll = itemView.findViewById(R.id.item_searchresult_location_ll);
        }
    }
}
