/*
 * Carries a status code, a message and a nested Data with six Strings: front, back, companyUrl,
 * idCardNo, mobile and name. All are read and written through plain accessors with no validation,
 * and Data must be set before any of them can be reached.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class IdentificationInfoBean {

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
        /**
         * front and back are plain Strings; this class gives their content no meaning beyond
         * storing it.
         */
        private String back;
        private String companyUrl;
        private String front;
        /**
         * idCardNo and mobile are Strings rather than numbers, so formatting such as leading zeros
         * or separators survives unchanged.
         */
        private String idCardNo;
        private String mobile;
        private String name;

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getCompanyUrl() {
            return companyUrl;
        }

        public void setCompanyUrl(String companyUrl) {
            this.companyUrl = companyUrl;
        }

        public String getFront() {
            return front;
        }

        public void setFront(String front) {
            this.front = front;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
