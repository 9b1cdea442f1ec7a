/*
 * Hosts one web page: onCreate reads the link, wires the toolbar, sets up the WebView and loads
 * the page; onBackPressed walks the page history before closing; onDestroy frees the WebView.
 */
package com.evdafen.common.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.R;

/**
 * Shows the web page whose address comes in the "linkUrl" extra; the toolbar shows the page's
 * title. Without a link the screen closes.
 */
public class WebViewContainerActivity extends BaseSwipeBackActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.activity_web_view_container);
        Toolbar toolbar = findViewById(R.id.web_view_container_toolbar);
        toolbar.setNavigationOnClickListener(e -> finish());
        TextView titleTv = findViewById(R.id.web_view_container_title);
        String url = getIntent().getStringExtra("linkUrl");
        // The toolbar is wired before this check, but mWebView stays null on this early exit,
        // which is why onBackPressed and onDestroy test it for null.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        mWebView = findViewById(R.id.web_view_container_web);
        // JavaScript and DOM storage are on so pages that depend on scripts and web storage work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Each title the page reports replaces the toolbar text, so following a link inside the
        // page updates it too.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
