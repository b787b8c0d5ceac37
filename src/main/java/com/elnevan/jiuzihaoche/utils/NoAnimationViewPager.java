package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that jumps to a page set by code instead of scrolling to it.
 */
public class NoAnimationViewPager extends ViewPager {

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Every single-argument page change skips the scroll animation. The two-argument form
        // still animates when asked.
        super.setCurrentItem(item, false);
    }
}
