/*
 * MyAddress outcome: a T value on success, a message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface MyAddressView<T> extends BaseView {
    void onMyAddressSuccess(T value);
    void onMyAddressFailure(String error);
}
