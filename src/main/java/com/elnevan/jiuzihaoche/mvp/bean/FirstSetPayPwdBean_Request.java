/*
 * Collects a new password, its confirmation and an SMS code as Strings through setters only;
 * nothing here checks that newPwd equals confirmNewPwd.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class FirstSetPayPwdBean_Request {

    private String confirmNewPwd;
    private String newPwd;
    private String smsCode;

    public void setConfirmNewPwd(String confirmNewPwd) {
        this.confirmNewPwd = confirmNewPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
