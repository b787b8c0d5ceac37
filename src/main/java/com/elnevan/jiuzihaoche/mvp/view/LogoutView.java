/*
 * Logout outcome: the T value on success, error text on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface LogoutView<T> extends BaseView {
    void onLogoutSuccess(T value);
    void onLogoutFailure(String error);
}
