/*
 * Gathers the fields of one order submission: goods, merchant, quantity, recharge number, shipping
 * contact, specification and two prices. It exposes setters and no getters, so Java code can fill
 * an instance but cannot read it back through this class.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CommitOrderBean_Request {

    private int goodsId;
    private String goodsName;
    private int goodsType;
    private int merchantId;
    private String merchantName;
    private int num;
    /**
     * rechargeNum is text, not a number, so leading zeros and non-digit characters are kept as
     * given.
     */
    private String rechargeNum;
    private String shippingAddress;
    private String shippingName;
    private String shippingPhone;
    private String specification;
    /**
     * Nothing here derives totalPrices from num and unitPrice; whatever is set, e.g. 300 for num 2
     * and unitPrice 150, is stored exactly as given.
     */
    private int totalPrices;
    private int unitPrice;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRechargeNum(String rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setShippingPhone(String shippingPhone) {
        this.shippingPhone = shippingPhone;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setTotalPrices(int totalPrices) {
        this.totalPrices = totalPrices;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }
}
