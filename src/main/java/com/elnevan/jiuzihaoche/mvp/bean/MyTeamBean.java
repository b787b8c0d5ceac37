/*
 * Models a list result: the outer object holds a code, a message and a Data, and Data holds a list
 * of Rows plus a total that is set independently. Each Rows entry has a phone, a time and a user
 * name, all plain strings with no parsing or checks.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class MyTeamBean {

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
        /**
         * Nothing keeps total equal to rows.size(): setTotal(12) beside a 5-entry list stores 12
         * as given.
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
            private String phone;
            /**
             * time is held as text, so ordering rows by it compares characters, not moments.
             */
            private String time;
            private String userName;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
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
