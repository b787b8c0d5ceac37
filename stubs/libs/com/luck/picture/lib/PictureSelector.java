// Stands in for PictureSelector 2.x's PictureSelector: the system's picker, camera and viewer, and the files they give back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static Context context;
    static List<LocalMedia> selected = new ArrayList<>();
    static int maxSelectNum = Integer.MAX_VALUE;
    static File cameraFile;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(selected);
        ClipData clip = data == null ? null : data.getClipData();
        if (cameraFile != null) {
            result.add(media(cameraFile.getPath(), "image/jpeg"));
        } else if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(media(clip.getItemAt(i).getUri()));
            }
        } else if (data != null && data.getData() != null) {
            result.add(media(data.getData()));
        }
        return new ArrayList<>(result.subList(0, Math.min(result.size(), maxSelectNum)));
    }

    /**
     * The media is handed to whatever app answers ACTION_VIEW, whereas PictureSelector opens its
     * own preview screen inside the app.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : uri(activity, new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    static Uri uri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static LocalMedia media(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            return media(uri.getPath(), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
        }
        // In this stub, content URIs are copied into a new file in the external cache directory,
        // and that copy's path is returned. If the read fails, the URI string is returned as the
        // path instead. PictureSelector instead returns the paths of media it found in device
        // storage.
        String type = context.getContentResolver().getType(uri);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(context.getExternalCacheDir(), System.nanoTime() + (extension == null ? "" : "." + extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return media(file.getPath(), type);
        } catch (IOException e) {
            return media(uri.toString(), type);
        }
    }

    private static LocalMedia media(String path, String type) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(type);
        return media;
    }
}
