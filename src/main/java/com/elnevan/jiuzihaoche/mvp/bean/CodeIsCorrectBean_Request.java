/*
 * Request body pairing an int business type with a code string, exposed through plain getters and
 * setters.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CodeIsCorrectBean_Request {
    private int busiType;
    private String code;

    public int getBusiType() {
        return busiType;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
