/*
 * Signature fetch callbacks: the result typed T, or failure text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface GetSignatureView<T> extends BaseView {
    void onGetSignatureSuccess(T value);
    void onGetSignatureFailure(String error);
}
