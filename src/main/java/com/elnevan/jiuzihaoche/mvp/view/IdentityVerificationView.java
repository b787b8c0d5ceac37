/*
 * Identity verification outcome: the typed T value on success, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IdentityVerificationView<T> extends BaseView {
    void onIdentityVerificationSuccess(T value);
    void onIdentityVerificationFailure(String error);
}
