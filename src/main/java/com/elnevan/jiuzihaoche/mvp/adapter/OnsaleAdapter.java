/*
 * Shows a paged list of CarCollectBean rows as on-sale car cards inflated from item_onsale.
 * setList either replaces the list or appends to it depending on its flag, then rebinds
 * everything. Each card shows the car's image, name, series, collect count and price. Its cancel
 * button forwards the position to a caller-supplied listener, and its look-for button only shows a
 * toast.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OnsaleAdapter extends RecyclerView.Adapter<OnsaleAdapter.Myvh> {
    Context context;
    List<CarCollectBean.Data.Rows> list;

    /**
     * Accepts the listener interface declared in DepreciateAdapter, not the one nested in this
     * class, so callers must implement that type.
     */
    public void setOnItemClickListener(DepreciateAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private DepreciateAdapter.OnItemClickListener mOnItemClickListener;

    public OnsaleAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * When b is true, the given list becomes the backing list; when false, its items are appended
     * to the current list. For example, with 10 rows held, setList(next10, false) leaves 20 rows,
     * and setList(first10, true) resets to 10. Appending writes into the list last passed with
     * true, so that list must support addAll. Passing a null b throws when it is unboxed.
     */
    public void setList(List<CarCollectBean.Data.Rows> list,Boolean b) {
        if (b) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }
    @NonNull
    @NotNull
    @Override
    public Myvh onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_onsale, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Myvh holder, int position) {
        // Rows are re-read from list by position for each field, so the card shows the current
        // contents at that index.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_onsale_cariv);
        holder.item_onsale_carname.setText(list.get(position).getCarName());
        holder.item_onsale_cartype.setText(list.get(position).getCarSeries());
        holder.item_onsale_collect.setText("收藏人数："+list.get(position).getCollectNum());
        // The price gets a currency prefix and a 万 suffix, so a carPrice of 12.5 shows as ¥12.5万.
        holder.item_onsale_money.setText("¥"+list.get(position).getCarPrice()+"万");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        holder.item_onsale_lookfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only shows a fixed toast through ToastUtils and does not report the
                // position to the caller.
                ToastUtils.getInstance(context).show("该功能即将开放",1000);
            }
        });

        holder.item_onsale_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the tapped view and the bound position to the registered listener. If
                // none is registered, the tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's image, text and button views once per inflated item.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_onsale_cariv;
        private final TextView item_onsale_carname;
        private final TextView item_onsale_cartype;
        private final TextView item_onsale_dicker;
        private final TextView item_onsale_money;
        private final TextView item_onsale_cancel;
        private final TextView item_onsale_lookfor;
        private final TextView item_onsale_collect;

        public Myvh(@NonNull @NotNull View itemView) {
            super(itemView);

            item_onsale_cariv = itemView.findViewById(R.id.item_onsale_cariv);
            item_onsale_carname = itemView.findViewById(R.id.item_onsale_carname);
            item_onsale_dicker = itemView.findViewById(R.id.item_onsale_dicker);
            item_onsale_cartype = itemView.findViewById(R.id.item_onsale_cartype);
            item_onsale_money = itemView.findViewById(R.id.item_onsale_money);
            item_onsale_lookfor = itemView.findViewById(R.id.item_onsale_lookfor);
            item_onsale_cancel = itemView.findViewById(R.id.item_onsale_cancel);
            item_onsale_collect = itemView.findViewById(R.id.item_onsale_collect);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
