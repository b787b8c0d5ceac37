/*
 * Shows a digit-only field capped at four characters as four outlined boxes. Each typed digit is
 * drawn centred in its own box, and the box where the next digit goes is highlighted. The
 * constructor sets up the filter, keyboard and paints. onSelectionChanged pins the caret to the
 * end, so edits only append or delete at the tail and box i always shows character i.
 * onTextChanged tells the listener once the fourth digit is entered.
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
 * A four-digit SMS code field drawn as four boxes; reports the code once all four are typed.
 */
public class CodeView extends EditText {
    private static final int LENGTH = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputFinishListener mInputListener;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());
    }

    public void setmInputListener(OnInputFinishListener mInputListener) {
        this.mInputListener = mInputListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires only when an insertion brings the text to four characters; a deletion has
        // lengthAfter 0 and never reports.
        if (mInputListener != null && text.length() == LENGTH && lengthAfter > 0) {
            mInputListener.onFinish(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any caret move away from the end, such as a tap inside the text, snaps back to the end;
        // the end itself passes this check, so setSelection does not trigger itself again.
        if (getText() != null && (selStart != length() || selEnd != length())) {
            setSelection(length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box side is the height, or a fifth of the width if that is smaller, which leaves
        // room for three gaps; e.g. width 500 and height 80 give box 80 and space (500 - 320) / 3
        // = 60.
        float box = Math.min(getHeight(), getWidth() / (LENGTH + 1f));
        float space = (getWidth() - box * LENGTH) / (LENGTH - 1);
        // Ascent is negative, so this places the middle of the glyphs at half the view height.
        float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
        for (int i = 0; i < LENGTH; i++) {
            float left = i * (box + space);
            // The box at index length() is the next one to fill; once all four are filled, none is
            // highlighted.
            boxPaint.setColor(i == length() ? Color.parseColor("#2B6DE5") : Color.parseColor("#CCCCCC"));
            // The one-pixel inset is half the 2-pixel stroke, so the outline is not clipped at the
            // view edges.
            canvas.drawRect(left + 1, 1, left + box - 1, getHeight() - 1, boxPaint);
            if (i < length()) {
                canvas.drawText(String.valueOf(getText().charAt(i)), left + box / 2, baseline, textPaint);
            }
        }
    }

    public interface OnInputFinishListener {
        void onFinish(String text);
    }
}
