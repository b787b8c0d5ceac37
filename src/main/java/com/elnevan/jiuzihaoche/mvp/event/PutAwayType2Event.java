/*
 * Carries one string list; getMsg returns the same reference passed in, so edits show through.
 */
package com.elnevan.jiuzihaoche.mvp.event;

import java.util.List;

public class PutAwayType2Event {
    private final List<String> lists;
    public PutAwayType2Event(List<String>lists){
        this.lists=lists;
    }
    public List<String> getMsg(){
        return lists;
    }
}
