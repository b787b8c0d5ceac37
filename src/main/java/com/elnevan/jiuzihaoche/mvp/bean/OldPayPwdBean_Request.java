/*
 * Collects a pay password and a userId, both as Strings, through setters only; the int userId of
 * MyInfoBean.Data must be turned into text first, e.g. String.valueOf(42) gives "42".
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class OldPayPwdBean_Request {

    private String payPassword;
    private String userId;

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
