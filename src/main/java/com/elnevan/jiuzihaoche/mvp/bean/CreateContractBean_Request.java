/*
 * Mutable holder for the fields of a contract creation request. Every setter stores its argument
 * unchanged and every getter returns it, so nothing here validates, trims or combines the values,
 * and fields can be set in any order.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CreateContractBean_Request {

    private String district;
    private String city;
    /**
     * The two int fields, jiaMengShangType and contractType, read as 0 until set; the six String
     * fields read as null.
     */
    private int jiaMengShangType;
    private String province;
    private String county;
    private String smsCode;
    private int contractType;
    private String invitationCode;

    /**
     * Accessors are not in field order; each getter and setter pair maps to the field of the same
     * name.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getJiaMengShangType() {
        return jiaMengShangType;
    }

    public void setJiaMengShangType(int jiaMengShangType) {
        this.jiaMengShangType = jiaMengShangType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
