/*
 * Wraps one string fixed at construction and returned by getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class CarNameEvent {
    private final String msg;
    public CarNameEvent(String msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg;
    }
}
