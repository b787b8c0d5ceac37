/*
 * Feedback outcome callbacks: a T value on success, a message on failure.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface FeedBackView<T> extends BaseView {
    void onFeedBackSuccess(T value);
    void onFeedBackFailure(String error);
}
