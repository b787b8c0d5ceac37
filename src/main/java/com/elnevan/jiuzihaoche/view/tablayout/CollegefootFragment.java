/*
 * Shows one page of five rows fetched through CollegeFootPresenter when the fragment loads its
 * data. initView only prepares the RecyclerView. Each successful reply builds a new
 * CollegefootTimeAdapter with the returned rows and sets it on the list, and any other code shows
 * the reply's message as a toast. There is no refresh or paging.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.CollegefootTimeAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CollegeFootBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CollegeFootPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CollegeFootView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

public class CollegefootFragment extends BaseFragment implements CollegeFootView<CollegeFootBean> {
    private CollegeFootPresenter collegeFootPresenter;
    private RecyclerView collegefoot_rv;

    @Override
    protected void initData() {
        collegefoot_api();
    }

    /**
     * Requests pageNum 1 with pageSize 5. No other page is ever asked for.
     */
    private void collegefoot_api() {
        collegeFootPresenter = new CollegeFootPresenter();
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("pageNum","1");
        hashMap.put("pageSize","5");
        collegeFootPresenter.getdata(hashMap);
        collegeFootPresenter.setView(this);
    }

    @Override
    protected void initView(View view) {
        collegefoot_rv = view.findViewById(R.id.collegefoot_rv);
        collegefoot_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止上滑抖动
        collegefoot_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * Sets a new adapter on every successful reply. This depends on collegefoot_rv having been
     * bound in initView before the reply arrives.
     */
    @Override
    public void onCollegeFootSuccess(CollegeFootBean collegeFootBean) {
        if (collegeFootBean.getCode() == 200){
            CollegefootTimeAdapter collegefootTimeAdapter = new CollegefootTimeAdapter(getActivity());
            collegefootTimeAdapter.setList(collegeFootBean.getData().getRows());
            collegefoot_rv.setAdapter(collegefootTimeAdapter);
        }else {
            // The message is joined to "", so a reply without a message shows the text null.
            ToastUtils.getInstance(getActivity()).show(""+collegeFootBean.getMsg(),1000);
        }
    }

    @Override
    public void onCollegeFootFailure(String collegeFootMsg) {

    }

    /**
     * Detaches the presenter if initData created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collegeFootPresenter != null){
            collegeFootPresenter.onDetach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collegefoot;
    }
}
