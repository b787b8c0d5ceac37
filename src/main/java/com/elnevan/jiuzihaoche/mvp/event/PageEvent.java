/*
 * Holds one string in the field pages, returned unchanged by getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class PageEvent {
    private final String pages;
    public PageEvent(String pages){
        this.pages=pages;
    }
    public String getMsg(){
        return pages;
    }
}
