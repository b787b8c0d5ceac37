/*
 * View callbacks for committing a contract: a T result, or an error message.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface CommitContractView<T> extends BaseView {
    void onCommitContractSuccess(T value);
    void onCommitContractFailure(String error);
}
