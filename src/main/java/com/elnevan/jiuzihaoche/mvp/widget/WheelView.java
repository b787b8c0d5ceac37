/*
 * Each list position maps through indexAt to an item index, and the inner BaseAdapter asks the
 * WheelViewAdapter for that row, or for an empty row when the index falls outside the items.
 * setViewAdapter must come first: it measures itemHeight, installs that adapter and scrolls to
 * currentItem. onMeasure then fixes the height to visibleItems rows, scrolling that stops triggers
 * settle, and dispatchDraw draws the two middle lines.
 */
package com.elnevan.jiuzihaoche.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elnevan.jiuzihaoche.mvp.adapter.WheelViewAdapter;

/**
 * A vertical wheel: shows visibleItems rows of the adapter's items, scrolls by touch and settles
 * with one item between the two lines in the middle. A cyclic wheel runs round from the last item
 * to the first; a plain one has empty rows before the first item and after the last.
 */
public class WheelView extends ListView {
    /**
     * Cyclic mode lists the items this many times and starts near copy 500, so both ends are
     * hundreds of rounds away.
     */
    private static final int CYCLES = 1000;
    private final Paint linePaint = new Paint();
    private WheelViewAdapter viewAdapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * This stays zero until setViewAdapter measures an empty row, and every row is taken to have
     * this height.
     */
    private int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no divider, rows sit exactly itemHeight apart, which the middle and line positions
        // rely on.
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        linePaint.setColor(Color.parseColor("#2B6DE5"));
        linePaint.setStrokeWidth(2);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The smoothScrollBy inside settle also ends in idle, so settle runs again,
                    // finds a distance of 0 and stops.
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        View item = viewAdapter.getEmptyItem(null, this);
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = item.getMeasuredHeight();
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                int count = viewAdapter.getItemsCount();
                // With 10 items and visibleItems 5, plain mode gives 10 + 4 = 14 rows, two of them
                // empty at each end, while cyclic mode gives 10,000.
                return cyclic ? count * CYCLES : count + visibleItems / 2 * 2;
            }

            @Override
            public Object getItem(int position) {
                return indexAt(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int index = indexAt(position);
                if (index < 0 || index >= viewAdapter.getItemsCount()) {
                    return viewAdapter.getEmptyItem(convertView, parent);
                }
                return viewAdapter.getItem(index, convertView, parent);
            }
        });
        setCurrentItem(currentItem);
    }

    private int indexAt(int position) {
        // In cyclic mode, position 5003 with 10 items is index 3. In plain mode with visibleItems
        // 5, positions 0 and 1 give -2 and -1, which are the leading empty rows.
        return cyclic ? position % viewAdapter.getItemsCount() : position - visibleItems / 2;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        refresh();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        refresh();
    }

    /**
     * Rows are recounted and currentItem is repositioned, because getCount and indexAt both read
     * cyclic and visibleItems.
     */
    private void refresh() {
        if (getAdapter() != null) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            setCurrentItem(currentItem);
        }
    }

    /**
     * Puts the item with this index in the middle.
     */
    public void setCurrentItem(int index) {
        currentItem = index;
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // In cyclic mode with 10 items, index 3 and visibleItems 5, top is 5000 + 3 - 2 = 5001, so
        // row 5003, which is index 3, lands in the middle. Plain mode needs no shift, because the
        // padding rows already offset positions by visibleItems / 2.
        int top = cyclic ? count * (CYCLES / 2) + index - visibleItems / 2 : index;
        setSelectionFromTop(top, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scrolls the row nearest to the middle into the middle.
     */
    private void settle() {
        // With itemHeight 40 and visibleItems 5, this is 80 + 20 = 100, the centre of the middle
        // row.
        int middle = itemHeight * (visibleItems / 2) + itemHeight / 2;
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (nearest == null || Math.abs(center(child) - middle) < Math.abs(center(nearest) - middle)) {
                nearest = child;
            }
        }
        if (nearest != null) {
            currentItem = indexAt(getPositionForView(nearest));
            // The distance is positive when the row sits below the middle, and scrolling by it
            // lifts the row into place over 200 ms.
            int distance = center(nearest) - middle;
            if (distance != 0) {
                smoothScrollBy(distance, 200);
            }
        }
    }

    private static int center(View view) {
        return (view.getTop() + view.getBottom()) / 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The lines go at the middle row's top and bottom, which is 80 and 120 for five visible
        // rows of 40 px.
        int top = itemHeight * (visibleItems / 2);
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
