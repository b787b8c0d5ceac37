/*
 * Shows the all-entries tab of financial details as a vertical RecyclerView whose adapter gets a
 * list created here, then picks between the list and an empty-state view by that list's size.
 * Bounce shadows at the scroll edges are turned off.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.FinancialDetailsAllAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务明细界面 全部Fragment
 */
public class FinancialDetailsAllFragment extends BaseFragment {

    private RecyclerView financialdetails_all_rv;
    private View financialDetails_view;

    @Override
    protected void initView(View view) {

        financialdetails_all_rv = view.findViewById(R.id.financialDetails_all_rv);
        financialDetails_view = view.findViewById(R.id.financialDetails_view);

        /**
         * 去掉滑动到达边界的阴影效果
         */
        financialdetails_all_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        /**
         * 设置LinearLayoutManager布局
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        financialdetails_all_rv.setLayoutManager(layoutManager);

        /**
         * 数据适配器
         */
        List<String> list = new ArrayList<>();
        FinancialDetailsAllAdapter financialDetailsAllAdapter = new FinancialDetailsAllAdapter(getActivity());
        // The same list object goes to the adapter and into the size check below, so the choice
        // reflects its size at the moment initView runs; nothing in this class repeats the check
        // later.
        financialDetailsAllAdapter.setList(list);
        financialdetails_all_rv.setAdapter(financialDetailsAllAdapter);

        /**
         * 控制RecyclerView显示  空View显示
         * RecyclerView展示list里的数据  当前Fragment都不处理
         */
        if (list.size() == 0) {
            financialdetails_all_rv.setVisibility(View.GONE);
            financialDetails_view.setVisibility(View.VISIBLE);
        } else {
            financialdetails_all_rv.setVisibility(View.VISIBLE);
            financialDetails_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financialdetails_all;
    }
}
