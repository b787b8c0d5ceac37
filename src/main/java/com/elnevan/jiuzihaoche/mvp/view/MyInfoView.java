/*
 * MyInfo callbacks: the T value, or the error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface MyInfoView<T> extends BaseView {
    void onMyInfoSuccess(T value);
    void onMyInfoFailure(String error);
}
