/*
 * Gives the AgentWebX5 framework a ready-made layout: the constructor inflates twk_web_layout
 * without a parent and finds the WebView with id webView, and both getters return those same
 * instances each time.
 */
package com.evdafen.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.just.agentwebX5.IWebLayout;
import com.tencent.smtt.sdk.WebView;

public class WebLayout implements IWebLayout {

    private Activity mActivity;
    private WebView mWebView = null;
    FrameLayout mView;

    public WebLayout(Activity activity) {
        mActivity = activity;
        mView=(FrameLayout) LayoutInflater.from(activity).inflate(R.layout.twk_web_layout,null);
        mWebView=(WebView)mView.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mView;
    }

    @Override
    public WebView getWeb() {
        return mWebView;
    }
}
