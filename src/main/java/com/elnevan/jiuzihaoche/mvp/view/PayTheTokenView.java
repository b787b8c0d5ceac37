/*
 * PayTheToken outcome: the T value on success, a message otherwise.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface PayTheTokenView<T> extends BaseView {
    void onPayTheTokenSuccess(T value);
    void onPayTheTokenFailure(String error);
}
