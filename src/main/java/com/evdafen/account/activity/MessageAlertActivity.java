/*
 * Shows a fixed screen from message_laert_layout whose only behaviour is a toolbar navigation
 * button that closes it.
 */
package com.evdafen.account.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.base.activity.BaseActivity;

public class MessageAlertActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.message_laert_layout);
        // Binding must follow setContentView so the toolbar field can be found.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
    }
}
