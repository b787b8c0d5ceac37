/*
 * PersonalCertificate outcome: the T value on success, or the error message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface PersonalCertificateView<T> extends BaseView {
    void onPersonalCertificateSuccess(T value);
    void onPersonalCertificateFailure(String error);
}
