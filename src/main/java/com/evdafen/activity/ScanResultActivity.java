/*
 * Shows scanned text passed in the "result" extra, with a copy button and a button that opens web
 * addresses. The copy button puts the text on the clipboard and shows a toast. The open button is
 * shown only for http or https text, and it starts WebViewContainerActivity with the text under
 * "linkUrl".
 */
package com.evdafen.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.common.activity.WebViewContainerActivity;

/**
 * Shows a scanned code that is not one of the app's own (the text under "result"): the text can
 * be copied, and a web address can be opened in the app's web page screen.
 */
public class ScanResultActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate and before setContentView, since it requests a
        // window feature.
        handleStatusBar();
        setContentView(R.layout.scan_result_layout);
        Toolbar toolbar = findViewById(R.id.scan_result_toolbar);
        toolbar.setNavigationOnClickListener(e -> finish());
        String result = getIntent().getStringExtra("result");
        // A missing extra becomes an empty string, so the prefix checks below never see null; the
        // screen then shows nothing and hides the open button.
        if (result == null) {
            result = "";
        }
        TextView resultTv = findViewById(R.id.scan_result_tv);
        resultTv.setText(result);
        // The lambdas need an effectively final copy, because result is reassigned above.
        final String text = result;
        findViewById(R.id.scan_result_copy).setOnClickListener(e -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("scan", text));
            showToast("复制成功");
        });
        View openView = findViewById(R.id.scan_result_open);
        if (text.startsWith("http://") || text.startsWith("https://")) {
            openView.setVisibility(View.VISIBLE);
            openView.setOnClickListener(e -> {
                Intent intent = new Intent(this, WebViewContainerActivity.class);
                intent.putExtra("linkUrl", text);
                startActivity(intent);
            });
        } else {
            openView.setVisibility(View.GONE);
        }
    }
}
