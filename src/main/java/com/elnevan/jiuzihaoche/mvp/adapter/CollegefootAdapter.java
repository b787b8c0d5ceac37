/*
 * Shows footprint rows with a title, company name, and like and comment counts; tapping a row
 * opens ContentdetailsActivity by knowledge id. Each row's checkbox is visible only when the row's
 * isCollegeFoot flag is set. Its state is written back into the row object, so whoever holds the
 * list can read which rows are checked. setList swaps in the caller's list.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeFootBean;
import com.elnevan.jiuzihaoche.view.activity.ContentdetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class CollegefootAdapter extends RecyclerView.Adapter<CollegefootAdapter.Myvh> {
    List<CollegeFootBean.Data.Rows.Footprint> list;
    Context context;

    public CollegefootAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Always replaces the rows and has no append path, so each call must pass the full list. The
     * adapter then shares that list object with the caller.
     */
    public void setList(List<CollegeFootBean.Data.Rows.Footprint> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collegefoot, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        holder.item_collegefoot_title.setText(list.get(position).getKnowledgeTitle());
        holder.item_collegefoot_name.setText(list.get(position).getCompanyName());
        // The count comes first and the label after, so 12 likes shows as "12点赞".
        holder.item_collegefoot_like.setText(list.get(position).getUpvoteCount() + "点赞");
        holder.item_collegefoot_comment.setText(list.get(position).getCommentCount() + "评论");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContentdetailsActivity.class);
                // Only the knowledge id is passed; no type extra is set here.
                intent.putExtra("knowledgeId", "" + list.get(position).getKnowledgeId());
                context.startActivity(intent);
            }
        });
        // This listener replaces any listener left on the recycled checkbox before setChecked runs
        // below, so a check is stored on this row and never on an old one.
        holder.item_collegefoot_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setCheck(isChecked);
            }
        });


        // Visibility is set on every bind because a recycled holder keeps whatever state the
        // previous row left it in.
        if (list.get(position).isCollegeFoot()) {
            holder.item_collegefoot_check.setVisibility(View.VISIBLE);
        } else {
            holder.item_collegefoot_check.setVisibility(View.GONE);
        }
        // Restoring the box from the row fires the listener set just above, which writes the same
        // value back into this row.
        if (list.get(position).isCheck()) {
            holder.item_collegefoot_check.setChecked(true);
        } else {
            holder.item_collegefoot_check.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {

        /**
         * Public, unlike the text fields, so code outside the holder can reach the box.
         */
        public final CheckBox item_collegefoot_check;
        private final TextView item_collegefoot_title;
        private final TextView item_collegefoot_name;
        private final TextView item_collegefoot_like;
        private final TextView item_collegefoot_comment;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_collegefoot_check = itemView.findViewById(R.id.item_collegefoot_check);
            item_collegefoot_title = itemView.findViewById(R.id.item_collegefoot_title);
            item_collegefoot_name = itemView.findViewById(R.id.item_collegefoot_name);
            item_collegefoot_like = itemView.findViewById(R.id.item_collegefoot_like);
            item_collegefoot_comment = itemView.findViewById(R.id.item_collegefoot_comment);
        }
    }
}
