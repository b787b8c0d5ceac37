/*
 * Wraps a status code, a message and a nested Data holding one fileUrl string; reaching the url
 * takes getData().getFileUrl(), which throws NullPointerException when data was never set.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class FileUpBean {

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
     * Static nested, so it is created on its own and then attached with setData.
     */
    public static class Data {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
