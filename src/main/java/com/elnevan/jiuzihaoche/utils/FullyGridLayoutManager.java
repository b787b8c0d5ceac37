package com.elnevan.jiuzihaoche.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose RecyclerView, given wrap_content, grows to show all its rows (GridLayoutManager's
 * own auto-measure does the work).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Adds no behaviour; it only passes the span count, orientation and reverse flag to
     * GridLayoutManager.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
