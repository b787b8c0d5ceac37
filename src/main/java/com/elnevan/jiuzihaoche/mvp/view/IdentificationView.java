/*
 * Success must be implemented, but failure has an empty default, so implementers may ignore
 * errors.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IdentificationView<T> extends BaseView {
    void onIdentificationSuccess(T value);
    default void onIdentificationFailure(String error) {
    }
}
