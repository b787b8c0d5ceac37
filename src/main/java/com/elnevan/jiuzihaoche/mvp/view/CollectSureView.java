/*
 * View callbacks for confirming a collect: a T result, or an error message, using the
 * SureV-spelled method names.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CollectSureView<T> extends BaseView {
    void onCollectSureVSuccess(T value);
    void onCollectSureVFailure(String error);
}
