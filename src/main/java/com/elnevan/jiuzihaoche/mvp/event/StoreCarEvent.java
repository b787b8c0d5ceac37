/*
 * Holds one final string set by the constructor and returned by getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class StoreCarEvent {
    private final String msg;
    public StoreCarEvent(String msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg;
    }
}
