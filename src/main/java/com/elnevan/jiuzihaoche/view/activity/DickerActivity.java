/*
 * Lets the user type a counter-offer price for a car and submit it. The car id comes from the
 * launching intent's "carId" extra. A text watcher on the price field enables the submit button
 * only while the field holds text. Submitting builds a CarSourceOfferBean_Request and hands it to
 * a new CarSourceOfferPresenter, whose result comes back through onCarSourceOfferSuccess or
 * onCarSourceOfferFailure. A response with code 200 posts a StringEvent on the default EventBus
 * and closes the screen; any other outcome shows a toast.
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
import com.elnevan.jiuzihaoche.mvp.bean.CarSourceOfferBean;
import com.elnevan.jiuzihaoche.mvp.bean.CarSourceOfferBean_Request;
import com.elnevan.jiuzihaoche.mvp.event.StringEvent;
import com.elnevan.jiuzihaoche.mvp.presenter.CarSourceOfferPresenter;
import com.elnevan.jiuzihaoche.mvp.view.CarSourceOfferView;
import com.elnevan.jiuzihaoche.utils.RadiuImageView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

import org.greenrobot.eventbus.EventBus;

public class DickerActivity extends BaseActivity implements CarSourceOfferView<CarSourceOfferBean> {

    private EditText dicker_edit;
    private LinearLayout dicker_probability;
    private TextView dicker_btn;
    /**
     * Set once in onCreate and sent unchanged in every offer request; stays null if there is no
     * intent or no "carId" extra.
     */
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dicker);
        init();
        Intent intent = getIntent();
        if (intent!=null){
          carId = intent.getStringExtra("carId");
        }

        // Must run after init, because the watcher uses dicker_edit, dicker_btn and
        // dicker_probability, which init looks up.
        editchange();
    }

    private void init() {
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);
        RadiuImageView dicker_cariv = findViewById(R.id.dicker_cariv);
        TextView dicker_carname = findViewById(R.id.dicker_carname);
        TextView dicker_cartype = findViewById(R.id.dicker_cartype);
        TextView dicker_money = findViewById(R.id.dicker_money);
        TextView dicker_person = findViewById(R.id.dicker_person);
        dicker_edit = findViewById(R.id.dicker_edit);
        dicker_probability = findViewById(R.id.dicker_probability);
        TextView dicker_type = findViewById(R.id.dicker_type);
        dicker_btn = findViewById(R.id.dicker_btn);
        TextView tvTitle_blue = findViewById(R.id.tvTitle_blue);
        ImageView ivBack_blue = findViewById(R.id.ivBack_blue);
        TextView tvMenu_blue = findViewById(R.id.tvMenu_blue);
        tvMenu_blue.setVisibility(View.VISIBLE);

        tvTitle_blue.setText("购车还价");
        tvMenu_blue.setText("客服");
        // Both views use this activity as their click listener, and their ids are handled in
        // onClicks.
        ivBack_blue.setOnClickListener(this);
        tvMenu_blue.setOnClickListener(this);
    }

    private void editchange() {
        dicker_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field gets the inactive background, hides the probability row and
                // removes the click listener, so taps on the button do nothing.
                if (s.length() == 0) {
                    dicker_btn.setBackgroundResource(R.drawable.lookforcaroffer_btn1_bg);
                    dicker_probability.setVisibility(View.GONE);
                    dicker_btn.setOnClickListener(null);
                } else {
                    dicker_btn.setBackgroundResource(R.drawable.lookforcaroffer_btn2_bg);
                    dicker_probability.setVisibility(View.VISIBLE);
                    // A new listener is set on every change while the field is non-empty; each one
                    // replaces the previous one, so a tap submits once with whatever text is
                    // current.
                    dicker_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            carsourceoffer_api();
                        }
                    });
                }
            }
        });
    }

    public void carsourceoffer_api(){//还价
        // Each tap creates a fresh presenter and request. The offer is the field's text with
        // leading and trailing whitespace removed, and the car offer id and shop id are fixed at
        // 1.
        CarSourceOfferPresenter carSourceOfferPresenter = new CarSourceOfferPresenter();
        CarSourceOfferBean_Request carSourceOfferBean_request = new CarSourceOfferBean_Request();
        carSourceOfferBean_request.setCarId(carId);
        carSourceOfferBean_request.setCarOfferId(1);
        carSourceOfferBean_request.setOffer(dicker_edit.getText().toString().trim());
        carSourceOfferBean_request.setShopId(1);
        carSourceOfferPresenter.getdata(carSourceOfferBean_request);
        carSourceOfferPresenter.setView(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.tvMenu_blue:
                popupwindow_call();
                break;
            case R.id.call_fause:
                popupwindow_close_call();
                break;
            case R.id.call_true:
                callPhone();
        }
    }

    @Override
    public void onCarSourceOfferSuccess(CarSourceOfferBean data) {
        // Only code 200 counts as accepted; other codes toast the server message, where
        // concatenating with "" turns a null message into the text "null".
        if (data.getCode() == 200) {
            EventBus.getDefault().post(new StringEvent("还价成功"));
            finish();
        } else {
            ToastUtils.getInstance(this).show(data.getMsg()+"",1000);
        }
    }

    @Override
    public void onCarSourceOfferFailure(String data) {
        // The failure text from the presenter is shown as-is.
        ToastUtils.getInstance(this).show(data,1000);
    }
}
