/*
 * A digit-only field capped at six characters, drawn as six equal outlined boxes separated by a
 * settable gap. A filled dot appears for each digit typed. The caret is kept at the end so the
 * boxes fill from left to right. Every text change, deletions included, is reported to an optional
 * listener with the full current text.
 */
package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit password field drawn as six boxes with a dot for each digit typed.
 */
public class PwdEditText extends EditText {
    private static final int LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap between boxes in pixels; it is 0 until setSpace is called.
     */
    private int space;
    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.BLACK);
    }

    public int getTextLength() {
        return LENGTH;
    }

    public void setSpace(int space) {
        this.space = space;
        invalidate();
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextChangeListener != null) {
            // Reports every change, so the listener compares the text length with getTextLength
            // itself to detect completion.
            onTextChangeListener.onTextChange(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keeps the caret at the end; the end position passes the check, so setSelection does not
        // loop.
        if (getText() != null && (selStart != length() || selEnd != length())) {
            setSelection(length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The six boxes share the width left after five gaps; e.g. width 600 and space 12 give
        // (600 - 60) / 6 = 90 per box.
        float box = (getWidth() - space * (LENGTH - 1f)) / LENGTH;
        float height = getHeight();
        // The dot radius is an eighth of the box's shorter side, so the dot fits inside both wide
        // and tall boxes.
        float radius = Math.min(box, height) / 8;
        for (int i = 0; i < LENGTH; i++) {
            float left = i * (box + space);
            canvas.drawRect(left + 1, 1, left + box - 1, height - 1, boxPaint);
            if (i < length()) {
                canvas.drawCircle(left + box / 2, height / 2, radius, dotPaint);
            }
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
