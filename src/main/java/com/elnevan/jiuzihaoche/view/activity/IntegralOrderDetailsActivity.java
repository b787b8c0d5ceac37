/*
 * Shows one points-store order. onCreate binds every view in init and reads goodsType and orderId
 * from the launching intent; each onResume asks IntegralOrderDetailsPresenter for the order and
 * ServiceTelPresenter for the service phone. The presenters answer through the two view
 * interfaces. onIntegralOrderDetailsSuccess stores the returned data and, keyed on its status code
 * and on goodsType ("1" or "2"), makes the matching rows visible and fills them, while
 * onServiceTelSuccess fills or hides the phone line. onClicks later reads the stored data and the
 * filled text views to copy numbers to the clipboard or to start the after-sales screen, and
 * onDestroy detaches both presenters.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.ServiceTelBean;
import com.elnevan.jiuzihaoche.mvp.presenter.IntegralOrderDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.ServiceTelPresenter;
import com.elnevan.jiuzihaoche.mvp.view.IntegralOrderDetailsView;
import com.elnevan.jiuzihaoche.mvp.view.ServiceTelView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/**
 * 积分订单详情
 */
public class IntegralOrderDetailsActivity extends BaseActivity implements IntegralOrderDetailsView<IntegralOrderDetailsBean>, ServiceTelView<ServiceTelBean> {
    /**
     * Assigned to the newest instance on every onCreate, so other code can reach the live screen
     * through this field; this class never clears it.
     */
    public static IntegralOrderDetailsActivity instance;

    private IntegralOrderDetailsPresenter integralOrderDetailsPresenter;
    /**
     * Order payload from the last response with code 200, and null until one arrives. The
     * after-sales click reads it; the row holding that button is only made visible inside the
     * success branch, right after this field is set.
     */
    private IntegralOrderDetailsBean.Data data;

    private TextView integralOrderDetails_address_name, integralOrderDetails_address_phone, integralOrderDetails_address_tv;
    private RelativeLayout integralOrderDetails_address_rl,integralOrderDetails_apply_rl;
    private TextView integralOrderDetails_apply;
    private ImageView integralOrderDetails_goods_iv;
    private TextView integralOrderDetails_goods_name, integralOrderDetails_goods_count, integralOrderDetails_goods_money, integralOrderDetails_goods_type, integralOrderDetails_orderNumber,
            integralOrderDetails_orderTime;
    private LinearLayout integralOrderDetails_orderNumber_ll, integralOrderDetails_serialNumber_ll, integralOrderDetails_orderTime_ll;
    private LinearLayout integralOrderDetails_courier_ll, integralOrderDetails_courierNumber_ll,
            integralOrderDetails_address_ll, integralOrderDetails_rechargeNumber_ll,
            integralOrderDetails_payType_ll, integralOrderDetails_consignee_ll;
    private TextView integralOrderDetails_courier, integralOrderDetails_courierNumber, integralOrderDetails_address;
    private TextView integralOrderDetails_serialNumber, integralOrderDetails_isFinish, integralOrderDetails_isSignFor, integralOrderDetails_rechargeNumber, integralOrderDetails_payType, integralOrderDetails_consignee;
    private RelativeLayout integralOrderDetails_status_rl, integralOrderDetails_status_copy;
    private TextView integralOrderDetails_status_expressNumber, integralOrderDetails_status_expressCompany;
    private ServiceTelPresenter serviceTelPresenter;
    private TextView integralOrderDetails_serviceTel;
    //订单ID
    private String orderId;
    //  1 充值；2 物品兑换；
    private String goodsType;


    /**
     * init needs no extras, and orderId and goodsType are first used in onResume, which runs after
     * onCreate. If the intent carries no extras at all, both fields stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order_details);
        instance = this;
        init();
        //接收上一页面传过来的数据
        Intent intent = getIntent();
        // Both values arrive as strings: goodsType is later compared with "1" and "2", and orderId
        // is parsed as an int in onResume.
        if (intent.getExtras() != null) {
            goodsType = intent.getStringExtra("goodsType");
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    protected void onResume() {
        // The order and the phone are requested again every time the screen comes back to the
        // foreground, for example on return from the after-sales screen, so the shown values
        // refresh.
        super.onResume();
        //订单详情
        integralOrderDetailsPresenter = new IntegralOrderDetailsPresenter();
        integralOrderDetailsPresenter.setView(this);
        // orderId must hold a decimal integer such as "1024"; Integer.parseInt throws
        // NumberFormatException for null or any other text.
        integralOrderDetailsPresenter.getdata(Integer.parseInt(orderId));
        //查询客服电话
        serviceTelPresenter = new ServiceTelPresenter();
        serviceTelPresenter.setView(this);
        // The phone lookup is sent with an empty parameter map, that is, with no query arguments.
        HashMap<String, String> hashMap = new HashMap<>();
        serviceTelPresenter.getdata(hashMap);
    }

    /**
     * Looks up every view once and registers this activity as click listener on five views: back,
     * the express-number copy row, the order-number and courier-number copy rows, and the
     * after-sales button. The later callbacks only write to these references.
     */
    private void init() {
        TextView tVTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tVTitle.setText("订单详情");
        ivBack.setOnClickListener(this);
        integralOrderDetails_isFinish = findViewById(R.id.integralOrderDetails_isFinish);
        integralOrderDetails_isSignFor = findViewById(R.id.integralOrderDetails_isSignFor);

        //物品兑换 寄件信息
        integralOrderDetails_status_rl = findViewById(R.id.integralOrderDetails_status_rl);
        integralOrderDetails_status_expressNumber = findViewById(R.id.integralOrderDetails_status_expressNumber);
        integralOrderDetails_status_expressCompany = findViewById(R.id.integralOrderDetails_status_expressCompany);
        integralOrderDetails_status_copy = findViewById(R.id.integralOrderDetails_status_copy);
        integralOrderDetails_status_copy.setOnClickListener(this);

        //物品兑换 邮寄地址
        integralOrderDetails_address_rl = findViewById(R.id.integralOrderDetails_address_rl);
        integralOrderDetails_address_tv = findViewById(R.id.integralOrderDetails_address_tv);
        integralOrderDetails_address_name = findViewById(R.id.integralOrderDetails_address_name);
        integralOrderDetails_address_phone = findViewById(R.id.integralOrderDetails_address_phone);
        //商品信息
        integralOrderDetails_goods_iv = findViewById(R.id.integralOrderDetails_goods_iv);
        integralOrderDetails_goods_name = findViewById(R.id.integralOrderDetails_goods_name);
        integralOrderDetails_goods_count = findViewById(R.id.integralOrderDetails_goods_count);
        integralOrderDetails_goods_money = findViewById(R.id.integralOrderDetails_goods_money);
        integralOrderDetails_goods_type = findViewById(R.id.integralOrderDetails_goods_type);

        //订单编号 ll
        integralOrderDetails_orderNumber_ll = findViewById(R.id.integralOrderDetails_orderNumber_ll);
        integralOrderDetails_orderNumber = findViewById(R.id.integralOrderDetails_orderNumber);
        // The copy rows are kept as locals only: they need a listener but are never changed
        // afterwards.
        RelativeLayout integralOrderDetails_orderNumber_copy = findViewById(R.id.integralOrderDetails_orderNumberCopy);
        integralOrderDetails_orderNumber_copy.setOnClickListener(this);
        //业务流水单号
        integralOrderDetails_serialNumber_ll = findViewById(R.id.integralOrderDetails_serialNumber_ll);
        integralOrderDetails_serialNumber = findViewById(R.id.integralOrderDetails_serialNumber);
        //下单时间
        integralOrderDetails_orderTime_ll = findViewById(R.id.integralOrderDetails_orderTime_ll);
        integralOrderDetails_orderTime = findViewById(R.id.integralOrderDetails_orderTime);
        //物流公司
        integralOrderDetails_courier_ll = findViewById(R.id.integralOrderDetails_courier_ll);
        integralOrderDetails_courier = findViewById(R.id.integralOrderDetails_courier);
        //快递单号
        integralOrderDetails_courierNumber_ll = findViewById(R.id.integralOrderDetails_courierNumber_ll);
        integralOrderDetails_courierNumber = findViewById(R.id.integralOrderDetails_courierNumber);
        RelativeLayout integralOrderDetails_courierNumber_copy = findViewById(R.id.integralOrderDetails_courierNumberCopy);
        integralOrderDetails_courierNumber_copy.setOnClickListener(this);

        // Address row used in the completed exchange case, separate from the address card
        // address_rl above.
        integralOrderDetails_address_ll = findViewById(R.id.integralOrderDetails_address_ll);
        integralOrderDetails_address = findViewById(R.id.integralOrderDetails_address);

        //充值
        //联系人
        integralOrderDetails_consignee_ll = findViewById(R.id.integralOrderDetails_consignee_ll);
        integralOrderDetails_consignee = findViewById(R.id.integralOrderDetails_consignee);
        integralOrderDetails_rechargeNumber_ll = findViewById(R.id.integralOrderDetails_rechargeNumber_ll);
        integralOrderDetails_rechargeNumber = findViewById(R.id.integralOrderDetails_rechargeNumber);
        integralOrderDetails_payType_ll = findViewById(R.id.integralOrderDetails_payType_ll);
        integralOrderDetails_payType = findViewById(R.id.integralOrderDetails_payType);

        integralOrderDetails_apply_rl = findViewById(R.id.integralOrderDetails_apply_rl);
        integralOrderDetails_apply = findViewById(R.id.integralOrderDetails_apply);
        integralOrderDetails_apply.setOnClickListener(this);
        //客服电话
        integralOrderDetails_serviceTel = findViewById(R.id.integralOrderDetails_serviceTel);
    }

    /**
     * Taps on the five views registered in init arrive here. Each copy case takes the current text
     * of the matching TextView, so it copies whatever the last detail response wrote there, or the
     * layout's text if no response has arrived yet.
     */
    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.integralOrderDetails_status_copy:
                //copy 物流单号
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the clipboard contents with the express number currently shown in the
                // shipping block.
                cmb.setText(integralOrderDetails_status_expressNumber.getText());
                ToastUtils.getInstance(IntegralOrderDetailsActivity.this).show("复制成功", 1000);
                break;
            case R.id.integralOrderDetails_apply:
                //申请售后
                Intent intent = new Intent(IntegralOrderDetailsActivity.this, IntegralAfterApplicationActivity.class);
                // Every extra is turned into a string with + "", so the after-sales screen
                // receives text even for numeric fields such as quantity and total; data is
                // non-null here only because the button's row is shown after data is set.
                intent.putExtra("orderId", data.getIntegralOrderId() + "");
                intent.putExtra("orderIv", data.getPic() + "");
                intent.putExtra("orderName", data.getGoodsName() + "");
                intent.putExtra("orderNum", data.getNum() + "");
                intent.putExtra("orderMoney", data.getTotalPrices() + "");
                intent.putExtra("goodPositions", data.getSpecification() + "");
                startActivity(intent);
                break;
            case R.id.integralOrderDetails_orderNumberCopy:
                //复制订单编号
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb1.setText(integralOrderDetails_orderNumber.getText());
                ToastUtils.getInstance(this).show("复制成功", 1000);
                break;
            case R.id.integralOrderDetails_courierNumberCopy:
                //复制物流快递单号
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setText(integralOrderDetails_courierNumber.getText());
                ToastUtils.getInstance(this).show("复制成功", 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Status codes handled: 2 in progress or awaiting shipment, 3 shipped, 4 recharge failed, 5
     * payment timeout, 6 cancelled, 20 finished. Any other status fills only the shared fields
     * below. Views are only ever switched to VISIBLE here, never hidden, so which rows stay hidden
     * depends on the layout defaults.
     */
    @Override
    public void onIntegralOrderDetailsSuccess(IntegralOrderDetailsBean integralOrderDetailsBean) {
        int code = integralOrderDetailsBean.getCode();
        if (code == 200) {
            data = integralOrderDetailsBean.getData();
            int status = data.getStatus();
            // Status 2 with goodsType "1" shows the serial, recharge-number and pay-type rows;
            // with "2" it shows the serial row and the address card instead. goodsType must be
            // non-null here, because equals is called on it.
            if (status == 2) {
                //2充值中/待发货
                if (goodsType.equals("1")) {
                    //充值
                    integralOrderDetails_isFinish.setText("充值中");
                    integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_serialNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_rechargeNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_payType_ll.setVisibility(View.VISIBLE);

                    integralOrderDetails_serialNumber.setText(data.getIntegralRecordNo());
                    integralOrderDetails_rechargeNumber.setText(data.getRechargeNum());
                } else if (goodsType.equals("2")) {
                    //兑换物品
                    integralOrderDetails_isFinish.setText("待发货");
                    integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_serialNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_serialNumber.setText(data.getIntegralRecordNo());

                    integralOrderDetails_address_rl.setVisibility(View.VISIBLE);

                }
            } else if (status == 3) {
                //3已发货
                integralOrderDetails_isFinish.setText("已发货");
                // Shipped is handled without checking goodsType: it shows the address card, the
                // express block that the status copy button reads from, and the after-sales
                // button.
                integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);
                integralOrderDetails_serialNumber_ll.setVisibility(View.VISIBLE);

                integralOrderDetails_serialNumber.setText(data.getIntegralRecordNo());

                integralOrderDetails_address_rl.setVisibility(View.VISIBLE);
                integralOrderDetails_status_rl.setVisibility(View.VISIBLE);
                integralOrderDetails_apply_rl.setVisibility(View.VISIBLE);

            } else if (status == 4) {
                //4充值失败
                integralOrderDetails_isFinish.setText("充值失败");
                // Status 4 shows the recharge rows for either goodsType but, unlike status 2, not
                // the pay-type row.
                integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                integralOrderDetails_serialNumber_ll.setVisibility(View.VISIBLE);
                integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);
                integralOrderDetails_rechargeNumber_ll.setVisibility(View.VISIBLE);

                integralOrderDetails_serialNumber.setText(data.getIntegralRecordNo());
                integralOrderDetails_rechargeNumber.setText(data.getRechargeNum());

            } else if (status == 5) {
                //5支付超时
                integralOrderDetails_isFinish.setText("支付超时");
                // For a payment timeout no serial number is written. goodsType "1" adds the
                // recharge row, "2" the address card, and both show the order number and time.
                if (goodsType.equals("1")) {
                    //充值
                    integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);

                    integralOrderDetails_rechargeNumber_ll.setVisibility(View.VISIBLE);

                    integralOrderDetails_rechargeNumber.setText(data.getRechargeNum());

                } else if (goodsType.equals("2")) {
                    //兑换物品
                    integralOrderDetails_address_rl.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);
                }
            } else if (status == 6) {
                //6已取消
                integralOrderDetails_isFinish.setText("已取消");
                // Any goodsType other than "1", "2" included, shows the address card for a
                // cancelled order; the order number and time rows follow for all.
                if (!goodsType.equals("1")) {
                    //兑换物品
                    integralOrderDetails_address_rl.setVisibility(View.VISIBLE);
                }
                integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);

            } else if (status == 20) {
                //20已完成
                if (goodsType.equals("1")) {
                    //充值
                    integralOrderDetails_isFinish.setText("充值成功");
                    // A finished recharge shows the same rows as status 2 with goodsType "1", but
                    // with the success label.
                    integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_serialNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_rechargeNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_payType_ll.setVisibility(View.VISIBLE);

                    integralOrderDetails_serialNumber.setText(data.getIntegralRecordNo());
                    integralOrderDetails_rechargeNumber.setText(data.getRechargeNum());

                } else if (goodsType.equals("2")) {
                    //兑换物品
                    integralOrderDetails_isFinish.setText("已完成");
                    // Example: status 20 with goodsType "2" shows the signed-for label, the
                    // courier, courier-number and address rows and the after-sales button, then
                    // fills those rows from data.
                    integralOrderDetails_isSignFor.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_serialNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_orderTime_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_courier_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_courierNumber_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_address_ll.setVisibility(View.VISIBLE);
                    integralOrderDetails_apply_rl.setVisibility(View.VISIBLE);

                    integralOrderDetails_serialNumber.setText(data.getIntegralRecordNo());
                    integralOrderDetails_courier.setText(data.getCourierName());
                    integralOrderDetails_courierNumber.setText(data.getCourierNo());
                    integralOrderDetails_address.setText(data.getShippingAddress());

                }
            }
            //商品信息
            Glide.with(IntegralOrderDetailsActivity.this).load(data.getPic()).into(integralOrderDetails_goods_iv);
            // The fields from here on are written for every status, including ones no branch above
            // handles; rows still hidden just hold text that is not seen. Glide.with(this
            // activity) ties the image load to the activity's lifecycle.
            integralOrderDetails_goods_name.setText(data.getGoodsName());
            integralOrderDetails_goods_count.setText("数量：" + data.getNum());
            integralOrderDetails_goods_money.setText(data.getTotalPrices() + "");

            //物流单号
            integralOrderDetails_status_expressNumber.setText(data.getCourierNo() + "");
            //物流公司
            integralOrderDetails_status_expressCompany.setText(data.getCourierName() + "");

            // The address card is filled whether or not a branch above made it visible.
            integralOrderDetails_address_name.setText(data.getShippingName());
            integralOrderDetails_address_tv.setText(data.getShippingAddress());
            integralOrderDetails_address_phone.setText(data.getShippingPhone());

            integralOrderDetails_orderNumber.setText(data.getOrderNo());
            integralOrderDetails_orderTime.setText(data.getCreateTime());
            // The specification text is only set and shown when goodsType equals "2"; for "1" or
            // any other value the view keeps its layout state.
            if (!goodsType.equals("1")) {
                if (goodsType.equals("2")) {
                    //商品具体类型(规格)
                    integralOrderDetails_goods_type.setText(data.getSpecification() + "");
                    integralOrderDetails_goods_type.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Any code other than 200 shows the server message in a toast and changes no view.
            ToastUtils.getInstance(this).show(integralOrderDetailsBean.getMsg() + "", 1000);

        }
    }

    /**
     * A failed request leaves the screen as it is, with no message.
     */
    @Override
    public void onIntegralOrderDetailsFailure(String msg) {

    }

    @Override
    public void onServiceTelSuccess(ServiceTelBean serviceTelBean) {
        int code = serviceTelBean.getCode();
        if (code == 200) {
            // On code 200 the returned phone is embedded in a fixed message with a line break. Any
            // other code hides the line, while a call to onServiceTelFailure leaves the layout's
            // text in place.
            integralOrderDetails_serviceTel.setText("“如有疑问请联系客服："+serviceTelBean.getData()+"；\n时间：周一至周五，9:00-17:30”");
        } else {
            integralOrderDetails_serviceTel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onServiceTelFailure(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenters exist only after the first onResume, so the null checks cover an activity
        // destroyed before it ever resumed; only the presenters from the latest onResume are
        // detached.
        if (integralOrderDetailsPresenter != null) {
            integralOrderDetailsPresenter.onDetach();
        }
        if (serviceTelPresenter != null) {
            serviceTelPresenter.onDetach();
        }
    }
}
