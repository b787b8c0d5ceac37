/*
 * Shows a list of comments, each row with a nested reply list, a like toggle and a hidden
 * report/copy panel that appears after a long press on the comment text. The long press stores the
 * pressed row in mposition and calls notifyDataSetChanged, so onBindViewHolder shows the panel on
 * the matching row and hides it on every other. The panel's report item opens ReportActivity, and
 * its copy item puts the row's comment text on the clipboard with a toast. popupwindow_reportcopy
 * builds a separate PopupWindow with the same two actions, placed above item_comment_tv.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.view.activity.ReportActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Myvh> {
    /**
     * Adapter position of the row whose panel is open; -1 means no row, since no adapter position
     * is negative.
     */
    private int mposition = -1;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One field for the whole adapter, reassigned in each holder's constructor, so it points at
     * the comment text view of the most recently created holder.
     */
    private TextView item_comment_tv;

    Context context;
    List<String> list;

    public CommentAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        final Myvh holder = new Myvh(v);
        // The long-click listener is attached here, once per created holder, to the text view the
        // Myvh constructor just stored in item_comment_tv.
        item_comment_tv.setOnLongClickListener(new View.OnLongClickListener() {//长摁文字，弹出pop
            @Override
            public boolean onLongClick(View v) {
                // getAdapterPosition is read at press time rather than captured at creation, so it
                // reflects the holder's current row; RecyclerView.NO_POSITION is -1, which leaves
                // every panel closed.
                mposition = holder.getAdapterPosition();
                holder.item_comment_pop.setVisibility(View.VISIBLE);
                // Rebinds every visible row so a panel left open on another row is hidden by the
                // mposition check in onBindViewHolder.
                notifyDataSetChanged();
                return false;
            }
        });

        return holder;
    }

    /**
     * Position most recently passed to onBindViewHolder; popupwindow_reportcopy copies the list
     * entry at this index. The bind parameter has the same name, hence this.positions there.
     */
    private int positions;

    @Override
    public void onBindViewHolder(@NonNull final Myvh holder, int positions) {
        this.positions = positions;

        //content评论列表
        holder.item_comment_rv.setLayoutManager(new LinearLayoutManager(context));
        //content评论列表数据
        List<String> list2 = new ArrayList<>();
        // The reply list is a fixed one-entry list, so each comment shows exactly one reply row.
        list2.add("1");

        //init adapter
        Comment2Adapter adapter = new Comment2Adapter(context);
        adapter.setList(list2);

        //set adapter
        holder.item_comment_rv.setAdapter(adapter);

        // At most one position equals mposition, so after a full rebind at most one row shows the
        // panel; the else branch matters because a recycled holder may still have the panel
        // visible from its earlier row.
        if (positions == mposition) {
            holder.item_comment_pop.setVisibility(View.VISIBLE);
        } else {
            holder.item_comment_pop.setVisibility(View.GONE);

        }

        // 长摁弹出pop的项点击事件
        holder.item_comment_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ReportActivity with no extras, then closes this row's panel.
                context.startActivity(new Intent(context, ReportActivity.class));
                holder.item_comment_pop.setVisibility(View.GONE);
            }
        });

        holder.item_comment_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies from the tapped row's own text view.
                TextView commentTv = holder.itemView.findViewById(R.id.item_comment_tv);
                // The text is trimmed before copying, so "  nice car " is copied as "nice car".
                clipboard.setText(commentTv.getText().toString().trim());
                ToastUtils.getInstance(context).show("复制成功", 1000);
                holder.item_comment_pop.setVisibility(View.GONE);

            }
        });

        holder.item_comment_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the surrounding layout flips the checkbox: checked becomes unchecked and
                // the reverse. The state lives only in the view, not in the list data.
                if (holder.item_comment_like.isChecked()) {
                    holder.item_comment_like.setChecked(false);
                } else {
                    holder.item_comment_like.setChecked(true);
                }
            }
        });

        holder.item_comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row's outer layout closes this row's panel.
                holder.item_comment_pop.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once per inflated row; its constructor also writes the
     * adapter-wide item_comment_tv field.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final RoundImageView item_comment_iv;
        private final LinearLayout item_comment_pop;
        private final TextView item_comment_report;
        private final TextView item_comment_copy;
        private final TextView item_comment_name;
        private final TextView item_comment_time;
        private final CheckBox item_comment_like;
        private final RecyclerView item_comment_rv;
        private final LinearLayout item_comment_like_ll;
        private final TextView item_depreciate_outmoney;
        private final LinearLayout item_comment_ll;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_comment_ll = itemView.findViewById(R.id.item_comment_ll);
            item_comment_iv = itemView.findViewById(R.id.item_comment_iv);
            item_comment_pop = itemView.findViewById(R.id.item_comment_pop);
            item_comment_report = itemView.findViewById(R.id.item_comment_report);
            item_comment_copy = itemView.findViewById(R.id.item_comment_copy);
            item_comment_name = itemView.findViewById(R.id.item_comment_name);
            item_comment_time = itemView.findViewById(R.id.item_comment_time);
            item_comment_like = itemView.findViewById(R.id.item_comment_like);
            item_comment_tv = itemView.findViewById(R.id.item_comment_tv);
            item_depreciate_outmoney = itemView.findViewById(R.id.item_depreciate_outmoney);
            item_comment_rv = itemView.findViewById(R.id.item_comment_rv);
            item_comment_like_ll = itemView.findViewById(R.id.item_comment_like_ll);
        }
    }

    //定义一个回调接口
    public interface OnItemClickListener {
        /**
         * Long-press callback taking the view and the row position; setOnItemClickListener stores
         * the instance.
         */
        void onItemLongClick(View view, int pos);
    }

    //显示 “长摁”弹出框
    private void popupwindow_reportcopy() {

        // Inflated with a null parent, so the layout carries no parent size; the PopupWindow below
        // gives it WRAP_CONTENT in both directions.
        final LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popupwindow_reportcopy, null, false);
        final PopupWindow popupWindow;

        TextView pop_report = view.findViewById(R.id.pop_report);
        TextView pop_copy = view.findViewById(R.id.pop_copy);


        pop_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ReportActivity.class));
            }
        });

        pop_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The + "" turns the entry into text, so a null entry is copied as "null".
                clipboard.setText(list.get(positions) + "");
                ToastUtils.getInstance(context).show("复制成功", 1000);
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets a tap outside the window
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        int[] location2 = new int[2];
        item_comment_tv.getLocationOnScreen(location2);
        // Centres the window horizontally over the text view and puts its bottom edge at the
        // view's top (x = left + viewWidth / 2 - popupWidth / 2, y = top - popupHeight). For a
        // view at x = 100 that is 400 wide, the centre line is 300, and the window shifts left by
        // half its own width.
        popupWindow.showAtLocation(item_comment_tv, Gravity.NO_GRAVITY, location2[0] + item_comment_tv.getWidth() / 2 - popupWindow.getWidth() / 2, location2[1] - popupWindow.getHeight());

    }
}
