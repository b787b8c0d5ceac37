/*
 * Holds phone number, SMS code and password for one outgoing request; the class only accepts
 * values, so any field never set stays null.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class ResetLoginPwdBean_Request {

    private String phoneNum;
    private String smsCode;
    private String password;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
