/*
 * Serialises objects to JSON through one shared Gson, held by a single eagerly created instance.
 */
package com.elnevan.jiuzihaoche.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final GsonUtils INSTANCE = new GsonUtils();
    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
