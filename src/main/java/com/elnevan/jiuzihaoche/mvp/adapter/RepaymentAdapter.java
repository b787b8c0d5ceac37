/*
 * Backs a grid of repayment-proof entries held as strings. Each entry gets a cell with a close
 * button, and an add cell follows while fewer than six entries are held. The cell count and view
 * type are both derived from the list size, and onCreateViewHolder builds the holder for that
 * type. Taps on the add cell go to the listener registered with setOnItemClickListener.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//还款凭证的适配器
public class RepaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String> list;


    public RepaymentAdapter(Context context) {
        this.context = context;
        this.list=new ArrayList<>();
    }
    /**
     * Replaces the backing list with the caller's object and redraws. Growing the list to six
     * entries removes the add cell on the next layout.
     */
    public void setList(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }
    //创建布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // viewType 1 uses the entry layout, and any other value uses the add-cell layout.
        if (viewType==1){
            View item = View.inflate(context, R.layout.item_repayment, null);//是item布局
            //初始化控件
            holder =new OnePicHolder(item);
        }else {
            View else_item = View.inflate(context, R.layout.item_repayment2, null);//是else布局
            //初始化控件
            holder=new TwoPicHolder(else_item);
        }
        return holder;
    }
    //绑定布局
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // For entry cells only the close button is wired. Neither the entry string nor the image
        // view is touched during binding.
        if (holder instanceof OnePicHolder){
            ((OnePicHolder) holder).item_repayment_close.setOnClickListener(new View.OnClickListener() {//删除
                @Override
                public void onClick(View v) {
                    ToastUtils.getInstance(context).show("删除",1000);

                }
            });
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up when tapped, so one set after binding is still
                    // used. The reported position is list.size() from bind time, for example 4
                    // with four entries.
                    if (mOnItemClickListener != null){

                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With 2 entries the grid has 3 cells. With 6 or more it has exactly as many cells as
        // entries.
        if (list.size()<6){
            return list.size()+1;
        }
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Only position list.size() is the add cell, and that position exists only below six
        // entries.
        if (position==list.size()){
            return 2;
        }else {
            return 1;
        }
    }
    //item里的控件
    class OnePicHolder extends RecyclerView.ViewHolder {

        private final ImageView item_repayment_iv;
        private final ImageView item_repayment_close;

        public OnePicHolder(@NonNull View itemView) {
            super(itemView);
            item_repayment_iv = itemView.findViewById(R.id.item_repayment_iv);
            item_repayment_close = itemView.findViewById(R.id.item_repayment_close);
        }
    }
    //else里的控件
    class TwoPicHolder extends RecyclerView.ViewHolder{

        private RelativeLayout item_repayment2_camera;

        public TwoPicHolder(@NonNull View itemView) {
            super(itemView);
            item_repayment2_camera = itemView.findViewById(R.id.item_repayment2_camera);//加号
        }
    }

    private OnItemClickListener mOnItemClickListener;

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
