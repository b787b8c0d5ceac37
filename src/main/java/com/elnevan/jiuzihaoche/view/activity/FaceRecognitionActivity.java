/*
 * Shows a face-recognition web page whose address comes from the faceUrl intent extra, loading it
 * and every later in-page navigation only when the scheme is http or https. The page can end the
 * activity through a JavaScript bridge registered as appActivity, while the back key steps through
 * WebView history before leaving.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class FaceRecognitionActivity extends BaseActivity {
    private static final Object REQUEST_CODE = 1;
    private WebView faceRecognition_web; //人脸识别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        ((TextView) findViewById(R.id.tvTitle)).setText("人脸识别");
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(this);
        Intent intent = getIntent();
        // The URL comes only from the faceUrl extra; a missing extra or a non-web scheme leaves
        // the page blank.
        String str = intent.getStringExtra("faceUrl");
        faceRecognition_web = findViewById(R.id.faceRecognition_web);
        // Settings and the JavaScript bridge are applied before the first loadUrl so the initial
        // page already has them.
        citSettingsWebView();
        if (isWebUrl(str)) {
            faceRecognition_web.loadUrl(str);
        }
        faceRecognition_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 加载WebView的设置
     */
    private void citSettingsWebView() {
        WebSettings webSetting = faceRecognition_web.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置webview推荐使用的窗口，使html界面自适应屏幕
        webSetting.setUseWideViewPort(true);
        // 设置webview加载的页面的模式，也设置为自适应
        webSetting.setLoadWithOverviewMode(true);
        // 设置WebView是否支持缩放
        webSetting.setSupportZoom(true);
        // 启用内置缩放装置
        webSetting.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSetting.setDisplayZoomControls(false);
        // 缓存
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 不允许访问本地文件
        webSetting.setAllowFileAccess(false);
        // 支持自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        // 设置编码格式
        webSetting.setDefaultTextEncodingName("utf-8");
        //设置可以支持localStorage
        webSetting.setDomStorageEnabled(true);
        //允许http和https混合使用
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //设置WebView支持JavaScript类 "appActivity"这个名字要跟web 前端定义的一致。
        faceRecognition_web.addJavascriptInterface(new CommonJavascriptInterface(), "appActivity");
        //允许接受 Cookies
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(faceRecognition_web, true);
    }

    /**
     * Only methods annotated with JavascriptInterface are visible to the page, and they are
     * invoked on a WebView background thread rather than the main thread.
     */
    class CommonJavascriptInterface {
        @JavascriptInterface//这个注解一定要有，否则会无响应
        public void close() {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history first: after navigating from page A to B, one press returns
        // to A and the next falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (faceRecognition_web.canGoBack()) {
                faceRecognition_web.goBack();//返回上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClicks(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
