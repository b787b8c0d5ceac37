/*
 * Shows the expenditure tab of financial details as a vertical RecyclerView whose adapter receives
 * a list created here, and shows either the list or an empty-state view depending on that list's
 * size after the adapter is set. Edge overscroll effects are switched off.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.FinancialDetailsExpenditureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务明细界面 支出Fragment
 */
public class FinancialDetailsExpenditureFragment extends BaseFragment {


    private RecyclerView financialdetails_expenditure_rv;
    private View financialDetails_expenditure_view;

    @Override
    protected void initView(View view) {
        financialdetails_expenditure_rv = view.findViewById(R.id.financialDetails_expenditure_rv);
        financialDetails_expenditure_view = view.findViewById(R.id.financialDetails_expenditure_view);
        /**
         * 设置LinearLayoutManager布局
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        financialdetails_expenditure_rv.setLayoutManager(layoutManager);

        /**
         * 去掉滑动到达边界的阴影效果
         */
        financialdetails_expenditure_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        /**
         * 数据适配器
         */
        List<String> list = new ArrayList<>();
        FinancialDetailsExpenditureAdapter financialDetailsExpenditureAdapter = new FinancialDetailsExpenditureAdapter(getActivity());
        // The adapter and the visibility check below share this one list instance, so its size at
        // this point alone decides which view appears; this class never re-checks it afterward.
        financialDetailsExpenditureAdapter.setList(list);
        financialdetails_expenditure_rv.setAdapter(financialDetailsExpenditureAdapter);

        /**
         * 控制RecyclerView显示  空View显示
         * RecyclerView展示list里的数据  当前Fragment都不处理
         */
        if (list.size() == 0) {
            financialdetails_expenditure_rv.setVisibility(View.GONE);
            financialDetails_expenditure_view.setVisibility(View.VISIBLE);
        } else {
            financialdetails_expenditure_rv.setVisibility(View.VISIBLE);
            financialDetails_expenditure_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financialdetails_expenditure;
    }
}
