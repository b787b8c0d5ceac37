/*
 * The field is not final, but with no setter it keeps its constructor value.
 */
package com.elnevan.jiuzihaoche.mvp.event;

public class TokenEvent {
    private String tokens;
    public TokenEvent(String tokens){
        this.tokens=tokens;
    }
    public String getMsg(){
        return tokens;
    }
}
