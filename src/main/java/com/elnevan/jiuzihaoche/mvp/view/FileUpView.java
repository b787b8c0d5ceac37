/*
 * File upload outcome: onFileUpSuccess gets the T value, onFileUpFailure a message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface FileUpView<T> extends BaseView {
    void onFileUpSuccess(T value);
    void onFileUpFailure(String error);
}
