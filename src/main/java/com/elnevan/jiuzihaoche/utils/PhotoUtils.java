/*
 * Decodes an image from a URI in two passes. The first pass reads only the bounds, so
 * BitmapUtil.sampleSize can pick a sampling step from the width and height. The second pass
 * decodes the pixels at that step.
 */
package com.elnevan.jiuzihaoche.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked image, sampled down like BitmapUtil.getSmallBitmap.
 */
public class PhotoUtils {

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = BitmapUtil.sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            // An IOException on either pass yields null.
            return null;
        }
    }
}
