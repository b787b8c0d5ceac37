// Stands in for PictureSelector 2.x's LocalMedia: a chosen file's path and mime type.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
