package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.WorkTotalAdapter;

/**
 * A tab of WorkActivity: the task rows of WorkTotalAdapter. WorkActivity hands it no data and no
 * API serves tasks, so the list stays empty.
 */
public class WorkTotalFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worktotal;
    }

    @Override
    protected void initView(View view) {
        RecyclerView worktotal_rv = view.findViewById(R.id.worktotal_rv);
        worktotal_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built with no data, and initData loads nothing.
        worktotal_rv.setAdapter(new WorkTotalAdapter(getActivity()));
    }

    /**
     * Nothing is loaded, because no request serves this tab.
     */
    @Override
    protected void initData() {

    }
}
