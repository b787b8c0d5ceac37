/*
 * View callbacks for cancelling a collect: a T payload, or an error string, using the
 * CanceV-spelled method names.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CollectCancelView<T> extends BaseView {
    void onCollectCanceVSuccess(T value);
    void onCollectCanceVFailure(String error);
}
