/*
 * View callbacks for the after-sale address: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface AfterSaleAddressView<T> extends BaseView {
    void onAfterSaleAddressSuccess(T value);
    void onAfterSaleAddressFailure(String error);
}
