/*
 * Response model for authentication and contract-signing status: an envelope with code, message
 * and request id wrapping a Data object. Data holds int flags for personal and company
 * certificates, contract signing and four sign-status categories. It also holds string fields for
 * the contract URL, sign URL, cost and contract id. Every member is a plain field with a getter
 * and setter and no validation.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class AuthenticationStatusBean {

    /**
     * code : 200
     * msg : 代码执行成功
     */

    private int code;
    private String msg;
    private String requestId;
    /**
     * Null until setData runs, so check getData() before reading any status.
     */
    private Data data;

    /**
     * Returns the raw code; deciding what counts as success is left to callers.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * A static nested class, so it can be built on its own without an enclosing bean.
     */
    public static class Data {
        /**
         * personalCertificate : 0
         * companyCertificate : 0
         * contractSignStatus : 0
         * signStatusUnfinished : 0
         * signStatusJiaMengShang : 0
         * signStatusDaiLiShang : 0
         * signStatusHuiYuan : 0
         * cost : 0.02
         * contractId :
         */

        private int personalCertificate;
        /**
         * Each status is a raw int with no named constants here and reads 0 until set, so an unset
         * flag looks the same as a received 0.
         */
        private int companyCertificate;
        private int contractSignStatus;
        /**
         * contractUrl and signUrl are plain strings, and nothing here checks that they are
         * well-formed URLs.
         */
        private String contractUrl;
        private String signUrl;
        /**
         * The four signStatus fields are independent ints, and nothing here ties them together or
         * to contractSignStatus.
         */
        private int signStatusUnfinished;
        private int signStatusJiaMengShang;
        private int signStatusDaiLiShang;
        private int signStatusHuiYuan;
        /**
         * cost is kept as a String rather than a number, so the text stays exactly as received and
         * must be parsed before any arithmetic.
         */
        private String cost;
        /**
         * contractId is also text, and an empty string and null remain different values here.
         */
        private String contractId;

        public int getPersonalCertificate() {
            return personalCertificate;
        }

        public void setPersonalCertificate(int personalCertificate) {
            this.personalCertificate = personalCertificate;
        }

        public int getCompanyCertificate() {
            return companyCertificate;
        }

        public void setCompanyCertificate(int companyCertificate) {
            this.companyCertificate = companyCertificate;
        }

        public int getContractSignStatus() {
            return contractSignStatus;
        }

        public void setContractSignStatus(int contractSignStatus) {
            this.contractSignStatus = contractSignStatus;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public String getSignUrl() {
            return signUrl;
        }

        public void setSignUrl(String signUrl) {
            this.signUrl = signUrl;
        }

        public int getSignStatusUnfinished() {
            return signStatusUnfinished;
        }

        public void setSignStatusUnfinished(int signStatusUnfinished) {
            this.signStatusUnfinished = signStatusUnfinished;
        }

        public int getSignStatusJiaMengShang() {
            return signStatusJiaMengShang;
        }

        public void setSignStatusJiaMengShang(int signStatusJiaMengShang) {
            this.signStatusJiaMengShang = signStatusJiaMengShang;
        }

        public int getSignStatusDaiLiShang() {
            return signStatusDaiLiShang;
        }

        public void setSignStatusDaiLiShang(int signStatusDaiLiShang) {
            this.signStatusDaiLiShang = signStatusDaiLiShang;
        }

        public int getSignStatusHuiYuan() {
            return signStatusHuiYuan;
        }

        public void setSignStatusHuiYuan(int signStatusHuiYuan) {
            this.signStatusHuiYuan = signStatusHuiYuan;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }
    }
}
