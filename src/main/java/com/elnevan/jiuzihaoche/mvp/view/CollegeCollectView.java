/*
 * View callbacks for college collection data: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CollegeCollectView<T> extends BaseView {
    void onCollegeCollectSuccess(T value);
    void onCollegeCollectFailure(String error);
}
