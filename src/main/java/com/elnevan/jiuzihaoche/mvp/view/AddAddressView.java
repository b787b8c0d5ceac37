/*
 * View callbacks for adding an address: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface AddAddressView<T> extends BaseView {
    void onAddAddressSuccess(T value);
    void onAddAddressFailure(String error);
}
