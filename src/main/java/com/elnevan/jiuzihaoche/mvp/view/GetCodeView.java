/*
 * Code request outcome: the T value, or the error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface GetCodeView<T> extends BaseView {
    void onGetCodeSuccess(T value);
    void onGetCodeFailure(String error);
}
