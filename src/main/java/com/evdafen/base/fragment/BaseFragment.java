package com.evdafen.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.base.permission.PermissionHelper;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates setLayoutResourceID(), binds the @BindView fields, then
 * calls setUpView(). Also toasts, logs, navigation by class and runtime permissions.
 */
public abstract class BaseFragment extends Fragment {

    private Context mContext;
    private IPermissionCallback mPermissionCallback;

    protected abstract int setLayoutResourceID();

    /** Runs each time the view is created, after the views are bound. */
    protected abstract void setUpView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
    }

    /** The context the fragment is attached to (its activity). */
    public Context getMContext() {
        return mContext;
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    public void showToast(String message) {
        ToastUtil.getInstance().showToast(mContext, message);
    }

    public void printLog(String message) {
        LogUtil.e(getClass(), message);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
            // some screens read the whole bundle back under "bundle"
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    public boolean hadPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls back at once when every permission is already granted; otherwise asks for the missing
     * ones and calls back with the user's answer.
     */
    public void checkAndRequestPermission(String[] permissions, IPermissionCallback callback) {
        String[] missing = PermissionHelper.missing(mContext, permissions);
        if (missing.length == 0) {
            callback.callBack(true, permissions.length > 0 ? permissions[0] : null);
            return;
        }
        mPermissionCallback = callback;
        requestPermissions(missing, PermissionHelper.REQUEST_CODE);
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
