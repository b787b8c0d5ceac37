/*
 * Carries a status code, a message and a nested Data holding two ints, goodsType and
 * integralOrderId; callers must null-check getData before reading either.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class CommitOrderBean {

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
     * Both fields default to 0 when never set, so this class alone cannot tell an integralOrderId
     * of 0 apart from one that was never filled in.
     */
    public static class Data {
        private int goodsType;
        private int integralOrderId;

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getIntegralOrderId() {
            return integralOrderId;
        }

        public void setIntegralOrderId(int integralOrderId) {
            this.integralOrderId = integralOrderId;
        }
    }
}
