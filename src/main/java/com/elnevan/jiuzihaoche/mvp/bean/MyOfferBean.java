/*
 * Models a list result: the outer object holds a code and a Data, and Data holds a list of Rows
 * plus an independent total. Each Rows entry repeats the fields of LookforCarBean.Rows except
 * userPhone, and adds an offer, an avatar and two int markers, accept and pay. Accessors only read
 * or write one field, and nothing converts or validates values.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class MyOfferBean {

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
        private List<Rows> rows;
        /**
         * total does not follow rows: a 20-entry list with setTotal(57) keeps both values as
         * given.
         */
        private int total;

        /**
         * Returns the same list object passed to setRows; no copy is made.
         */
        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Shares no supertype with LookforCarBean.Rows, so moving data between the two means
         * copying each field by hand.
         */
        public static class Rows {
            /**
             * accept and pay are ints rather than booleans, so any number is stored; this class
             * assigns no meaning to particular values.
             */
            private int accept;
            private String carColor;
            private int carId;
            private String carName;
            private String cityName;
            /**
             * createTime stays the raw string given, with no parsing or format check.
             */
            private String createTime;
            private String demand;
            /**
             * deposit, expectedPrice, guidingPrice and offer are all text. To compare an offer of
             * "95000" with an expectedPrice of "100000", a caller parses both, because as strings
             * "95000" sorts after "100000".
             */
            private String deposit;
            private String expectedPrice;
            private String guidingPrice;
            private String offer;
            private int pay;
            /**
             * poolId and carId read 0 when never set, which looks the same as an explicit 0.
             */
            private int poolId;
            private String userAvatar;
            private String userName;

            public int getAccept() {
                return accept;
            }

            public void setAccept(int accept) {
                this.accept = accept;
            }

            public String getCarColor() {
                return carColor;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
            }

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
            }

            public String getCarName() {
                return carName;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDemand() {
                return demand;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getExpectedPrice() {
                return expectedPrice;
            }

            public void setExpectedPrice(String expectedPrice) {
                this.expectedPrice = expectedPrice;
            }

            public String getGuidingPrice() {
                return guidingPrice;
            }

            public void setGuidingPrice(String guidingPrice) {
                this.guidingPrice = guidingPrice;
            }

            public String getOffer() {
                return offer;
            }

            public void setOffer(String offer) {
                this.offer = offer;
            }

            public int getPay() {
                return pay;
            }

            public void setPay(int pay) {
                this.pay = pay;
            }

            public int getPoolId() {
                return poolId;
            }

            public void setPoolId(int poolId) {
                this.poolId = poolId;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
