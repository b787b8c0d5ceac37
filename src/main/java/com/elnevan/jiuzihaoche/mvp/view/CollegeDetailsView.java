/*
 * View callbacks for college details: a T result on success, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CollegeDetailsView<T> extends BaseView {
    void onCollegeDetailsSuccess(T value);
    void onCollegeDetailsFailure(String error);
}
