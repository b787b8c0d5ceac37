/*
 * First step of adding a bank card: the user types a card number, which must be non-blank to move
 * on to Addbankcard2Activity. The screen also offers a clear button, a back button and a
 * customer-service menu in the blue title bar. Every listener registered in init is this activity,
 * and the clicks are handled in onClicks.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.utils.WindowUtils;

//添加银行卡
public class AddbankcardActivity extends BaseActivity {


    private EditText addbankcard_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbankcard);
        WindowUtils.setStatusBarColor(AddbankcardActivity.this, R.color.transparent);
        WindowUtils.setLightStatusBar(AddbankcardActivity.this, false, true);
        init();
    }

    private void init() {
        addbankcard_edit = findViewById(R.id.addbankcard_edit);
        ImageView addbankcard_close = findViewById(R.id.addbankcard_close);
        TextView addbankcard_btn = findViewById(R.id.addbankcard_btn);
        addbankcard_close.setOnClickListener(this);
        addbankcard_btn.setOnClickListener(this);

        TextView tvTitle_blue = findViewById(R.id.tvTitle_blue);
        ImageView ivBack_blue = findViewById(R.id.ivBack_blue);
        TextView tvMenu_blue = findViewById(R.id.tvMenu_blue);
        // The menu text view is made visible and labelled here, so the customer-service entry
        // appears in the title bar.
        tvMenu_blue.setVisibility(View.VISIBLE);
        tvTitle_blue.setText("添加银行卡");
        tvMenu_blue.setText("客服");

        ivBack_blue.setOnClickListener(this);
        tvMenu_blue.setOnClickListener(this);
    }

    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.addbankcard_close:
                // Clears the text in place through the field's Editable, so the same EditText
                // keeps its listeners and state.
                addbankcard_edit.getText().clear();
                break;
            case R.id.addbankcard_btn:
                // Only emptiness is checked. The trimmed number isn't validated, and it isn't put
                // in the Intent for the next step.
                String number = addbankcard_edit.getText().toString().trim();
                if (number.equals("")) {
                    ToastUtils.getInstance(AddbankcardActivity.this).show("请输入银行卡号！", 1000);
                    return;
                }
                startActivity(new Intent(AddbankcardActivity.this, Addbankcard2Activity.class));
                pushActivity();
                break;

            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.tvMenu_blue:
                // Opens the customer-service popup through BaseActivity. Clicks on views with the
                // call_true and call_fause ids are passed to BaseActivity's callPhone and
                // popupwindow_close_call.
                popupwindow_call();
                break;
            //联系客服
            case R.id.call_true:
                callPhone();
                break;
            //取消
            case R.id.call_fause:
                popupwindow_close_call();
                break;
        }
    }
}
