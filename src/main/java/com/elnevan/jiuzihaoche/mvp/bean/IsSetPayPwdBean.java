/*
 * Holds an int status code and a boolean flag with plain accessors; the flag reads false until
 * setData(true) is called.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class IsSetPayPwdBean {

    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
