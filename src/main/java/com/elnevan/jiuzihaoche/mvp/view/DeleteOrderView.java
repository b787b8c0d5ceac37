/*
 * View callbacks for deleting an order: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface DeleteOrderView<T> extends BaseView {
    void onDeleteOrderSuccess(T value);
    void onDeleteOrderFailure(String error);
}
