/*
 * Describes one order in full: a status code and message wrap a nested Data with sixteen fields
 * covering identifiers, goods, quantity, price, status, shipping contact, courier and recharge
 * details. Every field has a plain getter and setter and none is validated, so Data can be filled
 * in any order. Data is null until setData runs, and readers must check it before calling any
 * getter.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class IntegralOrderDetailsBean {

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
     * Static nested, so it can be created and filled on its own before being attached with
     * setData.
     */
    public static class Data {
        /**
         * courierName and courierNo are Strings that stay null when never set, so a missing
         * courier shows as null rather than as an empty string.
         */
        private String courierName;
        private String courierNo;
        private String createTime;
        private String goodsName;
        /**
         * integralOrderId, num, status and totalPrices are ints that read 0 when unset, which this
         * class cannot tell apart from a real zero.
         */
        private int integralOrderId;
        /**
         * integralRecordNo and orderNo are separate String fields; this class does not link either
         * of them to integralOrderId.
         */
        private String integralRecordNo;
        /**
         * num and totalPrices are stored separately and nothing here computes one from the other,
         * so num 3 with totalPrices 450 is kept exactly as set, whatever unit price that implies.
         */
        private int num;
        private String orderNo;
        private String pic;
        private String rechargeNum;
        private String shippingAddress;
        private String shippingName;
        /**
         * shippingPhone and rechargeNum are text, not numbers, so leading zeros and separators are
         * preserved.
         */
        private String shippingPhone;
        private String specification;
        private int status;
        private int totalPrices;

        public String getCourierName() {
            return courierName;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
        }

        public String getCourierNo() {
            return courierNo;
        }

        public void setCourierNo(String courierNo) {
            this.courierNo = courierNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getIntegralOrderId() {
            return integralOrderId;
        }

        public void setIntegralOrderId(int integralOrderId) {
            this.integralOrderId = integralOrderId;
        }

        public String getIntegralRecordNo() {
            return integralRecordNo;
        }

        public void setIntegralRecordNo(String integralRecordNo) {
            this.integralRecordNo = integralRecordNo;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRechargeNum() {
            return rechargeNum;
        }

        public void setRechargeNum(String rechargeNum) {
            this.rechargeNum = rechargeNum;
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

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalPrices() {
            return totalPrices;
        }

        public void setTotalPrices(int totalPrices) {
            this.totalPrices = totalPrices;
        }
    }
}
