/*
 * Collects an order id and a pay password through setters only; with no getters, just in-class
 * code or reflection can read them back.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class IntegralPayBean_Request {

    private int orderId;
    private String payPassword;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
