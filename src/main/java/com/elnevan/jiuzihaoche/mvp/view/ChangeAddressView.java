/*
 * View callbacks for changing an address: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ChangeAddressView<T> extends BaseView {
    void onChangeAddressSuccess(T value);
    void onChangeAddressFailure(String error);
}
