/*
 * Lists the user's contracts fetched through ContractMyPresenter, with this activity acting as the
 * view that receives success or failure callbacks. init binds the views, prepares the adapter,
 * starts the request and shows a loading dialog, which either callback hides. A non-empty result
 * fills the list and hides the empty-state view, an empty one does the reverse, and tapping a row
 * opens LookContractActivity with that contract's URL. onDestroy detaches the presenter and resets
 * the loading dialog instance.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.MyContractAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.ContractMyBean;
import com.elnevan.jiuzihaoche.mvp.presenter.ContractMyPresenter;
import com.elnevan.jiuzihaoche.mvp.view.ContractMyView;
import com.elnevan.jiuzihaoche.utils.LoadingDialog;

import java.util.HashMap;
import java.util.List;

public class MyContractActivity extends BaseActivity implements ContractMyView<ContractMyBean> {
    private LinearLayout myContract_ll;
    private View myContract_view;
    private RecyclerView myContract_rv;
    /**
     * Created in init but attached to the RecyclerView only when a non-empty result arrives.
     */
    private MyContractAdapter myContractAdapter;

    private ContractMyPresenter contractMyPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contract);
        init();
    }

    private void init() {
        myContract_ll = findViewById(R.id.myContract_ll);
        myContract_view = findViewById(R.id.myContract_view);
        myContract_rv = findViewById(R.id.myContract_rv);
        myContract_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        myContract_rv.setLayoutManager(new LinearLayoutManager(this));
        myContractAdapter = new MyContractAdapter(this);

        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("我的合同");

        ivBack.setOnClickListener(this);

        contractMyPresenter=new ContractMyPresenter();
        // The request is given an empty parameter map.
        contractMyPresenter.getdata(new HashMap<>());
        contractMyPresenter.setView(this);

        // The loading dialog is shown after the request starts; onContractMyViewSuccess hides it,
        // and so does the failure callback.
        LoadingDialog.getInstance(this).show();
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onContractMyViewSuccess(ContractMyBean data) {
        LoadingDialog.getInstance(this).hide();

        // Only code 200 changes the layout; any other code just leaves the loading dialog hidden
        // and the views as they were.
        if (data.getCode()==200){
            List<ContractMyBean.Data> contractMyBeanData=data.getData();
            // An empty list shows the empty-state view in place of the list container.
            if (contractMyBeanData.size()!=0){
                myContract_ll.setVisibility(View.VISIBLE);
                myContract_view.setVisibility(View.GONE);
                myContract_rv.setAdapter(myContractAdapter);
                myContractAdapter.setList(contractMyBeanData);
                myContractAdapter.setOnItemClickListener(new MyContractAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(MyContractActivity.this,LookContractActivity.class);

                        // position indexes the same list that was handed to the adapter, so the
                        // URL belongs to the tapped row.
                        intent.putExtra("contractUrl",contractMyBeanData.get(position).getUrl());

                        startActivity(intent);
                        pushActivity();
                    }
                });

                // Reached only when the list has at least one entry, so index 0 exists; it logs
                // the first contract's id, number, name and URL.
                Log.e("dassss", "\n合同ID："+contractMyBeanData.get(0).getContractId()+"\n合同编号："+contractMyBeanData.get(0).getContractNo()+"\n合同名称："+contractMyBeanData.get(0).getContractName()+"\n合同地址："+contractMyBeanData.get(0).getUrl());
            }else {
                myContract_ll.setVisibility(View.GONE);
                myContract_view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onContractMyViewFailure(String msg) {
        LoadingDialog.getInstance(this).hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contractMyPresenter!=null){
            contractMyPresenter.onDetach();
        }
        // Resets LoadingDialog's shared instance to null once this screen is destroyed, because
        // the getInstance calls above were made with this activity.
        LoadingDialog.setInstance(null);
    }
}
