package com.evdafen.yxtest.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.evdafen.common.activity.WebViewContainerActivity;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.util.JSforAndroid;

/**
 * The H5 assessment report ("linkUrl" extra, as for WebViewContainerActivity). The page can call
 * back through JSforAndroid, exposed to it as window.android: share() shares the report link,
 * jumpToProfession() opens the professional version.
 */
public class YxTestWebViewContainerActivity extends WebViewContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        String url = getIntent().getStringExtra("linkUrl");
        JSforAndroid js = new JSforAndroid(this);
        // The bridge is called on a WebView thread
        js.setOnCallback(new JSforAndroid.OnCallback() {
            @Override
            public void onJumpToProfession() {
                runOnUiThread(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    startActivity(bundle, YxTestProfessionalActivity.class);
                });
            }

            @Override
            public void onShare() {
                runOnUiThread(() -> ShareUtil.showBottomSheet(YxTestWebViewContainerActivity.this,
                        ShareUtil.ShareTYPE.YXZC_RESULT_URL, null, url, null, null));
            }
        });
        // Added before the page has loaded, so the page sees it
        WebView webView = findViewById(R.id.web_view_container_web);
        webView.addJavascriptInterface(js, "android");
    }
}
