/*
 * Outcome of the first pay password setting: a T result or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface FirstSetPayPwdView<T> extends BaseView {
    void onFirstSetPayPwdSuccess(T value);
    void onFirstSetPayPwdFailure(String error);
}
