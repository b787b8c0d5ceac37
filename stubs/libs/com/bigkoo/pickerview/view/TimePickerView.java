// Stands in for Android-PickerView's TimePickerView: NumberPicker wheels for the chosen date fields, in a dialog or at the bottom of the screen.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final Context context;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final LinearLayout container;
    private Dialog dialog;
    private View clicked;

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, String submitText, String cancelText, String titleText,
                          int[] textXOffset, boolean isDialog) {
        this.context = context;
        this.changeListener = changeListener;
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(cancelText, v -> dismiss()));
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(submitText, v -> {
            dismiss();
            if (listener != null) {
                listener.onTimeSelect(date.getTime(), clicked);
            }
        }));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int field = i;
                NumberPicker wheel = new NumberPicker(context);
                wheel.setMinValue(MIN[i]);
                wheel.setMaxValue(MAX[i]);
                wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                wheel.setTranslationX(textXOffset[i]);
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, newVal));
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels[i] = wheel;
            }
        }
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.addView(bar);
        container.addView(row);
        sync();
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(container);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        sync();
    }

    public void show(View v) {
        clicked = v;
        if (dialog != null) {
            dialog.show();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (container.getParent() == null) {
            // The panel goes into the activity's content view with no slide-in animation, whereas
            // TimePickerView adds itself to the window's decor view and animates in.
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(Color.rgb(0x05, 0x7D, 0xFF));
        button.setOnClickListener(listener);
        return button;
    }

    private void onWheel(int field, int value) {
        int day = field == 2 ? value : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        if (field != 2) {
            date.set(FIELDS[field], field == 1 ? value - 1 : value);
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        sync();
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(date.getTime());
        }
    }

    private void sync() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                if (i == 2) {
                    wheels[i].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                wheels[i].setValue(i == 1 ? date.get(FIELDS[i]) + 1 : date.get(FIELDS[i]));
            }
        }
    }
}
