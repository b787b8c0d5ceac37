/*
 * Holds the one base URL that the header-driven interceptor redirects requests toward.
 */
package com.elnevan.jiuzihaoche.mvp.interfaces;

public class API {
    public static final String BASE = "https://www.carshop.example/app/";

}
