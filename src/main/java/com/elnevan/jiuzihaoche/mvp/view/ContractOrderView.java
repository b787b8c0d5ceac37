/*
 * View callbacks for contract orders: a T result on success, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface ContractOrderView<T> extends BaseView {
    void onContractOrderSuccess(T value);
    void onContractOrderFailure(String error);
}
