/*
 * Shows the message centre screen, whose layout holds four message sections named deal, dicker,
 * system and offer. init looks up each section's icon, name, message and count views, sets the
 * title and wires the back button. onClicks closes the activity when back is tapped.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class MyMessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        init();
    }

    private void init() {
        View myMsg_view = findViewById(R.id.myMsg_view);

        ImageView mymsg_deal_iv = findViewById(R.id.mymsg_deal_iv);
        TextView mymsg_deal_name = findViewById(R.id.mymsg_deal_name);
        TextView mymsg_deal_msg = findViewById(R.id.mymsg_deal_msg);
        TextView mymsg_deal_number = findViewById(R.id.mymsg_deal_number);

        ImageView mymsg_dicker_iv = findViewById(R.id.mymsg_dicker_iv);
        TextView mymsg_dicker_name = findViewById(R.id.mymsg_dicker_name);
        TextView mymsg_dicker_msg = findViewById(R.id.mymsg_dicker_msg);
        TextView mymsg_dicker_number = findViewById(R.id.mymsg_dicker_number);

        ImageView mymsg_system_iv = findViewById(R.id.mymsg_system_iv);
        TextView mymsg_system_name = findViewById(R.id.mymsg_system_name);
        TextView mymsg_system_msg = findViewById(R.id.mymsg_system_msg);
        TextView mymsg_system_number = findViewById(R.id.mymsg_system_number);

        ImageView mymsg_offer_iv = findViewById(R.id.mymsg_offer_iv);
        TextView mymsg_offer_name = findViewById(R.id.mymsg_offer_name);
        TextView mymsg_offer_msg = findViewById(R.id.mymsg_offer_msg);
        TextView mymsg_offer_number = findViewById(R.id.mymsg_offer_number);

        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("消息中心");

        // The activity is the listener, so the tap is routed to onClicks.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View view) {
        // Only the back view is registered in init, so it is the only case handled here.
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
