/*
 * Shows one tappable cell for each entry of a string list. The strings only set how many cells
 * exist. Tapping a cell opens PagerActivity with that cell's position, so the large-image page can
 * start there.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.view.activity.PagerActivity;

import java.util.ArrayList;
import java.util.List;

//出售成功页面的适配器
public class PaymentSuccessAdapter extends RecyclerView.Adapter<PaymentSuccessAdapter.Myvh> {
    /**
     * Used both to inflate item layouts and to start PagerActivity from the click handler.
     */
    Context context;
    List<String> list;
    public PaymentSuccessAdapter(Context context){
        this.context=context;
        this.list=new ArrayList<>();
    }
    /**
     * Keeps the caller's list object itself rather than a copy and redraws all rows, so the cell
     * count follows that list's size.
     */
    public void setList(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_paymentsuccess_iv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_paymentsuccess_iv = itemView.findViewById(R.id.item_paymentsuccess_iv);
        }
    }

    @Override
    public Myvh onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_paymentsuccess, parent, false);
        return new Myvh(inflate);
    }

    /**
     * The position is captured as a final at bind time and sent as the "position" extra. The
     * picture-list extra is explicitly null, so the receiver gets only an index.
     */
    @Override
    public void onBindViewHolder(Myvh holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PagerActivity.class);//启动看大图的页面
                intent.putExtra("position",position);//传这个位置过去
                intent.putStringArrayListExtra("picList",null);//图片列表传空
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
