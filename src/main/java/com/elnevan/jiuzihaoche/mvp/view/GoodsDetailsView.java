/*
 * Goods details outcome: a T value on success, error text otherwise.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface GoodsDetailsView<T> extends BaseView {
    void onGoodsDetailsSuccess(T value);
    void onGoodsDetailsFailure(String error);
}
