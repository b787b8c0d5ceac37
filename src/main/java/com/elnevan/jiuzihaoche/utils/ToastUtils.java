/*
 * Posts every show call to the main looper, where it cancels the toast held in the shared static
 * field and shows a new one with the application context. It then schedules that toast's own
 * cancel after the requested duration. Instances carry only the context, so every getInstance
 * result shares the same current toast.
 */
package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time, shown for the given number of milliseconds; callable from any thread.
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private final Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils getInstance(Context context) {
        return new ToastUtils(context.getApplicationContext());
    }

    public void show(final String text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                // Only short and long lengths exist, so above 2000 ms the long one is chosen and
                // the posted cancel trims it to the requested time; e.g. 1500 ms picks short.
                final Toast shown = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast = shown;
                shown.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cancels this particular toast rather than the field, so an earlier timer
                        // never cuts short a later toast.
                        shown.cancel();
                    }
                }, duration);
            }
        });
    }
}
