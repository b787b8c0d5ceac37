/*
 * Backs an image picker grid in which each ImageBean becomes a thumbnail cell with a close button.
 * While fewer than six images are held, an extra add cell is appended after them. getItemCount and
 * getItemViewType together decide that layout, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder either loads the thumbnail with Glide or forwards taps on the add cell to the
 * registered OnItemClickListener.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.ImageBean;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//图片列表的适配器
public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<ImageBean> list;


    public PhotoListAdapter(Context context) {
        this.context = context;
        this.list=new ArrayList<>();
    }
    /**
     * Swaps in the caller's list and redraws everything. Because the count is recomputed from the
     * new size, the add cell appears or disappears with it.
     */
    public void setList(List<ImageBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    //创建布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets a thumbnail holder. Every other type, which in practice is 2 from
        // getItemViewType, gets the add-cell holder.
        RecyclerView.ViewHolder holder=null;
        if (viewType==1){
            //是item布局
            View item = View.inflate(context, R.layout.item_photolist, null);
            //初始化控件
            holder =new OnePicHolder(item);
        }else {
            //是else布局
            View else_item = View.inflate(context, R.layout.item_photolist2, null);
            //初始化控件
            holder=new TwoPicHolder(else_item);
        }
        return holder;
    }
    //绑定布局
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OnePicHolder){
            Glide.with(context).load(list.get(position).getUrl()).into(((OnePicHolder) holder).item_photolist_iv);
            ((OnePicHolder) holder).item_photolist_close.setOnClickListener(new View.OnClickListener() {//删除按钮
                @Override
                public void onClick(View v) {
                    ToastUtils.getInstance(context).show("删除",1000);

                }
            });
        }else {
            // Only the add cell reaches this branch. Its position equals list.size() at bind time,
            // for example 3 with three images, and that value is what the listener receives.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so registering it after binding still
                    // takes effect. With no listener set, the tap is ignored.
                    if (mOnItemClickListener != null){

                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Examples: 0 images give 1 cell, 5 give 6, 6 give exactly 6 with no add cell, and 8 give
        // 8.
        if (list.size()<6){//判断图片数量小于6张时多加一个加号
            return list.size()+1;
        }
        return list.size();
    }
    //判断什么时候用什么布局
    @Override
    public int getItemViewType(int position) {
        // Only the index one past the last image is the add cell. With six or more images no
        // position reaches list.size(), so every cell is type 1.
        if (position==list.size()){
            return 2;
        }else {
            return 1;
        }
    }
    //item里的控件
    class OnePicHolder extends RecyclerView.ViewHolder {

        private final ImageView item_photolist_iv;
        private final ImageView item_photolist_close;

        public OnePicHolder(@NonNull View itemView) {
            super(itemView);
            item_photolist_iv = itemView.findViewById(R.id.item_photolist_iv);//展示图片
            item_photolist_close = itemView.findViewById(R.id.item_photolist_close);//删除按钮
        }
    }
    //else里的控件
    class TwoPicHolder extends RecyclerView.ViewHolder{

        private RelativeLayout item_photolist2_camera;

        public TwoPicHolder(@NonNull View itemView) {
            super(itemView);
            item_photolist2_camera = itemView.findViewById(R.id.item_photolist2_camera);//加号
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
