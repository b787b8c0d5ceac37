/*
 * LookforCar outcome: the T value, or a failure message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface LookforCarView<T> extends BaseView {
    void onLookforCarSuccess(T value);
    void onLookforCarFailure(String error);
}
