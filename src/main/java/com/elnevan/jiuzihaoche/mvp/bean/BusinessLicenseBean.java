/*
 * Response for business licence data: a status code, a message and a Data object with the legal
 * person, the name and the social credit code. Each value is a String and is held without any
 * checks.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class BusinessLicenseBean {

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
     * The licence fields as separate Strings; any of them can be null.
     */
    public static class Data {
        private String legalPerson;
        private String name;
        private String socialCreditCode;

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public void setSocialCreditCode(String socialCreditCode) {
            this.socialCreditCode = socialCreditCode;
        }
    }
}
