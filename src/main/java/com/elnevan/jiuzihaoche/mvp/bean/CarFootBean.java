/*
 * Describes a grouped list reply in which code and msg sit beside Data. Each row in Data pairs a
 * fomTime string with a list of Footprint entries, so entries are reached through two nested
 * lists. Each Footprint carries car name, URL and sale-price strings plus two booleans, carfoot
 * and check, which start false and change only through their setters. The getters return the
 * stored lists themselves, so adding or removing through them edits the bean, and an unset list
 * reads as null rather than empty.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class CarFootBean {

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
        private List<Rows> rows;

        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public static class Rows {
            /**
             * fomTime is a plain string label for the group; nothing here parses or orders it, so
             * rows keep whatever order the list was given in.
             */
            private String fomTime;
            private List<Footprint> list;

            public String getFomTime() {
                return fomTime;
            }

            public void setFomTime(String fomTime) {
                this.fomTime = fomTime;
            }

            public List<Footprint> getList() {
                return list;
            }

            public void setList(List<Footprint> list) {
                this.list = list;
            }

            public static class Footprint {
                private String carName;
                private String carUrl;
                private String salePrice;
                private boolean carfoot;
                /**
                 * check is held per object, so toggling it on one Footprint leaves every other
                 * entry unchanged.
                 */
                private boolean check;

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

                public String getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(String salePrice) {
                    this.salePrice = salePrice;
                }

                public boolean isCarfoot() {
                    return carfoot;
                }

                public void setCarfoot(boolean carfoot) {
                    this.carfoot = carfoot;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
