/*
 * View callbacks for college data: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CollegeView<T> extends BaseView {
    void onCollegeSuccess(T value);
    void onCollegeFailure(String error);
}
