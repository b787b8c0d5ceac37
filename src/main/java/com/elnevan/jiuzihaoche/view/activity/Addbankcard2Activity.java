/*
 * Collects card type, holder name, ID number and phone for a new bank card, then moves on to
 * Addbankcard3Activity. init binds the four inputs and the title bar, and onClicks handles the
 * back icon and the submit button. Submission checks the fields in a fixed order and shows a toast
 * for the first blank one, so each tap gives at most one message. Only when all four fields are
 * non-blank is the trimmed phone passed on as the "phone" extra.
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

public class Addbankcard2Activity extends BaseActivity {

    private EditText addbankcard2_cardtype, addbankcard2_name, addbankcard2_identity, addbankcard2_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbankcard2);
        //状态栏样式
        WindowUtils.setStatusBarColor(this, R.color.transparent);
        WindowUtils.setLightStatusBar(this, false, true);

        init();
    }

    private void init(){
        addbankcard2_cardtype = findViewById(R.id.addbankcard2_cardtype);
        addbankcard2_name = findViewById(R.id.addbankcard2_name);
        addbankcard2_identity = findViewById(R.id.addbankcard2_identity);
        addbankcard2_phone = findViewById(R.id.addbankcard2_phone);
        TextView addbankcard2_service = findViewById(R.id.addbankcard2_service);
        TextView addbankcard2_btn = findViewById(R.id.addbankcard2_btn);
        addbankcard2_service.setOnClickListener(this);
        addbankcard2_btn.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tvTitle_blue);
        ImageView ivBack = findViewById(R.id.ivBack_blue);
        TextView tvMenu = findViewById(R.id.tvMenu_blue);
        // The menu text is made visible and labelled as customer service. The title bar views with
        // the _blue suffix are the ids that onClicks switches on.
        tvMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("添加银行卡");
        tvMenu.setText("客服");
        ivBack.setOnClickListener(this);
        tvMenu.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack_blue:
                finish();
                break;
            case R.id.addbankcard2_btn:
                // Each value is trimmed, so whitespace-only input counts as empty. For example, a
                // name of three spaces trims to "" and shows the name prompt, provided the card
                // type is filled.
                if(addbankcard2_cardtype.getText().toString().trim().equals("")){
                    ToastUtils.getInstance(this).show("请输入银行卡类型",1000);
                }else if(addbankcard2_name.getText().toString().trim().equals("")){
                    ToastUtils.getInstance(this).show("请输入姓名",1000);
                }else if(addbankcard2_identity.getText().toString().trim().equals("")){
                    ToastUtils.getInstance(this).show("请输入身份证号码",1000);
                }else if(addbankcard2_phone.getText().toString().trim().equals("")){
                    ToastUtils.getInstance(this).show("请输入手机号码",1000);
                }else {
                    // Only the phone number leaves this screen; the other three fields are checked
                    // for presence but not forwarded.
                    String phone = addbankcard2_phone.getText().toString().trim();
                    Intent intent = new Intent(this,Addbankcard3Activity.class);
                    intent.putExtra("phone",phone);
                    startActivity(intent);
                    pushActivity();
                }
                break;
        }
    }
}
