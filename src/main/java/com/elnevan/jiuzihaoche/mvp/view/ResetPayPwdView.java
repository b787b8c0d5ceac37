/*
 * ResetPayPwd outcome: the T value, or the error message text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ResetPayPwdView<T> extends BaseView {
    void onResetPayPwdSuccess(T value);
    void onResetPayPwdFailure(String error);
}
