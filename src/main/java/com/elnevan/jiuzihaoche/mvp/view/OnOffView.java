/*
 * OnOff outcome: onOnOffSuccess gets T, onOnOffFailure the error text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface OnOffView<T> extends BaseView {
    void onOnOffSuccess(T value);
    void onOnOffFailure(String error);
}
