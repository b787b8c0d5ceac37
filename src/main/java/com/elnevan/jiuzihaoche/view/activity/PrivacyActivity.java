/*
 * Shows a web page titled by the "title" extra and loaded from the "url" extra, with a back button
 * that finishes the screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * Agreement page: shows the "title" extra and loads the "url" extra in a WebView.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        WebView privacy_webview = findViewById(R.id.privacy_webview);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        privacy_webview.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        // Without extras the title keeps its layout text and nothing is loaded.
        if (intent.getExtras() != null) {
            tvTitle.setText(intent.getStringExtra("title"));
            privacy_webview.loadUrl(intent.getStringExtra("url"));
        }
    }

    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }
}
