/*
 * View callbacks for cancelling an order: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CancelOrderView<T> extends BaseView {
    void onCancelOrderSuccess(T value);
    void onCancelOrderFailure(String error);
}
