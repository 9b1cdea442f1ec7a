/* Stand-in for AgentWebX5 (com.just.agentwebX5), which no registry serves: the interface this app implements,
   written from its implementer. */
package com.just.agentwebX5;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/** A web page's own layout: the view group to show and the X5 WebView inside it. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWeb();
}
