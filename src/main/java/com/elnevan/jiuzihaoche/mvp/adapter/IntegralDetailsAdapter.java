/*
 * Feeds a RecyclerView with points records, one row per record, showing its reason, creation time,
 * signed score and the balance after it. setList either adopts a new list or appends to the
 * current one, then redraws every row. onBindViewHolder reads the record at the bound position and
 * hides the item_integralDetails_view on the final row only.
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
import com.elnevan.jiuzihaoche.mvp.bean.IntegralRecordsBean;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailsAdapter extends RecyclerView.Adapter<IntegralDetailsAdapter.Myvh> {

    Context context;
    List<IntegralRecordsBean.Data.TableDataInfo.Rows> list;

    public IntegralDetailsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * With b true the passed list itself becomes the backing list, so a later append with b false
     * adds into that same caller-owned list. With b false the rows are appended after the existing
     * ones. b is unboxed, so it must not be null.
     */
    public void setList(List<IntegralRecordsBean.Data.TableDataInfo.Rows> list, Boolean b) {
        if (b) {
            //replace
            this.list = list;
        }else{
            //add
            this.list.addAll(list);
        }
        // A full refresh is needed when appending: the row that used to be last must be rebound so
        // its hidden view becomes visible again.
        notifyDataSetChanged();
    }

    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_integraldetails, parent, false);
        return new Myvh(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.item_integralDetails_type.setText(""+list.get(position).getReason());
        holder.item_integralDetails_date.setText(""+list.get(position).getCreateTime());
        int score = list.get(position).getScore();
        // Only positive scores get an explicit plus sign, e.g. 20 shows "+20". A negative score
        // such as -5 already carries its minus sign, and 0 shows as "0".
        if (score > 0) {
            holder.item_integralDetails_money.setText("+"+score);
        }else{
            holder.item_integralDetails_money.setText(""+score);
        }
        holder.item_integralDetails_balance.setText("余额 "+list.get(position).getCurrentIntegral());

        // Both branches are required because holders are recycled: a holder that once showed the
        // last row would otherwise keep its view hidden in a middle position.
        if (position==list.size()-1){
            holder.item_integralDetails_view.setVisibility(View.GONE);
        }else{
            holder.item_integralDetails_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_integralDetails_type;
        private final TextView item_integralDetails_date;
        private final TextView item_integralDetails_money;
        private final TextView item_integralDetails_balance;
        private final View item_integralDetails_view;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_integralDetails_type = itemView.findViewById(R.id.item_integralDetails_type);
            item_integralDetails_date = itemView.findViewById(R.id.item_integralDetails_date);
            item_integralDetails_money = itemView.findViewById(R.id.item_integralDetails_money);
            item_integralDetails_balance = itemView.findViewById(R.id.item_integralDetails_balance);
            item_integralDetails_view = itemView.findViewById(R.id.item_integralDetails_view);
        }
    }
}
