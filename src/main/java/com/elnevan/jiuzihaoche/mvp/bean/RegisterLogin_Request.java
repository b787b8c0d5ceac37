/*
 * Holds invitation code, phone number, SMS code and password for one outgoing request; with
 * setters only, the values are read back solely by reflection-based serialization, and unset ones
 * stay null.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class RegisterLogin_Request {

    private String invitationCode;
    private String phoneNum;
    private String smsCode;
    private String password;

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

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
