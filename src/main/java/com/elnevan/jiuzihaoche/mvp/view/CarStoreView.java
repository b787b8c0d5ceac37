/*
 * View callbacks for car store data: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CarStoreView<T> extends BaseView {
    void onCarStoreSuccess(T value);
    void onCarStoreFailure(String error);
}
