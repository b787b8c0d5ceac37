/*
 * Holds one string in the field roles, returned unchanged by getMsg.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class RolesEvent {
    private final String roles;
    public RolesEvent(String roles){
        this.roles=roles;
    }
    public String getMsg(){
        return roles;
    }
}
