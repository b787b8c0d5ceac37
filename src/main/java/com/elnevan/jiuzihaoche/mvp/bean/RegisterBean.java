/*
 * Models a paged car list reply: a code, then Data with the current rows and a total. Each row
 * holds a car name, a car URL and a guiding price, all as text.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class RegisterBean {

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

    /**
     * Both parts come straight from the payload; total is not counted from rows, and a missing
     * rows key leaves the list null.
     */
    public static class Data {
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
            private String carName;
            private String carUrl;
            /**
             * Text, not a number: convert it before any price math, and expect null if the key is
             * absent.
             */
            private String guidingPrice;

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

            public String getGuidingPrice() {
                return guidingPrice;
            }

            public void setGuidingPrice(String guidingPrice) {
                this.guidingPrice = guidingPrice;
            }
        }
    }
}
