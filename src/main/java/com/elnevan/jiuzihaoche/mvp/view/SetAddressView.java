/*
 * SetAddress outcome: a T value on success, a message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface SetAddressView<T> extends BaseView {
    void onSetAddressSuccess(T value);
    void onSetAddressFailure(String error);
}
