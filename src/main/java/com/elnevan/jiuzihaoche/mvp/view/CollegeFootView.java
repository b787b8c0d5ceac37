/*
 * View callbacks for college footprint data: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CollegeFootView<T> extends BaseView {
    void onCollegeFootSuccess(T value);
    void onCollegeFootFailure(String error);
}
