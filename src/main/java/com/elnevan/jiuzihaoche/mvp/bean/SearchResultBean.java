/*
 * Models a search reply: a code, a message and Data with one set of rows and a total. Unlike the
 * other car list models, a row carries numeric fields, an int carId, an int fixtureNumber and both
 * prices as doubles, plus name, URL and shop address as text.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class SearchResultBean {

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

    /**
     * rows and total arrive independently from the payload; nothing ties total to rows.size().
     */
    public static class Data {
        /**
         * Null when the key is absent, not an empty list.
         */
        private List<Rows> rows;
        private int total;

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

        public static class Rows {
            /**
             * An int id; a missing key leaves 0, which cannot be told apart from a real id of 0.
             */
            private int carId;
            private String carName;
            private String carUrl;
            private int fixtureNumber;
            /**
             * Doubles allow price math directly, but binary fractions are inexact, e.g. 0.1 + 0.2
             * gives 0.30000000000000004, so round when formatting.
             */
            private double guidingPrice;
            /**
             * Stored beside guidingPrice; no difference between the two is computed here, so any
             * saving must be worked out by the caller.
             */
            private double preferentialPrice;
            private String shopAddress;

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

            public String getCarUrl() {
                return carUrl;
            }

            public void setCarUrl(String carUrl) {
                this.carUrl = carUrl;
            }

            public int getFixtureNumber() {
                return fixtureNumber;
            }

            public void setFixtureNumber(int fixtureNumber) {
                this.fixtureNumber = fixtureNumber;
            }

            public double getGuidingPrice() {
                return guidingPrice;
            }

            public void setGuidingPrice(double guidingPrice) {
                this.guidingPrice = guidingPrice;
            }

            public double getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(double preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public void setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
            }
        }
    }
}
