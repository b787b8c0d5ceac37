/*
 * View callbacks for the user's own contracts: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ContractMyView<T> extends BaseView {
    void onContractMyViewSuccess(T value);
    void onContractMyViewFailure(String error);
}
