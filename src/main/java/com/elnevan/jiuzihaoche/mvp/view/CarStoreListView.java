/*
 * View callbacks for the car store list: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CarStoreListView<T> extends BaseView {
    void onCarStoreListSuccess(T value);
    void onCarStoreListFailure(String error);
}
