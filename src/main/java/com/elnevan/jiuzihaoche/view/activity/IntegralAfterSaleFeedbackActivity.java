/*
 * Shows feedback after an integral-order after-sale step, with the top back arrow hidden so the
 * page's own button is the visible way out. That button closes this screen, closes the
 * IntegralOrderDetailsActivity referenced by its static instance field when it is set, and opens
 * IntegralAfterSaleActivity with the afterSaleId read from the launch intent.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * 积分售后
 */
public class IntegralAfterSaleFeedbackActivity extends BaseActivity{

    /**
     * Stays null when the screen is launched without extras.
     */
    private String afterSaleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_after_sale_feedback);
        init();
        Intent intent = getIntent();
        if (intent.getExtras()!=null){
            afterSaleId = intent.getStringExtra("afterSaleId");
        }
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("售后反馈");
        ivBack.setOnClickListener(this);
        ivBack.setVisibility(View.INVISIBLE);

        TextView integralAfterSaleFeedback_back = findViewById(R.id.integralAfterSaleFeedback_back);
        integralAfterSaleFeedback_back.setOnClickListener(this);
    }


    @Override
    public void onClicks(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.integralAfterSaleFeedback_back:
                finish();
                // The static reference can be null, so it is checked before finishing that screen.
                if (IntegralOrderDetailsActivity.instance!=null){
                    IntegralOrderDetailsActivity.instance.finish();
                }
                Intent intent = new Intent(this,IntegralAfterSaleActivity.class);
                // String concatenation turns a null id into the text "null".
                intent.putExtra("afterSaleId",""+afterSaleId);
                startActivity(intent);
                break;
        }
    }
}
