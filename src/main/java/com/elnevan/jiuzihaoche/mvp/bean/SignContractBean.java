/*
 * Models a contract reply: a code, a message and Data with a contract URL plus the idno, name and
 * phone fields, all stored as strings.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class SignContractBean {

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
     * Each field is null when its key is absent, so check contractUrl before loading it.
     */
    public static class Data {
        /**
         * Plain text; no parsing or validation of the address happens here.
         */
        private String contractUrl;
        private String idno;
        private String name;
        private String phone;

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
