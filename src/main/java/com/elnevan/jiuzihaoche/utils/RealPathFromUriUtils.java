/*
 * Turns a picked image URI into a readable file path by trying three routes in order. A file URI
 * gives its own path. Otherwise the DATA column from a content resolver query is used when that
 * path can be read. Failing both, the stream is copied into the cache directory.
 */
package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file path for a picked image: the file itself, the media store's path, or else a copy in the
 * cache directory.
 */
public class RealPathFromUriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // Paths that can't be read also fall through to the copy below.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // no such column: copy the content below
        }
        try {
            // The millisecond timestamp in the name keeps picks made at different times in
            // separate files.
            File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return copy.getPath();
        } catch (IOException e) {
            // An I/O failure while copying yields null.
            return null;
        }
    }
}
