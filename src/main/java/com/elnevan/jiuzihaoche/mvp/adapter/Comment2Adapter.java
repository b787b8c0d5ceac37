/*
 * Adapter over a plain list of strings, inflating one item_comment2 row per entry; CommentAdapter
 * uses it for the reply list under each comment. The row count follows the list size, and each
 * holder looks up a name text, an author image and a count text once when its row is created.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;

import java.util.ArrayList;
import java.util.List;

public class Comment2Adapter extends RecyclerView.Adapter<Comment2Adapter.Myvh> {

    Context context;
    /**
     * Starts empty so getItemCount returns 0 before setList is called; setList must not pass null,
     * since size is called on it.
     */
    List<String> list;

    public Comment2Adapter(Context context) {
        this.context = context;
        list=new ArrayList<>();
    }

    /**
     * Replaces the reference without copying and asks RecyclerView to rebind all rows.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Comment2Adapter.Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(context).inflate(R.layout.item_comment2,parent,false);

        return new Myvh(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final Comment2Adapter.Myvh holder, final int position) {



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three child views once per inflated row so binding avoids repeated findViewById
     * lookups.
     */
    public class Myvh extends RecyclerView.ViewHolder {
        private final TextView item_comment2_name;
        private final ImageView item_comment2_author;
        private final TextView item_comment2_count;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_comment2_name = itemView.findViewById(R.id.item_comment2_name);
            item_comment2_author = itemView.findViewById(R.id.item_comment2_author);
            item_comment2_count = itemView.findViewById(R.id.item_comment2_count);

        }
    }
}
