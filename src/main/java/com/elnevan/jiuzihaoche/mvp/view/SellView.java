/*
 * Sell outcome: the T value on success, error text on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface SellView<T> extends BaseView {
    void onSellSuccess(T value);
    void onSellFailure(String error);
}
