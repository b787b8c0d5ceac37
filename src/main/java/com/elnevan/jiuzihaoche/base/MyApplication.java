/*
 * Stores the Application in a static field when onCreate runs; the field is null before that.
 */
package com.elnevan.jiuzihaoche.base;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
