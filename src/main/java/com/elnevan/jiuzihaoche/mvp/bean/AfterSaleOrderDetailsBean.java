/*
 * Response model for an after-sale order's details: an envelope with a status code, message and
 * request id, plus a nested Data object holding the order and its after-sale state. Data gathers
 * goods info, the shipping contact, after-sale type, status and cause, courier details for both
 * user and merchant, merchant contact and address, a failure reason, supplement text, a creation
 * time string and picture fields. Every member is a plain field with a getter and setter, so
 * readers do any checking themselves.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class AfterSaleOrderDetailsBean {

    /**
     * code : 200
     * msg : 代码执行成功
     */

    private int code;
    private String msg;
    private String requestId;
    /**
     * Null until setData is called, so check getData() before reading nested fields.
     */
    private Data data;

    /**
     * Returns the raw code with no interpretation; comparing it to a success value is the caller's
     * job.
     */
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

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so a Data instance can be created without an enclosing AfterSaleOrderDetailsBean.
     */
    public static class Data {
        /**
         * totalPrices : 9124
         * goodsName : 1
         * cause : 1
         * specification : 1
         * pic :
         * shippingAddress : 12
         * shippingName : 12
         * afterSaleStatus : 3
         * orderNo : 93686384
         * afterSaleType : 0
         * orderId : 3557607
         * userCourierName :
         * userCourierNo :
         * courierStatus : 0
         * merchantCourierNo :
         * merchantCourierName :
         * failureReason :
         * supplement : 54465
         * createTime : 2023-07-22 16:02
         */

        private int totalPrices;
        private String goodsName;
        private String cause;
        private String specification;
        /**
         * goodsPic and pic are separate strings, and picList below is a list. Each getter returns
         * its own value, and nothing here keeps them in step.
         */
        private String goodsPic;
        private String pic;
        private String shippingAddress;
        private String shippingName;
        private String shippingPhone;
        /**
         * afterSaleStatus, afterSaleType and courierStatus are raw ints with no named constants
         * here, and each reads 0 until set.
         */
        private int afterSaleStatus;
        /**
         * orderNo is a String while orderId below is an int, so the two identifiers are stored in
         * different types.
         */
        private String orderNo;
        private int afterSaleType;
        private int orderId;
        /**
         * userCourierName and userCourierNo have the same names as the fields of
         * AfterSaleAddressBean_Request. The merchantCourier fields hold the merchant side's
         * courier data.
         */
        private String userCourierName;
        private String userCourierNo;
        private int courierStatus;
        private String merchantCourierNo;
        private String merchantCourierName;
        /**
         * String fields such as failureReason stay null until set, while the int fields read 0.
         */
        private String failureReason;
        private String supplement;
        private String linkman;
        private String phone;
        private String integralMerchantAddress;
        /**
         * createTime is kept as text and not parsed into a date type, so any formatting or
         * comparison happens in the reader.
         */
        private String createTime;
        /**
         * getPicList returns this same list reference, so edits made through it change the bean.
         */
        private List<String> picList;

        /**
         * Has the same name and int type as integralAfterSaleId in AfterSaleAddressBean_Request
         * and AfterSaleAgainBean_Request, so a value read here can be passed straight to their
         * setters.
         */
        private int integralAfterSaleId;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getIntegralAfterSaleId() {
            return integralAfterSaleId;
        }

        public void setIntegralAfterSaleId(int integralAfterSaleId) {
            this.integralAfterSaleId = integralAfterSaleId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getAfterSaleStatus() {
            return afterSaleStatus;
        }

        public void setAfterSaleStatus(int afterSaleStatus) {
            this.afterSaleStatus = afterSaleStatus;
        }

        public int getAfterSaleType() {
            return afterSaleType;
        }

        public void setAfterSaleType(int afterSaleType) {
            this.afterSaleType = afterSaleType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * totalPrices is an int, so only whole numbers fit.
         */
        public int getTotalPrices() {
            return totalPrices;
        }

        public void setTotalPrices(int totalPrices) {
            this.totalPrices = totalPrices;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public String getShippingPhone() {
            return shippingPhone;
        }

        public void setShippingPhone(String shippingPhone) {
            this.shippingPhone = shippingPhone;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public String getUserCourierName() {
            return userCourierName;
        }

        public void setUserCourierName(String userCourierName) {
            this.userCourierName = userCourierName;
        }

        public String getUserCourierNo() {
            return userCourierNo;
        }

        public void setUserCourierNo(String userCourierNo) {
            this.userCourierNo = userCourierNo;
        }

        public int getCourierStatus() {
            return courierStatus;
        }

        public void setCourierStatus(int courierStatus) {
            this.courierStatus = courierStatus;
        }

        public String getMerchantCourierNo() {
            return merchantCourierNo;
        }

        public void setMerchantCourierNo(String merchantCourierNo) {
            this.merchantCourierNo = merchantCourierNo;
        }

        public String getMerchantCourierName() {
            return merchantCourierName;
        }

        public void setMerchantCourierName(String merchantCourierName) {
            this.merchantCourierName = merchantCourierName;
        }

        public String getFailureReason() {
            return failureReason;
        }

        public void setFailureReason(String failureReason) {
            this.failureReason = failureReason;
        }

        public String getSupplement() {
            return supplement;
        }

        public void setSupplement(String supplement) {
            this.supplement = supplement;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIntegralMerchantAddress() {
            return integralMerchantAddress;
        }

        public void setIntegralMerchantAddress(String integralMerchantAddress) {
            this.integralMerchantAddress = integralMerchantAddress;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
