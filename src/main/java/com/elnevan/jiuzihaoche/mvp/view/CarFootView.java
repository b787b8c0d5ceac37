/*
 * View callbacks for car footprint data: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CarFootView<T> extends BaseView {
    void onCarFootSuccess(T value);
    void onCarFootFailure(String error);
}
