/*
 * View callbacks for car source data: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CarSourceView<T> extends BaseView {
    void onCarSourceSuccess(T value);
    void onCarSourceFailure(String error);
}
