/*
 * Response for car brands grouped under a label, made of a status code, a message and a list of
 * Data groups. Each group holds its label and a list of Brand entries with a name and a logs
 * string.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class BrandsBean {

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One group: the group label and the brands listed under it.
     */
    public static class Data {
        private List<Brand> brand;
        private String group;

        public List<Brand> getBrand() {
            return brand;
        }

        public void setBrand(List<Brand> brand) {
            this.brand = brand;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        /**
         * One brand: brandName and the logs string.
         */
        public static class Brand {
            private String brandName;
            private String logs;

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getLogs() {
                return logs;
            }

            public void setLogs(String logs) {
                this.logs = logs;
            }
        }
    }
}
