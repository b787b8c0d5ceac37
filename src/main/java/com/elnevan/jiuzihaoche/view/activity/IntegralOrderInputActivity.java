/*
 * Drives the order form for an integral-priced item, from the item's details through order
 * submission to password payment. onCreate reads the item from the launching Intent and shows one
 * of two layouts: goodsType "1" asks for a recharge account, and goodsType "2" shows a shipping
 * address and quantity buttons. Each onResume asks whether a payment password exists and stores
 * the answer in isSetPwd, which the submit button checks before anything is sent. commitOrderApi
 * sends the order, and a code-200 reply stores commitOrderBeanData and opens the password dialog.
 * That dialog sends the payment with the stored order id, and onIntegralPaySuccess routes on the
 * reply code to the success screen, a retry, or the password-recovery dialog. The pay, abandon and
 * password-error dialogs all read commitOrderBeanData, so they may only open after a successful
 * commit.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CommitOrderBean;
import com.elnevan.jiuzihaoche.mvp.bean.CommitOrderBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralPayBean;
import com.elnevan.jiuzihaoche.mvp.bean.IntegralPayBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.IsSetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.MyAddressBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CommitOrderPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.IntegralPayPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.IsSetPayPwdPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.MyAddressPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CommitOrderView;
import com.elnevan.jiuzihaoche.mvp.view.IntegralPayView;
import com.elnevan.jiuzihaoche.mvp.view.IsSetPayPwdView;
import com.elnevan.jiuzihaoche.mvp.view.MyAddressView;
import com.elnevan.jiuzihaoche.utils.PhoneNumberUtils;
import com.elnevan.jiuzihaoche.utils.PwdEditText;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Receives replies from four presenters through the implemented view interfaces. Each callback
 * runs after the matching presenter's getdata request, and each presenter gets this activity as
 * its view through setView.
 */
public class IntegralOrderInputActivity extends BaseActivity implements CommitOrderView<CommitOrderBean>, IntegralPayView<IntegralPayBean>, MyAddressView<MyAddressBean>, IsSetPayPwdView<IsSetPayPwdBean> {

    /**
     * Widgets named _goods_ and the address row serve goodsType "2", a physical item with an
     * address. Widgets named _virtual_ serve goodsType "1", a recharge to a typed account.
     * onCreate hides the set that does not apply.
     */
    private LinearLayout integralAfterOrderInput_goods_ll;
    private LinearLayout integralOrderInput_content_rl;
    private TextView integralOrderInput_noAddress;
    private RelativeLayout integralOrderInput_address_rl;
    private TextView integralOrderInput_address_tv,integralOrderInput_name,integralOrderInput_phone,integralOrderInput_goods_name,integralOrderInput_goods_type,integralOrderInput_goods_number,integralOrderInput_count,integralOrderInput_content;
    private ImageView integralOrderInput_goods_iv;
    private LinearLayout integralAfterOrderInput_virtual_ll;
    private ImageView integralOrderInput_virtualGoods_iv;
    private TextView integralOrderInput_virtualGoods_name,integralOrderInput_virtualGoods_count,integralOrderInput_virtualGoods_phone,integralOrderInput_money,integralOrderInput_sure;
    private CommitOrderPresenter commitOrderPresenter;
    /**
     * Copied from the launching Intent in onCreate. goodsPrice is the per-unit price, which the
     * quantity buttons and commitOrderApi parse with Integer.parseInt, so it must be a plain
     * integer string. goodsColor is read only for goodsType "2".
     */
    private String goodsId,goodsName,goodsPrice,merchantId,merchantName,goodsType,goodsColor,specification,pic;
    /**
     * Set from the account input when submit is pressed for goodsType "1". commitOrderApi sends it
     * as the recharge number.
     */
    private String virtualGoods_phone;
    /**
     * Starts as an empty string, is replaced by the picker's "isSelect" extra in onActivityResult,
     * and is compared with "true" in onResume.
     */
    private String isSelect = "";
    /**
     * Set to "true" once an address is shown, either from the picker or from a non-empty address
     * list, and to "false" when the list is empty. For goodsType "2", commitOrderApi sends the
     * order only when this is "true"; otherwise it opens the missing-address dialog.
     */
    private String isHaveAddress = "";
    /**
     * Holds the total captured from the money view each time pay_Dialog opens.
     */
    private String money_edit;
    private IntegralPayPresenter integralPayPresenter;
    /**
     * Set only by a code-200 commit reply. Its integral order id is sent with the payment and
     * passed to the unpaid and success screens.
     */
    private CommitOrderBean.Data commitOrderBeanData;
    private MyAddressPresenter myAddressPresenter;
    private List<MyAddressBean.Data> myAddressBeanData;
    /**
     * Index into myAddressBeanData of the address shown, chosen in onMyAddressSuccess.
     */
    private int AddressPosition;
    private IsSetPayPwdPresenter isSetPayPwdPresenter;
    /**
     * Stays false until onIsSetPayPwdSuccess sees code 200 with data true. It is re-queried on
     * every onResume, so a password set on VerifyCodePwdActivity counts after returning here.
     */
    private boolean isSetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order_input);
        // Must run before the extras are read, because the branches below set text and visibility
        // on the views that init looks up.
        init();
        Intent intent = getIntent();
        // Without extras, none of the item fields are set and both layouts keep their inflated
        // visibility.
        if (intent.getExtras()!=null){
            goodsType = intent.getStringExtra("goodsType");
            specification = intent.getStringExtra("specification");
            goodsName = intent.getStringExtra("goodsName");
            goodsPrice = intent.getStringExtra("goodsPrice");
            goodsId = intent.getStringExtra("goodsId");
            merchantId = intent.getStringExtra("merchantId");
            merchantName = intent.getStringExtra("merchantName");
            pic = intent.getStringExtra("pic");
            // Recharge item: shows the content text and the virtual section, and hides the address
            // area and the goods section. The price goes in the virtual count view, which
            // commitOrderApi later reads back as the unit price.
            if (goodsType.equals("1")){
                integralOrderInput_content.setVisibility(View.VISIBLE);
                integralOrderInput_content_rl.setVisibility(View.GONE);
                integralAfterOrderInput_virtual_ll.setVisibility(View.VISIBLE);
                integralAfterOrderInput_goods_ll.setVisibility(View.GONE);
                integralOrderInput_virtualGoods_name.setText(goodsName);
                integralOrderInput_virtualGoods_count.setText(goodsPrice);//积分

                Glide.with(this).load(pic).into(integralOrderInput_virtualGoods_iv);
            }else if (goodsType.equals("2")){
                integralOrderInput_content_rl.setVisibility(View.VISIBLE);
                integralOrderInput_content.setVisibility(View.GONE);
                integralAfterOrderInput_goods_ll.setVisibility(View.VISIBLE);
                integralAfterOrderInput_virtual_ll.setVisibility(View.GONE);
                goodsColor = intent.getStringExtra("goodsColor");
                integralOrderInput_goods_name.setText(goodsName);
                // Shows colour then specification. commitOrderApi sends them in the opposite
                // order, specification then colour.
                integralOrderInput_goods_type.setText(goodsColor + " " +specification);
                integralOrderInput_goods_number.setText(goodsPrice);

                Glide.with(this).load(pic).into(integralOrderInput_goods_iv);
                queryAddressApi();
            }
            // Starts the total at the unit price. The quantity buttons then add or subtract
            // goodsPrice from this value instead of multiplying.
            integralOrderInput_money.setText(goodsPrice);//价格
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so its reply overwrites isSetPwd each time the screen returns.
        isSetPwdApi();
        if (goodsType.equals("2")){
            // isSelect is "true" only when onActivityResult has just filled the address from the
            // picker. It stays "true" after that, so a later resume keeps the picked address.
            if (!isSelect.equals("true")){//isSelect 是true是从选择地址页面传过来的地址信息，不为true说明没有选择地址，需要请求默认地址
                queryAddressApi();
            }
        }
    }

    /**
     * Makes a new presenter on each call and sends the userId saved through SpUtils. The reply
     * arrives in onMyAddressSuccess, and the field keeps only the newest presenter for onDestroy.
     */
    private void queryAddressApi() {
        String userId = SpUtils.getString(this,"userId");
        myAddressPresenter = new MyAddressPresenter();
        myAddressPresenter.setView(this);
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("userId",userId);
        myAddressPresenter.getdata(stringHashMap);
    }

    /**
     * Looks up every view once and registers this activity as click listener for the back, address
     * row, no-address prompt, minus, plus and submit views, whose ids onClicks switches on.
     */
    private void init() {
        TextView tv_Title = findViewById(R.id.tvTitle);
        ImageView backView = findViewById(R.id.ivBack);
        tv_Title.setText("订单填写");
        backView.setOnClickListener(this);
        integralAfterOrderInput_goods_ll = findViewById(R.id.integralAfterOrderInput_goods_ll);
        integralOrderInput_content_rl = findViewById(R.id.integralOrderInput_content_rl);
        integralOrderInput_noAddress = findViewById(R.id.integralOrderInput_noAddress);
        integralOrderInput_address_rl = findViewById(R.id.integralOrderInput_address_rl);
        integralOrderInput_address_rl.setOnClickListener(this);
        integralOrderInput_noAddress.setOnClickListener(this);
        integralOrderInput_address_tv = findViewById(R.id.integralOrderInput_address_tv);
        integralOrderInput_name = findViewById(R.id.integralOrderInput_name);
        integralOrderInput_phone = findViewById(R.id.integralOrderInput_phone);
        integralOrderInput_goods_iv = findViewById(R.id.integralOrderInput_goods_iv);
        integralOrderInput_goods_name = findViewById(R.id.integralOrderInput_goods_name);
        integralOrderInput_goods_type = findViewById(R.id.integralOrderInput_goods_type);
        integralOrderInput_goods_number = findViewById(R.id.integralOrderInput_goods_number);
        // The minus and plus views are kept as locals because only their click ids are needed
        // later.
        TextView integralOrderInput_countDel = findViewById(R.id.integralOrderInput_countDel);
        integralOrderInput_countDel.setOnClickListener(this);
        integralOrderInput_count = findViewById(R.id.integralOrderInput_count);
        TextView integralOrderInput_countAdd = findViewById(R.id.integralOrderInput_countAdd);
        integralOrderInput_countAdd.setOnClickListener(this);
        integralOrderInput_content = findViewById(R.id.integralOrderInput_content);
        integralAfterOrderInput_virtual_ll = findViewById(R.id.integralAfterOrderInput_virtual_ll);
        integralOrderInput_virtualGoods_iv = findViewById(R.id.integralOrderInput_virtualGoods_iv);
        integralOrderInput_virtualGoods_name = findViewById(R.id.integralOrderInput_virtualGoods_name);
        integralOrderInput_virtualGoods_count = findViewById(R.id.integralOrderInput_virtualGoods_count);
        integralOrderInput_virtualGoods_phone = findViewById(R.id.integralOrderInput_virtualGoods_phone);
        integralOrderInput_money = findViewById(R.id.integralOrderInput_money);
        integralOrderInput_sure = findViewById(R.id.integralOrderInput_sure);
        integralOrderInput_sure.setOnClickListener(this);
    }

    /**
     * Sends an empty map, because the query needs no parameters here. The reply goes to
     * onIsSetPayPwdSuccess.
     */
    private void isSetPwdApi() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        isSetPayPwdPresenter = new IsSetPayPwdPresenter();
        isSetPayPwdPresenter.getdata(stringHashMap);
        isSetPayPwdPresenter.setView(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            // Both the address row and the no-address prompt open AddressListActivity with request
            // code 1001. The picked address comes back through onActivityResult.
            case R.id.integralOrderInput_address_rl:
                Intent intent1 = new Intent(IntegralOrderInputActivity.this, AddressListActivity.class);
                intent1.putExtra("getAddress","获取收货地址");
                startActivityForResult(intent1, 1001);
                break;
            case R.id.integralOrderInput_noAddress://添加地址
                Intent intent2 = new Intent(IntegralOrderInputActivity.this, AddressListActivity.class);
                intent2.putExtra("getAddress","获取收货地址");
                startActivityForResult(intent2, 1001);
                break;
            // Parses the shown count, the shown total and the unit price. At count 1 it only shows
            // a toast and changes nothing. Otherwise it lowers both: with a unit price of 300,
            // count 3 and total 900 become 2 and 600.
            case R.id.integralOrderInput_countDel:
                String count = integralOrderInput_count.getText().toString().trim();
                String money = integralOrderInput_money.getText().toString().trim();
                int countInt = Integer.parseInt(count);
                int moneyInt = Integer.parseInt(money);
                int startCount = Integer.parseInt(goodsPrice);
                if (countInt == 1){
                    ToastUtils.getInstance(this).show("不能再减了",1000);
                }else {
                    integralOrderInput_count.setText(countInt-1+"");
                    integralOrderInput_money.setText(moneyInt-startCount+"");
                }
                break;
            // Has no upper bound. With a unit price of 300, count 2 and total 600 become 3 and
            // 900. Non-numeric text in any of the three values throws NumberFormatException.
            case R.id.integralOrderInput_countAdd:
                String count1 = integralOrderInput_count.getText().toString().trim();
                String money2 = integralOrderInput_money.getText().toString().trim();
                int countInt2 = Integer.parseInt(count1);
                int moneyInt2 = Integer.parseInt(money2);
                int startCount2 = Integer.parseInt(goodsPrice);
                integralOrderInput_count.setText(countInt2+1+"");
                integralOrderInput_money.setText(moneyInt2+startCount2+"");
                break;
            // Without a payment password, shows isSetDialog and sends nothing. For goodsType "1",
            // an empty account only shows a toast. When goodsName contains the keyword checked
            // below, the account must also pass PhoneNumberUtils.isMobile; any other non-empty
            // account is submitted. goodsType "2" goes straight to commitOrderApi, which checks
            // the address. Any other goodsType does nothing.
            case R.id.integralOrderInput_sure:
                if (isSetPwd){
                    if (goodsType.equals("1")){
                        virtualGoods_phone = integralOrderInput_virtualGoods_phone.getText().toString().trim();
                        if (virtualGoods_phone.equals("")){
                            ToastUtils.getInstance(this).show("请输入需要充值的账号",1000);
                            return;
                        }
                        if (goodsName.contains("话费")){//话费直接校验电话，其他不校验
                            if (PhoneNumberUtils.isMobile(virtualGoods_phone)){
                                commitOrderApi();
                            }else {
                                ToastUtils.getInstance(this).show("请输入正确的手机号码",1000);
                            }
                        }else {
                            commitOrderApi();
                        }
                    }else if (goodsType.equals("2")){
                        commitOrderApi();
                    }
                }else {
                    isSetDialog();
                }
                break;
        }
    }

    // 是否设置支付密码弹窗
    public void isSetDialog() {
        // Sizes the dialog to 80 percent of the screen width, for example 864 px on a 1080 px wide
        // screen. The set button opens VerifyCodePwdActivity while this activity stays open, so
        // the onResume on return re-checks the password.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pwdset, null);
        TextView tv_cancel = view.findViewById(R.id.dialog_pwd_cancel);
        TextView tv_set = view.findViewById(R.id.dialog_pwd_set);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 宽度
        int screenHeight = dm.heightPixels;// 高度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(IntegralOrderInputActivity.this, VerifyCodePwdActivity.class);
                intent.putExtra("type","2");//2为设置支付密码
                startActivity(intent);
                pushActivity();
            }
        });
    }
    // 未设置收货地址弹窗
    public void isSetAddressDialog() {
        // Uses the same 80 percent width. Its confirm button opens the address picker with request
        // code 1001, so the chosen address arrives in onActivityResult just as from the address
        // row.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_issetaddress, null);
        TextView tv_cancel = view.findViewById(R.id.dialog_isSetAddress_cancel);
        TextView tv_set = view.findViewById(R.id.dialog_isSetAddress_sure);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 宽度
        int screenHeight = dm.heightPixels;// 高度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(IntegralOrderInputActivity.this, AddressListActivity.class);
                intent.putExtra("getAddress","获取收货地址");
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request code 1001 and a non-null Intent. resultCode is not consulted, so any
        // returned Intent fills the name, phone and address views and sets isHaveAddress to
        // "true".
        if (requestCode== 1001&&data!=null){
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String address = data.getStringExtra("address");
            isSelect = data.getStringExtra("isSelect");
            integralOrderInput_address_tv.setText(address);
            integralOrderInput_name.setText(name);
            integralOrderInput_phone.setText(phone);
            integralOrderInput_address_rl.setVisibility(View.VISIBLE);
            integralOrderInput_noAddress.setVisibility(View.GONE);
            isHaveAddress = "true";
        }
    }

    /**
     * Builds a new presenter and request on each submit. goodsId, goodsType and merchantId are
     * parsed as int, so a non-numeric extra throws NumberFormatException. The reply arrives in
     * onCommitOrderSuccess.
     */
    private void commitOrderApi() {
        commitOrderPresenter = new CommitOrderPresenter();
        commitOrderPresenter.setView(this);
        CommitOrderBean_Request commitOrderBeanRequest = new CommitOrderBean_Request();
        commitOrderBeanRequest.setGoodsId(Integer.parseInt(goodsId));
        commitOrderBeanRequest.setGoodsName(goodsName);
        commitOrderBeanRequest.setGoodsType(Integer.parseInt(goodsType));
        commitOrderBeanRequest.setMerchantId(Integer.parseInt(merchantId));
        commitOrderBeanRequest.setMerchantName(merchantName);
        // The total is read back from the money view, so it includes any quantity changes made
        // with the plus and minus buttons.
        String money = integralOrderInput_money.getText().toString().trim();
        commitOrderBeanRequest.setTotalPrices(Integer.parseInt(money));
        // A recharge order always has a quantity of 1. Its unit price comes from the virtual count
        // view, which onCreate filled with goodsPrice.
        if (goodsType.equals("1")){
            commitOrderBeanRequest.setSpecification(specification);
            String unitPrice = integralOrderInput_virtualGoods_count.getText().toString().trim();
            commitOrderBeanRequest.setUnitPrice(Integer.parseInt(unitPrice));
            commitOrderBeanRequest.setRechargeNum(virtualGoods_phone);
            commitOrderBeanRequest.setNum(1);
            commitOrderPresenter.getdata(commitOrderBeanRequest);
        }else {
            // Every goodsType other than "1" reaches this branch, but onClicks only calls it for
            // "2". Without an address, only the dialog is shown and no request is made.
            if (isHaveAddress.equals("true")){
                String unitPrice = integralOrderInput_goods_number.getText().toString().trim();
                commitOrderBeanRequest.setUnitPrice(Integer.parseInt(unitPrice));
                String address = integralOrderInput_address_tv.getText().toString().trim();
                commitOrderBeanRequest.setShippingAddress(address);
                String name = integralOrderInput_name.getText().toString().trim();
                commitOrderBeanRequest.setShippingName(name);
                String phone = integralOrderInput_phone.getText().toString().trim();
                commitOrderBeanRequest.setShippingPhone(phone);
                String num = integralOrderInput_count.getText().toString().trim();
                commitOrderBeanRequest.setNum(Integer.parseInt(num));
                // Joins specification and colour with a space, for example "XL" and "red" become
                // "XL red".
                commitOrderBeanRequest.setSpecification(specification + " "+goodsColor);
                commitOrderPresenter.getdata(commitOrderBeanRequest);
            }else {
                //不存在地址弹窗
                isSetAddressDialog();
            }
        }
    }

    /**
     * Builds a new password dialog on each call and shows the current total after a ¥ sign.
     * Closing it leads to forbidDialog. Filling the password sends the payment. A wrong-password
     * reply calls this method again.
     */
    private void pay_Dialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_integralpay,null);
        ImageView dialog_iv_close = view.findViewById(R.id.dialog_integralPlay_close);
        TextView dialog_tv_money = view.findViewById(R.id.dialog_integralPlay_money);
        final PwdEditText dialog_integralPlay_pwdedit = view.findViewById(R.id.dialog_integralPlay_pwdedit);
        money_edit = integralOrderInput_money.getText().toString().trim();
        dialog_tv_money.setText("¥ "+money_edit);
        dialog_integralPlay_pwdedit.setSpace(12);
        final Dialog dialog = new Dialog(this,R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 宽度
        int screenHeight = dm.heightPixels;// 高度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Focuses the password field and forces the soft keyboard open before showing the dialog,
        // so typing can start at once. Both dismiss paths hide the keyboard again.
        dialog_integralPlay_pwdedit.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        dialog_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(dialog_integralPlay_pwdedit.getWindowToken(), 0); //强制隐藏键盘
                dialog.dismiss();
                forbidDialog();
            }
        });
        dialog_integralPlay_pwdedit.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Submits as soon as the entered text reaches the field's full length, with no
                // confirm button. For example, if getTextLength returns 6, the request goes out on
                // the sixth character.
                if (text.length() == dialog_integralPlay_pwdedit.getTextLength()){
                    imm.hideSoftInputFromWindow(dialog_integralPlay_pwdedit.getWindowToken(), 0); //强制隐藏键盘
                    dialog.dismiss();
                    // A new presenter per attempt. The field keeps only the latest one for
                    // onDestroy.
                    integralPayPresenter = new IntegralPayPresenter();
                    integralPayPresenter.setView(IntegralOrderInputActivity.this);
                    IntegralPayBean_Request integralPayBeanRequest = new IntegralPayBean_Request();
                    String password = dialog_integralPlay_pwdedit.getText().toString().trim();
                    integralPayBeanRequest.setPayPassword(password);
                    // Reads the order id from the last successful commit, which is always set
                    // before this dialog can open.
                    integralPayBeanRequest.setOrderId(commitOrderBeanData.getIntegralOrderId());
                    integralPayPresenter.getdata(integralPayBeanRequest);
                }
            }
        });

    }

    /**
     * Confirming leaves for IntegralunpaidActivity with the order id and goodsType as strings,
     * then finishes this screen and the goods-details instance if it exists. Cancelling reopens
     * pay_Dialog, so the user can cycle between the two dialogs until paying or leaving.
     */
    public void forbidDialog() {
        //放弃支付确认弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_leavepay, null);
        TextView tv_cance = view.findViewById(R.id.dialog_logout_cancel);
        TextView tv_btn = view.findViewById(R.id.dialog_logout_btn);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 宽度
        int screenHeight = dm.heightPixels;// 高度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(IntegralOrderInputActivity.this, IntegralunpaidActivity.class);
                intent.putExtra("orderId",""+commitOrderBeanData.getIntegralOrderId());
                intent.putExtra("goodsType",""+goodsType);
                startActivity(intent);
                finish();
                if (IntegralGoodsDetailsActivity.instance!=null){
                    IntegralGoodsDetailsActivity.instance.finish();
                }
            }
        });
        tv_cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pay_Dialog();
            }
        });
    }

    /**
     * Shown for reply code 100036. Both buttons close this screen and the goods-details instance
     * if it exists before leaving.
     */
    public void pwdErrorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pwderror,null);
        TextView dialog_tv_find_pwd = view.findViewById(R.id.dialog_findPwd);
        TextView dialog_tv_cancel = view.findViewById(R.id.dialog_cancel);
        final Dialog dialog = new Dialog(this,R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;// 宽度
        int screenHeight = dm.heightPixels;// 高度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        dialog_tv_find_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                if (IntegralGoodsDetailsActivity.instance!=null){
                    IntegralGoodsDetailsActivity.instance.finish();
                }
                // Saves the order id and the goods type, taken from the commit reply rather than
                // the field, with SpUtils before opening VerifyIdNumberActivity with type "1".
                SpUtils.putString(IntegralOrderInputActivity.this,"orderId",""+commitOrderBeanData.getIntegralOrderId());
                SpUtils.putString(IntegralOrderInputActivity.this,"goodsType",""+commitOrderBeanData.getGoodsType());
                Intent intent = new Intent(IntegralOrderInputActivity.this,VerifyIdNumberActivity.class);
                intent.putExtra("type","1");//1为找回密码
                startActivity(intent);
                pushActivity();
            }
        });
        dialog_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                if (IntegralGoodsDetailsActivity.instance!=null){
                    IntegralGoodsDetailsActivity.instance.finish();
                }
                // Unlike forbidDialog, this opens IntegralunpaidActivity with no order id or goods
                // type extras.
                Intent intent = new Intent(IntegralOrderInputActivity.this,IntegralunpaidActivity.class);
                startActivity(intent);
                pushActivity();
            }
        });

    }

    @Override
    public void onCommitOrderSuccess(CommitOrderBean commitOrderBean) {
        // Only code 200 stores the order and opens payment. Any other code shows the message;
        // because of the string prefix, a null message shows as "null".
        if (commitOrderBean.getCode()==200){
            commitOrderBeanData = commitOrderBean.getData();
            pay_Dialog();
        }else {
            ToastUtils.getInstance(this).show(""+commitOrderBean.getMsg(),1000);
        }
    }

    @Override
    public void onCommitOrderFailure(String str) {

    }

    @Override
    public void onIntegralPaySuccess(IntegralPayBean integralPayBean) {
        // On code 200, data true opens IntegralPaySuccessActivity with the order id and goodsType,
        // then closes through finish_close; data false only shows the message. Code 100036 opens
        // pwdErrorDialog, and code 100030 shows the message and reopens pay_Dialog so the user can
        // type the password again. Every other code shows the message only.
        if (integralPayBean.getCode()==200){//确认付款成功
            if (integralPayBean.isData()){
                Intent intent = new Intent(this,IntegralPaySuccessActivity.class);
                intent.putExtra("orderId",""+commitOrderBeanData.getIntegralOrderId());
                intent.putExtra("goodsType",""+goodsType);
                startActivity(intent);
                pushActivity();
                finish_close();
            }else {
                ToastUtils.getInstance(this).show(""+integralPayBean.getMsg(),2000);
            }
        }else if (integralPayBean.getCode()==100036){//弹出找回密码弹窗
            pwdErrorDialog();
        }else if (integralPayBean.getCode()==100030){//支付密码错误
            ToastUtils.getInstance(this).show(""+integralPayBean.getMsg(),2000);
            pay_Dialog();
        }else{
            ToastUtils.getInstance(this).show(""+integralPayBean.getMsg(),2000);
        }
    }

    @Override
    public void onIntegralPayFailure(String str) {

    }

    @Override
    public void onMyAddressSuccess(MyAddressBean myAddressBean) {
        // A code other than 200 leaves the address views and isHaveAddress unchanged.
        if (myAddressBean.getCode()==200){
            myAddressBeanData = myAddressBean.getData();
            // When several entries have isDefault 1, the last one wins. When none does,
            // AddressPosition is 0, the first entry. The displayed address
            // is province, city, district, street and detail joined with no separators.
            if (myAddressBean.getData().size()>0){
                isHaveAddress = "true";
                integralOrderInput_address_rl.setVisibility(View.VISIBLE);
                integralOrderInput_noAddress.setVisibility(View.GONE);
                AddressPosition = 0;
                // Example: isDefault values 0, 1, 0 give AddressPosition 1, and values 0, 0 leave
                // it at 0.
                for (int i = 0; i < myAddressBeanData.size(); i++) {
                    if (myAddressBeanData.get(i).getIsDefault()==1){
                        AddressPosition = i;
                    }
                }
                integralOrderInput_address_tv.setText(myAddressBeanData.get(AddressPosition).getProvince()+myAddressBeanData.get(AddressPosition).getCity()+myAddressBeanData.get(AddressPosition).getDistrict()+myAddressBeanData.get(AddressPosition).getStreet()+myAddressBeanData.get(AddressPosition).getDetailedAddress());
                integralOrderInput_name.setText(myAddressBeanData.get(AddressPosition).getUserName());
                integralOrderInput_phone.setText(myAddressBeanData.get(AddressPosition).getPhone());
            }else {
                // An empty list shows the add-address prompt. isHaveAddress becomes "false", so a
                // goodsType "2" submit opens the missing-address dialog.
                integralOrderInput_address_rl.setVisibility(View.GONE);
                integralOrderInput_noAddress.setVisibility(View.VISIBLE);
                isHaveAddress = "false";
            }
        }
    }

    @Override
    public void onMyAddressFailure(String str) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The picked-address flag is kept when the screen is left, so the next onResume does not
        // reload the default address over a picked one.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter field stays null until its first request, so the checks skip presenters
        // that were never created.
        if (commitOrderPresenter!=null){
            commitOrderPresenter.onDetach();
        }
        if (integralPayPresenter!=null){
            integralPayPresenter.onDetach();
        }
        if (myAddressPresenter!=null){
            myAddressPresenter.onDetach();
        }
    }

    @Override
    public void onIsSetPayPwdSuccess(IsSetPayPwdBean isSetPayPwdBean) {
        // isSetPwd is true only for code 200 with data true. Every other reply sets it to false,
        // so the submit button opens the set-password dialog.
        if (isSetPayPwdBean.getCode()==200){
            if (isSetPayPwdBean.isData()){
                isSetPwd = true;
            }else {
                isSetPwd = false;
            }
        }else {
            isSetPwd = false;
        }
    }

    @Override
    public void onIsSetPayPwdFailure(String str) {

    }
}
