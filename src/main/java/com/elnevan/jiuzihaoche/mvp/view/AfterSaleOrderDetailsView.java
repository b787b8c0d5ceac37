/*
 * View callbacks for after-sale order details: a T result on success, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface AfterSaleOrderDetailsView<T> extends BaseView {
    void onAfterSaleOrderDetailsSuccess(T value);
    void onAfterSaleOrderDetailsFailure(String error);
}
