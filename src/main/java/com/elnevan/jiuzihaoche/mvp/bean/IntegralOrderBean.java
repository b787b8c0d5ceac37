/*
 * Holds one batch of order rows: a status code and message wrap a nested Data, which holds a list
 * of Rows plus an int total. Each Rows entry describes one order by id, number, creation time,
 * goods name, type, picture, specification, recharge number, remark, status and total price.
 * Reading a row goes from the outer bean to getData, then getRows, then an index, and either of
 * the first two steps can yield null.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class IntegralOrderBean {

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
     * Static nested and itself holding the static nested Rows, so either can be built without an
     * outer instance.
     */
    public static class Data {
        private List<Rows> rows;
        /**
         * total is stored apart from rows and nothing here derives one from the other: a Data may
         * hold total 25 while rows has 10 entries, so rows.size() and total must not be assumed
         * equal.
         */
        private int total;

        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class Rows {
            /**
             * createTime is kept as a String, so ordering rows by time needs parsing; a plain text
             * sort gives the same order only if every value shares one fixed format.
             */
            private String createTime;
            private String goodsName;
            private int goodsType;
            private int integralOrderId;
            private String orderNo;
            private String orderRemark;
            private String pic;
            private String rechargeNum;
            private String specification;
            /**
             * status and goodsType are bare ints with no named constants here; both read 0 when
             * unset.
             */
            private int status;
            private int totalPrices;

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

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public int getIntegralOrderId() {
                return integralOrderId;
            }

            public void setIntegralOrderId(int integralOrderId) {
                this.integralOrderId = integralOrderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderRemark() {
                return orderRemark;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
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
}
