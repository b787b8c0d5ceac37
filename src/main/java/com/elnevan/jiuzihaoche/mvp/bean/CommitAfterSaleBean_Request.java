/*
 * Mutable holder for an after-sale submission: callers fill it through the setters and read it
 * back through the getters, with no checks or derived values in between.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class CommitAfterSaleBean_Request {

    private String supplement;
    /**
     * The two int fields read as 0 until set, while the three String fields and the list read as
     * null.
     */
    private int afterSaleType;
    private String cause;
    private String integralAfterSaleId;
    private int orderId;
    private List<String> pic;

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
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

    public String getIntegralAfterSaleId() {
        return integralAfterSaleId;
    }

    public void setIntegralAfterSaleId(String integralAfterSaleId) {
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

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list appear
     * through getPic.
     */
    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
