/*
 * View callbacks for committing an after-sale request: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CommitAfterSaleView<T> extends BaseView {
    void onCommitAfterSaleSuccess(T value);
    void onCommitAfterSaleFailure(String error);
}
