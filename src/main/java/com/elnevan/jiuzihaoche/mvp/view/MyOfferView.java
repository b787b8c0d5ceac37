/*
 * MyOffer outcome: the T value on success, error text on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface MyOfferView<T> extends BaseView {
    void onMyOfferSuccess(T value);
    void onMyOfferFailure(String error);
}
