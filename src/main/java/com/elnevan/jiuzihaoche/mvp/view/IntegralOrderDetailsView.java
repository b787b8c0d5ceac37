/*
 * IntegralOrderDetails outcome: a T value on success, an error message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IntegralOrderDetailsView<T> extends BaseView {
    void onIntegralOrderDetailsSuccess(T value);
    void onIntegralOrderDetailsFailure(String error);
}
