/*
 * Holds a contract id and a sign URL for one request; contractId stays 0 if never set.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class SignContractBean_Request {

    private int contractId;
    private String signUrl;

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
