/*
 * View callbacks for checking a code: a T result on success, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CodeIsCorrectView<T> extends BaseView {
    void onCodeIsCorrectSuccess(T value);
    void onCodeIsCorrectFailure(String error);
}
