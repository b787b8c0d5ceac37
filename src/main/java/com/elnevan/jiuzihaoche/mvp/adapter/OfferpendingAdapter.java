/*
 * Shows a list of MyOfferBean rows as pending-offer cards inflated from item_offerpending. Each
 * card has an accept button and a deny button that pass the row position to two separate
 * caller-supplied callbacks. setList replaces the backing list and triggers a full rebind. Each
 * bind fills the texts and avatar, wires both buttons, and makes the card body open
 * LookforcarDetailsActivity with the row's fields as string extras. The callbacks are read when a
 * button is tapped, not when it is bound, so they can be registered before or after setList.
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class OfferpendingAdapter extends RecyclerView.Adapter<OfferpendingAdapter.Myvh> {
    Context context;
    /**
     * Empty until setList is called. It must stay non-null, because getItemCount calls size() on
     * it.
     */
    List<MyOfferBean.Data.Rows> list;

    /**
     * Registers the accept-button handler. The handler is read at tap time; passing null turns
     * accept taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Registers the deny-button handler, kept apart from the accept handler so the two buttons can
     * behave differently.
     */
    public void setOnItemClickListener_no(OnItemClickListener_no onItemClickListener_no) {
        this.mOnItemClickListener_no = onItemClickListener_no;
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener_no mOnItemClickListener_no;

    public OfferpendingAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    /**
     * Replaces the list instead of appending, then rebinds every visible row.
     */
    public void setList(List<MyOfferBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @NotNull
    @Override
    public Myvh onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offerpending, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull Myvh myvh, int position) {
        // The card body opens the detail screen and reads the row at the bound position from the
        // current list at tap time.
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LookforcarDetailsActivity.class);
                // Each value is concatenated with "" to make it a String, so a null field becomes
                // the text "null". The keys must match the ones the detail activity reads.
                intent.putExtra("carid", list.get(position).getCarId()+"");
                intent.putExtra("poolId", list.get(position).getPoolId()+"");
                intent.putExtra("carname", list.get(position).getCarName()+"");
                intent.putExtra("creattime", list.get(position).getCreateTime()+"");
                intent.putExtra("carcolor", list.get(position).getCarColor()+"");
                intent.putExtra("guidingPrice", list.get(position).getGuidingPrice()+"");
                intent.putExtra("expectedPrice", list.get(position).getExpectedPrice()+"");
                intent.putExtra("username", list.get(position).getUserName() + "");
                intent.putExtra("deposit", list.get(position).getDeposit() + "");
                // This list always sends userPhone as an empty string.
                intent.putExtra("userPhone", "");
                intent.putExtra("demand", list.get(position).getDemand() + "");
                context.startActivity(intent);

            }
        });

        // Hands the tapped view and the bound position to the accept callback. If no callback is
        // registered, the tap does nothing.
        myvh.item_offerpending_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        // Works the same way as accept, but reports to the separate deny callback.
        myvh.item_offerpending_deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener_no != null) {
                    mOnItemClickListener_no.onItemClick(v, position);
                }
            }
        });

        MyOfferBean.Data.Rows rows = list.get(position);
        Glide.with(context).load(rows.getUserAvatar()).into(myvh.item_offerpending_iv);
        myvh.item_offerpending_name.setText(rows.getCarName());
        // A guidingPrice of 25.8 shows as 市场参考价：25.8万. Deposit, offer and city are formatted the
        // same way as in the deny list, with fixed prefixes and suffixes.
        myvh.item_offerpending_reference.setText("市场参考价："+rows.getGuidingPrice()+"万");
        myvh.item_offerpending_earnest.setText(rows.getDeposit()+"元");
        myvh.item_offerpending_color.setText("颜色："+rows.getCarColor());
        myvh.item_offerpending_myoffer.setText(rows.getOffer()+"万");
        myvh.item_offerpending_offer.setText(rows.getUserName() + "给您的报价");
        myvh.item_offerpending_city.setText("卖 "+rows.getCityName()+"市");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches every child view of a pending-offer card once per inflation, so binding only sets
     * values and listeners.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final TextView item_offerpending_worrytype;
        private final TextView item_offerpending_name;
        private final TextView item_offerpending_offer;
        private final RoundImageView item_offerpending_iv;
        private final TextView item_offerpending_reference;
        private final TextView item_offerpending_earnest;
        private final TextView item_offerpending_city;
        private final TextView item_offerpending_color;
        private final TextView item_offerpending_myoffer;
        private final TextView item_offerpending_h;
        private final TextView item_offerpending_m;
        private final TextView item_offerpending_s;
        private final TextView item_offerpending_accept;
        private final TextView item_offerpending_deny;

        public Myvh(@NonNull @NotNull View itemView) {
            super(itemView);
            item_offerpending_worrytype = itemView.findViewById(R.id.item_offerpending_worrytype);
            item_offerpending_name = itemView.findViewById(R.id.item_offerpending_name);
            item_offerpending_offer = itemView.findViewById(R.id.item_offerpending_offer);
            item_offerpending_iv = itemView.findViewById(R.id.item_offerpending_iv);
            item_offerpending_reference = itemView.findViewById(R.id.item_offerpending_reference);
            item_offerpending_earnest = itemView.findViewById(R.id.item_offerpending_earnest);
            item_offerpending_city = itemView.findViewById(R.id.item_offerpending_city);
            item_offerpending_color = itemView.findViewById(R.id.item_offerpending_color);
            item_offerpending_myoffer = itemView.findViewById(R.id.item_offerpending_myoffer);
            item_offerpending_h = itemView.findViewById(R.id.item_offerpending_h);
            item_offerpending_m = itemView.findViewById(R.id.item_offerpending_m);
            item_offerpending_s = itemView.findViewById(R.id.item_offerpending_s);
            item_offerpending_accept = itemView.findViewById(R.id.item_offerpending_accept);
            item_offerpending_deny = itemView.findViewById(R.id.item_offerpending_deny);
        }
    }

    /**
     * Two interfaces share the same signature so one adapter can hold distinct handlers for accept
     * and deny.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemClickListener_no {
        void onItemClick(View view, int position);
    }



}
