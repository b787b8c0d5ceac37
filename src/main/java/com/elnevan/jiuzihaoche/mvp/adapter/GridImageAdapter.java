/*
 * Shows picked images in a RecyclerView grid, with one extra cell after them while fewer than
 * selectMax are picked. The caller owns the list and passes it in with setList. Tapping the extra
 * cell calls onAddPicClick, and tapping an image calls onItemClick with its current position.
 * setList does not notify, so the caller has to call notifyDataSetChanged or a similar method
 * afterwards.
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

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images; while fewer than selectMax are shown, a last "Add" cell asks the
 * caller for more.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Myvh> {
    Context context;
    List<LocalMedia> list = new ArrayList<>();
    /**
     * Starts at 0 until setSelectMax is called. With 0 no extra cell is added, because list.size()
     * < 0 is never true.
     */
    private int selectMax;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        // The list is kept by reference with no notify, so the grid shows the change only after
        // the caller notifies.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public Myvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gridimage, parent, false);
        return new Myvh(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myvh holder, int position) {
        // The position just past the last image can only exist when getItemCount added the extra
        // cell.
        if (position == list.size()) {
            // The image is cleared because this holder may have been reused from a photo cell and
            // would still show that photo.
            holder.item_gridimage_iv.setImageDrawable(null);
            holder.item_gridimage_add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.item_gridimage_add.setVisibility(View.GONE);
            // Glide loads the local path into the cell; the add label is hidden because a reused
            // holder may still show it.
            Glide.with(context).load(list.get(position).getPath()).into(holder.item_gridimage_iv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getAdapterPosition is read at click time instead of the bound position,
                        // so the index is still right after items before this one are removed.
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One cell more than the images while under the limit. With selectMax 9, three images give
        // 4 cells and nine images give 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    public class Myvh extends RecyclerView.ViewHolder {
        private final ImageView item_gridimage_iv;
        private final TextView item_gridimage_add;

        public Myvh(@NonNull View itemView) {
            super(itemView);
            item_gridimage_iv = itemView.findViewById(R.id.item_gridimage_iv);
            item_gridimage_add = itemView.findViewById(R.id.item_gridimage_add);
        }
    }
}
