/*
 * Identification info outcome: the T value, or the failure message string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IdentificationInfoView<T> extends BaseView {
    void onIdentificationInfoSuccess(T value);
    void onIdentificationInfoFailure(String error);
}
