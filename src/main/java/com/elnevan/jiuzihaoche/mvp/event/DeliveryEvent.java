/*
 * Holds one final string set by the constructor and returned by getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class DeliveryEvent {
    private final String msg;
    public DeliveryEvent(String msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg;
    }
}
