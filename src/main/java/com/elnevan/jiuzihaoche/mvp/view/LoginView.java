/*
 * Login outcome: onLoginSuccess gets T, onLoginFailure a message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface LoginView<T> extends BaseView {
    void onLoginSuccess(T value);
    void onLoginFailure(String error);
}
