/*
 * ResetLoginPwdPresenter calls it with a ResetPayPwdBean, or with an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ResetLoginPwdView<T> extends BaseView {
    void onResetLoginPwdSuccess(T value);
    void onResetLoginPwdFailure(String error);
}
