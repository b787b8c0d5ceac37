/*
 * Base for pages that inflate the layout id a subclass returns and call its lazyLoad once, when
 * the view exists and the user-visible hint is true. onViewCreated and setUserVisibleHint each try
 * the load, because either can happen last. onDestroyView clears both the view and the flag, so a
 * view created later is loaded again.
 */
package com.elnevan.jiuzihaoche.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page that builds its content (lazyLoad) only once its view exists and it is shown to the
 * user; again after its view was destroyed and made anew.
 */
public abstract class LazyLoadFragment extends Fragment {
    private View view;
    private boolean loaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    private void loadIfShown() {
        // The view check covers a hint that arrives before the view exists; the loaded flag stops
        // a second call when the hint is set to true again.
        if (view != null && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        loaded = false;
    }

    /**
     * Searches inside the inflated page only; view is null before onCreateView and after
     * onDestroyView.
     */
    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void pushActivity() {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
