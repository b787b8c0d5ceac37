/*
 * Lets the user type an offer for the car search named by the "poolId" extra and submit it through
 * LookForCarOfferPresenter. A TextWatcher enables the submit button by replacing its click
 * listener whenever the text goes from empty to non-empty and back. When the response code is 200,
 * it posts the StringEvent "报价成功", which LookforcarDetailsActivity turns into a confirmation
 * dialog, and then finishes. The "客服" menu opens a call popup whose buttons are also handled in
 * onClicks.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.LookForCarOfferBean;
import com.elnevan.jiuzihaoche.mvp.bean.LookForCarOfferBean_Request;
import com.elnevan.jiuzihaoche.mvp.event.StringEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.LookForCarOfferPresenter;
import com.elnevan.jiuzihaoche.mvp.view.LookForCarOfferView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 寻车报价
 */
public class LookforcarofferActivity extends BaseActivity implements LookForCarOfferView<LookForCarOfferBean> {

    /**
     * 寻车报价内容
     */
    private EditText lookforcaroffer_edit;
    /**
     * 预估成功概率
     */
    private LinearLayout lookforcaroffer_probability;
    /**
     * 提交此次报价按钮
     */
    private TextView lookforcaroffer_btn;

    /**
     * Read from the launching Intent and used only when the request is built at submit time.
     */
    private String poolId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookforcaroffer);
        WindowUtils.setStatusBarColor(this,R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);

        // init must run before editchange because the watcher touches the button and probability
        // views that init looks up.
        init();
        editchange();

        Intent intent = getIntent();
        if (intent != null){
            poolId = intent.getStringExtra("poolId");
        }
    }

    private void init() {

        TextView lookforcaroffer_worry = findViewById(R.id.lookforcaroffer_worry);
        TextView lookforcaroffer_name = findViewById(R.id.lookforcaroffer_name);
        TextView lookforcaroffer_type = findViewById(R.id.lookforcaroffer_type);
        TextView lookforcaroffer_payment = findViewById(R.id.lookforcaroffer_payment);
        TextView lookforcaroffer_price = findViewById(R.id.lookforcaroffer_price);
        TextView lookforcaroffer_location = findViewById(R.id.lookforcaroffer_location);
        TextView lookforcaroffer_color = findViewById(R.id.lookforcaroffer_color);
        TextView lookforcaroffer_time = findViewById(R.id.lookforcaroffer_time);
        TextView lookforcaroffer_person = findViewById(R.id.lookforcaroffer_person);
        lookforcaroffer_edit = findViewById(R.id.lookforcaroffer_edit);
        lookforcaroffer_probability = findViewById(R.id.lookforcaroffer_probability);
        lookforcaroffer_btn = findViewById(R.id.lookforcaroffer_btn);



        TextView tvTitle = findViewById(R.id.tvTitle_blue); //标题
        ImageView ivBack = findViewById(R.id.ivBack_blue); //返回
        TextView tvMenu = findViewById(R.id.tvMenu_blue); //客服
        tvMenu.setVisibility(View.VISIBLE);

        tvTitle.setText("寻车报价");
        tvMenu.setText("客服");

        //返回
        ivBack.setOnClickListener(this);
        //拨打电话
        tvMenu.setOnClickListener(this);

        // onClicks has no case for this button's id, so until text is entered a tap on it does
        // nothing.
        lookforcaroffer_btn.setOnClickListener(this);



    }

    //EditText监听
    private void editchange() {
        lookforcaroffer_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果当前的EditText为空时，提交寻车报价按钮不允许点击
                if (s.length() ==0){
                    lookforcaroffer_btn.setBackgroundResource(R.drawable.lookforcaroffer_btn1_bg);
                    lookforcaroffer_probability.setVisibility(View.GONE);
                    lookforcaroffer_btn.setOnClickListener(LookforcarofferActivity.this);
                }else {
                    lookforcaroffer_btn.setBackgroundResource(R.drawable.lookforcaroffer_btn2_bg);
                    lookforcaroffer_probability.setVisibility(View.VISIBLE);
                    lookforcaroffer_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //提交
                            lookforcaroffer_api();
                        }
                    });
                }

            }
        });
    }

    //寻车报价
    private void lookforcaroffer_api() {

        // A new presenter and request are made on each submit. The request carries the typed offer
        // text, a findCarOfferId fixed at 1, and the poolId passed in from the details page.
        LookForCarOfferPresenter lookForCarOfferPresenter = new LookForCarOfferPresenter();
        LookForCarOfferBean_Request lookForCarOfferBean_request = new LookForCarOfferBean_Request();
        lookForCarOfferBean_request.setOffer(lookforcaroffer_edit.getText().toString());
        lookForCarOfferBean_request.setFindCarOfferId(1);
        lookForCarOfferBean_request.setPoolId(poolId);
        lookForCarOfferPresenter.getdata(lookForCarOfferBean_request);
        lookForCarOfferPresenter.setView(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            //返回
            case R.id.ivBack_blue:
                finish();
                break;
            //客服
            case R.id.tvMenu_blue:
                // Opens the call popup; its confirm and cancel buttons come back here as call_true
                // and call_fause.
                popupwindow_call();
                break;
            //拨打电话点击确定
            case R.id.call_true:
                callPhone();
                break;
            //拨打电话点击取消
            case R.id.call_fause:
                popupwindow_close_call();
                break;
        }
    }

    @Override
    public void onLookForCarOfferSuccess(LookForCarOfferBean lookForCarOfferBean) {
        if (lookForCarOfferBean.getCode() == 200){
            //发送eventbus
            EventBus.getDefault().post(new StringEvent("报价成功"));
            finish();
        }else {
            // On a non-200 code the screen stays open with the typed offer, so the user can try
            // again.
            ToastUtils.getInstance(this).show(""+ lookForCarOfferBean.getMsg(), 1000);
        }

    }

    @Override
    public void onLookForCarOfferFailure(String errMsg) {
        ToastUtils.getInstance(this).show(errMsg, 1000);
    }
}
