/*
 * Models a reply whose code and data are both plain ints, so each reads as 0 when the payload
 * omits it.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class OnOffBean {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
