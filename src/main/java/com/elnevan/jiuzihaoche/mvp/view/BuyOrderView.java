/*
 * View callbacks for buy orders: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface BuyOrderView<T> extends BaseView {
    void onBuyOrderSuccess(T value);
    void onBuyOrderFailure(String error);
}
