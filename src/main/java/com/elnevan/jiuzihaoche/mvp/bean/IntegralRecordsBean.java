/*
 * Models a three-level result: the outer object holds a code, a message and a Data; Data holds an
 * integral count and a TableDataInfo; TableDataInfo holds a list of Rows and a total. Every
 * accessor just reads or writes one field, so a caller walks
 * getData().getTableDataInfo().getRows() and must check each step for null, since unset objects
 * and lists stay null.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class IntegralRecordsBean {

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
        private int integral;
        private TableDataInfo tableDataInfo;

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public TableDataInfo getTableDataInfo() {
            return tableDataInfo;
        }

        public void setTableDataInfo(TableDataInfo tableDataInfo) {
            this.tableDataInfo = tableDataInfo;
        }

        /**
         * total and rows are set separately and nothing ties them together: after setTotal(25)
         * with a 10-item list, getTotal() gives 25 while getRows().size() gives 10.
         */
        public static class TableDataInfo {
            private List<Rows> rows;
            private int total;

            /**
             * Returns the very list passed to setRows, not a copy, so edits made through either
             * handle are visible through the other.
             */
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

            /**
             * Each row keeps createTime as unparsed text plus two ints, currentIntegral and score,
             * which the class never relates to each other or to Data.integral.
             */
            public static class Rows {
                private String createTime;
                private int currentIntegral;
                private String reason;
                private int score;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getCurrentIntegral() {
                    return currentIntegral;
                }

                public void setCurrentIntegral(int currentIntegral) {
                    this.currentIntegral = currentIntegral;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }
        }
    }
}
