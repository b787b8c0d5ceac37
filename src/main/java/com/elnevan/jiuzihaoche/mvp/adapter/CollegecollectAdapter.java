/*
 * Lists collected knowledge rows in one layout, showing the cover, author, date, summary, and
 * collect and like counts. setList fills or extends the rows. onBindViewHolder draws them, turns
 * the collect box on and the like box off, and sends row, collect and like taps to three separate
 * optional listeners, each given the bound position. The boxes are flipped only in the view and no
 * row data is changed, so the receiving listener decides what a tap does.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeCollectBean;
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CollegecollectAdapter extends RecyclerView.Adapter<CollegecollectAdapter.Myvh> {
    List<CollegeCollectBean.Data.Rows> list;
    Context context;

    public CollegecollectAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * True replaces the rows with the caller's list object, and false appends to the current list.
     * isback must not be null, since it is unboxed.
     */
    public void setList(List<CollegeCollectBean.Data.Rows> list, Boolean isback) {
        if (isback) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item's XML layout parameters
        // apply, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_collegecollect, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, final int position) {
        CollegeCollectBean.Data.Rows rows = list.get(position);
        Glide.with(context).load(rows.getCompanyLogo()).into(holder.item_collegecollect_head);
        holder.item_collegecollect_name.setText(rows.getAuthor());
        // The upload time is read as epoch milliseconds and shown as year-month-day in the default
        // time zone; for example, 0 gives 1970-01-01 in UTC.
        holder.item_collegecollect_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rows.getUploadTime())));
        holder.item_collegecollect_title.setText(rows.getKnowledgeTitle());
        holder.item_collegecollect_content.setText(rows.getKnowledgeSummary());
        Glide.with(context).load(rows.getKnowledgeFrontcover()).into(holder.item_collegecollectiv);
        // Joining with an empty string turns the count into text. If the getter returns an int,
        // passing it straight to setText would look it up as a string resource id instead.
        holder.item_collegecollect_collect_tv.setText("" + rows.getCollectCount());
        holder.item_collegecollect_like_tv.setText("" + rows.getUpvoteCount());
        // Every row here is collected; the like state is not in the row, so it starts unchecked.
        holder.item_collegecollect_collect_check.setChecked(true);
        holder.item_collegecollect_like_check.setChecked(false);
        // Taps on the row body go to the plain item listener with the position captured at bind
        // time; if no listener is set, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.item_collegecollect_collect_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is flipped here before the listener runs, so the listener sees the
                // state after the toggle. The next bind shows the row as collected again.
                if (holder.item_collegecollect_collect_check.isChecked()) {
                    holder.item_collegecollect_collect_check.setChecked(false);
                } else {
                    holder.item_collegecollect_collect_check.setChecked(true);
                }

                if (mOnItemClickListener_collects != null) {
                    mOnItemClickListener_collects.onItemClick(v, position);//收藏监听
                }
            }
        });

        // Works like the collect toggle, so the like listener sees the flipped state. Because no
        // like state is kept, the next bind shows the box unchecked again.
        holder.item_collegecollect_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.item_collegecollect_like_check.isChecked()) {
                    holder.item_collegecollect_like_check.setChecked(false);
                } else {
                    holder.item_collegecollect_like_check.setChecked(true);
                }

                if (mOnItemClickListener_likes != null) {
                    mOnItemClickListener_likes.onItemClick(v, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * All three listeners start null and are checked before use. With no listener set, a tap on a
     * box only flips it in the view.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener_like mOnItemClickListener_likes;
    private OnItemClickListener_collect mOnItemClickListener_collects;

    //条目监听实现方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //点赞监听实现方法
    public void setOnItemClickListener_like(OnItemClickListener_like mOnItemClickListener_likes) {
        this.mOnItemClickListener_likes = mOnItemClickListener_likes;
    }

    //取消收藏监听实现方法
    public void setOnItemClickListener_collect(OnItemClickListener_collect mOnItemClickListener_collects) {
        this.mOnItemClickListener_collects = mOnItemClickListener_collects;
    }

    //展示 条目 监听方法
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //点赞监听方法
    public interface OnItemClickListener_like {
        /**
         * Same signature as the other two listener types, but as a separate type, a like listener
         * cannot be passed to the collect setter.
         */
        void onItemClick(View view, int position);
    }

    //收藏监听方法
    public interface OnItemClickListener_collect {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the views of item_collegecollect. Each one is looked up once and reused whenever the
     * holder is rebound.
     */
    public class Myvh extends RecyclerView.ViewHolder {

        private final TextView item_collegecollect_details;
        private final RoundImageView item_collegecollect_head;
        private final TextView item_collegecollect_name;
        private final TextView item_collegecollect_time;
        private final TextView item_collegecollect_title;
        private final TextView item_collegecollect_content;
        private final LinearLayout item_collegecollect_collect_ll;
        private final TextView item_collegecollect_collect_tv;
        private final CheckBox item_collegecollect_collect_check;
        private final LinearLayout item_collegecollect_comment_ll;
        private final LinearLayout item_collegecollect_like_ll;
        private final TextView item_collegecollect_like_tv;
        private final CheckBox item_collegecollect_like_check;
        private final ImageView item_collegecollectiv;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_collegecollect_details = itemView.findViewById(R.id.item_collegecollect_details);
            item_collegecollect_head = itemView.findViewById(R.id.item_collegecollect_head);
            item_collegecollect_name = itemView.findViewById(R.id.item_collegecollect_name);
            item_collegecollect_time = itemView.findViewById(R.id.item_collegecollect_time);
            item_collegecollect_title = itemView.findViewById(R.id.item_collegecollect_title);
            item_collegecollect_content = itemView.findViewById(R.id.item_collegecollect_content);
            item_collegecollect_collect_ll = itemView.findViewById(R.id.item_collegecollect_collect_ll);
            item_collegecollect_comment_ll = itemView.findViewById(R.id.item_collegecollect_comment_ll);
            item_collegecollect_like_ll = itemView.findViewById(R.id.item_collegecollect_like_ll);
            item_collegecollectiv = itemView.findViewById(R.id.item_collegecollectiv);
            item_collegecollect_collect_tv = itemView.findViewById(R.id.item_collegecollect_collect_tv);
            item_collegecollect_collect_check = itemView.findViewById(R.id.item_collegecollect_collect_check);
            item_collegecollect_like_tv = itemView.findViewById(R.id.item_collegecollect_like_tv);
            item_collegecollect_like_check = itemView.findViewById(R.id.item_collegecollect_like_check);
        }
    }
}
