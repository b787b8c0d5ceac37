/*
 * Carries one string list; getMsg returns the same list passed in, so edits to it show through.
 */
package com.elnevan.jiuzihaoche.mvp.event;

import java.util.List;

public class CollegeCheckEvent {
    private final List<String> lists;
    public CollegeCheckEvent(List<String> lists){
        this.lists=lists;
    }
    public List<String> getMsg(){
        return lists;
    }
}
