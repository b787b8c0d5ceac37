/*
 * Describes one goods item: a status code and message wrap a nested Data with name, explanation,
 * picture, color, specification, prices, exchange count, type and merchant. Every member is a
 * plain field with a getter and setter, so the outer object and Data can be filled in any order.
 * Data is null until setData runs, so readers must check it before calling its getters.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class GoodsDetailsBean {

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
     * Static nested, so it can be built and filled apart from the outer holder; all twelve fields
     * are independent and nothing keeps them consistent with each other.
     */
    public static class Data {
        private String color;
        /**
         * exchangeCount, goodsType, integralGoodsId, merchantId and sellingPrice all read 0 when
         * never set, which this class cannot tell apart from a real 0.
         */
        private int exchangeCount;
        private String goodsExplain;
        private String goodsName;
        private int goodsType;
        private int integralGoodsId;
        /**
         * marketPrice is held as text while sellingPrice is an int, so comparing the two, for
         * example a market 199 against a selling 150, first needs marketPrice parsed.
         */
        private String marketPrice;
        private int merchantId;
        private String merchantName;
        /**
         * pic is a String stored as given; nothing here checks its form.
         */
        private String pic;
        private int sellingPrice;
        private String specification;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getExchangeCount() {
            return exchangeCount;
        }

        public void setExchangeCount(int exchangeCount) {
            this.exchangeCount = exchangeCount;
        }

        public String getGoodsExplain() {
            return goodsExplain;
        }

        public void setGoodsExplain(String goodsExplain) {
            this.goodsExplain = goodsExplain;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getIntegralGoodsId() {
            return integralGoodsId;
        }

        public void setIntegralGoodsId(int integralGoodsId) {
            this.integralGoodsId = integralGoodsId;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(int sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }
    }
}
