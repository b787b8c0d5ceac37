/*
 * Shown after a points payment succeeds. It keeps the orderId and goodsType from the intent and,
 * during init, requests a recommendation list through IntegralConversionPresenter to show in a
 * two-column grid. Its buttons either leave by closing itself and the goods-detail and conversion
 * screens through their static instance fields, or open IntegralOrderDetailsActivity with the same
 * orderId and goodsType. Tapping a recommended item opens that item's goods detail and closes this
 * screen.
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
 * 积分支付成功
 */
public class IntegralPaySuccessActivity extends BaseActivity implements IntegralConversionView<IntegralConversionBean> {

    private IntegralConversionPresenter integralConversionPresenter;
    private RecyclerView integralPaySuccess_recommend_rv;
    private GoodsConversionListAdapter goodsConversionListAdapter;

    //订单ID
    private String orderId;
    //  1 充值；2 物品兑换；
    private String goodsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_pay_success);
        // init sends the recommendation request before the extras are read; orderId and goodsType
        // are only needed later, when the user taps the look-order button.
        init();
        white_title();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            orderId = intent.getStringExtra("orderId");
            goodsType = intent.getStringExtra("goodsType");
        }
    }

    private void init() {
        ImageView back = findViewById(R.id.ivBack);
        back.setOnClickListener(this);
        TextView integralPaySuccess_gotoHome = findViewById(R.id.integralPaySuccess_gotoHome);
        TextView integralPaySuccess_lookOrder = findViewById(R.id.integralPaySuccess_lookOrder);
        ImageView integralPaySuccess_activity_iv = findViewById(R.id.integralPaySuccess_activity_iv);
        integralPaySuccess_gotoHome.setOnClickListener(this);
        integralPaySuccess_lookOrder.setOnClickListener(this);
        integralPaySuccess_activity_iv.setOnClickListener(this);

        //推荐其他
        integralPaySuccess_recommend_rv = findViewById(R.id.integralPaySuccess_recommend_rv);
        integralPaySuccess_recommend_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        GridLayoutManager layoutManager = new GridLayoutManager(IntegralPaySuccessActivity.this, 2);
        integralPaySuccess_recommend_rv.setLayoutManager(layoutManager);
        // The adapter is created empty and is only attached to the grid once a non-empty list
        // arrives.
        goodsConversionListAdapter = new GoodsConversionListAdapter(IntegralPaySuccessActivity.this);
        //积分兑换列表
        integralConversionPresenter = new IntegralConversionPresenter();
        integralConversionPresenter.setView(this);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("busiType", "0");
        integralConversionPresenter.getdata(hashMap);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            // Going home closes the goods-detail screen and the conversion list when their static
            // instance is set, then this screen, leaving whatever lay below them on the stack.
            case R.id.integralPaySuccess_gotoHome:
                if (IntegralGoodsDetailsActivity.instance != null) {
                    IntegralGoodsDetailsActivity.instance.finish();
                }
                if (GoodsConversionActivity.instance != null) {
                    GoodsConversionActivity.instance.finish();
                }
                finish();
                break;
            case R.id.integralPaySuccess_lookOrder:
                Intent intent = new Intent(IntegralPaySuccessActivity.this, IntegralOrderDetailsActivity.class);
                // goodsType + "" sends the text "null" if no goodsType extra arrived, and then the
                // detail screen matches neither "1" nor "2". orderId is passed unchanged and must
                // parse as an int there.
                intent.putExtra("goodsType", goodsType + "");
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                pushActivity();
                finish_close();
                // After the order detail starts, any open goods-detail screen is closed as well,
                // so it does not remain beneath it.
                if (IntegralGoodsDetailsActivity.instance != null) {
                    IntegralGoodsDetailsActivity.instance.finish();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onIntegralConversionSuccess(IntegralConversionBean integralConversionBean) {
        int code = integralConversionBean.getCode();
        if (code == 200) {
            List<IntegralConversionBean.Data> conversionList = integralConversionBean.getData();
            // A null or empty list leaves the grid without an adapter, so nothing is shown and no
            // message appears.
            if (conversionList != null && conversionList.size() > 0) {
                //设置数据
                goodsConversionListAdapter.setList(integralConversionBean.getData());
                integralPaySuccess_recommend_rv.setAdapter(goodsConversionListAdapter);
                //点击进入商品详情
                goodsConversionListAdapter.setOnItemClickListener(new GoodsConversionListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Intent intent = new Intent(IntegralPaySuccessActivity.this, IntegralGoodsDetailsActivity.class);
                        // position indexes the same list handed to setList, so the tapped item
                        // maps to its own goodsId, sent as a string.
                        intent.putExtra("goodsId", integralConversionBean.getData().get(position).getGoodsId() + "");
                        startActivity(intent);
                        // This screen and any open goods-detail screen are closed, so the newly
                        // opened detail takes their place.
                        IntegralPaySuccessActivity.this.finish();
                        //销毁
                        if (IntegralGoodsDetailsActivity.instance != null) {
                            IntegralGoodsDetailsActivity.instance.finish();
                        }
                    }
                });

            }

        } else {
            // Any code other than 200 shows the server message in a toast.
            // onIntegralConversionFailure below does nothing, so a failed request leaves the grid
            // empty.
            ToastUtils.getInstance(IntegralPaySuccessActivity.this).show(integralConversionBean.getMsg(), 1000);
        }
    }

    @Override
    public void onIntegralConversionFailure(String msg) {

    }
}
