/*
 * Lists contract entries in a RecyclerView, showing each entry's contract name and reporting taps
 * back to the owner. setList replaces the data and redraws, and onBindViewHolder fills the single
 * text view. A click on the whole row is forwarded to the listener set through
 * setOnItemClickListener. A row tapped while no listener is set does nothing.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.ContractMyBean;

import java.util.ArrayList;
import java.util.List;

public class MyContractAdapter extends RecyclerView.Adapter<MyContractAdapter.Myvh> {
    Context context;
    List<ContractMyBean.Data> list;
    public MyContractAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<ContractMyBean.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycontract, parent, false);
        return new Myvh(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, final int position) {
        holder.item_myContract.setText(list.get(position).getContractName());
        // A new listener replaces the old one each time the row is rebound, so a recycled row
        // reports the position of its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Null until setOnItemClickListener is called; it is checked at click time, so it may be set
     * after the rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public class Myvh extends RecyclerView.ViewHolder {

        private final TextView item_myContract;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_myContract = itemView.findViewById(R.id.item_myContract);
        }
    }
}
