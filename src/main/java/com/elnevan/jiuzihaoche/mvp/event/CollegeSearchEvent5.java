/*
 * Wraps one final string, set at construction and readable only through getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class CollegeSearchEvent5 {
    private final String msg;
    public CollegeSearchEvent5(String msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg;
    }
}
