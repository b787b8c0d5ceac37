/*
 * Reads a whole asset file into a string: getJson copies the stream into memory through an 8 KB
 * buffer and decodes it as UTF-8. If the asset can't be opened or read, it returns an empty
 * string.
 */
package com.elnevan.jiuzihaoche.utils.cityfourlinkage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets.
 */
public class JsonParser {

    public static String getJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            // The stream is not closed on this path. Callers get an empty string, which JSONArray
            // rejects with a JSONException.
            return "";
        }
    }
}
