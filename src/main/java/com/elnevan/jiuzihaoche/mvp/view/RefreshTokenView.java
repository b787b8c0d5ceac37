/*
 * RefreshToken outcome: a T value on success, the error message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface RefreshTokenView<T> extends BaseView {
    void onRefreshTokenSuccess(T value);
    void onRefreshTokenFailure(String error);
}
