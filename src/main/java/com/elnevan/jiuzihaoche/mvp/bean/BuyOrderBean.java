/*
 * Response for a page of purchase orders: a status code and a Data page with rows and a total.
 * Each row holds a car's id, name, price and picture plus the buyer's name and avatar and an int
 * pay status. The price is held as a String, so it is shown as given and not computed with.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class BuyOrderBean {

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
         * The total is stored separately from rows and is not derived from the list.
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
            private int carId;
            private String carName;
            /**
             * The price is a String and not a number.
             */
            private String carPrice;
            private String carUrl;
            /**
             * The pay status is an int, and the meaning of its values is not set in this class.
             */
            private int payStatus;
            private String userAvatar;
            private String userName;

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

            public String getCarPrice() {
                return carPrice;
            }

            public void setCarPrice(String carPrice) {
                this.carPrice = carPrice;
            }

            public String getCarUrl() {
                return carUrl;
            }

            public void setCarUrl(String carUrl) {
                this.carUrl = carUrl;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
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
