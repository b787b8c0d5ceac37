/*
 * Shows SellBean rows in a RecyclerView, one item_sellshelf card per row with the car image, name
 * and guiding price. The owner supplies data through setList and may register an
 * OnItemClickListener. Taps on each card's sold-out button are passed to that listener with the
 * row position. The adapter itself never changes the list in response to a tap.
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
import com.elnevan.jiuzihaoche.utils.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

public class SellshelfAdapter extends RecyclerView.Adapter<SellshelfAdapter.Myvh> {
    Context context;
    /**
     * Starts empty so getItemCount returns 0 before setList. After setList it is the caller's own
     * list object, so later changes the caller makes to it appear only after another notify.
     */
    List<SellBean.Data.Rows> list;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback for the sold-out button: view is the tapped button and position is the row index
     * captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SellshelfAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the whole list and redraws every row. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setList(List<SellBean.Data.Rows> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sellshelf, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Glide loads the URL asynchronously into the recycled view, replacing any earlier request
        // that targeted that same view.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_sellshelf_cariv);
        holder.item_sellshelf_carname.setText(list.get(position).getCarName());
        // Plain string concatenation, so a price printing as 12.8 shows as ¥12.8万.
        holder.item_sellshelf_money.setText("¥" + list.get(position).getGuidingPrice() + "万");
        holder.item_sellshelf_soldout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {

        private final RadiuImageView item_sellshelf_cariv;
        private final TextView item_sellshelf_carname;
        private final TextView item_sellshelf_cartype;
        private final TextView item_sellshelf_money;
        private final TextView item_sellshelf_soldout;
        private final TextView item_sellshelf_personoffer;
        private final TextView item_sellshelf_person;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_sellshelf_cariv = itemView.findViewById(R.id.item_sellshelf_cariv);
            item_sellshelf_carname = itemView.findViewById(R.id.item_sellshelf_carname);
            item_sellshelf_cartype = itemView.findViewById(R.id.item_sellshelf_cartype);
            item_sellshelf_money = itemView.findViewById(R.id.item_sellshelf_money);
            item_sellshelf_soldout = itemView.findViewById(R.id.item_sellshelf_soldout);
            item_sellshelf_personoffer = itemView.findViewById(R.id.item_sellshelf_personoffer);
            item_sellshelf_person = itemView.findViewById(R.id.item_sellshelf_person);
        }
    }
}
