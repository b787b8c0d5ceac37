/*
 * Mutable holder pairing an offer string with a pool id and an int offer id, each set and read
 * back unchanged.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class LookForCarOfferBean_Request {

    private String offer;
    private String poolId;
    /**
     * Reads as 0 until setFindCarOfferId runs; offer and poolId read as null until set.
     */
    private int findCarOfferId;

    public int getFindCarOfferId() {
        return findCarOfferId;
    }

    public void setFindCarOfferId(int findCarOfferId) {
        this.findCarOfferId = findCarOfferId;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }
}
