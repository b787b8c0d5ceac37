/*
 * View callbacks for address details: a T payload on success, or an error string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface AddressDetailsView<T> extends BaseView {
    void onAddressDetailsSuccess(T value);
    void onAddressDetailsFailure(String error);
}
