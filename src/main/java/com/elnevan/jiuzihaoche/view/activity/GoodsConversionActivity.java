/*
 * Lists points goods in a two-column grid. onCreate builds the grid and, when extras exist, asks
 * IntegralConversionPresenter for goods by the "type" and "moduleConfigId" extras. The answer
 * arrives in onIntegralConversionSuccess, which keeps the list in a field and hands that same list
 * to the adapter, so a tapped position indexes both. A tap passes that item's goodsId to
 * IntegralGoodsDetailsActivity. onDestroy detaches the presenter if one was made.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.adapter.GoodsConversionListAdapter;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralConversionBean;
import com.elnevan.jiuzihaoche.mvp.presenter.IntegralConversionPresenter;
import com.elnevan.jiuzihaoche.mvp.view.IntegralConversionView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Points goods of one category ("type" 1) or ad slot ("type" 2) of the points store, titled with
 * the "name" extra; a tap opens the goods details.
 */
public class GoodsConversionActivity extends BaseActivity implements IntegralConversionView<IntegralConversionBean> {
    /**
     * Set in onCreate so IntegralPaySuccessActivity can finish this screen.
     */
    public static GoodsConversionActivity instance;

    private IntegralConversionPresenter integralConversionPresenter;
    private GoodsConversionListAdapter goodsConversionListAdapter;
    /**
     * Holds the last list loaded with code 200 and stays null until then; the click handler reads
     * positions from it.
     */
    private List<IntegralConversionBean.Data> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_conversion);
        instance = this;
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        RecyclerView goodsConversion_rv = findViewById(R.id.goodsConversion_rv);
        // Two items per row.
        goodsConversion_rv.setLayoutManager(new GridLayoutManager(this, 2));
        goodsConversionListAdapter = new GoodsConversionListAdapter(this);
        goodsConversion_rv.setAdapter(goodsConversionListAdapter);
        goodsConversionListAdapter.setOnItemClickListener(new GoodsConversionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(GoodsConversionActivity.this, IntegralGoodsDetailsActivity.class);
                // goodsId is sent as a String, built by appending an empty string. The position is
                // valid because the adapter was given this very list.
                intent.putExtra("goodsId", list.get(position).getGoodsId() + "");
                startActivity(intent);
                pushActivity();
            }
        });

        Intent intent = getIntent();
        // Without extras no request is made, so the grid stays empty and the title keeps its
        // layout text.
        if (intent.getExtras() != null) {
            tvTitle.setText(intent.getStringExtra("name"));
            integralConversionPresenter = new IntegralConversionPresenter();
            integralConversionPresenter.setView(this);
            HashMap<String, String> hashMap = new HashMap<>();
            // The extra named "type" travels to the server under the key busiType.
            hashMap.put("busiType", intent.getStringExtra("type"));
            hashMap.put("moduleConfigId", intent.getStringExtra("moduleConfigId"));
            integralConversionPresenter.getdata(hashMap);
        }
    }

    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onIntegralConversionSuccess(IntegralConversionBean integralConversionBean) {
        // Only code 200 replaces the list. Any other code shows the server's msg for 1000 ms and
        // leaves the grid as it was.
        if (integralConversionBean.getCode() == 200) {
            list = integralConversionBean.getData();
            goodsConversionListAdapter.setList(list);
        } else {
            ToastUtils.getInstance(this).show("" + integralConversionBean.getMsg(), 1000);
        }
    }

    @Override
    public void onIntegralConversionFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only when onCreate found extras.
        if (integralConversionPresenter != null) {
            integralConversionPresenter.onDetach();
        }
    }
}
