/*
 * Response for a list of after-sale orders, made of a status code, a message and a Data page. The
 * page holds a list of Rows and a separate total, so the total does not have to equal the number
 * of rows in the list. Each row describes one after-sale record: its status, type, creation time,
 * failure reason, goods name, picture and specification, order number, remark and id. All fields
 * are plain values with getters and setters and are never checked.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class AfterSaleOrderBean {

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
        private List<Rows> rows;
        /**
         * The total is stored separately from rows, so rows.size() may be smaller than it.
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

        /**
         * One after-sale record. The status and type are ints, and the meaning of their values is
         * not set in this class.
         */
        public static class Rows {
            private int afterSaleStatus;
            private int afterSaleType;
            private String createTime;
            private String failureReason;
            private String goodsName;
            private String goodsPic;
            /**
             * The numeric id of the after-sale record, kept apart from the string orderNo.
             */
            private int integralAfterSaleId;
            private String orderNo;
            private String remark;
            private String specification;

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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFailureReason() {
                return failureReason;
            }

            public void setFailureReason(String failureReason) {
                this.failureReason = failureReason;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public int getIntegralAfterSaleId() {
                return integralAfterSaleId;
            }

            public void setIntegralAfterSaleId(int integralAfterSaleId) {
                this.integralAfterSaleId = integralAfterSaleId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }
        }
    }
}
