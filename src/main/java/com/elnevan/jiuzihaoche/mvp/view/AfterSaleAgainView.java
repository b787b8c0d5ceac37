/*
 * View callbacks for an after-sale retry: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface AfterSaleAgainView<T> extends BaseView {
    void onAfterSaleAgainSuccess(T value);
    void onAfterSaleAgainFailure(String error);
}
