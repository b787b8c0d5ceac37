/*
 * Holds college case rows for a RecyclerView of item_case cards, each with a head image, name,
 * time, title, content, a picture, and like, comment and collect controls. setList either replaces
 * the held rows or appends a further page, refreshing the whole view after each call. Three
 * separate listener interfaces let the host register handlers for a general item tap, a like and a
 * collect, each taking the view and a position.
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
import com.elnevan.jiuzihaoche.mvp.bean.CollegeBean;
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CaseAdapter extends RecyclerView.Adapter<CaseAdapter.Myvh> {

    /**
     * Starts empty, so the count is zero before the first setList call.
     */
    List<CollegeBean.Data.Rows>  list;
    Context context;
    public CaseAdapter(Context context) {
        this.context=context;
        list=new ArrayList<>();
    }


    /**
     * With b true the caller's list object itself is kept, so later appends with b false write
     * into that same object. With b false the rows go after the current ones, for example 20 held
     * plus 10 new gives 30 items. A null b fails on unboxing.
     */
    public void setList(List<CollegeBean.Data.Rows>  list,Boolean b){
        if (b){ this.list = list;}else {  this.list.addAll(list);}

        notifyDataSetChanged();
    }

    /**
     * Each of the three listeners is held in its own field and set through its own setter, so
     * setting one leaves the others as they were.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener_collect mOnItemClickListener_collects;
    private OnItemClickListener_like mOnItemClickListener_likes;

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }
    /**
     * Same shape as OnItemClickListener but a distinct type, so a like handler cannot be passed
     * where a general or collect handler is expected.
     */
    public interface OnItemClickListener_like{
        void onItemClick(View view, int pos);
    }
    public interface OnItemClickListener_collect{
        void onItemClick(View view, int pos);
    }

public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }
    public void setOnItemClickListener_likes(OnItemClickListener_like onItemClickListener){
        this.mOnItemClickListener_likes=onItemClickListener;
    }
    public void setOnItemClickListener_collects(OnItemClickListener_collect onItemClickListener){
        this.mOnItemClickListener_collects=onItemClickListener;
    }
    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_case,viewGroup,false);
        return new Myvh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Myvh myvh, final int i) {

    }

    @Override
    public int getItemCount() {
        // The count follows the held rows, one card per row.
        return list.size();
    }

    /**
     * Looks up all sixteen card views once per inflated item; any id missing from item_case leaves
     * its field null, since findViewById returns null when nothing matches.
     */
    public class Myvh extends RecyclerView.ViewHolder{

        private final RelativeLayout item_case_rl;
        private final RoundImageView item_case_head;
        private final TextView item_case_name;
        private final TextView item_case_time;
        private final TextView item_case_title;
        private final TextView item_case_content;
        private final LinearLayout item_case_collect_ll;
        private final CheckBox item_case_like;
        private final CheckBox item_case_collect;
        private final ImageView item_caseiv;
        private final TextView item_case_lookdetails;
        private final LinearLayout item_case_comment_ll;
        private final TextView item_case_like_tv;
        private final TextView item_case_comment_tv;
        private final TextView item_case_collect_tv;
        private final LinearLayout item_case_like_ll;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_case_rl = itemView.findViewById(R.id.item_case_rl);
            item_case_head = itemView.findViewById(R.id.item_case_head);
            item_case_name = itemView.findViewById(R.id.item_case_name);
            item_case_time = itemView.findViewById(R.id.item_case_time);
            item_case_title = itemView.findViewById(R.id.item_case_title);
            item_case_content = itemView.findViewById(R.id.item_case_content);
            item_case_collect_ll = itemView.findViewById(R.id.item_case_collect_ll);
            item_case_comment_ll = itemView.findViewById(R.id.item_case_comment_ll);
            item_case_like_ll = itemView.findViewById(R.id.item_case_like_ll);
            item_case_like = itemView.findViewById(R.id.item_case_like);
            item_case_collect = itemView.findViewById(R.id.item_case_collect);
            item_caseiv = itemView.findViewById(R.id.item_caseiv);
            item_case_lookdetails = itemView.findViewById(R.id.item_case_lookdetails);
            item_case_like_tv = itemView.findViewById(R.id.item_case_like_tv);
            item_case_comment_tv = itemView.findViewById(R.id.item_case_comment_tv);
            item_case_collect_tv = itemView.findViewById(R.id.item_case_collect_tv);

        }
    }

}
