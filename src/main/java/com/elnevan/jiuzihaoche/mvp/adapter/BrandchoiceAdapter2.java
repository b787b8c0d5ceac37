/*
 * Shows brands as logo-and-name rows. Tapping one opens IssueActivity and then posts the brand
 * name on the default EventBus as a CarNameEvent. setList replaces the rows and redraws them.
 * BrandchoiceAdapter creates one instance per group row and fills it with that group's brands.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.BrandsBean;
import com.elnevan.jiuzihaoche.mvp.event.CarNameEvent;
import com.elnevan.jiuzihaoche.view.activity.IssueActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandchoiceAdapter2 extends RecyclerView.Adapter<BrandchoiceAdapter2.Myvh> {
    Context context;
    /**
     * Brands of one group; it starts empty, so getItemCount is 0 until setList is called.
     */
    List<BrandsBean.Data.Brand> list;

    public BrandchoiceAdapter2(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    public void setList(List<BrandsBean.Data.Brand> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_brandchoice2,parent,false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh myvh, final int position) {
        // Glide loads the logo URL from getLogs into the row's image; a new request on the same
        // view replaces the one from the row's previous binding.
        Glide.with(context).load(list.get(position).getLogs()).into(myvh.item_brandchoice2_iv);
        myvh.item_brandchoice2_tv.setText(list.get(position).getBrandName());
        myvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The activity is started before the event is posted. The event carries only the
              // brand name, read from the list at the bound position when the tap happens.
              Intent intent=new Intent(context, IssueActivity.class);
                context.startActivity(intent);
                EventBus.getDefault().post(new CarNameEvent(list.get(position).getBrandName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    private OnItemClickListener mOnItemClickListener;

    /**
     * 需要外部访问，所以需要设置set方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public  interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
    /**
     * Holds the logo, name and container views found in item_brandchoice2, looked up once per
     * holder.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_brandchoice2_iv;
        private final TextView item_brandchoice2_tv;
        private final LinearLayout item_brandchoice2_ll;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_brandchoice2_iv=itemView.findViewById(R.id.item_brandchoice2_iv);
            item_brandchoice2_tv=itemView.findViewById(R.id.item_brandchoice2_tv);
            item_brandchoice2_ll=itemView.findViewById(R.id.item_brandchoice2_ll);
        }
    }
}
