/*
 * RegisterLogin outcome: the typed T value, or an error message string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface RegisterLoginView<T> extends BaseView {
    void onRegisterLoginSuccess(T value);
    void onRegisterLoginFailure(String error);
}
