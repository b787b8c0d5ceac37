/*
 * Models a paged list of content items in which code wraps Data, which holds a list of Rows and a
 * separate int total. Each row describes one item through id, title, summary, cover, tag, author
 * and company-logo strings. It also has audio and video URLs, a long uploadTime, an int timelong
 * and four int counters for collects, comments, plays and upvotes. CollegeCollectBean extends this
 * class unchanged, so the same shape serves both lists. Getters return stored objects directly, so
 * unset lists read as null and unset counters as 0.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class CollegeBean {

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
        /**
         * total is independent of rows.size(), so a page of 10 rows may report a larger total.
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
            /**
             * audioUrl and videoUrl are both plain strings, and either may be null if unset;
             * nothing here says which one a row uses.
             */
            private String audioUrl;
            private String author;
            /**
             * Each counter is a plain int, so values go up to 2,147,483,647, and nothing here
             * rejects negatives.
             */
            private int collectCount;
            private int commentCount;
            private String companyLogo;
            /**
             * knowledgeFrontcover is a string like companyLogo, and neither is checked as a URL
             * here.
             */
            private String knowledgeFrontcover;
            /**
             * knowledgeId is the row's int id, held as given with no range check.
             */
            private int knowledgeId;
            private String knowledgeSummary;
            private String knowledgeTitle;
            private int playCount;
            private String tagName;
            /**
             * timelong carries no unit in this class; it is an int, so an unset value reads 0.
             */
            private int timelong;
            /**
             * uploadTime here is a long, while CollegeDetailsBean keeps its uploadTime as a
             * String, so one cannot be assigned to the other without conversion.
             */
            private long uploadTime;
            private int upvoteCount;
            private String videoUrl;

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getCompanyLogo() {
                return companyLogo;
            }

            public void setCompanyLogo(String companyLogo) {
                this.companyLogo = companyLogo;
            }

            public String getKnowledgeFrontcover() {
                return knowledgeFrontcover;
            }

            public void setKnowledgeFrontcover(String knowledgeFrontcover) {
                this.knowledgeFrontcover = knowledgeFrontcover;
            }

            public int getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(int knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public String getKnowledgeSummary() {
                return knowledgeSummary;
            }

            public void setKnowledgeSummary(String knowledgeSummary) {
                this.knowledgeSummary = knowledgeSummary;
            }

            public String getKnowledgeTitle() {
                return knowledgeTitle;
            }

            public void setKnowledgeTitle(String knowledgeTitle) {
                this.knowledgeTitle = knowledgeTitle;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getTimelong() {
                return timelong;
            }

            public void setTimelong(int timelong) {
                this.timelong = timelong;
            }

            public long getUploadTime() {
                return uploadTime;
            }

            public void setUploadTime(long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public int getUpvoteCount() {
                return upvoteCount;
            }

            public void setUpvoteCount(int upvoteCount) {
                this.upvoteCount = upvoteCount;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
