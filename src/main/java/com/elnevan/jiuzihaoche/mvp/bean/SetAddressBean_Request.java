/*
 * Mutable holder of two int values, each read as 0 until its setter runs.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class SetAddressBean_Request {

    /**
     * An int rather than a boolean, so any int value is accepted and stored.
     */
    private int isDefault;
    private int sysShippingId;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSysShippingId() {
        return sysShippingId;
    }

    public void setSysShippingId(int sysShippingId) {
        this.sysShippingId = sysShippingId;
    }
}
