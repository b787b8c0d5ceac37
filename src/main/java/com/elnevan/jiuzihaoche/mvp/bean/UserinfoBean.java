/*
 * Models a user info reply: a code and Data holding a list of role names as strings.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

import java.util.List;

public class UserinfoBean {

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
        /**
         * Null when the key is absent, so an empty list and a missing one differ.
         */
        private List<String> roles;

        public List<String> getRoles() {
            return roles;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }
    }
}
