/*
 * Models a configuration result nested three deep: the outer object holds a code and a Data, Data
 * holds one DataMap, and DataMap gathers five typed lists plus a currentIntegral count. Each list
 * element class is a flat record of image, link, name, id or price fields. All accessors only read
 * or write one field. Reaching an entry means walking getData().getDataMap().getBannerList() and
 * checking each step for null, since unset objects and lists stay null.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class ModuleConfigsBean {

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
     * Adds one level between the outer object and the lists; getDataMap() is null until setDataMap
     * is called.
     */
    public static class Data {
        private DataMap dataMap;

        public DataMap getDataMap() {
            return dataMap;
        }

        public void setDataMap(DataMap dataMap) {
            this.dataMap = dataMap;
        }

        /**
         * The five lists are independent: each can be null, empty or filled without affecting the
         * others, and currentIntegral defaults to 0 when never set.
         */
        public static class DataMap {
            private List<BannerList> bannerList;
            private List<BillboardList> billboardList;
            /**
             * currentIntegral sits beside the lists, not inside any element, so there is one value
             * per DataMap.
             */
            private int currentIntegral;
            private List<GoodsCategoryList> goodsCategoryList;
            private List<HomeConcentrationList> homeConcentrationList;
            private List<MarketList> marketList;

            /**
             * Returns the stored list itself, not a copy; the same holds for every list getter in
             * DataMap.
             */
            public List<BannerList> getBannerList() {
                return bannerList;
            }

            public void setBannerList(List<BannerList> bannerList) {
                this.bannerList = bannerList;
            }

            public List<BillboardList> getBillboardList() {
                return billboardList;
            }

            public void setBillboardList(List<BillboardList> billboardList) {
                this.billboardList = billboardList;
            }

            public int getCurrentIntegral() {
                return currentIntegral;
            }

            public void setCurrentIntegral(int currentIntegral) {
                this.currentIntegral = currentIntegral;
            }

            public List<GoodsCategoryList> getGoodsCategoryList() {
                return goodsCategoryList;
            }

            public void setGoodsCategoryList(List<GoodsCategoryList> goodsCategoryList) {
                this.goodsCategoryList = goodsCategoryList;
            }

            public List<HomeConcentrationList> getHomeConcentrationList() {
                return homeConcentrationList;
            }

            public void setHomeConcentrationList(List<HomeConcentrationList> homeConcentrationList) {
                this.homeConcentrationList = homeConcentrationList;
            }

            public List<MarketList> getMarketList() {
                return marketList;
            }

            public void setMarketList(List<MarketList> marketList) {
                this.marketList = marketList;
            }

            /**
             * BannerList and MarketList have the same two String fields, img and url, but are
             * separate classes, so an entry of one cannot be placed in the other's list.
             */
            public static class BannerList {
                private String img;
                private String url;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Holds an image, a name and a moduleConfigId; GoodsCategoryList has the same three
             * plus imgBig.
             */
            public static class BillboardList {
                private String img;
                /**
                 * An int id, so a value never set reads 0.
                 */
                private int moduleConfigId;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getModuleConfigId() {
                    return moduleConfigId;
                }

                public void setModuleConfigId(int moduleConfigId) {
                    this.moduleConfigId = moduleConfigId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Adds imgBig next to img, so each category carries two image strings; either may be
             * null if not set.
             */
            public static class GoodsCategoryList {
                private String img;
                private String imgBig;
                private int moduleConfigId;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getImgBig() {
                    return imgBig;
                }

                public void setImgBig(String imgBig) {
                    this.imgBig = imgBig;
                }

                public int getModuleConfigId() {
                    return moduleConfigId;
                }

                public void setModuleConfigId(int moduleConfigId) {
                    this.moduleConfigId = moduleConfigId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Mixes price types: marketPrice is a String while sellingPrice is an int, so
             * comparing them needs marketPrice parsed first. For marketPrice "199" and
             * sellingPrice 150, Integer.parseInt gives 199 and the gap is 49. A decimal string
             * such as "199.00" would need Double.parseDouble instead, since Integer.parseInt
             * rejects it.
             */
            public static class HomeConcentrationList {
                /**
                 * goodsId reads 0 when never set.
                 */
                private int goodsId;
                private String goodsName;
                private String marketPrice;
                private String pic;
                /**
                 * sellingPrice can hold only whole numbers, within the int range.
                 */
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

            /**
             * Same shape as BannerList; kept as its own type for the marketList.
             */
            public static class MarketList {
                private String img;
                private String url;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
