/*
 * Shows the successful-authentication result screen titled 认证结果, where both the back icon and the
 * commit button finish the activity and return to whichever screen opened it.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

public class AuthenticatedSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticated_success);

        init();

    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("认证结果");
        ImageView imageView = findViewById(R.id.ivBack);
        imageView.setOnClickListener(this);

        TextView authenticatedSuccess_commit = findViewById(R.id.authenticatedSuccess_commit);
        authenticatedSuccess_commit.setOnClickListener(this);

    }

    @Override
    public void onClicks(View v) {
        super.onClick(v);
        // After the base onClick runs, either registered view closes the screen; no result is set
        // for the caller.
        switch (v.getId()) {
            case R.id.ivBack://返回

                finish();

                break;
            case R.id.authenticatedSuccess_commit:

                finish();

                break;
        }
    }
}
