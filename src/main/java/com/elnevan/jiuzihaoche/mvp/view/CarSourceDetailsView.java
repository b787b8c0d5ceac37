/*
 * View callbacks for car source details: a T payload on success, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CarSourceDetailsView<T> extends BaseView {
    void onCarSourceDetailsSuccess(T value);
    void onCarSourceDetailsFailure(String error);
}
