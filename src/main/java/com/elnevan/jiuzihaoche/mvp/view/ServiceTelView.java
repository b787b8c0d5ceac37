/*
 * ServiceTel outcome: the T value, or a message when it fails.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ServiceTelView<T> extends BaseView {
    void onServiceTelSuccess(T value);
    void onServiceTelFailure(String error);
}
