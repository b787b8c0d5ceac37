/*
 * Marker type for the views that presenters hold; it declares no methods.
 */
package com.elnevan.jiuzihaoche.base;

public interface BaseView {
}
