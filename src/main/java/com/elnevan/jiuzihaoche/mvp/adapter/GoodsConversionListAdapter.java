/*
 * Lists exchangeable goods with a picture, name, selling price and a struck-through market price.
 * Data arrives through setList. Taps are not handled here; they are passed with the row position
 * to the listener set by setOnItemClickListener, and ignored when none is set.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralConversionBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsConversionListAdapter extends RecyclerView.Adapter<GoodsConversionListAdapter.Myvh> {

    Context context;
    List<IntegralConversionBean.Data> list;

    /**
     * Callback for row taps. The position is the adapter index at the time the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public GoodsConversionListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    //设置集合
    public void setList(List<IntegralConversionBean.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the layout_ attributes of the
        // item's root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_integralhome, null);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(Myvh myvh, int position) {
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        String pic = list.get(position).getPic();
        // A null or empty picture URL falls back to the launcher icon, so the image slot is always
        // given something to load.
        if (pic == null || "".equals(pic)) {
            Glide.with(context).load(R.mipmap.ic_launcher).into(myvh.item_integralHome_iv);
        } else {
            Glide.with(context).load(list.get(position).getPic()).into(myvh.item_integralHome_iv);
        }

        myvh.item_integralHome_name.setText("" + list.get(position).getGoodsName());
        // Concatenation shows the price as text, or "null" when it is missing.
        myvh.item_integralHome_count.setText("" + list.get(position).getSellingPrice());
        // A market price of 199 shows as 市场参考价：199元.
        myvh.item_integralHome_history.setText("市场参考价：" + list.get(position).getMarketPrice() + "元");
        // Draws the market price with a line through it. The flag is set again on each bind.
        myvh.item_integralHome_history.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_integralHome_iv;
        private final TextView item_integralHome_name;
        private final TextView item_integralHome_count;
        private final TextView item_integralHome_history;

        public Myvh(View itemView) {
            super(itemView);
            item_integralHome_iv = itemView.findViewById(R.id.item_integralHome_iv);
            item_integralHome_name = itemView.findViewById(R.id.item_integralHome_name);
            item_integralHome_count = itemView.findViewById(R.id.item_integralHome_count);
            item_integralHome_history = itemView.findViewById(R.id.item_integralHome_history);
        }
    }

}
