/*
 * View callbacks for brand data: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface BrandsView<T> extends BaseView {
    void onBrandsSuccess(T value);
    void onBrandsFailure(String error);
}
