/*
 * Hotcars result callbacks: the T value, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface HotcarsView<T> extends BaseView {
    void onHotcarsSuccess(T value);
    void onHotcarsFailure(String error);
}
