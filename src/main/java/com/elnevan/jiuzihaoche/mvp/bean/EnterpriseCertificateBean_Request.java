/*
 * Collects an int authentication type and three text fields, keyword, legal person and name,
 * through setters only; there are no getters, and unset strings stay null.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class EnterpriseCertificateBean_Request {

    private int authenticationType;
    private String keyword;
    private String legalPerson;
    private String name;

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setName(String name) {
        this.name = name;
    }
}
