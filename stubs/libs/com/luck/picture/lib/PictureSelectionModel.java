// Stands in for PictureSelector 2.x's PictureSelectionModel: starts the system's picker or camera for a result (no grid, crop or compress step, so those settings go unused).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private static final String[] MIME = {"*/*", "image/*", "video/*", "audio/*"};
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selectionMedia = new ArrayList<>();
    private String suffix = ".jpg";

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The minimum is not enforced in this stub: any number of picks, including none, comes back,
     * while PictureSelector keeps the user from confirming fewer than this.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.context = activity.getApplicationContext();
        PictureSelector.selected = selectionMedia;
        PictureSelector.maxSelectNum = selectionMode == PictureConfig.MULTIPLE ? maxSelectNum : 1;
        Intent intent;
        if (camera) {
            PictureSelector.cameraFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + suffix);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, PictureSelector.uri(activity, PictureSelector.cameraFile))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            PictureSelector.cameraFile = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(MIME[mimeType])
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PictureSelector.maxSelectNum > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
