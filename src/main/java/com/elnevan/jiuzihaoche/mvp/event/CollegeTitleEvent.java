/*
 * Holds one final string given to the constructor; a null argument is returned as null.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class CollegeTitleEvent {
    private final String msg;
    public CollegeTitleEvent(String msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg;
    }
}
