/*
 * Holds a cause, an SMS code and an int type for one request; type stays 0 when setType is never
 * called.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class UnsubscribeBean_Request {

    private String cause;
    private String smsCode;
    private int type;

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
