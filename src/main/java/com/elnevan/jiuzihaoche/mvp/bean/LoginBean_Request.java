/*
 * Collects six login inputs through setters only; no getters exist, so just in-class code or
 * reflection can read them back.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class LoginBean_Request {

    /**
     * code is a String here, unlike the int code of the response classes, so it can carry any
     * text; reconfirmLogin below stays false unless set.
     */
    private String code;
    private String grantType;
    private String keyChain;
    private String mobile;
    private String password;
    private boolean reconfirmLogin;

    public void setCode(String code) {
        this.code = code;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setKeyChain(String keyChain) {
        this.keyChain = keyChain;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReconfirmLogin(boolean reconfirmLogin) {
        this.reconfirmLogin = reconfirmLogin;
    }
}
