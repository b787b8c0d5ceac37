/*
 * Request body for a new address, holding the name, phone, province, city, district, street,
 * detailed address, remark and default flag. It has setters only and no getters, so the values are
 * read from the fields directly.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class AddAddressBean_Request {

    private String city;
    private String detailedAddress;
    private String district;
    /**
     * The default flag is an int here and not a boolean; the same is true of
     * AddressDetailsBean.Data.
     */
    private int isDefault;
    private String phone;
    private String province;
    private String remark;
    private String street;
    private String userName;

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
