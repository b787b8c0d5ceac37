/*
 * Invitation code outcome: the T value, or an error message string.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface InvitationCodeView<T> extends BaseView {
    void onInvitationCodeSuccess(T value);
    void onInvitationCodeFailure(String error);
}
