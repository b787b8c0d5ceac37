/*
 * View callbacks for car collection data: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CarCollectView<T> extends BaseView {
    void onCarCollectSuccess(T value);
    void onCarCollectFailure(String error);
}
