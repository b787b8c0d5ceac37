/*
 * View callbacks for changing the pay password: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ChangePayPwdView<T> extends BaseView {
    void onChangePayPwdSuccess(T value);
    void onChangePayPwdFailure(String error);
}
