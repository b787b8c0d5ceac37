/*
 * A tab page that only inflates fragment_select; it loads no data and binds no views.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;

public class SelectFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }
}
