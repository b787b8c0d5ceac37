/*
 * Models a paged list result in which an outer object with an int code wraps Data, which holds a
 * total count and a list of Rows. Each row gives one car entry with name, price and original-price
 * strings, series, a URL string and an int collect count. Callers reach entries through
 * getData().getRows(), so both steps need a null check, because an unset object field reads as
 * null. The getters hand back the stored list itself, so changes made through it change the bean.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class CarCollectBean {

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
         * total is a separate field that nothing here derives from the list, so it need not equal
         * rows.size().
         */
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
            private String carName;
            /**
             * Prices are kept as strings, so any arithmetic on them needs parsing first.
             */
            private String carPrice;
            private String carSeries;
            private String carUrl;
            private int collectNum;
            private String originalPrice;

            public String getCarName() {
                return carName;
            }

            public void setCarName(String carName) {
                this.carName = carName;
            }

            public String getCarPrice() {
                return carPrice;
            }

            public void setCarPrice(String carPrice) {
                this.carPrice = carPrice;
            }

            public String getCarSeries() {
                return carSeries;
            }

            public void setCarSeries(String carSeries) {
                this.carSeries = carSeries;
            }

            public String getCarUrl() {
                return carUrl;
            }

            public void setCarUrl(String carUrl) {
                this.carUrl = carUrl;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }
        }
    }
}
