/*
 * Shows a support menu with three actions, using the id and agency id read from the intent's
 * "bundle" extra. The refund entry opens SqtkActivity with the id, and the complaint entry opens
 * ComplaintActivity with the agency id as subject_id and subject_type "1". The contact entry shows
 * a bottom popup of phone numbers. Tapping a number closes the popup and runs callPhone, which
 * asks for CALL_PHONE permission and then for confirmation before placing the call.
 */
package com.evdafen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;

/**
 * @ClassName: SqkfActivity
 * @Description: 申请客服页面
 */
public class SqkfActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    public static final String COMPLAIN_TYPE = "comp_type";
    private String mId;
    private String mAgencyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.ssqsh_layout);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(v -> finish());

        init();
    }

    /**
     * Both ids stay null when the extra is absent. The refund entry then passes the string "null",
     * since it joins mId to an empty string.
     */
    private void init() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mId = bundle.getString("id");
            mAgencyId = bundle.getString("agencyid");
        }
    }

    @OnClick({R2.id.sqtk, R2.id.tsjg, R2.id.lxkf})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id; each entry opens its own screen or popup, and this
        // screen stays open.
        int viewId = view.getId();
        if (viewId == R.id.sqtk) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + mId);
            startActivity(bundle, SqtkActivity.class);
        } else if (viewId == R.id.tsjg) {
            Bundle topicBundle = new Bundle();
            topicBundle.putString("subject_id", mAgencyId);
            topicBundle.putString("subject_type", "1");
            startActivity(topicBundle, ComplaintActivity.class);
        } else if (viewId == R.id.lxkf) {
            new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(new SqkfActivity.CallPhoneBottomView(this))
                    .show();
        }
    }


    /**
     * 拨打客服电话
     *
     * @param tel String
     */
    private void callPhone(String tel) {
        // An empty or null number stops here with a toast, before any permission request.
        if (TextUtils.isEmpty(tel)) {
            showToast("暂无电话，无法拨打");
            return;
        }

        String[] perms = new String[]{Manifest.permission.CALL_PHONE};

        // ACTION_CALL places the call directly rather than opening the dialer, so the CALL_PHONE
        // permission must be granted first. A denial only shows a toast.
        checkAndRequestPermission(perms, (isGrant, permission) -> {
            if (!isGrant) {
                showToast("app需要拨打电话权限才能打电话哦");
            } else {
                // 确定拨打电话
                XPopup.Builder builder = new XPopup.Builder(this);
                // Dialing happens only in onConfirm, so dismissing the confirm dialog places no
                // call.
                BasePopupView confirmPopupView = builder.asConfirm("拨打电话", "确定要拨打电话：" + tel, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 拨打电话逻辑
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tel);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                confirmPopupView.show();
            }
        });
    }

    /**
     * It is an inner class rather than a static one so it can read the activity's string resource
     * and call callPhone on it.
     */
    private class CallPhoneBottomView extends BottomPopupView {

        public CallPhoneBottomView(Context context) {
            super(context);
        }

        /**
         * 返回自定义弹窗的布局
         *
         * @return int
         */
        @Override
        protected int getImplLayoutId() {
            return R.layout.item_callphone_pop_layout;
        }

        /**
         * 执行初始化操作，比如：findView，设置监听器，设置参数
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton close = findViewById(R.id.close);
            TextView title = findViewById(R.id.title);
            LinearLayout telListLayout = findViewById(R.id.flexbox_layout_root);

            title.setText("平台电话");
            close.setOnClickListener(view -> dismiss());

            View item_view;
            TextView tv;
            // Each entry in tels gets its own inflated row; the array holds one number, taken from
            // the telphone string resource.
            String[] tels = {
                    SqkfActivity.this.getString(R.string.telphone)
            };
            for (int i = 0; i < tels.length; i++) {
                item_view = View.inflate(SqkfActivity.this, R.layout.item_call, null);
                // Copying into a final local lets each row's click lambda keep its own number.
                final String tel = tels[i];

                tv = item_view.findViewById(R.id.item_call_tv);
                tv.setText("" + tel);
                telListLayout.addView(item_view);
                item_view.setOnClickListener(v -> {
                    // 执行拨打电话操作
                    dismiss();
                    // callPhone runs after dismiss, so the permission prompt and confirm dialog
                    // appear without the bottom popup behind them.
                    callPhone(tel);
                });
            }
        }

        /**
         * 返回弹窗的最大高度
         *
         * @return int
         */
        @Override
        protected int getMaxHeight() {
            // Caps the popup at 45% of the window height, for example 900 px on a 2000 px window.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }
    }

}
