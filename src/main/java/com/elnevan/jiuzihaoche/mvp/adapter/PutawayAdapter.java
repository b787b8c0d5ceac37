/*
 * Lists vehicle rows from PutawayBean, each showing a Glide-loaded picture, the car name and the
 * purchasing price. Each row also has an edit button that opens PutawayeditActivity. setList
 * either replaces the rows or appends a further page, then redraws everything.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.PutawayBean;
import com.elnevan.jiuzihaoche.view.activity.PutawayeditActivity;

import java.util.ArrayList;
import java.util.List;

//车辆信息列表的适配器
public class PutawayAdapter extends RecyclerView.Adapter<PutawayAdapter.Myvh> {
    Context context;
    //创建数据列表
    List<PutawayBean.Data.Rows> list;

    public PutawayAdapter(Context context){
        this.context=context;
        this.list=new ArrayList<>();
    }
    /**
     * With bool true, the caller's list becomes the backing list. With false, the rows are
     * appended to the current backing list, which after an earlier true call is the caller's own
     * list object. bool is unboxed, so it must not be null.
     */
    public void setList(List<PutawayBean.Data.Rows> list,Boolean bool){
        if (bool){
            this.list=list;
        }else {
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }
    //设置item的控件
    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_putaway_iv;
        private final TextView item_putaway_carname;
        private final TextView item_putaway_price;
        private final TextView item_putaway_code;
        private final TextView item_putaway_btn;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_putaway_iv = itemView.findViewById(R.id.item_putaway_iv);//图片
            item_putaway_carname = itemView.findViewById(R.id.item_putaway_carname);//名字
            item_putaway_price = itemView.findViewById(R.id.item_putaway_price);//价格
            item_putaway_code = itemView.findViewById(R.id.item_putaway_code);//规格
            item_putaway_btn = itemView.findViewById(R.id.item_putaway_btn);//编辑按钮
        }
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_putaway, parent, false);
        return new Myvh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // Glide replaces whatever image a recycled row held with this row's car picture.
        Glide.with(context).load(list.get(position).getCarUrl()).into(holder.item_putaway_iv);//加载图片
        holder.item_putaway_carname.setText(list.get(position).getCarName());//名字
        // The price is string-concatenated with the unit suffix, so a value of 12.5 shows as
        // "12.5万".
        holder.item_putaway_price.setText(list.get(position).getPurchasingPrice()+"万");//价格
        // Every row's button starts the same edit screen, using an Intent that carries no row
        // data.
        holder.item_putaway_btn.setOnClickListener(new View.OnClickListener() {//编辑按钮
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PutawayeditActivity.class));//跳转到车辆信息编辑页面
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
