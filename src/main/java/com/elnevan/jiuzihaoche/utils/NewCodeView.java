package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The code field of the new-phone screen: the same four boxes as CodeView.
 */
public class NewCodeView extends CodeView {

    /**
     * Behaves exactly like CodeView; only the class differs.
     */
    public NewCodeView(Context context) {
        super(context);
    }

    public NewCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
