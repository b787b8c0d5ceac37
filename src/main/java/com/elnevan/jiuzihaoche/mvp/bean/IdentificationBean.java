/*
 * Wraps a status code, a message and a nested Data with two Strings, name and no; both stay null
 * until set.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class IdentificationBean {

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

    /**
     * Static nested holder; no is kept as text, so leading zeros and letters are preserved as
     * given.
     */
    public static class Data {
        private String name;
        private String no;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
