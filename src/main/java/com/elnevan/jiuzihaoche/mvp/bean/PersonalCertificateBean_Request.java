/*
 * Gathers ID card number, invitation code, mobile, real name and SMS code for one request; with
 * setters and no getters, only reflection such as JSON serialization reads them, and unset fields
 * stay null.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class PersonalCertificateBean_Request {

    private String idCardNo;
    private String invitationCode;
    private String mobile;
    private String realName;
    private String smsCode;

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
