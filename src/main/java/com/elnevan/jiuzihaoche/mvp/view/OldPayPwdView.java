/*
 * OldPayPwd outcome: a T value, or the failure message string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface OldPayPwdView<T> extends BaseView {
    void onOldPayPwdSuccess(T value);
    void onOldPayPwdFailure(String error);
}
