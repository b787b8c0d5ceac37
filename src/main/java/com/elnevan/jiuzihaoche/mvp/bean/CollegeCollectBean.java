package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class CollegeCollectBean {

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
            private int knowledgeId;

            public int getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(int knowledgeId) {
                this.knowledgeId = knowledgeId;
            }
        }
    }
}
