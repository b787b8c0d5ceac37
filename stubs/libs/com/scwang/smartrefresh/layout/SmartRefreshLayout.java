// Stands in for SmartRefreshLayout 1.0.x: pull down at the top to refresh, pull up at the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float trigger;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 50 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            getChildAt(0).animate().translationY(0);
        }, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(() -> {
            loading = false;
            getChildAt(0).animate().translationY(0);
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            return dy > touchSlop && canRefresh() || dy < -touchSlop && canLoadmore();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View content = getChildAt(0);
        float offset = (e.getY() - downY) / 2;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (offset > 0 && canRefresh() || offset < 0 && canLoadmore()) {
                    content.setTranslationY(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (offset >= trigger && canRefresh()) {
                    refreshing = true;
                    // No header is drawn: the content is only shifted down by the trigger
                    // distance, where SmartRefreshLayout shows its refresh header in that space.
                    content.animate().translationY(trigger);
                    refreshListener.onRefresh(this);
                } else if (offset <= -trigger && canLoadmore()) {
                    loading = true;
                    // Likewise, no footer is drawn: the content only moves up, where
                    // SmartRefreshLayout shows its load-more footer.
                    content.animate().translationY(-trigger);
                    loadmoreListener.onLoadmore(this);
                } else if (!refreshing && !loading) {
                    content.animate().translationY(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && !loading) {
                    content.animate().translationY(0);
                }
                break;
        }
        return true;
    }

    private boolean canRefresh() {
        return refreshListener != null && !refreshing && !loading && !canScroll(getChildAt(0), -1);
    }

    private boolean canLoadmore() {
        return loadmoreListener != null && !refreshing && !loading && !canScroll(getChildAt(0), 1);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
