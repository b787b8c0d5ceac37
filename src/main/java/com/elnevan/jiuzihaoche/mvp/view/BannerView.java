/*
 * View callbacks for banner data: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface BannerView<T> extends BaseView {
    void onBannerSuccess(T value);
    void onBannerFailure(String error);
}
