/*
 * Lists bank cards in a RecyclerView and lets one row at a time expand a panel of actions. A tap
 * on a row records its adapter position in mposition and redraws, and onBindViewHolder then shows
 * the panel only on the row whose position matches and hides it on the rest. The panel holds two
 * touch areas: one for selecting and one for unbundling. Each forwards to its own listener, set
 * through its own setter. Data comes in through setList, which replaces the list and redraws.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

public class MybankcardAdapter extends RecyclerView.Adapter<MybankcardAdapter.Myvh> {

    /**
     * Position of the expanded row; -1 means none is expanded, because no bound position is
     * negative.
     */
    private int mposition = -1;
    Context context;
    List<String> list;

    public MybankcardAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mybankcard, parent, false);
        // The click listener is set once per inflated holder, so it reads the holder's current
        // adapter position at tap time rather than a position fixed at creation.
        final Myvh holders = new Myvh(view);
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mposition = holders.getAdapterPosition();
                // Shows the panel at once, before the full redraw that follows rebinds every row.
                holders.item_mybankcard_ll.setVisibility(View.VISIBLE);
                // Rebinding all rows is what hides the other rows' panels, because only
                // onBindViewHolder compares each position against mposition.
                notifyDataSetChanged();
            }
        });
        return holders;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, final int position) {

        // Example: after tapping row 2, mposition is 2, so row 2 shows its panel and rows 0, 1 and
        // 3 get GONE. This also clears panel state left in recycled holders.
        if (position == mposition) {
            holder.item_mybankcard_ll.setVisibility(View.VISIBLE);
        } else {
            holder.item_mybankcard_ll.setVisibility(View.GONE);
        }
        // Both listeners are re-created on each bind so they capture this bind's position; when
        // the matching listener is null, the tap does nothing.
        holder.item_mybankcard_select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListenerS != null) {
                    mOnItemClickListenerS.onItemClick(view, position);
                }
            }
        });
        holder.item_mybankcard_unbundle_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    public class Myvh extends RecyclerView.ViewHolder {

        private final RelativeLayout item_mybankcard_rl;
        private final ImageView item_mybankcard_iv;
        private final TextView item_mybankcard_name;
        private final TextView item_mybankcard_number;
        private final LinearLayout item_mybankcard_ll;
        private final LinearLayout item_mybankcard_unbundle_ll;
        private final LinearLayout item_mybankcard_select_ll;
        private final CheckBox item_mybankcard_select_check;


        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_mybankcard_rl = itemView.findViewById(R.id.item_mybankcard_rl);
            item_mybankcard_iv = itemView.findViewById(R.id.item_mybankcard_iv);
            item_mybankcard_name = itemView.findViewById(R.id.item_mybankcard_name);
            item_mybankcard_number = itemView.findViewById(R.id.item_mybankcard_number);
            item_mybankcard_ll = itemView.findViewById(R.id.item_mybankcard_ll);
            item_mybankcard_unbundle_ll = itemView.findViewById(R.id.item_mybankcard_unbundle_ll);
            item_mybankcard_select_ll = itemView.findViewById(R.id.item_mybankcard_select_ll);
            item_mybankcard_select_check = itemView.findViewById(R.id.item_mybankcard_select_check);

        }
    }


    /**
     * Receives taps on the unbundle area; null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Separate listener for the select area, so the owner can tell the two actions apart.
     */
    private OnItemClickListenerS mOnItemClickListenerS;

    public interface OnItemClickListenerS {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListenerS(OnItemClickListenerS onItemClickListenerS) {
        mOnItemClickListenerS = onItemClickListenerS;
    }

}
