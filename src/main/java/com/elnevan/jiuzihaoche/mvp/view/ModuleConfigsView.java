/*
 * Module configs outcome: the T value, or the error message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ModuleConfigsView<T> extends BaseView {
    void onModuleConfigsSuccess(T value);
    void onModuleConfigsFailure(String error);
}
