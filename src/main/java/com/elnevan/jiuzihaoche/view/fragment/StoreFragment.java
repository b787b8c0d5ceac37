/*
 * Shows a shop header with an avatar, a name and three counts, a short list and six action areas.
 * initData creates a CarStorePresenter, requests data with an empty parameter map and registers
 * this fragment as its view. The result comes back through onCarStoreSuccess, which fills the
 * header views bound in initView. onClick gates each action with isPermission and bit value 2 of
 * the stored OnOff integer, opening the management, preview or putaway screen when the bit is set
 * and UnderwayActivity otherwise; three actions open UnderwayActivity in both branches. onDestroy
 * detaches the presenter.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.StoreFootprintAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.CarStoreBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CarStorePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarStoreView;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.view.activity.PutawayActivity;
import com.elnevan.jiuzihaoche.view.activity.StoreActivity;
import com.elnevan.jiuzihaoche.view.activity.StoremanagementActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreFragment extends BaseFragment implements View.OnClickListener, CarStoreView<CarStoreBean> {

    /**
     * Created in initData and detached in onDestroy; it is null until initData runs.
     */
    private CarStorePresenter carStorePresenter;
    private RadiuImageView store_head;
    private TextView store_name;
    private TextView store_cartype;
    private TextView store_onsale;
    private TextView store_deal;
    /**
     * Holds the data of the last response with code 200, kept after the header is filled.
     */
    private CarStoreBean.Data data;

    @Override
    protected void initData() {
        carStorePresenter = new CarStorePresenter();
        HashMap<String, String> map = new HashMap<>();
        // The map is empty, so the request carries no parameters from this screen.
        carStorePresenter.getdata(map);
        carStorePresenter.setView(this);
    }

    @Override
    protected void initView(View view) {
        // Header views are kept in fields so that onCarStoreSuccess can fill them when the result
        // arrives.
        store_head = view.findViewById(R.id.store_head);
        store_name = view.findViewById(R.id.store_name);
        store_cartype = view.findViewById(R.id.store_cartype);
        store_onsale = view.findViewById(R.id.store_onsale);
        store_deal = view.findViewById(R.id.store_deal);

        LinearLayout store_ll = view.findViewById(R.id.store_ll);
        RelativeLayout store_edit_rl = view.findViewById(R.id.store_edit_rl);
        RelativeLayout store_preview_rl = view.findViewById(R.id.store_preview_rl);
        LinearLayout store_replenish_ll = view.findViewById(R.id.store_replenish_ll);
        LinearLayout store_inventory_ll = view.findViewById(R.id.store_inventory_ll);
        LinearLayout store_putaway_ll = view.findViewById(R.id.store_putaway_ll);
        LinearLayout store_order_ll = view.findViewById(R.id.store_order_ll);

        RecyclerView store_rv = view.findViewById(R.id.store_rv);
        store_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        store_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The footprint adapter gets a fixed three-element list built here.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        StoreFootprintAdapter storeFootprintAdapter = new StoreFootprintAdapter(getActivity());
        storeFootprintAdapter.setList(list);
        store_rv.setAdapter(storeFootprintAdapter);

        // Six action areas route to onClick, which dispatches on the view id.
        store_edit_rl.setOnClickListener(this);
        store_preview_rl.setOnClickListener(this);
        store_replenish_ll.setOnClickListener(this);
        store_inventory_ll.setOnClickListener(this);
        store_putaway_ll.setOnClickListener(this);
        store_order_ll.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_edit_rl:
                if (isPermission(getActivity())) {
                    // Each case repeats the same gate. Nothing happens unless isPermission passes,
                    // and then OnOff, which must be stored as an Integer, is tested with & 2. For
                    // example 2 (0010) opens StoremanagementActivity, while 1 (0001) gives 0 and
                    // opens UnderwayActivity.
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    if ((onOff & 2) == 2) {
                        //0010
                        startActivity(new Intent(getActivity(), StoremanagementActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.store_preview_rl:
                if (isPermission(getActivity())) {
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    // Same check, leading to StoreActivity when the bit is set.
                    if ((onOff & 2) == 2) {
                        //0010
                        startActivity(new Intent(getActivity(), StoreActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.store_replenish_ll:
                if (isPermission(getActivity())) {
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    // Both branches open UnderwayActivity here, so the bit value does not change
                    // where the tap leads.
                    if ((onOff & 2) == 2) {
                        //0010
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.store_inventory_ll:
                if (isPermission(getActivity())) {
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    if ((onOff & 2) == 2) {
                        //0010
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.store_putaway_ll:
                if (isPermission(getActivity())) {
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    // With bit value 2 set, this action opens PutawayActivity.
                    if ((onOff & 2) == 2) {
                        //0010
                        startActivity(new Intent(getActivity(), PutawayActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.store_order_ll:
                if (isPermission(getActivity())) {
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    // As with replenish and inventory, both branches lead to UnderwayActivity.
                    if ((onOff & 2) == 2) {
                        //0010
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCarStoreSuccess(CarStoreBean carStoreBean) {
        // Only a response code of 200 updates the header; any other code leaves the views as they
        // were.
        if (carStoreBean.getCode() == 200) {
            data = carStoreBean.getData();
            // Glide loads the shop avatar into store_head and ties the request to the host
            // activity's lifecycle.
            Glide.with(getActivity()).load(data.getShopAvatar()).into(store_head);
            store_name.setText(data.getShopName());
            // Appending "" turns each count into text; if a bare int were passed, setText would
            // pick the overload that takes a string resource id.
            store_cartype.setText(data.getVehicleModelNum() + "");
            store_onsale.setText(data.getQuantitySaleNum() + "");
            store_deal.setText(data.getTradingNum() + "");
        }
    }

    @Override
    public void onCarStoreFailure(String err) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initData has created the presenter.
        if (carStorePresenter != null) {
            carStorePresenter.onDetach();
        }
    }
}
