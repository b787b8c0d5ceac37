package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.WorkFinishAdapter;

/**
 * A tab of WorkActivity: the task rows of WorkFinishAdapter. WorkActivity hands it no data and no
 * API serves tasks, so the list stays empty.
 */
public class WorkFinishFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workfinish;
    }

    @Override
    protected void initView(View view) {
        RecyclerView workfinish_rv = view.findViewById(R.id.workfinish_rv);
        workfinish_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built with no data, and initData loads nothing.
        workfinish_rv.setAdapter(new WorkFinishAdapter(getActivity()));
    }

    /**
     * Nothing is loaded, because no request serves this tab.
     */
    @Override
    protected void initData() {

    }
}
