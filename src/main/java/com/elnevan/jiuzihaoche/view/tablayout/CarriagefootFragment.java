/*
 * Shows a list of footprint records. initData creates a presenter and requests page 1 with five
 * rows. The presenter reports back through onCarFootSuccess or onCarFootFailure. A success with
 * code 200 fills the RecyclerView with a fresh adapter, and anything else shows a toast. onDestroy
 * detaches the presenter.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.CarfootprintTimeAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarFootBean;
import com.elnevan.jiuzihaoche.mvp.presenter.CarFootPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarFootView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class CarriagefootFragment extends BaseFragment implements CarFootView<CarFootBean> {

    private RecyclerView carriagefoot_rv;
    private CarFootPresenter carFootPresenter;

    @Override
    protected void initData() {
        carfoot_api();
    }

    /**
     * Paging parameters are sent as strings, so page 1 with size 5 becomes the map {pageNum=1,
     * pageSize=5}.
     */
    private void carfoot_api(){
        carFootPresenter = new CarFootPresenter();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNum","1");
        hashMap.put("pageSize","5");
        carFootPresenter.getdata(hashMap);
        carFootPresenter.setView(this);


    }

    @Override
    protected void initView(View view) {
        carriagefoot_rv = view.findViewById(R.id.carriagefoot_rv);
        // Disables the overscroll glow or stretch at the list's ends.
        carriagefoot_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        carriagefoot_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onCarFootSuccess(CarFootBean carFootBean) {
        // Only code 200 counts as success; any other code shows the server message instead of
        // touching the list.
        if (carFootBean.getCode()==200){
            List<CarFootBean.Data.Rows> rows = carFootBean.getData().getRows();
            // Each success builds a new adapter, which replaces any list already shown rather than
            // appending to it.
            CarfootprintTimeAdapter carfootprintTimeAdapter = new CarfootprintTimeAdapter(getActivity());
            carfootprintTimeAdapter.setList(rows);
            carriagefoot_rv.setAdapter(carfootprintTimeAdapter);
        }else {
            // The string concatenation turns a null message into the text "null" instead of
            // passing null to the toast.
            ToastUtils.getInstance(getActivity()).show(""+carFootBean.getMsg(), 1000);

        }
    }

    @Override
    public void onCarFootFailure(String error) {
        ToastUtils.getInstance(getActivity()).show(error, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData never ran, so the check avoids a NullPointerException
        // here.
        if (null != carFootPresenter) {
            carFootPresenter.onDetach();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_carriagefoot;
    }
}
