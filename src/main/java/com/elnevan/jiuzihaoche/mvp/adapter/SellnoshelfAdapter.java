/*
 * Lists SellBean.Data.Rows records in rows inflated from item_sellnoshelf, showing the car image,
 * car name and guiding price. Each row has two actions. The btn view reports the row's position to
 * the registered OnItemClickListener, and the update view opens PutawayeditActivity. Both click
 * listeners are set again on every bind, so a recycled holder always acts for the record it now
 * shows. setList keeps the caller's list by reference, rebinds all rows and must not be given
 * null.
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
import com.elnevan.jiuzihaoche.mvp.bean.SellBean;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.view.activity.PutawayeditActivity;

import java.util.ArrayList;
import java.util.List;

public class SellnoshelfAdapter extends RecyclerView.Adapter<SellnoshelfAdapter.Myvh> {


    Context context;
    List<SellBean.Data.Rows> list;
    /**
     * Optional: until setOnItemClickListener is called, taps on btn do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Starts with an empty list, so no rows appear before setList.
     */
    public SellnoshelfAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    public void setList(List<SellBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellnoshelf, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_sellnoshelf_cariv);
        holder.item_sellnoshelf_carname.setText(list.get(position).getCarName());
        // Example: a guiding price of 8 is shown as "¥8万". The value is concatenated into a
        // string, so it never reaches setText(int).
        holder.item_sellnoshelf_money.setText("¥" + list.get(position).getGuidingPrice() + "万");
        holder.item_sellnoshelf_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets a row be tapped before a listener is registered without
                // throwing.
                if (mOnItemClickListener != null) {
                    // Passes the tapped btn view, not the whole row, together with the position
                    // this bind was called with.
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        holder.item_sellnoshelf_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent names only PutawayeditActivity, so the screen it opens gets no data
                // about the tapped record.
                context.startActivity(new Intent(context, PutawayeditActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RadiuImageView item_sellnoshelf_cariv;
        private final TextView item_sellnoshelf_carname;
        private final TextView item_sellnoshelf_cartype;
        private final TextView item_sellnoshelf_money;
        private final TextView item_sellnoshelf_btn;
        private final TextView item_sellnoshelf_update;
        private final TextView item_sellnoshelf_person;
        private final TextView item_sellnoshelf_personoffer;

        /**
         * Looks up every child view once per holder, so scrolling rebinds without searching the
         * view tree.
         */
        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_sellnoshelf_cariv = itemView.findViewById(R.id.item_sellnoshelf_cariv);
            item_sellnoshelf_carname = itemView.findViewById(R.id.item_sellnoshelf_carname);
            item_sellnoshelf_cartype = itemView.findViewById(R.id.item_sellnoshelf_cartype);
            item_sellnoshelf_money = itemView.findViewById(R.id.item_sellnoshelf_money);
            item_sellnoshelf_btn = itemView.findViewById(R.id.item_sellnoshelf_btn);
            item_sellnoshelf_update = itemView.findViewById(R.id.item_sellnoshelf_update);
            item_sellnoshelf_person = itemView.findViewById(R.id.item_sellnoshelf_person);
            item_sellnoshelf_personoffer = itemView.findViewById(R.id.item_sellnoshelf_personoffer);
        }
    }

    /**
     * Callback for taps on a row's btn view: it receives the tapped view and the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
