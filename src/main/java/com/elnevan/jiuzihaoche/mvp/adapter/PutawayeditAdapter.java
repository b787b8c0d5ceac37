/*
 * Drives the photo grid on the vehicle edit screen. ImageBean entries become thumbnail cells with
 * a close button, and an add cell follows them while fewer than six are held. getItemViewType
 * marks the slot at index list.size() as type 2, and onCreateViewHolder picks the holder from that
 * type. onBindViewHolder either loads the thumbnail with Glide or wires the add cell to the
 * listener set through setOnItemClickListener.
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

//车辆信息编辑的适配器
public class PutawayeditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<ImageBean> list;


    public PutawayeditAdapter(Context context) {
        this.context = context;
        this.list=new ArrayList<>();
    }
    /**
     * Holds the caller's list itself and redraws all cells, recomputing whether the add cell is
     * shown.
     */
    public void setList(List<ImageBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    //创建布局
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Any type other than 1 builds the add-cell holder.
        if (viewType==1){
            View item = View.inflate(context, R.layout.item_photolist, null);//是item布局
            //初始化控件
            holder =new OnePicHolder(item);
        }else {
            View else_item = View.inflate(context, R.layout.item_photolist2, null);//是else布局
            //初始化控件
            holder=new TwoPicHolder(else_item);
        }
        return holder;
    }
    //绑定布局
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by the holder's class, not by the position, so binding always
        // matches the type chosen in onCreateViewHolder.
        if (holder instanceof OnePicHolder){
            Glide.with(context).load(list.get(position).getUrl()).into(((OnePicHolder) holder).item_photolist_iv);
            ((OnePicHolder) holder).item_photolist_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.getInstance(context).show("删除",1000);

                }
            });
        }else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position here is list.size() as it was at bind time, for example 2 when
                    // two photos are held. With a null listener the tap does nothing.
                    if (mOnItemClickListener != null){

                        mOnItemClickListener.onItemClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at six photo cells plus the add cell: 5 photos give 6 cells, and 6 photos
        // give 6 with no add cell.
        if (list.size()<6){
            return list.size()+1;
        }
        return list.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only when getItemCount added the extra slot, so type 2 is
        // returned at most once.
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
            item_photolist_iv = itemView.findViewById(R.id.item_photolist_iv);
            item_photolist_close = itemView.findViewById(R.id.item_photolist_close);
        }
    }
    //else里的控件
    class TwoPicHolder extends RecyclerView.ViewHolder{

        private RelativeLayout item_photolist2_camera;

        public TwoPicHolder(@NonNull View itemView) {
            super(itemView);
            item_photolist2_camera = itemView.findViewById(R.id.item_photolist2_camera);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
