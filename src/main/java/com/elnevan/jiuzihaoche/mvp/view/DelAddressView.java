/*
 * View callbacks for deleting an address: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface DelAddressView<T> extends BaseView {
    void onDelAddressSuccess(T value);
    void onDelAddressFailure(String error);
}
