/*
 * IntegralOrder callbacks: the typed value, or a message when it fails.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IntegralOrderView<T> extends BaseView {
    void onIntegralOrderSuccess(T value);
    void onIntegralOrderFailure(String error);
}
