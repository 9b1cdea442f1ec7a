/*
 * Centered popup offering an app update described by an AppVersionBean. It shows the version name
 * and update notes, and hides the cancel button when force_update equals 1. On confirm it
 * dismisses itself, starts DownloadService with the download URL and posts a notification through
 * NotificationHelper. Its height may grow to the full window height.
 */
package com.evdafen.common.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.common.R;
import com.evdafen.common.data.AppVersionBean;
import com.evdafen.network.download.DownloadService;
import com.evdafen.network.download.NotificationHelper;
import com.evdafen.util.LogUtil;

public class CheckUpdatePopWindow extends CenterPopupView {

    AppVersionBean mAppBean;

    public CheckUpdatePopWindow(Context context, AppVersionBean appVersionBean) {
        super(context);
        mAppBean = appVersionBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.check_app_update_layout;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        TextView updateT = findViewById(R.id.update_content);
        TextView versionNameConT = findViewById(R.id.version_name); // 版本名称
        SuperTextView confirm = findViewById(R.id.confitm_sj);
        SuperTextView cancel = findViewById(R.id.cancel);

        versionNameConT.setText(""+mAppBean.getApp_version());
        updateT.setText(""+ mAppBean.getUpdate_content());

        // Any value other than 1 counts as an optional update and keeps cancel visible.
        if(mAppBean.getForce_update() == 1){
            cancel.setVisibility(View.GONE);
        }else{
            cancel.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(view -> dismiss());

        confirm.setOnClickListener(view -> {
            dismiss();
            String download_url = mAppBean.getDownload_url();
            LogUtil.e(CheckUpdatePopWindow.class,"新版本下载地址："+download_url);
            goToDownload(getContext(), mAppBean.getDownload_url());
        });
    }

    private void goToDownload(Context context, String downloadUrl) {
        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        // The URL travels under the extra key apk_download_url, which the service has to read by
        // that same key.
        intent.putExtra("apk_download_url", downloadUrl);
        // From Android 8 (API 26) a service started while the app may be in the background must
        // use startForegroundService, and that service must then call startForeground shortly
        // after; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        }else {
            context.startService(intent);
        }
        NotificationHelper nofiticationHelper = new NotificationHelper(context);
        nofiticationHelper.showNotification(mAppBean.getUpdate_content(),mAppBean.getDownload_url());//显示notification
    }

    @Override
    protected int getMaxHeight() {
        // Multiplying by 1f keeps the whole window height as the cap.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 1f);
    }
}
