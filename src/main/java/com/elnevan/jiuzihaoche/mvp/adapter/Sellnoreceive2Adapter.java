/*
 * Lists offers from SellBean.Data.Rows records in rows inflated from item_sellnoreceive2, showing
 * the avatar, user name, offer and address. The two buttons in a row post a DickerEvent on the
 * default EventBus: "拒绝" from the no button and "接受" from the yes button. The event carries only
 * that string, so a subscriber learns which button was pressed but gets no position or record from
 * this adapter. SellnoreceiveAdapter creates a fresh instance for each outer row and hands it a
 * one-element list.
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
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.mvp.event.DickerEvent;
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Sellnoreceive2Adapter extends RecyclerView.Adapter<Sellnoreceive2Adapter.Myvh> {


    Context context;
    List<SellBean.Data.Rows> list;


    /**
     * Begins empty, so getItemCount is 0 until setList runs.
     */
    public Sellnoreceive2Adapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * The list is kept by reference; SellnoreceiveAdapter passes its row's own entry here.
     */
    public void setList(List<SellBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellnoreceive2, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Glide cancels any earlier load on this avatar view, so a reused holder does not show
        // another user's picture.
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.item_sellnoreceive2_head);
        holder.item_sellnoreceive2_name.setText(list.get(position).getUserName());
        // Concatenating with "" turns the offer into text. A null object shows as "null", and a
        // number reaches setText as a CharSequence instead of going to setText(int), which would
        // treat it as a resource id.
        holder.item_sellnoreceive2_money.setText(list.get(position).getOffer() + "");
        // The same concatenation here means a null address is shown as the text "null" rather than
        // causing an exception.
        holder.item_sellnoreceive2_location.setText(list.get(position).getUserAddress() + "");
        // Listeners are reassigned on each bind, but their behavior does not depend on the row,
        // because each one posts a fixed string.
        holder.item_sellnoreceive2_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // post delivers synchronously to DickerEvent subscribers registered on the default
                // bus, and if none is registered, nothing reacts to the tap.
                EventBus.getDefault().post(new DickerEvent("拒绝"));
            }
        });
        holder.item_sellnoreceive2_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DickerEvent("接受"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RoundImageView item_sellnoreceive2_head;
        private final TextView item_sellnoreceive2_name;
        private final TextView item_sellnoreceive2_tag1;
        private final TextView item_sellnoreceive2_tag2;
        private final TextView item_sellnoreceive2_money;
        private final TextView item_sellnoreceive2_location;
        private final TextView item_sellnoreceive2_yes;
        private final TextView item_sellnoreceive2_no;

        /**
         * Each view is found once here, so onBindViewHolder only fills in values.
         */
        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_sellnoreceive2_head = itemView.findViewById(R.id.item_sellnoreceive2_head);
            item_sellnoreceive2_name = itemView.findViewById(R.id.item_sellnoreceive2_name);
            item_sellnoreceive2_tag1 = itemView.findViewById(R.id.item_sellnoreceive2_tag1);
            item_sellnoreceive2_tag2 = itemView.findViewById(R.id.item_sellnoreceive2_tag2);
            item_sellnoreceive2_money = itemView.findViewById(R.id.item_sellnoreceive2_money);
            item_sellnoreceive2_location = itemView.findViewById(R.id.item_sellnoreceive2_location);
            item_sellnoreceive2_yes = itemView.findViewById(R.id.item_sellnoreceive2_yes);
            item_sellnoreceive2_no = itemView.findViewById(R.id.item_sellnoreceive2_no);
        }
    }
}
