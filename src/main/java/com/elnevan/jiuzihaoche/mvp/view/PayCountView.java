/*
 * PayCount callbacks: the T value, or an error message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface PayCountView<T> extends BaseView {
    void onPayCountSuccess(T value);
    void onPayCountFailure(String error);
}
