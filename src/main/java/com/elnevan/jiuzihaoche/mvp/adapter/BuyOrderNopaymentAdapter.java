/*
 * Lists buy orders that are still unpaid, using the item_buyorder_nopayment layout and one card
 * per BuyOrderBean row. The host supplies rows through setList, and each bind fills the avatar,
 * car image, buyer caption, car name and price. The pay button opens SureOrderActivity. The cancel
 * button hands the view and position to the registered OnItemClickListener. That interface is
 * declared here and is also the listener type taken by the cancelled and finished order adapters.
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
import com.elnevan.jiuzihaoche.mvp.bean.BuyOrderBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.SureOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyOrderNopaymentAdapter extends RecyclerView.Adapter<BuyOrderNopaymentAdapter.Myvh> {
    Context context;
    List<BuyOrderBean.Data.Rows> list;

    /**
     * Swaps the backing list by reference and triggers a full redraw. Passing null would break
     * getItemCount.
     */
    public void setList(List<BuyOrderBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public BuyOrderNopaymentAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buyorder_nopayment, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Starts SureOrderActivity without extras, so the target screen receives no order or car
        // data from this adapter.
        holder.item_buyorder_nopayment_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SureOrderActivity.class));
            }
        });
        holder.item_buyorder_nopayment_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, the cancel tap is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The row is read after the handlers are set, and the handlers only read the position, not
        // this object.
        BuyOrderBean.Data.Rows rows = list.get(position);
        Glide.with(context).load(rows.getUserAvatar()).into(holder.item_buyorder_nopayment_head);
        Glide.with(context).load(rows.getCarUrl()).into(holder.item_buyorder_nopayment_cariv);
        holder.item_buyorder_nopayment_name.setText(rows.getUserName() + "买您的车");
        holder.item_buyorder_nopayment_carname.setText(rows.getCarName());
        // The price appears between a currency sign and a fixed suffix, so 8 becomes ¥8万.
        holder.item_buyorder_nopayment_money.setText("¥" + rows.getCarPrice() + "万");
    }

    /**
     * Set through setOnItemClickListener and may stay null, which the cancel handler checks before
     * calling it.
     */
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener3) {
        mOnItemClickListener = onItemClickListener3;
    }


    /**
     * Declared here and reused by the cancelled and finished order adapters, whose setters take
     * this type.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each view once per holder. The cartype and type text views are found but not
     * written during binding.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final RoundImageView item_buyorder_nopayment_head;
        private final TextView item_buyorder_nopayment_name;
        private final RadiuImageView item_buyorder_nopayment_cariv;
        private final TextView item_buyorder_nopayment_carname;
        private final TextView item_buyorder_nopayment_cartype;
        private final TextView item_buyorder_nopayment_type;
        private final TextView item_buyorder_nopayment_money;
        private final TextView item_buyorder_nopayment_cancle;
        private final TextView item_buyorder_nopayment_pay;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_buyorder_nopayment_head = itemView.findViewById(R.id.item_buyorder_nopayment_head);
            item_buyorder_nopayment_name = itemView.findViewById(R.id.item_buyorder_nopayment_name);
            item_buyorder_nopayment_cariv = itemView.findViewById(R.id.item_buyorder_nopayment_cariv);
            item_buyorder_nopayment_carname = itemView.findViewById(R.id.item_buyorder_nopayment_carname);
            item_buyorder_nopayment_cartype = itemView.findViewById(R.id.item_buyorder_nopayment_cartype);
            item_buyorder_nopayment_type = itemView.findViewById(R.id.item_buyorder_nopayment_type);
            item_buyorder_nopayment_money = itemView.findViewById(R.id.item_buyorder_nopayment_money);
            item_buyorder_nopayment_cancle = itemView.findViewById(R.id.item_buyorder_nopayment_cancle);
            item_buyorder_nopayment_pay = itemView.findViewById(R.id.item_buyorder_nopayment_pay);
        }
    }
}
