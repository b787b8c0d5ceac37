/*
 * View callbacks for a car source offer: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CarSourceOfferView<T> extends BaseView {
    void onCarSourceOfferSuccess(T value);
    void onCarSourceOfferFailure(String error);
}
