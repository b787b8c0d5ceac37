/*
 * PayForSignature outcome: the typed T value, or the error message text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface PayForSignatureView<T> extends BaseView {
    void onPayForSignatureSuccess(T value);
    void onPayForSignatureFailure(String error);
}
