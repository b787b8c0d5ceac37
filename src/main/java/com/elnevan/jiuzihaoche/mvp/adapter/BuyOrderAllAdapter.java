/*
 * Lists buy orders, choosing a layout and holder per row from the row's pay status. Status 0 gets
 * the unpaid layout with pay and cancel buttons; statuses 1 and 2 share the cancelled layout but
 * get separate holder classes. Every kind fills avatar, car image, buyer name, car name and price
 * the same way. Buttons either start an activity directly or call one of three optional listeners
 * with the row's position. Each listener serves one kind: cancel for status 0, del1 for status 1
 * and del2 for status 2, so a caller registers the ones matching the rows it handles.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.elnevan.jiuzihaoche.view.activity.CarsourceDetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.SureMoneyActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyOrderAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Orders shown, replaced as a whole by setList; it must not be null, since getItemCount calls
     * size on it directly.
     */
    private List<BuyOrderBean.Data.Rows> list;

    public BuyOrderAllAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    public void setList(List<BuyOrderBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only statuses 0, 1 and 2 assign a holder below; any other value leaves it null.
        RecyclerView.ViewHolder holder = null;
        // the view type is the row's pay status
        int payStatus = viewType;
        if (payStatus == 0) {//未支付
            View view = View.inflate(context, R.layout.item_buyorder_nopayment,null);
            holder = new OnePicHolder(view);
        }else if (payStatus == 1) {//取消
            View view = View.inflate(context, R.layout.item_buyorder_cancel, null);
            holder = new TwoPicHolder(view);
        }else if (payStatus == 2){
            View view = View.inflate(context, R.layout.item_buyorder_cancel,null);
            holder = new ThreePicHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // RecyclerView only rebinds a holder to rows of the view type it was created for, so the
        // holder's class matches the current row's pay status.
        if (holder instanceof OnePicHolder) {
            final OnePicHolder holder1= (OnePicHolder) holder;
            holder1.item_buyorder_nopayment_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the payment screen with no extras; nothing about this order is put in
                    // the intent.
                    Intent intent=new Intent(context, SureMoneyActivity.class);
                    context.startActivity(intent);
                }
            });
            holder1.item_buyorder_nopayment_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no cancel listener set, the tap does nothing; otherwise the listener
                    // gets the clicked view and the position this row was bound at.
                    if (mOnItemClickListener_cancel != null) {
                        mOnItemClickListener_cancel.onItemClick(v, position);
                    }
                }
            });
            BuyOrderBean.Data.Rows rows = list.get(position);
            Glide.with(context).load(rows.getUserAvatar()).into(holder1.item_buyorder_nopayment_head);
            Glide.with(context).load(rows.getCarUrl()).into(holder1.item_buyorder_nopayment_cariv);
            // The buyer's name is put in front of fixed text, so a null name shows as the word
            // null.
            holder1.item_buyorder_nopayment_name.setText(rows.getUserName()+"买您的车");
            holder1.item_buyorder_nopayment_carname.setText(rows.getCarName());
            // The price is printed between the currency sign and the ten-thousand unit; for
            // example, a price of 12.5 gives ¥12.5万.
            holder1.item_buyorder_nopayment_money.setText("¥"+rows.getCarPrice()+"万");
        }else if (holder instanceof TwoPicHolder){
            final TwoPicHolder holder1 = (TwoPicHolder) holder;
            holder1.item_buyorder_cancel_anew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CarsourceDetailsActivity.class);
                    // The car id is turned into a string extra named carid; for example, id 57
                    // becomes "57".
                    intent.putExtra("carid",list.get(position).getCarId()+"");
                    context.startActivity(intent);
                }
            });
            holder1.item_buyorder_cancel_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes from status-1 rows go only to del1; if it is unset, the tap does
                    // nothing.
                    if (mOnItemClickListener_del1 != null) {
                        mOnItemClickListener_del1.onItemClick(v, position);
                    }
                }
            });
            BuyOrderBean.Data.Rows rows = list.get(position);
            Glide.with(context).load(rows.getUserAvatar()).into(holder1.item_buyorder_cancel_head);
            Glide.with(context).load(rows.getCarUrl()).into(holder1.item_buyorder_cancel_cariv);
            holder1.item_buyorder_cancel_name.setText(rows.getUserName()+"买您的车");
            holder1.item_buyorder_cancel_carname.setText(rows.getCarName());
            holder1.item_buyorder_cancel_money.setText("¥"+rows.getCarPrice()+"万");
        }else {
            // Any holder that is neither OnePicHolder nor TwoPicHolder is cast to ThreePicHolder,
            // which status-2 rows always are.
            ThreePicHolder holder1= (ThreePicHolder) holder;
            holder1.item_buyorder_cancel_anew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CarsourceDetailsActivity.class);
                    intent.putExtra("carid",list.get(position).getCarId()+"");
                    context.startActivity(intent);
                }
            });
            holder1.item_buyorder_cancel_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status-2 deletes use del2, a listener separate from del1 even though the
                    // layout is the same.
                    if (mOnItemClickListener_del2 !=null){
                        mOnItemClickListener_del2.onItemClick(v,position);
                    }
                }
            });
            BuyOrderBean.Data.Rows rows = list.get(position);
            Glide.with(context).load(rows.getUserAvatar()).into(holder1.item_buyorder_cancel_head);
            Glide.with(context).load(rows.getCarUrl()).into(holder1.item_buyorder_cancel_cariv);
            holder1.item_buyorder_cancel_name.setText(rows.getUserName()+"买您的车");
            holder1.item_buyorder_cancel_carname.setText(rows.getCarName());
            holder1.item_buyorder_cancel_money.setText("¥"+rows.getCarPrice()+"万");
        }

    }

    /**
     * Callback for the cancel button on unpaid rows, given the clicked view and the row position.
     */
    public interface OnItemClickListener_cancel {
        void onItemClick(View view, int position);
    }

    private BuyOrderAllAdapter.OnItemClickListener_cancel mOnItemClickListener_cancel;

    /**
     * Replaces any earlier cancel listener; passing null turns the callback off.
     */
    public void setOnItemClickListener_cancel(BuyOrderAllAdapter.OnItemClickListener_cancel onItemClickListener) {
        mOnItemClickListener_cancel = onItemClickListener;
    }

    public interface OnItemClickListener_del1 {
        void onItemClick(View view, int position);
    }

    private BuyOrderAllAdapter.OnItemClickListener_del1 mOnItemClickListener_del1;

    /**
     * Replaces any earlier status-1 delete listener; passing null turns it off.
     */
    public void setOnItemClickListener_del1(BuyOrderAllAdapter.OnItemClickListener_del1 onItemClickListener) {
        mOnItemClickListener_del1 = onItemClickListener;
    }


    public interface OnItemClickListener_del2 {
        void onItemClick(View view, int position);
    }

    private BuyOrderAllAdapter.OnItemClickListener_del2 mOnItemClickListener_del2;

    /**
     * Replaces any earlier status-2 delete listener; passing null turns it off.
     */
    public void setOnItemClickListener_del2(BuyOrderAllAdapter.OnItemClickListener_del2 onItemClickListener) {
        mOnItemClickListener_del2 = onItemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The pay status is the view type, so onCreateViewHolder gets it directly; for example, a
        // row with status 1 yields view type 1 and a TwoPicHolder.
        return list.get(position).getPayStatus();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views of the unpaid layout, looked up once when the holder is made so binding does no
     * lookups.
     */
    class OnePicHolder extends RecyclerView.ViewHolder {
        private final RoundImageView item_buyorder_nopayment_head;
        private final TextView item_buyorder_nopayment_name;
        private final RadiuImageView item_buyorder_nopayment_cariv;
        private final TextView item_buyorder_nopayment_carname;
        private final TextView item_buyorder_nopayment_cartype;
        private final TextView item_buyorder_nopayment_type;
        private final TextView item_buyorder_nopayment_money;
        private final TextView item_buyorder_nopayment_cancle;
        private final TextView item_buyorder_nopayment_pay;

        public OnePicHolder ( View itemView) {
            super(itemView);
            item_buyorder_nopayment_head=itemView.findViewById(R.id.item_buyorder_nopayment_head);
            item_buyorder_nopayment_name=itemView.findViewById(R.id.item_buyorder_nopayment_name);
            item_buyorder_nopayment_cariv=itemView.findViewById(R.id.item_buyorder_nopayment_cariv);
            item_buyorder_nopayment_carname=itemView.findViewById(R.id.item_buyorder_nopayment_carname);
            item_buyorder_nopayment_cartype=itemView.findViewById(R.id.item_buyorder_nopayment_cartype);
            item_buyorder_nopayment_type=itemView.findViewById(R.id.item_buyorder_nopayment_type);
            item_buyorder_nopayment_money=itemView.findViewById(R.id.item_buyorder_nopayment_money);
            item_buyorder_nopayment_cancle=itemView.findViewById(R.id.item_buyorder_nopayment_cancle);
            item_buyorder_nopayment_pay=itemView.findViewById(R.id.item_buyorder_nopayment_pay);
        }
    }

    /**
     * Views of the cancelled layout for status-1 rows, whose delete tap goes to del1.
     */
    class TwoPicHolder extends RecyclerView.ViewHolder {
        private final RoundImageView item_buyorder_cancel_head;
        private final TextView item_buyorder_cancel_name;
        private final RadiuImageView item_buyorder_cancel_cariv;
        private final TextView item_buyorder_cancel_carname;
        private final TextView item_buyorder_cancel_cartype;
        private final TextView item_buyorder_cancel_type;
        private final TextView item_buyorder_cancel_money;
        private final TextView item_buyorder_cancel_del;
        private final TextView item_buyorder_cancel_anew;

        public TwoPicHolder( View itemView) {
            super(itemView);
            item_buyorder_cancel_head=itemView.findViewById(R.id.item_buyorder_cancel_head);
            item_buyorder_cancel_name=itemView.findViewById(R.id.item_buyorder_cancel_name);
            item_buyorder_cancel_cariv=itemView.findViewById(R.id.item_buyorder_cancel_cariv);
            item_buyorder_cancel_carname=itemView.findViewById(R.id.item_buyorder_cancel_carname);
            item_buyorder_cancel_cartype=itemView.findViewById(R.id.item_buyorder_cancel_cartype);
            item_buyorder_cancel_type=itemView.findViewById(R.id.item_buyorder_cancel_type);
            item_buyorder_cancel_money=itemView.findViewById(R.id.item_buyorder_cancel_money);
            item_buyorder_cancel_del=itemView.findViewById(R.id.item_buyorder_cancel_del);
            item_buyorder_cancel_anew=itemView.findViewById(R.id.item_buyorder_cancel_anew);
        }
    }

    /**
     * Uses the same view ids as TwoPicHolder because both inflate item_buyorder_cancel; only the
     * class differs, and it selects the del2 callback.
     */
    class ThreePicHolder extends RecyclerView.ViewHolder {
        private final RoundImageView item_buyorder_cancel_head;
        private final TextView item_buyorder_cancel_name;
        private final RadiuImageView item_buyorder_cancel_cariv;
        private final TextView item_buyorder_cancel_carname;
        private final TextView item_buyorder_cancel_cartype;
        private final TextView item_buyorder_cancel_type;
        private final TextView item_buyorder_cancel_money;
        private final TextView item_buyorder_cancel_del;
        private final TextView item_buyorder_cancel_anew;

        public ThreePicHolder( View itemView) {
            super(itemView);
            item_buyorder_cancel_head=itemView.findViewById(R.id.item_buyorder_cancel_head);
            item_buyorder_cancel_name=itemView.findViewById(R.id.item_buyorder_cancel_name);
            item_buyorder_cancel_cariv=itemView.findViewById(R.id.item_buyorder_cancel_cariv);
            item_buyorder_cancel_carname=itemView.findViewById(R.id.item_buyorder_cancel_carname);
            item_buyorder_cancel_cartype=itemView.findViewById(R.id.item_buyorder_cancel_cartype);
            item_buyorder_cancel_type=itemView.findViewById(R.id.item_buyorder_cancel_type);
            item_buyorder_cancel_money=itemView.findViewById(R.id.item_buyorder_cancel_money);
            item_buyorder_cancel_del=itemView.findViewById(R.id.item_buyorder_cancel_del);
            item_buyorder_cancel_anew=itemView.findViewById(R.id.item_buyorder_cancel_anew);
        }

    }


}
