/*
 * Holds the one view that a presenter reports to; after onDetach clears it, getView returns null.
 */
package com.elnevan.jiuzihaoche.base;

public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void onDetach() {
        view = null;
    }
}
