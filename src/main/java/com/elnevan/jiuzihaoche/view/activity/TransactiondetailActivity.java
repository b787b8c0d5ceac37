/*
 * Shows the transaction detail screen, with a text field whose live character count appears as
 * "n/20". The "type" extra decides whether that counter row is visible, and a TextWatcher
 * refreshes the counter after every edit.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class TransactiondetailActivity extends BaseActivity {
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactiondetail);
        // Read before init, which needs it to choose the counter's visibility.
        type = getIntent().getStringExtra("type");
        init();
    }

    private void init() {
        EditText transactiondetail_edit = findViewById(R.id.transactiondetail_edit);
        // Declared final so the anonymous TextWatcher below can capture it.
        final TextView transactiondetail_count = findViewById(R.id.transactiondetail_count);
        RelativeLayout transactiondetail_count_rl = findViewById(R.id.transactiondetail_count_rl);
        //是否显示字数统计
        if (type.equals("1")) {
            transactiondetail_count_rl.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            transactiondetail_count_rl.setVisibility(View.VISIBLE);
        }
        //监听字数，自动统计
        transactiondetail_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the label after each edit; for example, five characters show "5/20".
                // The 20 is only display text, and this watcher does not cap the input.
                transactiondetail_count.setText(s.length() + "/20");
            }
        });


        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("交易明细");
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
