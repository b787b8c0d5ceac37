/*
 * Request body for a car-source offer: a car id and an offer value kept as strings, plus an offer
 * id and a shop id as ints, each with a plain getter and setter.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CarSourceOfferBean_Request {
    private String carId;
    private int carOfferId;
    private String offer;
    private int shopId;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getCarOfferId() {
        return carOfferId;
    }

    public void setCarOfferId(int carOfferId) {
        this.carOfferId = carOfferId;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
