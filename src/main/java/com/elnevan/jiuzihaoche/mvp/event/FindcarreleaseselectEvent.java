/*
 * Carries one string list; getMsg returns the very list given to the constructor, not a copy.
 */
package com.elnevan.jiuzihaoche.mvp.event;

import java.util.List;

public class FindcarreleaseselectEvent {
    private final List<String> lists;
    public FindcarreleaseselectEvent(List<String> lists){
        this.lists=lists;
    }
    public List<String> getMsg(){
        return lists;
    }
}
