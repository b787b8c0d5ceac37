/*
 * Shows a role label, a two-tab selector, two amount fields, a short list and several buttons that
 * open other screens. initView binds the views and registers this fragment as click listener for
 * six of them. initData then maps the stored role string to a display label, so it relies on
 * service_types already being assigned. onClick either switches the selected tab, changing
 * colours, underline views and amounts, or, once isPermission passes, opens a screen, using bit
 * value 4 of the stored OnOff integer to choose between the real screen and UnderwayActivity.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.ServiceAdapter;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.AccountdetailsActivity;
import com.elnevan.jiuzihaoche.view.activity.RepaymentActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {

    private TextView service_types;
    private TextView service_interestfree_tv;
    private TextView service_interestfree_time;
    private View service_interestfree_view;
    private TextView service_interestbearing_tv;
    private TextView service_interestbearing_time;
    private View service_interestbearing_view;
    private TextView service_repayment;
    private TextView service_balance;

    @Override
    protected void initData() {
        // The role string must be non-null, because equals is called on it. Each known role key
        // maps to a fixed label, and any value not matched below gets the last one.
        String role = SpUtils.getString(getActivity(), "role");
        if (role.equals("jiamengshang")) {
            service_types.setText("加盟商");
        } else if (role.equals("huiyuan")) {
            service_types.setText("会员");
        } else if (role.equals("dailishang")) {
            service_types.setText("代理商");
        } else if (role.equals("admin")) {
            service_types.setText("超级管理员");
        } else {
            service_types.setText("普通用户");
        }
    }

    @Override
    protected void initView(View view) {
        LinearLayout service_interestfree_ll = view.findViewById(R.id.service_interestfree_ll);
        // The fields assigned in this method are used by initData and onClick, so initView has to
        // run before either of them.
        service_types = view.findViewById(R.id.service_types);
        service_interestfree_tv = view.findViewById(R.id.service_interestfree_tv);
        service_interestfree_time = view.findViewById(R.id.service_interestfree_time);
        service_interestfree_view = view.findViewById(R.id.service_interestfree_view);
        RelativeLayout service_iv_rl = view.findViewById(R.id.service_iv_rl);
        RelativeLayout service_iv_rl2 = view.findViewById(R.id.service_iv_rl2);

        LinearLayout service_interestbearing_ll = view.findViewById(R.id.service_interestbearing_ll);
        service_interestbearing_tv = view.findViewById(R.id.service_interestbearing_tv);
        service_interestbearing_time = view.findViewById(R.id.service_interestbearing_time);
        service_interestbearing_view = view.findViewById(R.id.service_interestbearing_view);
        TextView service_duedate = view.findViewById(R.id.service_duedate);
        service_repayment = view.findViewById(R.id.service_repayment);
        service_balance = view.findViewById(R.id.service_balance);
        TextView service_usedetails = view.findViewById(R.id.service_usedetails);
        TextView service_repayment_btn = view.findViewById(R.id.service_repayment_btn);

        // Six views route to onClick, which dispatches on the view id.
        service_interestfree_ll.setOnClickListener(this);
        service_interestbearing_ll.setOnClickListener(this);
        service_usedetails.setOnClickListener(this);
        service_repayment_btn.setOnClickListener(this);
        service_iv_rl.setOnClickListener(this);
        service_iv_rl2.setOnClickListener(this);

        RecyclerView rv = view.findViewById(R.id.service_rv);
        // Disables the overscroll effect at the ends of the list.
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is handed a fixed two-element list built here.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        ServiceAdapter serviceAdapter = new ServiceAdapter(getActivity());
        serviceAdapter.setList(list);
        rv.setAdapter(serviceAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_interestfree_ll:
                // Selecting a tab turns its label opaque black and shows its underline view. The
                // other label gets #50000000, which is black at alpha 0x50 = 80/255, about 31%
                // opacity, and its underline is hidden. Both amounts are reset to ¥0 whichever tab
                // is chosen.
                service_interestfree_tv.setTextColor(Color.parseColor("#000000"));
                service_interestfree_view.setVisibility(View.VISIBLE);
                service_interestbearing_tv.setTextColor(Color.parseColor("#50000000"));
                service_interestbearing_view.setVisibility(View.GONE);
                service_repayment.setText("¥0");
                service_balance.setText("¥0");
                break;
            case R.id.service_interestbearing_ll:
                service_interestfree_tv.setTextColor(Color.parseColor("#50000000"));
                service_interestfree_view.setVisibility(View.GONE);
                service_interestbearing_tv.setTextColor(Color.parseColor("#000000"));
                service_interestbearing_view.setVisibility(View.VISIBLE);
                service_repayment.setText("¥0");
                service_balance.setText("¥0");
                break;
            case R.id.service_iv_rl:
                // The two image areas open UnderwayActivity once isPermission passes; they do not
                // read OnOff.
                if (isPermission(getActivity())) {
                    startActivity(new Intent(getActivity(), UnderwayActivity.class));
                    pushActivity();
                }
                break;
            case R.id.service_iv_rl2:
                if (isPermission(getActivity())) {
                    startActivity(new Intent(getActivity(), UnderwayActivity.class));
                    pushActivity();
                }
                break;
            case R.id.service_usedetails:
                //使用明细
                if (isPermission(getActivity())) {
                    // OnOff must be an Integer for the cast. Bit value 4 (0100) gates this screen:
                    // 5 (0101) & 4 = 4 opens AccountdetailsActivity, while 3 (0011) & 4 = 0 opens
                    // UnderwayActivity.
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    if ((onOff & 4) == 4) {
                        //0100
                        startActivity(new Intent(getActivity(), AccountdetailsActivity.class));
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.service_repayment_btn:
                //还款
                if (isPermission(getActivity())) {
                    // Same bit-4 check as the details link, but with the bit set it opens
                    // RepaymentActivity.
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    if ((onOff & 4) == 4) {
                        //0100
                        startActivity(new Intent(getActivity(), RepaymentActivity.class));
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
}
