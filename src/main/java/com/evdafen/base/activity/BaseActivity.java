package com.evdafen.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evdafen.base.AppManager;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.base.permission.PermissionHelper;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: a context field, status bar set-up, toasts and logs, navigation by
 * class, and runtime permission requests. Each instance is tracked by AppManager while it lives.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private IPermissionCallback mPermissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * No title bar; a transparent status bar with dark icons over the content. Call it after
     * super.onCreate and before setContentView.
     */
    public void handleStatusBar() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String message) {
        ToastUtil.getInstance().showToast(this, message);
    }

    public void printLog(String message) {
        LogUtil.e(getClass(), message);
    }

    /**
     * Hides the soft keyboard if a view of this window holds it.
     */
    public void hintKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
            // some screens read the whole bundle back under "bundle"
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(int requestCode, Class<?> cls) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(int requestCode, Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
            // some screens read the whole bundle back under "bundle"
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Calls back at once when every permission is already granted; otherwise asks for the missing
     * ones and calls back with the user's answer.
     */
    public void checkAndRequestPermission(String[] permissions, IPermissionCallback callback) {
        String[] missing = PermissionHelper.missing(this, permissions);
        if (missing.length == 0) {
            callback.callBack(true, permissions.length > 0 ? permissions[0] : null);
            return;
        }
        mPermissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing, PermissionHelper.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionHelper.REQUEST_CODE || mPermissionCallback == null) {
            return;
        }
        IPermissionCallback callback = mPermissionCallback;
        mPermissionCallback = null;
        PermissionHelper.report(permissions, grantResults, callback);
    }
}
