/*
 * LookforCarDetails callbacks: a T value on success, otherwise the error text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface LookforCarDetailsView<T> extends BaseView {
    void onLookforCarDetailsSuccess(T value);
    void onLookforCarDetailsFailure(String error);
}
