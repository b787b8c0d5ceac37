// Stands in for LoopView: a wheel of strings (Android's NumberPicker) that reports the selected index.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {
    private OnItemSelectedListener listener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // The listener fires for every value the wheel steps through, whereas LoopView reports
        // only once the wheel comes to rest.
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onItemSelected(newVal);
            }
        });
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    public void setNotLoop() {
        setWrapSelectorWheel(false);
    }

    public void setInitPosition(int position) {
        setValue(position);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
