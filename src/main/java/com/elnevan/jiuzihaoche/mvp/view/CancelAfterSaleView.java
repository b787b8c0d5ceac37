/*
 * View callbacks for cancelling an after-sale request: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CancelAfterSaleView<T> extends BaseView {
    void onCancelAfterSaleSuccess(T value);
    void onCancelAfterSaleFailure(String error);
}
