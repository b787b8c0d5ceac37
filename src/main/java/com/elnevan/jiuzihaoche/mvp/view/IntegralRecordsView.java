/*
 * IntegralRecords callbacks: success with a T value, failure with a message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface IntegralRecordsView<T> extends BaseView {
    void onIntegralRecordsSuccess(T value);
    void onIntegralRecordsFailure(String error);
}
