/*
 * Request body carrying a courier name and courier number for the after-sale record named by
 * integralAfterSaleId, with plain getters and setters.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class AfterSaleAddressBean_Request {

    /**
     * userCourierNo : 4565465
     * integralAfterSaleId : 2222
     */

    private String userCourierName;
    private String userCourierNo;
    /**
     * An int, so it reads 0 until set, while the String fields stay null.
     */
    private int integralAfterSaleId;

    public int getIntegralAfterSaleId() {
        return integralAfterSaleId;
    }

    public void setIntegralAfterSaleId(int integralAfterSaleId) {
        this.integralAfterSaleId = integralAfterSaleId;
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
}
