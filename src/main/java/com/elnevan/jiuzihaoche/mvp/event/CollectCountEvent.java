/*
 * Carries a single string set once in the constructor and returned by getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class CollectCountEvent {
    private final String msg;
    public CollectCountEvent(String msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg;
    }
}
