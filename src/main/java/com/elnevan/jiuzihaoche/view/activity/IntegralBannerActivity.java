/*
 * Opens a banner URL from the launch intent in a WebView set up for JavaScript, zoom, DOM storage,
 * cache-first loading and cookies. citSettingsWebView runs before loadUrl so the page loads with
 * these settings, and the WebViewClient keeps each link the page follows inside the same WebView.
 * Page scripts can close the screen by calling close() on the object exposed as appActivity.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * 积分商城-广告
 */
public class IntegralBannerActivity extends BaseActivity{

    private WebView integral_web_id;
    private String bannerUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_banner);
        init();
        Intent intent = getIntent();
        if (intent.getExtras()!=null){
            bannerUrl = intent.getStringExtra("bannerUrl");
            citSettingsWebView();
            // Concatenating with "" turns a missing extra into the text "null" instead of passing
            // null.
            integral_web_id.loadUrl(""+ bannerUrl);
            integral_web_id.setWebViewClient(new WebViewClient() {
                // Loading the URL here and returning true stops the WebView from also handling the
                // navigation, so each link loads once in this view.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    //使用WebView加载显示url
                    view.loadUrl(url);
                    //返回true
                    return true;
                }
            });

        }
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("积分商城");
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        integral_web_id = findViewById(R.id.integral_web_id);
        integral_web_id.setOverScrollMode(View.OVER_SCROLL_NEVER);//滑动到头不出现圈圈
    }


    @Override
    public void onClicks(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }


    private void citSettingsWebView(){
        WebSettings webSettings = integral_web_id.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持Js
        webSettings.setUseWideViewPort(true);  // 页面可扩大View范围(双击进行页面大小适应)
        webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        webSettings.setSupportZoom(true);            // 支持缩放
        webSettings.setBuiltInZoomControls(true);    // 支持手势缩放、放大
        webSettings.setDisplayZoomControls(false);   // 隐藏缩放控件
        // A cached copy is used even when stale; the network is used only when no cached copy
        // exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);//开启 DOM storage 功能
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //与js交互
        integral_web_id.addJavascriptInterface(new CommonJavascriptInterface(), "appActivity");
        // 接收 cookie 及第三方 cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per WebView, separately from the global setAcceptCookie
        // switch.
        cookieManager.setAcceptThirdPartyCookies(integral_web_id, true);
    }
    class CommonJavascriptInterface {

        @JavascriptInterface
        public void close(){
            finish();
        }

    }

}
