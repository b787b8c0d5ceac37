/*
 * PutAway callbacks named onPutAwayViewSuccess and onPutAwayViewFailure: a T value or error text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface PutAwayView<T> extends BaseView {
    void onPutAwayViewSuccess(T value);
    void onPutAwayViewFailure(String error);
}
