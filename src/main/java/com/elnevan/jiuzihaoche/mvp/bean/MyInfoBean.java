/*
 * Holds a status code and one Data record with an invitation code, a phone number, a user id and a
 * wallet amount, each behind a plain accessor.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class MyInfoBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String invitationCode;
        private String phonenumber;
        private int userId;
        /**
         * wallet is a double, so decimal amounts are binary approximations: 0.1 + 0.2 stored here
         * reads back as 0.30000000000000004, and rounding is left to whoever displays it.
         */
        private double wallet;

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }
    }
}
