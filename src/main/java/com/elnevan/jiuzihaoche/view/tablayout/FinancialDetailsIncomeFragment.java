/*
 * Shows the income tab of financial details as a vertical RecyclerView backed by an adapter given
 * a list created here, then shows the list or an empty-state view according to that list's size.
 * The overscroll glow at the edges is disabled.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.FinancialDetailsIncomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务明细界面 收入Fragment
 */
public class FinancialDetailsIncomeFragment extends BaseFragment {


    private RecyclerView financialdetails_income_rv;
    private View financialDetails_income_View;

    @Override
    protected void initView(View view) {
        financialdetails_income_rv = view.findViewById(R.id.financialDetails_income_rv);
        financialDetails_income_View = view.findViewById(R.id.financialDetails_income_View);

        /**
         * 设置LinearLayoutManager布局
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        financialdetails_income_rv.setLayoutManager(layoutManager);

        /**
         * 去掉滑动到达边界的阴影效果
         */
        financialdetails_income_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        /**
         * 数据适配器
         */
        List<String> list = new ArrayList<>();
        FinancialDetailsIncomeAdapter financialDetailsIncomeAdapter = new FinancialDetailsIncomeAdapter(getActivity());
        // One list instance feeds both the adapter and the check below, so the view choice is
        // fixed by its size when initView runs and is not revisited by this class.
        financialDetailsIncomeAdapter.setList(list);
        financialdetails_income_rv.setAdapter(financialDetailsIncomeAdapter);

        /**
         * 控制RecyclerView显示  空View显示
         * RecyclerView展示list里的数据  当前Fragment都不处理
         */
        if (list.size() == 0) {
            financialdetails_income_rv.setVisibility(View.GONE);
            financialDetails_income_View.setVisibility(View.VISIBLE);
        } else {
            financialdetails_income_rv.setVisibility(View.VISIBLE);
            financialDetails_income_View.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financialdetails_income;
    }
}
