/*
 * Unsubscribe outcome: the T value, or an error text on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface UnsubscribeView<T> extends BaseView {
    void onUnsubscribeSuccess(T value);
    void onUnsubscribeFailure(String error);
}
