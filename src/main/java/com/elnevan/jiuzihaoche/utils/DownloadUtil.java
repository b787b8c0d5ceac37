/*
 * Keeps one lazily built instance, which owns one OkHttpClient and a Handler on the main looper.
 * download builds a GET request and enqueues it. OkHttp's callback thread then creates destDir if
 * needed and streams the body into destDir/fileName. A bad status, a directory that can't be
 * created and a failed write all go through onFailure, which posts the error to the main thread; a
 * finished file is posted the same way.
 */
package com.elnevan.jiuzihaoche.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL to a file; progress is reported off the main thread, success and failure on it.
 */
public class DownloadUtil {
    /**
     * Created on the first get(); get is synchronized, so concurrent first calls still share one
     * instance and one client.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, final String destDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL fails here, synchronously on the caller's thread, before any request
            // is queued.
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file;
                try {
                    // A non-2xx status becomes an IOException so it takes the same route as a
                    // network error; a 404, for example, reaches the listener as "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(destDir);
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + destDir);
                    }
                    file = new File(dir, fileName);
                    // contentLength is -1 when no length is sent, and the total > 0 test below
                    // then skips progress. With total 200000 and 100000 bytes read, progress is
                    // 50.
                    long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    } finally {
                        // Both closes run even when a read or write throws; closing the response
                        // also releases its body stream.
                        out.close();
                        response.close();
                    }
                } catch (IOException e) {
                    // Reusing onFailure sends this error to the main thread too, and the return
                    // keeps success from being posted as well.
                    onFailure(call, e);
                    return;
                }
                final File done = file;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(done);
                    }
                });
            }
        });
    }

    /**
     * onDownloading runs on OkHttp's thread with a whole percentage; the other two run on the main
     * thread, except a failure from a malformed URL.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
