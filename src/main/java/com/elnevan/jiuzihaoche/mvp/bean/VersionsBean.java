/*
 * Models a version check reply: a code, a message and Data with a download URL, an update
 * description and two update flags.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class VersionsBean {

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

    /**
     * Both flags are plain booleans, so a missing key reads false; nothing here links forceUpdate
     * to update, so any combination can arrive and callers choose which wins.
     */
    public static class Data {
        /**
         * Null when the key is absent; check before using it.
         */
        private String apkUrl;
        private String updateDesc;
        private boolean forceUpdate;
        private boolean update;

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public void setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
