/*
 * IsSetPayPwd answer: the T value, or the error text instead.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IsSetPayPwdView<T> extends BaseView {
    void onIsSetPayPwdSuccess(T value);
    void onIsSetPayPwdFailure(String error);
}
