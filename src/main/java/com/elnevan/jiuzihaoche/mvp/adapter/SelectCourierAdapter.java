/*
 * Shows a list of strings as checkable rows and keeps at most one row checked. A tap on a row
 * records that row's adapter position in mposition, checks its box at once, rebinds every row with
 * notifyDataSetChanged so that onBindViewHolder checks only the row at mposition, and then reports
 * the position to the listener if one is set. setList swaps in a new list by reference and rebinds
 * all rows. The list must not be null, because getItemCount reads its size.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCourierAdapter extends RecyclerView.Adapter<SelectCourierAdapter.Myvh> {

    Context context;
    List<String> list;
    /**
     * Optional: when it is unset, taps still move the checked row, but no one is told.
     */
    private OnItemClickListener mOnItemClickListener;

    public SelectCourierAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_courier_select, parent, false);
        Myvh myvh = new Myvh(view);
        // One listener is attached per created holder rather than per bind, so it reads the
        // holder's position when the tap happens instead of a value captured earlier.
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 when the holder has no position, for example while
                // it is being removed. In that case no row matches during the rebind and the
                // listener is skipped.
                mposition = myvh.getAdapterPosition();
                myvh.item_courierSelect_check.setChecked(true);
                notifyDataSetChanged();
                if (mposition != -1 && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, mposition);
                }

            }
        });
        return myvh;
    }

    /**
     * -1 means no row is selected. Example: tapping the third row sets this to 2, and the rebind
     * unchecks rows 0 and 1 and checks row 2.
     */
    private int mposition = -1;

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.item_courierSelect_tv.setText(list.get(position));
        // Both branches set the box, because a recycled holder may still show the checked state of
        // the row it held before.
        if (position == mposition) {
            holder.item_courierSelect_check.setChecked(true);
        } else {
            holder.item_courierSelect_check.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final RelativeLayout item_courierSelect_rl;
        private final TextView item_courierSelect_tv;
        private final CheckBox item_courierSelect_check;
        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_courierSelect_rl = itemView.findViewById(R.id.item_courierSelect_rl);
            item_courierSelect_tv = itemView.findViewById(R.id.item_courierSelect_tv);
            item_courierSelect_check = itemView.findViewById(R.id.item_courierSelect_check);
        }
    }

}
