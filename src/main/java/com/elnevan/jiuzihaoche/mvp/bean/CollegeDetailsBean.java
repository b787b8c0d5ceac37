/*
 * Describes one content item in detail: code and msg wrap a single Data object. That object holds
 * title, content, cover, tag, audio and video strings, ints for collects, plays and timelong, a
 * String uploadTime and a boolean isCollect. There is no list or id field here, unlike the row
 * type of CollegeBean. Unset strings read as null, ints as 0 and isCollect as false.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CollegeDetailsBean {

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
        private String audioUrl;
        /**
         * collectCount is an int kept apart from isCollect, so setting one does not update the
         * other.
         */
        private int collectCount;
        /**
         * knowledgeContent is a single string beside the title, and nothing here trims, escapes or
         * limits it.
         */
        private String knowledgeContent;
        private String knowledgeFrontcover;
        private String knowledgeTitle;
        private int playCount;
        private String tagName;
        private int timelong;
        /**
         * uploadTime is a String here, not the long used in CollegeBean rows, so it is kept as
         * text exactly as supplied.
         */
        private String uploadTime;
        private String videoUrl;
        /**
         * Because the field itself is named isCollect, the getter is isIsCollect; under JavaBeans
         * naming, both it and setIsCollect map to a property called isCollect.
         */
        private boolean isCollect;

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public String getKnowledgeContent() {
            return knowledgeContent;
        }

        public void setKnowledgeContent(String knowledgeContent) {
            this.knowledgeContent = knowledgeContent;
        }

        public String getKnowledgeFrontcover() {
            return knowledgeFrontcover;
        }

        public void setKnowledgeFrontcover(String knowledgeFrontcover) {
            this.knowledgeFrontcover = knowledgeFrontcover;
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

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }
    }
}
