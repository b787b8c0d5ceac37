/*
 * Userinfo outcome: onUserinfoSuccess gets T, onUserinfoFailure a message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface UserinfoView<T> extends BaseView {
    void onUserinfoSuccess(T value);
    void onUserinfoFailure(String error);
}
