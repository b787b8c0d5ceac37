/*
 * View callbacks for enterprise certification: a T result on success, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface EnterpriseCertificationView<T> extends BaseView {
    void onEnterpriseCertificationSuccess(T value);
    void onEnterpriseCertificationFailure(String error);
}
