/*
 * Shows the certification-in-progress page, whose back view finishes the hosting activity; there
 * is no data to load.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;

/**
 * 认证中
 */
public class EnterpriseCertificationFragment3 extends BaseFragment {
    @Override
    protected void initView(View view) {
        view.findViewById(R.id.EnterpriseCertificationFragment3_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 关闭当前页面
                 */
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprisecertification3;
    }
}
