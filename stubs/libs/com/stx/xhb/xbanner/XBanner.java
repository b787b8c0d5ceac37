// Stands in for XBanner: a carousel of ImageView pages over the given models, turning every few seconds.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final int PLAY_MS = 5000;
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final Runnable next;
    private List<?> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new Pages());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        next = () -> {
            int position = layoutManager.findFirstVisibleItemPosition() + 1;
            if (position >= models.size()) {
                // After the last page, the carousel jumps back to the first page without
                // animation, whereas XBanner keeps scrolling forward in an endless loop.
                pager.scrollToPosition(0);
            } else {
                pager.smoothScrollToPosition(position);
            }
            play();
        };
    }

    /**
     * The tips argument is ignored, so no tip text or indicator is shown over the pages, unlike
     * XBanner.
     */
    public void setData(List<?> models, List<String> tips) {
        this.models = models;
        pager.getAdapter().notifyDataSetChanged();
        pager.scrollToPosition(0);
        play();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    private void play() {
        removeCallbacks(next);
        if (models.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, PLAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(image) {
            };
            image.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(XBanner.this, models.get(position), v, position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, models.get(position), holder.itemView, position);
            }
        }

        @Override
        public int getItemCount() {
            return models.size();
        }
    }
}
