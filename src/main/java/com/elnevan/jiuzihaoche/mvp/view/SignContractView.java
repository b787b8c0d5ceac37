/*
 * SignContract callbacks: the typed T value, or the error message text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface SignContractView<T> extends BaseView {
    void onSignContractSuccess(T value);
    void onSignContractFailure(String error);
}
