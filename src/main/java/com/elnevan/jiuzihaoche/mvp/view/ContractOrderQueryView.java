/*
 * View callbacks for the contract order query: a T payload on success, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ContractOrderQueryView<T> extends BaseView {
    void onContractOrderQuerySuccess(T value);
    void onContractOrderQueryFailure(String error);
}
