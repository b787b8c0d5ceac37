package com.elnevan.jiuzihaoche.utils;

import android.app.Dialog;
import android.content.Context;

import com.elnevan.jiuzihaoche.R;

/**
 * The shared "loading" spinner; a screen that made it clears it with setInstance(null) when it
 * goes away.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;

    private LoadingDialog(Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public static void setInstance(LoadingDialog dialog) {
        instance = dialog;
    }
}
