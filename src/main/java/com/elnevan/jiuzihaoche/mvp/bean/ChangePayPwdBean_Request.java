/*
 * Collects four strings for a password change, namely the old password, the new password, its
 * confirmation and an SMS code, through setters only; nothing here compares the new password with
 * its confirmation.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class ChangePayPwdBean_Request {

    private String confirmNewPwd;
    private String newPwd;
    private String oldPayPassword;
    private String smsCode;

    public void setConfirmNewPwd(String confirmNewPwd) {
        this.confirmNewPwd = confirmNewPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setOldPayPassword(String oldPayPassword) {
        this.oldPayPassword = oldPayPassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
