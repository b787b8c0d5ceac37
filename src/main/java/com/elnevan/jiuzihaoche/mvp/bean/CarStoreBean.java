/*
 * Holds a single shop summary in which code and msg wrap one Data object. That object carries
 * avatar, name and phone strings and four int counters. Unlike the list beans there is no rows
 * list, so getData returns that one object, or null if it was never set. The counters are plain
 * ints, so an unset one reads as 0 and cannot be told apart from a real zero.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CarStoreBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * bargainNum, quantitySaleNum, tradingNum and vehicleModelNum are independent; none is
         * computed from another here.
         */
        private int bargainNum;
        private int quantitySaleNum;
        /**
         * shopAvatar is stored as given, and nothing here checks that it is a valid address.
         */
        private String shopAvatar;
        private String shopName;
        /**
         * shopPhone is a String, so leading zeros or a plus sign are kept untouched.
         */
        private String shopPhone;
        private int tradingNum;
        private int vehicleModelNum;

        public int getBargainNum() {
            return bargainNum;
        }

        public void setBargainNum(int bargainNum) {
            this.bargainNum = bargainNum;
        }

        public int getQuantitySaleNum() {
            return quantitySaleNum;
        }

        public void setQuantitySaleNum(int quantitySaleNum) {
            this.quantitySaleNum = quantitySaleNum;
        }

        public String getShopAvatar() {
            return shopAvatar;
        }

        public void setShopAvatar(String shopAvatar) {
            this.shopAvatar = shopAvatar;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public int getTradingNum() {
            return tradingNum;
        }

        public void setTradingNum(int tradingNum) {
            this.tradingNum = tradingNum;
        }

        public int getVehicleModelNum() {
            return vehicleModelNum;
        }

        public void setVehicleModelNum(int vehicleModelNum) {
            this.vehicleModelNum = vehicleModelNum;
        }
    }
}
