/*
 * Reads the document from the intent and finishes at once when it is absent; otherwise it builds a
 * WebView in code, adds it to the layout's container and loads the host plus the document's path.
 * Back presses walk the page history first, and onDestroy detaches and destroys the view.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.FwtkBean;
import com.evdafen.base.activity.BaseSwipeBackActivity;

/**
 * Shows one terms/policy document: the FwtkBean.InnerBean under "bean" gives the title and the
 * page's path on the app's web site.
 */
public class FwtkWebViewActivity extends BaseSwipeBackActivity {

    /**
     * The app's web site; the documents' links are paths on it ("/privacyPolicy").
     */
    static final String WEB_HOST = "https://www.app.example";

    /**
     * R2 ids, because annotation values must be compile-time constants.
     */
    @BindView(R2.id.buy_now_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.titleis)
    TextView mTitleTv;
    @BindView(R2.id.webview_container)
    LinearLayout mContainerLin;
    /**
     * Stays null when the activity finished for a missing bean, which is why onBackPressed and
     * onDestroy check it.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.fwtk_webview_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        FwtkBean.InnerBean bean = (FwtkBean.InnerBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            finish();
            return;
        }
        mTitleTv.setText(bean.title);
        mWebView = new WebView(this);
        // A plain WebViewClient keeps links the page follows inside this view rather than passing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mContainerLin.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Plain concatenation with no separator, so the link has to begin with a slash.
        mWebView.loadUrl(WEB_HOST + bean.link);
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
            // Detached from the container before destroy so no destroyed view remains in the
            // layout.
            mContainerLin.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
