/*
 * Shows one day's viewed cars, with a row per Footprint giving the car image, name and sale price.
 * Each row also has a checkbox for selecting it. The checkbox is shown only when the item's
 * carfoot flag is set. Its checked state is read from the item and written back to it whenever the
 * user toggles it, so selection lives in the Footprint objects rather than in the views.
 * CarfootprintTimeAdapter creates one of these for each date group and passes in both the group's
 * footprints and the full group list.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CarFootBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

public class CarfootprintAdapter extends RecyclerView.Adapter<CarfootprintAdapter.Myvh> {
    Context context;
    List<CarFootBean.Data.Rows.Footprint> list;
    /**
     * Created empty and not read anywhere in this class.
     */
    List<String> lists=new ArrayList<>();
    /**
     * Receives the full date-group list through setLists. onBindViewHolder does not read it.
     */
    List<CarFootBean.Data.Rows>rows;
    /**
     * Item count and binding both come from this list, which must not be null.
     */
    public void setList(List<CarFootBean.Data.Rows.Footprint> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setLists(List<CarFootBean.Data.Rows>rows){
        this.rows=rows;
        notifyDataSetChanged();
    }
    public CarfootprintAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        rows=new ArrayList<>();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carfootprint, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_carfootprint_cariv);
        holder.item_carfootprint_carname.setText(list.get(position).getCarName());
        // Appends a fixed suffix to the sale price, so 15.8 becomes 15.8万.
        holder.item_carfootprint_money.setText(list.get(position).getSalePrice() + "万");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The new listener must be in place before setChecked below. Otherwise, on a recycled
        // holder, setChecked would fire the previous row's listener and write this row's state
        // into that other item. In the current order, the listener fires with the same value the
        // item already holds.
        holder.item_carfootprint_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the toggle into the item so that the state survives recycling and can be
                // read back from the list.
                list.get(position).setCheck(isChecked);
            }
        });
        // Items whose carfoot flag is false hide the checkbox entirely with GONE, which takes it
        // out of the layout.
        if (list.get(position).isCarfoot()) {
            holder.item_carfootprint_check.setVisibility(View.VISIBLE);
        }else {
            holder.item_carfootprint_check.setVisibility(View.GONE);
        }
        // Reapplies the stored state on every bind, because a recycled checkbox still shows the
        // previous row's state.
        if (list.get(position).isCheck()){
            holder.item_carfootprint_check.setChecked(true);
        }else {
            holder.item_carfootprint_check.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_carfootprint_cariv;
        private final TextView item_carfootprint_carname;
        private final TextView item_carfootprint_cartype;
        private final TextView item_carfootprint_money;
        private final TextView item_carfootprint_dicker;
        private final CheckBox item_carfootprint_check;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_carfootprint_cariv = itemView.findViewById(R.id.item_carfootprint_cariv);
            item_carfootprint_carname = itemView.findViewById(R.id.item_carfootprint_carname);
            item_carfootprint_cartype = itemView.findViewById(R.id.item_carfootprint_cartype);
            item_carfootprint_money = itemView.findViewById(R.id.item_carfootprint_money);
            item_carfootprint_dicker = itemView.findViewById(R.id.item_carfootprint_dicker);
            item_carfootprint_check = itemView.findViewById(R.id.item_carfootprint_check);
        }
    }
}
