/*
 * Carries a status code, a message and a nested Data describing one created contract: its id, a
 * sign status code and a url. Every read of these goes through getData, which is null until set.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CreateContractBean {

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
        private int contractId;
        /**
         * contractSignStatus is a bare int with no named constants here, so its meaning comes from
         * whoever fills it; unset, it reads 0.
         */
        private int contractSignStatus;
        private String url;

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public int getContractSignStatus() {
            return contractSignStatus;
        }

        public void setContractSignStatus(int contractSignStatus) {
            this.contractSignStatus = contractSignStatus;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
