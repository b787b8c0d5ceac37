/*
 * Holds a status code, a message and a list of Data entries, each describing one goods item by id,
 * name, picture, market price and selling price.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class IntegralConversionBean {

    private int code;
    private String msg;
    private List<Data> data;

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

    /**
     * Returns the stored list itself, not a copy; it is null until setData runs, so loops over it
     * need a null check first.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private int goodsId;
        private String goodsName;
        /**
         * marketPrice is text while sellingPrice is an int, so for a market price of 120 and a
         * selling price of 100 the difference of 20 can only be computed after parsing
         * marketPrice.
         */
        private String marketPrice;
        private String pic;
        private int sellingPrice;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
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
    }
}
