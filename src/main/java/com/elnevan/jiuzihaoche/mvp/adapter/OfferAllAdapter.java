/*
 * Shows a mixed list of offers in a RecyclerView, giving each row one of three layouts according
 * to its accept value. getItemViewType passes that value to onCreateViewHolder, which inflates the
 * matching layout and wraps it in OnePicHolder, TwoPicHolder or ThreePicHolder. onBindViewHolder
 * then checks the holder's class, fills the text and avatar fields every row shares, and adds what
 * is specific to that row type. Pending rows forward accept and deny taps to two listeners
 * registered through the setters. Accepted rows show a paid amount and open a details screen, and
 * the remaining rows only display text. All of these methods read the one list given to setList.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.MyOfferBean;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.view.activity.LookforcarDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OfferAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setList is called. setList stores
     * the caller's list object itself rather than a copy of its rows.
     */
    private List<MyOfferBean.Data.Rows> list;

    public OfferAllAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }
    /**
     * Swaps in the new rows and rebinds every visible row through notifyDataSetChanged. The list
     * must not be null, because getItemCount calls size on it.
     */
    public void setList(List<MyOfferBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holder for rows whose accept value is 0. It caches the views of the item_offerpending
     * layout, including the two tappable accept and deny labels.
     */
    class OnePicHolder extends RecyclerView.ViewHolder {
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
        private final TextView item_offerpending_worrytype;

        public OnePicHolder(@NonNull View itemView) {
            super(itemView);
            item_offerpending_worrytype=itemView.findViewById(R.id.item_offerpending_worrytype);
            item_offerpending_name=itemView.findViewById(R.id.item_offerpending_name);
            item_offerpending_offer=itemView.findViewById(R.id.item_offerpending_offer);
            item_offerpending_iv=itemView.findViewById(R.id.item_offerpending_iv);
            item_offerpending_reference=itemView.findViewById(R.id.item_offerpending_reference);
            item_offerpending_earnest=itemView.findViewById(R.id.item_offerpending_earnest);
            item_offerpending_city=itemView.findViewById(R.id.item_offerpending_city);
            item_offerpending_color=itemView.findViewById(R.id.item_offerpending_color);
            item_offerpending_myoffer=itemView.findViewById(R.id.item_offerpending_myoffer);
            item_offerpending_h=itemView.findViewById(R.id.item_offerpending_h);
            item_offerpending_m=itemView.findViewById(R.id.item_offerpending_m);
            item_offerpending_s=itemView.findViewById(R.id.item_offerpending_s);
            item_offerpending_accept=itemView.findViewById(R.id.item_offerpending_accept);
            item_offerpending_deny=itemView.findViewById(R.id.item_offerpending_deny);
        }
    }
    /**
     * Holder for rows whose accept value is 1. It caches the item_offeraccept views, including the
     * price label and the look label that opens the details screen.
     */
    class TwoPicHolder extends RecyclerView.ViewHolder {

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

        public TwoPicHolder(@NonNull View itemView) {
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
    /**
     * Holder for every accept value other than 0 and 1. It caches the item_offerdeny views, and
     * onBindViewHolder attaches no click handlers to them.
     */
    class ThreePicHolder extends RecyclerView.ViewHolder {

        private final TextView item_offerdeny_name;
        private final TextView item_offerdeny_offer;
        private final RoundImageView item_offerdeny_iv;
        private final TextView item_offerdeny_reference;
        private final TextView item_offerdeny_earnest;
        private final TextView item_offerdeny_city;
        private final TextView item_offerdeny_color;
        private final TextView item_offerdeny_myoffer;
        private final TextView item_offerdeny_deny;
        private final TextView item_offerdeny_worrytype;

        public ThreePicHolder(@NonNull View itemView) {
            super(itemView);
            item_offerdeny_worrytype=itemView.findViewById(R.id.item_offerdeny_worrytype);
            item_offerdeny_name=itemView.findViewById(R.id.item_offerdeny_name);
            item_offerdeny_offer=itemView.findViewById(R.id.item_offerdeny_offer);
            item_offerdeny_iv=itemView.findViewById(R.id.item_offerdeny_iv);
            item_offerdeny_reference=itemView.findViewById(R.id.item_offerdeny_reference);
            item_offerdeny_earnest=itemView.findViewById(R.id.item_offerdeny_earnest);
            item_offerdeny_city=itemView.findViewById(R.id.item_offerdeny_city);
            item_offerdeny_color=itemView.findViewById(R.id.item_offerdeny_color);
            item_offerdeny_myoffer=itemView.findViewById(R.id.item_offerdeny_myoffer);
            item_offerdeny_deny=itemView.findViewById(R.id.item_offerdeny_deny);
        }
    }
    /**
     * Both listeners are typed by OfferpendingAdapter's interfaces, so callers register the same
     * listener objects they would give that adapter. Each stays null until its setter runs, and
     * while it is null the matching tap does nothing.
     */
    private OfferpendingAdapter.OnItemClickListener mOnItemClickListener;
    private OfferpendingAdapter.OnItemClickListener_no mOnItemClickListener_no;
    public void setOnItemClickListener(OfferpendingAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnItemClickListener_no(OfferpendingAdapter.OnItemClickListener_no mOnItemClickListener_no) {
        this.mOnItemClickListener_no = mOnItemClickListener_no;
    }

    public interface OnItemClickListener_no {
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder myviewHolder=null;
        View view;
        // the view type is the item's accept status
        int accept =viewType;
        // The mapping works like this: accept 0 inflates the pending layout, and 1 inflates the
        // accepted layout. Any other value, for example 2 or -1, falls through to the deny layout.
        if(accept ==0){
             // View.inflate is called with a null root, so the layout's root layout_ attributes
             // are not resolved against the RecyclerView parent.
             view=View.inflate(context,R.layout.item_offerpending,null);
            myviewHolder=new OnePicHolder(view);
        }else if(accept ==1){
            view=View.inflate(context,R.layout.item_offeraccept,null);
            myviewHolder=new TwoPicHolder(view);
        }else {
            view=View.inflate(context,R.layout.item_offerdeny,null);
            myviewHolder=new ThreePicHolder(view);
        }
        return myviewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        //赋值的时候，先判断传过来的是哪个对象
        if(viewHolder instanceof OnePicHolder) {

            // Each row is built by string concatenation. A guiding price of 12.5 shows as
            // "市场参考价：12.5万", where 万 means units of ten thousand. A deposit of 500 shows as
            // "500元", and a city X shows as "卖 X市". A null field shows as the text "null".
            MyOfferBean.Data.Rows myofferbean = list.get(position);
            // Glide loads the avatar in the background into the round image view. When a holder is
            // bound again, the load is aimed at the same target view.
            Glide.with(context).load(myofferbean.getUserAvatar()).into(((OnePicHolder) viewHolder).item_offerpending_iv);
            ((OnePicHolder) viewHolder).item_offerpending_name.setText(myofferbean.getCarName());
            ((OnePicHolder) viewHolder).item_offerpending_reference.setText("市场参考价："+myofferbean.getGuidingPrice()+"万");
            ((OnePicHolder) viewHolder).item_offerpending_earnest.setText(myofferbean.getDeposit()+"元");
            ((OnePicHolder) viewHolder).item_offerpending_color.setText("颜色："+myofferbean.getCarColor());
            ((OnePicHolder) viewHolder).item_offerpending_myoffer.setText(myofferbean.getOffer()+"万");
            ((OnePicHolder) viewHolder).item_offerpending_offer.setText(myofferbean.getUserName()+"给您的报价");
            ((OnePicHolder) viewHolder).item_offerpending_city.setText("卖 "+myofferbean.getCityName()+"市");
            ((OnePicHolder) viewHolder).item_offerpending_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The accept tap passes the position captured when this row was bound. If no
                    // accept listener has been set, the tap is ignored.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
            ((OnePicHolder) viewHolder).item_offerpending_deny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The deny tap goes to the separate _no listener, so callers can tell the two
                    // buttons apart by which callback fires.
                    if (mOnItemClickListener_no != null) {
                        mOnItemClickListener_no.onItemClick(view, position);
                    }
                }
            });
        }else if (viewHolder instanceof TwoPicHolder) {

            // Accepted rows fill the same common fields as pending rows, using the same string
            // formats.
            MyOfferBean.Data.Rows myofferbean = list.get(position);
            Glide.with(context).load(myofferbean.getUserAvatar()).into(((TwoPicHolder) viewHolder).item_offeraccept_iv);
            ((TwoPicHolder) viewHolder).item_offeraccept_name.setText(myofferbean.getCarName());
            ((TwoPicHolder) viewHolder).item_offeraccept_reference.setText("市场参考价："+myofferbean.getGuidingPrice()+"万");
            ((TwoPicHolder) viewHolder).item_offeraccept_earnest.setText(myofferbean.getDeposit()+"元");
            ((TwoPicHolder) viewHolder).item_offeraccept_color.setText("颜色："+myofferbean.getCarColor());
            ((TwoPicHolder) viewHolder).item_offeraccept_myoffer.setText(myofferbean.getOffer()+"万");
            ((TwoPicHolder) viewHolder).item_offeraccept_offer.setText(myofferbean.getUserName()+"给您的报价");
            ((TwoPicHolder) viewHolder).item_offeraccept_city.setText("卖 "+myofferbean.getCityName()+"市");
            // If pay is 1, the price label repeats the deposit, so deposit 500 shows "500元". For
            // any other pay value, such as 0, the label shows "0元".
            if(myofferbean.getPay()==1){

                ((TwoPicHolder) viewHolder).item_offeraccept_price.setText(myofferbean.getDeposit()+"元");
            }else{
                ((TwoPicHolder) viewHolder).item_offeraccept_price.setText("0元");
            }

            ((TwoPicHolder) viewHolder).item_offeraccept_city.setText("卖 "+myofferbean.getCityName()+"市");
            ((TwoPicHolder) viewHolder).item_offeraccept_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras are read from the list when the tap happens, at the index
                    // captured during binding. Each value is concatenated with "" so it is put as
                    // a String extra, which turns a null into "null". userPhone is always passed
                    // as an empty string.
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
        } else {

            // Any holder that is not OnePicHolder or TwoPicHolder is a ThreePicHolder, because
            // onCreateViewHolder creates only these three. These rows get text and the avatar but
            // no click handling.
            MyOfferBean.Data.Rows myofferbean = list.get(position);
            Glide.with(context).load(myofferbean.getUserAvatar()).into(((ThreePicHolder) viewHolder).item_offerdeny_iv);
            ((ThreePicHolder) viewHolder).item_offerdeny_name.setText(myofferbean.getCarName());
            ((ThreePicHolder) viewHolder).item_offerdeny_reference.setText("市场参考价："+myofferbean.getGuidingPrice()+"万");
            ((ThreePicHolder) viewHolder).item_offerdeny_earnest.setText(myofferbean.getDeposit()+"元");
            ((ThreePicHolder) viewHolder).item_offerdeny_color.setText("颜色："+myofferbean.getCarColor());
            ((ThreePicHolder) viewHolder).item_offerdeny_myoffer.setText(myofferbean.getOffer()+"万");
            ((ThreePicHolder) viewHolder).item_offerdeny_offer.setText(myofferbean.getUserName()+"给您的报价");
            ((ThreePicHolder) viewHolder).item_offerdeny_city.setText("卖 "+myofferbean.getCityName()+"市");

        }
    }

    @Override
    public int getItemCount() {
        // Throws if setList was given null.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The accept value doubles as the view type, so RecyclerView recycles a holder only
        // between rows that share the same accept value.
        return list.get(position).getAccept();
    }
}
