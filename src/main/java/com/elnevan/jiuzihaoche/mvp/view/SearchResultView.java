/*
 * Search result callbacks: the T value, or an error message string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface SearchResultView<T> extends BaseView {
    void onSearchResultSuccess(T value);
    void onSearchResultFailure(String error);
}
