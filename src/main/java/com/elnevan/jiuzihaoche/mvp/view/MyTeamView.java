/*
 * MyTeam outcome: the typed value, or a message when it fails.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface MyTeamView<T> extends BaseView {
    void onMyTeamSuccess(T value);
    void onMyTeamFailure(String error);
}
