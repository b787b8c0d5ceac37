/*
 * IntegralConversion outcome: the T value, or the error text on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IntegralConversionView<T> extends BaseView {
    void onIntegralConversionSuccess(T value);
    void onIntegralConversionFailure(String error);
}
