/*
 * Both getters look up the context's own package through packageInfo, which returns null on
 * NameNotFoundException. The getters then fall back to 0 and an empty string.
 */
package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version name and code from its package info.
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags of 0 ask for no optional extras, and versionCode and versionName are filled
            // anyway.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
