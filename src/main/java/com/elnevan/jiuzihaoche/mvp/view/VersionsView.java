/*
 * Versions outcome: the T value on success, an error string otherwise.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface VersionsView<T> extends BaseView {
    void onVersionsSuccess(T value);
    void onVersionsFailure(String error);
}
