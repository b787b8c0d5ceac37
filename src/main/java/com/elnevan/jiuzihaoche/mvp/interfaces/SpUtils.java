/*
 * Wraps the private SharedPreferences file named config with typed getters, setters and a clear.
 */
package com.elnevan.jiuzihaoche.mvp.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply changes memory now and disk later.
        sp(context).edit().putString(key, value).apply();
    }

    public static Object getObject(Context context, String key) {
        Object value = sp(context).getAll().get(key);
        // A missing key returns the Integer 0, not null, so an absent key and a stored 0 look
        // alike.
        return value == null ? 0 : value;
    }

    public static void putObject(Context context, String key, Object value) {
        // Only Integer keeps its type; any other value, including a Long or Boolean, is stored as
        // its String.valueOf text.
        if (value instanceof Integer) {
            sp(context).edit().putInt(key, (Integer) value).apply();
        } else {
            sp(context).edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
