/*
 * Describes a three-level response. The top object carries a numeric code, a message and a Data
 * block. Data carries a list of Rows, and each Row pairs a fomTime string with a list of Footprint
 * entries. Each Footprint names a knowledge by id and title, with its company, comment and upvote
 * counts and two boolean flags. No level has logic beyond getters and setters, so any field that
 * is never set stays at its Java default: null, 0 or false.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class CollegeFootBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called, and getData returns it unchecked, so getData().getRows()
     * on an unset instance throws NullPointerException.
     */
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
     * All nested classes are static, so a Data, Rows or Footprint can be built on its own, without
     * an enclosing instance.
     */
    public static class Data {
        private List<Rows> rows;

        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        public static class Rows {
            private String fomTime;
            /**
             * Null until set, like every list here; an empty list and an unset one differ, and
             * only the first is safe to iterate.
             */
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
                private int commentCount;
                private String companyName;
                private int knowledgeId;
                private String knowledgeTitle;
                private int upvoteCount;
                /**
                 * Both flags start false and change only through their setters; no code in this
                 * class reads them.
                 */
                private boolean check;
                private boolean collegeFoot;

                public int getCommentCount() {
                    return commentCount;
                }

                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public int getKnowledgeId() {
                    return knowledgeId;
                }

                public String getKnowledgeTitle() {
                    return knowledgeTitle;
                }

                public void setKnowledgeTitle(String knowledgeTitle) {
                    this.knowledgeTitle = knowledgeTitle;
                }

                public int getUpvoteCount() {
                    return upvoteCount;
                }

                public void setUpvoteCount(int upvoteCount) {
                    this.upvoteCount = upvoteCount;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isCollegeFoot() {
                    return collegeFoot;
                }

                public void setCollegeFoot(boolean collegeFoot) {
                    this.collegeFoot = collegeFoot;
                }
            }
        }
    }
}
