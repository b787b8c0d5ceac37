/*
 * LookForCarOffer outcome: the typed T value, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface LookForCarOfferView<T> extends BaseView {
    void onLookForCarOfferSuccess(T value);
    void onLookForCarOfferFailure(String error);
}
