/*
 * View callbacks for authentication status: a T result on success, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface AuthenticationStatusView<T> extends BaseView {
    void onAuthenticationStatusSuccess(T value);
    void onAuthenticationStatusFailure(String error);
}
