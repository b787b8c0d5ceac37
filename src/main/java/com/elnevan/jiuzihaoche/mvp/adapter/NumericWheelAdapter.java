/*
 * Supplies a WheelView with the whole numbers from minValue to maxValue, each formatted and
 * followed by the label. Views are plain centred TextViews, and one is reused when the wheel
 * passes one back. Observers registered through the DataSetObservable are notified when the label
 * changes, so the wheel can redraw.
 */
package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The numbers min..max for a WheelView, each formatted (e.g. "%02d") and followed by the label.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private final DataSetObservable observable = new DataSetObservable();
    /**
     * Empty by default, so the numbers show with nothing after them.
     */
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
        // Observers are told about the change so the wheel redraws the text with the new label.
        observable.notifyChanged();
    }

    @Override
    public int getItemsCount() {
        // Inclusive count: min 0 and max 59 give 60 items. If max is less than min, the count is 0
        // or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        int value = minValue + index;
        // With format "%02d", min 0, index 5 and label "h", the text is "05h"; with no format it
        // is "5h".
        view.setText((format != null ? String.format(format, value) : Integer.toString(value)) + label);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        view.setText("");
        return view;
    }

    private TextView textView(View convertView) {
        // Only a TextView is reused. Any other view that is passed back is replaced with a new
        // one.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        // 10 dp of top and bottom padding turned into pixels: at density 3.0 that is 30 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(0xFF333333);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
