/*
 * IntegralPay outcome: the T value, or the failure's text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IntegralPayView<T> extends BaseView {
    void onIntegralPaySuccess(T value);
    void onIntegralPayFailure(String error);
}
