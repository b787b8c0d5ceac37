package com.elnevan.jiuzihaoche.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales photos down for preview and upload.
 */
public class BitmapUtil {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * The image at the path, sampled down to about 480 x 800.
     */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, so the sample size is chosen before any pixels
        // are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns the largest power of two that leaves both sides at least 480 x 800. For example,
     * 4000 x 3000 gives 2 (2000 x 1500), since 3000 / 4 = 750 is under 800. Zero or negative sizes
     * give 1.
     */
    static int sampleSize(int width, int height) {
        int sample = 1;
        while (width / (sample * 2) >= MAX_WIDTH && height / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap setRotateAngle(int angle, Bitmap bitmap) {
        // Multiples of 360, including 0 and -360, return the same bitmap object without copying
        // it.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes a JPEG of the scaled-down image, lowering the quality until it is under 200 KB, to a
     * temporary file and returns that file's path; the original path if it can't be read.
     */
    public static String compressImage(String path) {
        Bitmap bitmap = getSmallBitmap(path);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps down by 10 from 90 and stops at quality 10, so the output can still be larger than
        // 200 KB.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            // Each call creates a new file in the default temporary directory.
            File file = File.createTempFile("compress", ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            try {
                out.writeTo(fos);
            } finally {
                fos.close();
            }
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
