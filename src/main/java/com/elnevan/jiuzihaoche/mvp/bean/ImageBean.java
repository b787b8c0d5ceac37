/*
 * Holds a single url String, null until setUrl is called and never checked.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class ImageBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
