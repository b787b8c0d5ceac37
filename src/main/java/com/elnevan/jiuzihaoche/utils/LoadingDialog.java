package com.elnevan.jiuzihaoche.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
        // The first caller's context is reused for every later caller until setInstance(null)
        // clears it.
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    /** The contract screens hide it from their download thread: the main thread does it. */
    @Override
    public void hide() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.hide();
        } else {
            // The posted call re-enters hide(), which then takes the main-thread branch.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
        }
    }

    public static void setInstance(LoadingDialog dialog) {
        instance = dialog;
    }
}
