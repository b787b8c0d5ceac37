/*
 * View callbacks for committing an order: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CommitOrderView<T> extends BaseView {
    void onCommitOrderSuccess(T value);
    void onCommitOrderFailure(String error);
}
