/*
 * Register outcome: the T value, or a failure message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface RegisterView<T> extends BaseView {
    void onRegisterSuccess(T value);
    void onRegisterFailure(String error);
}
