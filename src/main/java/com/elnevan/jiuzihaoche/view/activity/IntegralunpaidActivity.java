/*
 * Loads one points order by its "orderId" extra through IntegralOrderDetailsPresenter. On code 200
 * it fills the goods, price and order fields, then either the recharge number (goodsType "1") or
 * the shipping block, and reveals the pay button. The pay button opens a password dialog. Once the
 * password is fully entered, IntegralPayPresenter pays the order, and onIntegralPaySuccess routes
 * the result by code: to IntegralPaySuccessActivity, to the password-error dialog, back to the
 * password dialog, or to a toast. orderId and goodsType are shared by both requests and by the
 * screens started afterwards.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralOrderDetailsBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralPayBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralPayBean_Request;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.IntegralOrderDetailsPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.IntegralPayPresenter;
import com.elnevan.jiuzihaoche.mvp.view.IntegralOrderDetailsView;
import com.elnevan.jiuzihaoche.mvp.view.IntegralPayView;
import com.elnevan.jiuzihaoche.utils.PwdEditText;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

/**
 * An unpaid points order ("orderId", "goodsType" 1 recharge / 2 goods): shows the order and pays
 * it with the pay password, as IntegralOrderInputActivity does. Without extras only the title bar
 * shows.
 */
public class IntegralunpaidActivity extends BaseActivity implements IntegralOrderDetailsView<IntegralOrderDetailsBean>, IntegralPayView<IntegralPayBean> {

    private IntegralOrderDetailsPresenter integralOrderDetailsPresenter;
    private IntegralPayPresenter integralPayPresenter;
    /**
     * Kept as the String extra and parsed to int for both requests, so it must hold a decimal
     * integer or Integer.parseInt throws.
     */
    private String orderId;
    /**
     * Compared only with "1"; every other value takes the shipping-address branch.
     */
    private String goodsType;
    private ImageView integralunpaid_goods_iv;
    private TextView integralunpaid_goods_name, integralunpaid_goods_count, integralunpaid_money, integralunpaid_orderNumber,
            integralunpaid_orderTime, integralunpaid_rechargeNumber, integralunpaid_address_name, integralunpaid_address_phone,
            integralunpaid_address_tv, integralunpaid_pay;
    private LinearLayout integralunpaid_address_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralunpaid);
        init();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            orderId = intent.getStringExtra("orderId");
            goodsType = intent.getStringExtra("goodsType");
            integralOrderDetailsPresenter = new IntegralOrderDetailsPresenter();
            integralOrderDetailsPresenter.setView(this);
            // The details request takes orderId as an int.
            integralOrderDetailsPresenter.getdata(Integer.parseInt(orderId));
        }
    }

    /**
     * Looks up every view before any request is made, so the callbacks can fill them; only back
     * and pay get click listeners.
     */
    private void init() {
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        integralunpaid_goods_iv = findViewById(R.id.integralunpaid_goods_iv);
        integralunpaid_goods_name = findViewById(R.id.integralunpaid_goods_name);
        integralunpaid_goods_count = findViewById(R.id.integralunpaid_goods_count);
        integralunpaid_money = findViewById(R.id.integralunpaid_money);
        integralunpaid_orderNumber = findViewById(R.id.integralunpaid_orderNumber);
        integralunpaid_orderTime = findViewById(R.id.integralunpaid_orderTime);
        integralunpaid_rechargeNumber = findViewById(R.id.integralunpaid_rechargeNumber);
        integralunpaid_address_ll = findViewById(R.id.integralunpaid_address_ll);
        integralunpaid_address_name = findViewById(R.id.integralunpaid_address_name);
        integralunpaid_address_phone = findViewById(R.id.integralunpaid_address_phone);
        integralunpaid_address_tv = findViewById(R.id.integralunpaid_address_tv);
        integralunpaid_pay = findViewById(R.id.integralunpaid_pay);
        integralunpaid_pay.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.integralunpaid_pay:
                pay_Dialog();
                break;
        }
    }

    /**
     * Password dialog; a full entry pays the order.
     */
    private void pay_Dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_integralpay, null);
        ImageView dialog_iv_close = view.findViewById(R.id.dialog_integralPlay_close);
        TextView dialog_tv_money = view.findViewById(R.id.dialog_integralPlay_money);
        final PwdEditText dialog_integralPlay_pwdedit = view.findViewById(R.id.dialog_integralPlay_pwdedit);
        // The amount comes from the screen's money field, which onIntegralOrderDetailsSuccess
        // fills with the order total.
        dialog_tv_money.setText("¥ " + integralunpaid_money.getText().toString().trim());
        dialog_integralPlay_pwdedit.setSpace(12);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog takes 80% of the screen width, e.g. 864 px on a 1080 px wide display.
        params.width = (int) (dm.widthPixels * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog_integralPlay_pwdedit.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard at once for the focused password field. Each exit path below hides it
        // again before dismissing, while the field still has its window token.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        dialog.show();
        dialog_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(dialog_integralPlay_pwdedit.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        dialog_integralPlay_pwdedit.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Fires on every change. The request goes out only once the entered length equals
                // the field's length, e.g. on the last digit of a six-box field.
                if (text.length() == dialog_integralPlay_pwdedit.getTextLength()) {
                    imm.hideSoftInputFromWindow(dialog_integralPlay_pwdedit.getWindowToken(), 0);
                    dialog.dismiss();
                    // A new pay presenter replaces the previous one on each full entry, and
                    // onDestroy detaches only the one held last.
                    integralPayPresenter = new IntegralPayPresenter();
                    integralPayPresenter.setView(IntegralunpaidActivity.this);
                    IntegralPayBean_Request integralPayBeanRequest = new IntegralPayBean_Request();
                    // The request carries only the password and the order id.
                    integralPayBeanRequest.setPayPassword(dialog_integralPlay_pwdedit.getText().toString().trim());
                    integralPayBeanRequest.setOrderId(Integer.parseInt(orderId));
                    integralPayPresenter.getdata(integralPayBeanRequest);
                }
            }
        });
    }

    /**
     * Shown for result code 100036: "find password" keeps the order in SpUtils for
     * PayPwdSetSuccessActivity and opens VerifyIdNumberActivity with type "1".
     */
    public void pwdErrorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pwderror, null);
        TextView dialog_tv_find_pwd = view.findViewById(R.id.dialog_findPwd);
        TextView dialog_tv_cancel = view.findViewById(R.id.dialog_cancel);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (dm.widthPixels * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        dialog_tv_find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both values go to SpUtils so they outlive this screen, which finishes below.
                SpUtils.putString(IntegralunpaidActivity.this, "orderId", orderId);
                SpUtils.putString(IntegralunpaidActivity.this, "goodsType", goodsType);
                Intent intent = new Intent(IntegralunpaidActivity.this, VerifyIdNumberActivity.class);
                // "1" is the only type value this screen passes to VerifyIdNumberActivity.
                intent.putExtra("type", "1");
                startActivity(intent);
                pushActivity();
                finish();
            }
        });
        dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onIntegralOrderDetailsSuccess(IntegralOrderDetailsBean integralOrderDetailsBean) {
        // On any code other than 200, only the server's msg is shown and the pay button is not
        // made visible.
        if (integralOrderDetailsBean.getCode() == 200) {
            IntegralOrderDetailsBean.Data data = integralOrderDetailsBean.getData();
            Glide.with(this).load(data.getPic()).into(integralunpaid_goods_iv);
            integralunpaid_goods_name.setText(data.getGoodsName());
            integralunpaid_goods_count.setText("数量：" + data.getNum());
            // The total is shown as bare text here; the pay dialog later prefixes it with "¥ ".
            integralunpaid_money.setText(data.getTotalPrices() + "");
            integralunpaid_orderNumber.setText(data.getOrderNo());
            integralunpaid_orderTime.setText(data.getCreateTime());
            // Recharge orders show the recharge number; all other orders show the shipping name,
            // phone and address.
            if (goodsType.equals("1")) {
                integralunpaid_rechargeNumber.setText(data.getRechargeNum());
                integralunpaid_rechargeNumber.setVisibility(View.VISIBLE);
            } else {
                integralunpaid_address_name.setText(data.getShippingName());
                integralunpaid_address_phone.setText(data.getShippingPhone());
                integralunpaid_address_tv.setText(data.getShippingAddress());
                integralunpaid_address_ll.setVisibility(View.VISIBLE);
            }
            integralunpaid_pay.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.getInstance(this).show(integralOrderDetailsBean.getMsg() + "", 1000);
        }
    }

    @Override
    public void onIntegralOrderDetailsFailure(String error) {

    }

    @Override
    public void onIntegralPaySuccess(IntegralPayBean integralPayBean) {
        // Success needs both code 200 and a true data flag. A 200 with false data falls to the
        // last branch and only shows a toast.
        if (integralPayBean.getCode() == 200 && integralPayBean.isData()) {
            Intent intent = new Intent(this, IntegralPaySuccessActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("goodsType", goodsType);
            startActivity(intent);
            pushActivity();
            // Finishes after starting the success screen, so going back from there does not return
            // to this unpaid order.
            finish();
        } else if (integralPayBean.getCode() == 100036) {
            pwdErrorDialog();
        } else if (integralPayBean.getCode() == 100030) {
            ToastUtils.getInstance(this).show("" + integralPayBean.getMsg(), 2000);
            // After the toast the password dialog opens again, so another password can be entered.
            pay_Dialog();
        } else {
            ToastUtils.getInstance(this).show("" + integralPayBean.getMsg(), 2000);
        }
    }

    @Override
    public void onIntegralPayFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter exists only if its request was made: details when extras were present,
        // pay after a full password entry.
        if (integralOrderDetailsPresenter != null) {
            integralOrderDetailsPresenter.onDetach();
        }
        if (integralPayPresenter != null) {
            integralPayPresenter.onDetach();
        }
    }
}
