/*
 * Describes one car in full: code wraps a single Data object rather than a list. That object holds
 * scalar details plus two lists, carUrl as a list of strings and carRecommendList as a list of
 * smaller CarRecommendList entries. The types are mixed: guidingPrice is a double while
 * preferentialPrice and deposit are strings, and pubDate is a long, so a caller comparing the two
 * prices must parse one side first. Getters return the stored lists themselves, so editing them
 * edits the bean, and unset lists read as null. No msg field exists.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class CarsourceDetailsBean {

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
        /**
         * bargain and bargainNum are separate ints with no link enforced here, and both read 0 if
         * unset.
         */
        private int bargain;
        private int bargainNum;
        private String carColor;
        private int carId;
        private String carName;
        private List<CarRecommendList> carRecommendList;
        private String carSeries;
        /**
         * carUrl keeps its strings in list order, so index 0 is simply the first one supplied;
         * nothing here guards against an empty or null list before a caller indexes it.
         */
        private List<String> carUrl;
        private int collectNum;
        /**
         * deposit is also text, and nothing here validates its format.
         */
        private String deposit;
        private double guidingPrice;
        /**
         * isStock is an int, not a boolean, so it can hold any int value; nothing here restricts
         * it to two states.
         */
        private int isStock;
        /**
         * preferentialPrice is a String while guidingPrice is a double, so comparing 199800.0 with
         * "189800" needs Double.parseDouble on the string, which throws NumberFormatException on
         * non-numeric text.
         */
        private String preferentialPrice;
        private String procedures;
        private long pubDate;
        private String salesScope;
        /**
         * shop is a single string, unlike the separate shop fields of the store beans.
         */
        private String shop;
        /**
         * vehicleModel is plain text beside carSeries, and neither is checked against the other.
         */
        private String vehicleModel;

        public int getBargain() {
            return bargain;
        }

        public void setBargain(int bargain) {
            this.bargain = bargain;
        }

        public int getBargainNum() {
            return bargainNum;
        }

        public void setBargainNum(int bargainNum) {
            this.bargainNum = bargainNum;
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

        public List<CarRecommendList> getCarRecommendList() {
            return carRecommendList;
        }

        public void setCarRecommendList(List<CarRecommendList> carRecommendList) {
            this.carRecommendList = carRecommendList;
        }

        public String getCarSeries() {
            return carSeries;
        }

        public void setCarSeries(String carSeries) {
            this.carSeries = carSeries;
        }

        public List<String> getCarUrl() {
            return carUrl;
        }

        public void setCarUrl(List<String> carUrl) {
            this.carUrl = carUrl;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public double getGuidingPrice() {
            return guidingPrice;
        }

        public void setGuidingPrice(double guidingPrice) {
            this.guidingPrice = guidingPrice;
        }

        public int getIsStock() {
            return isStock;
        }

        public void setIsStock(int isStock) {
            this.isStock = isStock;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public String getProcedures() {
            return procedures;
        }

        public void setProcedures(String procedures) {
            this.procedures = procedures;
        }

        public long getPubDate() {
            return pubDate;
        }

        public void setPubDate(long pubDate) {
            this.pubDate = pubDate;
        }

        public String getSalesScope() {
            return salesScope;
        }

        public void setSalesScope(String salesScope) {
            this.salesScope = salesScope;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        /**
         * A compact car card nested in the detail, holding id, name, URL, engine and sale price,
         * with the price as a String.
         */
        public static class CarRecommendList {
            private int carId;
            private String carName;
            private String carUrl;
            private String engine;
            /**
             * salePrice is text like the other string prices here, so sorting by it sorts
             * lexically: "9" comes after "10".
             */
            private String salePrice;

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

            public String getEngine() {
                return engine;
            }

            public void setEngine(String engine) {
                this.engine = engine;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }
        }
    }
}
