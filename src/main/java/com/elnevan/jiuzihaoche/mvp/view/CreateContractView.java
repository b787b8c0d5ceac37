/*
 * View callbacks for creating a contract: a T payload, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CreateContractView<T> extends BaseView {
    void onCreateContractViewSuccess(T value);
    void onCreateContractViewFailure(String error);
}
