/*
 * Models a reply whose data is a boolean result; since a missing key also reads false, an absent
 * flag and an explicit false look the same.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class SetAddressBean {

    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
