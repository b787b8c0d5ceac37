/*
 * Models a detail result: the outer object holds a code, a message and a Data, and Data holds two
 * independent lists, one of FindCarBrowseRespDtoList entries and one of FindCarOfferRespDtoList
 * entries. Despite the List suffix, each of those nested classes describes a single entry with
 * city, avatar and user name, and the offer type adds an offer text. Accessors only read or write
 * one field each.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class LookforCarDetailsBean {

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
         * Both lists start null and are set separately; an empty browse list with a filled offer
         * list, or the reverse, is allowed.
         */
        private List<FindCarBrowseRespDtoList> findCarBrowseRespDtoList;
        private List<FindCarOfferRespDtoList> findCarOfferRespDtoList;

        /**
         * Returns the stored reference itself, so a caller that sorts or clears it changes the
         * list this object holds.
         */
        public List<FindCarBrowseRespDtoList> getFindCarBrowseRespDtoList() {
            return findCarBrowseRespDtoList;
        }

        public void setFindCarBrowseRespDtoList(List<FindCarBrowseRespDtoList> findCarBrowseRespDtoList) {
            this.findCarBrowseRespDtoList = findCarBrowseRespDtoList;
        }

        public List<FindCarOfferRespDtoList> getFindCarOfferRespDtoList() {
            return findCarOfferRespDtoList;
        }

        public void setFindCarOfferRespDtoList(List<FindCarOfferRespDtoList> findCarOfferRespDtoList) {
            this.findCarOfferRespDtoList = findCarOfferRespDtoList;
        }

        public static class FindCarBrowseRespDtoList {
            private String cityName;
            private String userAvatar;
            private String userName;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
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

        /**
         * Shares cityName, userAvatar and userName with the browse type but has no common
         * supertype, so code handling both must treat them separately.
         */
        public static class FindCarOfferRespDtoList {
            private String cityName;
            /**
             * offer is text, not a number, so callers parse it before any sum or comparison.
             */
            private String offer;
            private String userAvatar;
            private String userName;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getOffer() {
                return offer;
            }

            public void setOffer(String offer) {
                this.offer = offer;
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
