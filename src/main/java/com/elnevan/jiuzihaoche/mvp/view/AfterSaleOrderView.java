/*
 * View callbacks for the after-sale order list: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface AfterSaleOrderView<T> extends BaseView {
    void onAfterSaleOrderSuccess(T value);
    void onAfterSaleOrderFailure(String error);
}
