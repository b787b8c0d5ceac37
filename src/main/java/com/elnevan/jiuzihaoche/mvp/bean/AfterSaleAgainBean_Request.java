/*
 * Request body for an after-sale submission. It holds the type and cause, the order id, free-text
 * supplement and remark, a list of picture strings and an integralAfterSaleId, each with a plain
 * getter and setter and no checks.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class AfterSaleAgainBean_Request {

    /**
     * afterSaleType : 0
     * cause : 1
     * orderId : 3458457
     */

    private int afterSaleType;
    private String cause;
    /**
     * The int fields default to 0 when never set, so an unset orderId or type cannot be told apart
     * from 0.
     */
    private int orderId;
    private String supplement;
    private String remark;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show up in this
     * request.
     */
    private List<String> pic;
    private int integralAfterSaleId;

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(int afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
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

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
