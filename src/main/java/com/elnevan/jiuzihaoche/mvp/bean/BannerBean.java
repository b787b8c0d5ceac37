/*
 * Response for banners: a status code and a list of entries, each holding only an image string.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class BannerBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One banner entry; img is the only field.
     */
    public static class Data {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
