/*
 * Fills ranking rows from a list of names. The rank number and the income text are derived from
 * the row position, not from data.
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
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

//排行榜适配器
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.Myvh> {
    Context context;
    /**
     * Names shown in the rows; the list's size sets the row count.
     */
    List<String> list;
    public RankingAdapter(Context context){
        this.context=context;
        this.list=new ArrayList<>();
    }
    /**
     * Keeps the caller's list object and redraws every row.
     */
    public void setList(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_ranking_tv;
        private final RoundImageView item_ranking_iv;
        private final TextView item_ranking_name;
        private final TextView item_ranking_team;
        private final TextView item_ranking_money;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_ranking_tv = itemView.findViewById(R.id.item_ranking_tv);
            item_ranking_iv = itemView.findViewById(R.id.item_ranking_iv);
            item_ranking_name = itemView.findViewById(R.id.item_ranking_name);
            item_ranking_team = itemView.findViewById(R.id.item_ranking_team);
            item_ranking_money = itemView.findViewById(R.id.item_ranking_money);
        }
    }

    @Override
    public Myvh onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_ranking, parent, false);
        return new Myvh(inflate);
    }

    /**
     * The rank is position+4, so the first name shows 4 and the third shows 6. The income text is
     * (8-position) followed by "8万", giving "88万" at position 0 and "58万" at position 3.
     */
    @Override
    public void onBindViewHolder(Myvh holder, int position) {
        //设置名字
        holder.item_ranking_name.setText(list.get(position));
        //设置当月进账
        holder.item_ranking_money.setText((8-position)+"8万");
        //设置第几名
        holder.item_ranking_tv.setText((position+4)+"");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
