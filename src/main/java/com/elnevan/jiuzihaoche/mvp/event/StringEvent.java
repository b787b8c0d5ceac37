/*
 * Holds one final string set by the constructor and returned by getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class StringEvent {
    private final String msg;
    public StringEvent(String msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg;
    }
}
