/*
 * Wraps a status code, a message and a nested Data holding an access token and an expiry count.
 * getData() returns null until setData is called, so callers check it before reading the token.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class LoginBean {

    private int code;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String access_token;
        /**
         * Held as a plain int with no unit attached here; the class does not compute any expiry
         * time from it.
         */
        private int expires_in;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(int expires_in) {
            this.expires_in = expires_in;
        }
    }
}
