/*
 * View callbacks for the business license request: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface BusinessLicenseView<T> extends BaseView {
    void onBusinessLicenseSuccess(T value);
    void onBusinessLicenseFailure(String error);
}
