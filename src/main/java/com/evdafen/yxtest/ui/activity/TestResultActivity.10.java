package com.evdafen.yxtest.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.common.data.PromoData;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TestResultActivity extends BaseActivity {
    private int mEduId;
    private String mQuestionType;
    /**
     * Starts empty, so sharePmCode refuses to share until loadMyPromo has stored a code.
     */
    private String mProcode = "";
    /**
     * Holds the popup that ReportErrorPop's buttons dismiss.
     */
    BasePopupView mErrorPopView;

    /**
     * Chooses the report endpoint from mQuestionType and loads the HTML answer for mEduId into the
     * web view. mQuestionType must be non-null, because a switch on a null String throws
     * NullPointerException. A type not listed here sends no request and leaves the screen as it
     * is.
     */
    private void handleException() {
        String data = "text/html";
        String encoding = "utf-8";
        switch (mQuestionType) {
            case "F01":
                LinearLayout contentLin1 = findViewById(R.id.content_lin);
                WebView webView1 = findViewById(R.id.web_view);
                // Returning here, before the request, keeps the success callback from calling into
                // a missing web view.
                if (webView1 == null) {
                    return;
                }
                // Each request gets a new thread, and results come back on the main thread because
                // the callback changes views.
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForF01ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            // The whole response body is parsed here. If there is no "data"
                            // object, nothing changes: content_lin stays visible and the share
                            // buttons get no listeners.
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                contentLin1.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                // If content is empty, content_lin is still hidden and the web
                                // view keeps whatever it showed before.
                                if (!TextUtils.isEmpty(content)) {
                                    // A null base URL makes the page load with about:blank as its
                                    // origin. data and encoding are passed as the MIME type and
                                    // the charset.
                                    webView1.loadDataWithBaseURL(null, content, data, encoding, null);
                                }
                                // The share listeners are attached only after a response with
                                // "data". Until then, taps on these buttons do nothing from this
                                // class.
                                ImageButton shareIb = findViewById(R.id.share);
                                TextView shareTv = findViewById(R.id.amazy_share);
                                NestedScrollView scrollView = findViewById(R.id.scroll_view);
                                shareIb.setOnClickListener((View v) -> {
                                    handleShare(scrollView);
                                });
                                shareTv.setOnClickListener((View v) -> {
                                    sharePmCode();
                                });
                            }
                        }, throwable -> {
                            // A failed request is only logged, and the loading view stays on
                            // screen.
                            printLog("获取数据失败loadDataForA1008(): " + throwable.toString() + "  eu_id= " + mEduId);
                        });
                break;
            // These three types share one endpoint and one rendering path.
            case "A10":
            case "A08":
            case "A09":
                LinearLayout contentLin2 = findViewById(R.id.content_lin);
                WebView webView2 = findViewById(R.id.web_view);
                // Unlike the other branches, this one sends the request without checking the web
                // view first.
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForA1008ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                contentLin2.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    webView2.loadDataWithBaseURL(null, content, data, encoding, null);
                                }
                                ImageButton shareIb = findViewById(R.id.share);
                                TextView shareTv = findViewById(R.id.amazy_share);
                                NestedScrollView scrollView = findViewById(R.id.scroll_view);
                                shareIb.setOnClickListener((View v) -> {
                                    handleShare(scrollView);
                                });
                                shareTv.setOnClickListener((View v) -> {
                                    sharePmCode();
                                });
                            }
                        }, throwable -> {
                            printLog("获取数据失败loadDataForA1008(): " + throwable.toString() + "  eu_id= " + mEduId);
                        });
                break;
            case "A05":
                LinearLayout contentLin4 = findViewById(R.id.content_lin);
                WebView webView4 = findViewById(R.id.web_view);
                if (webView4 == null) {
                    return;
                }
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForA05ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                contentLin4.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    webView4.loadDataWithBaseURL(null, content, data, encoding, null);
                                }
                                ImageButton shareIb = findViewById(R.id.share);
                                TextView shareTv = findViewById(R.id.amazy_share);
                                NestedScrollView scrollView = findViewById(R.id.scroll_view);
                                shareIb.setOnClickListener((View v) -> {
                                    handleShare(scrollView);
                                });
                                shareTv.setOnClickListener((View v) -> {
                                    sharePmCode();
                                });
                            }
                        }, throwable -> {
                            printLog("获取数据失败loadDataForA1008(): " + throwable.toString() + "  eu_id= " + mEduId);
                        });
                break;
            case "C02":
                LinearLayout contentLin5 = findViewById(R.id.content_lin);
                WebView webView5 = findViewById(R.id.web_view);
                if (webView5 == null) {
                    return;
                }
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForC02ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                contentLin5.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    webView5.loadDataWithBaseURL(null, content, data, encoding, null);
                                }
                                ImageButton shareIb = findViewById(R.id.share);
                                TextView shareTv = findViewById(R.id.amazy_share);
                                NestedScrollView scrollView = findViewById(R.id.scroll_view);
                                shareIb.setOnClickListener((View v) -> {
                                    handleShare(scrollView);
                                });
                                shareTv.setOnClickListener((View v) -> {
                                    sharePmCode();
                                });
                            }
                        }, throwable -> {
                            printLog("获取数据失败loadDataForA1008(): " + throwable.toString() + "  eu_id= " + mEduId);
                        });
                break;
            case "A06":
                LinearLayout contentLin6 = findViewById(R.id.content_lin);
                WebView webView6 = findViewById(R.id.web_view);
                if (webView6 == null) {
                    return;
                }
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForA06ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                contentLin6.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    webView6.loadDataWithBaseURL(null, content, data, encoding, null);
                                }
                                ImageButton shareIb = findViewById(R.id.share);
                                TextView shareTv = findViewById(R.id.amazy_share);
                                NestedScrollView scrollView = findViewById(R.id.scroll_view);
                                shareIb.setOnClickListener((View v) -> {
                                    handleShare(scrollView);
                                });
                                shareTv.setOnClickListener((View v) -> {
                                    sharePmCode();
                                });
                            }
                        }, throwable -> {
                            printLog("获取数据失败loadDataForA1008(): " + throwable.toString() + "  eu_id= " + mEduId);
                        });
                break;
            case "C05":
                LinearLayout contentLin7 = findViewById(R.id.content_lin);
                WebView webView7 = findViewById(R.id.web_view);
                if (webView7 == null) {
                    return;
                }
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForC05ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                contentLin7.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    webView7.loadDataWithBaseURL(null, content, data, encoding, null);
                                }
                                ImageButton shareIb = findViewById(R.id.share);
                                TextView shareTv = findViewById(R.id.amazy_share);
                                NestedScrollView scrollView = findViewById(R.id.scroll_view);
                                shareIb.setOnClickListener((View v) -> {
                                    handleShare(scrollView);
                                });
                                shareTv.setOnClickListener((View v) -> {
                                    sharePmCode();
                                });
                            }
                        }, throwable -> {
                            printLog("获取数据失败loadDataForA1008(): " + throwable.toString() + "  eu_id= " + mEduId);
                        });
                break;
            case "F02":
                LinearLayout contentLin9 = findViewById(R.id.content_lin);
                WebView webView9 = findViewById(R.id.web_view);
                if (webView9 == null) {
                    return;
                }
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForF02ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                contentLin9.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    webView9.loadDataWithBaseURL(null, content, data, encoding, null);
                                }
                                ImageButton shareIb = findViewById(R.id.share);
                                TextView shareTv = findViewById(R.id.amazy_share);
                                NestedScrollView scrollView = findViewById(R.id.scroll_view);
                                shareIb.setOnClickListener((View v) -> {
                                    handleShare(scrollView);
                                });
                                shareTv.setOnClickListener((View v) -> {
                                    sharePmCode();
                                });
                            }
                        }, throwable -> {
                            printLog("获取数据失败loadDataForA1008(): " + throwable.toString() + "  eu_id= " + mEduId);
                        });
                break;
        }
    }

    /**
     * 获取推广码
     */
    private void loadMyPromo() {
        // Stores the user's promotion code in mProcode. A null result or null data leaves the
        // previous value in place. A network error shows a toast and also leaves the value
        // unchanged.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadMyPromo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (result != null) {
                        if (result.getData() != null) {
                            PromoData data = result.getData();
                            // Overwrites any earlier code. A null promotion code here makes
                            // sharePmCode treat it as not yet available.
                            mProcode = data.getPromotion_code();
                        }
                    }
                }, throwable -> {
                    showToast("网络异常，稍后再试");
                    printLog("获取推广码失败: " + throwable.toString());
                });
    }

    /**
     * 分享
     */
    private void sharePmCode() {
        // Catches both the case where the code has not arrived yet and the case where the server
        // sent an empty code.
        if (TextUtils.isEmpty(mProcode)) {
            showToast("还没有获取到推广码哦");
            return;
        }
        // The share content is built around the current promotion code only.
        ShareUtil.shareYxzcTg(this, mProcode);
    }

    /**
     * Adds up each character's width, rounded up one at a time. For example, widths 3.2, 4.0 and
     * 5.1 give 4 + 4 + 6 = 14. A null or empty string gives 0. The result is always a whole
     * number, even though the return type is float.
     */
    public static float getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // The int cast is applied to each ceiled width before it is added to the total.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * An empty number stops here with a toast, before any permission is asked. The call starts
     * only if CALL_PHONE is granted and the user confirms the dialog.
     */
    private void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("暂无电话，无法拨打");
            return;
        }
        String[] perms = new String[]{Manifest.permission.CALL_PHONE};
        checkAndRequestPermission(perms, new IPermissionCallback() {

            @Override
            public void callBack(boolean isGrant, String permission) {
                if (!isGrant) {
                    // When permission is denied, the user sees this message and no dialog is
                    // shown.
                    showToast("app需要拨打电话权限才能打电话哦");
                } else {
                    XPopup.Builder builder = new XPopup.Builder(TestResultActivity.this);
                    // The number is shown to the user in the confirmation text exactly as it was
                    // passed in.
                    builder.asConfirm("拨打电话", "确定要拨打电话：" + phone,
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // ACTION_CALL dials without going through the dialer screen,
                                    // which is why CALL_PHONE has to be granted first.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    // The number goes into the tel: URI without being changed.
                                    Uri data = Uri.parse("tel:" + phone);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Only supplies its layout; it adds no behaviour to CenterPopupView.
     */
    public class WaitingPop extends CenterPopupView {

        public WaitingPop(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            // The popup body is inflated from this layout by the XPopup base class.
            return R.layout.yxzc_para_dia;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
        }
    }

    /**
     * Both buttons close the popup through mErrorPopView, so that field must hold this popup's
     * handle before either button is tapped.
     */
    private class ReportErrorPop extends CenterPopupView {

        public ReportErrorPop(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.report_error_pop;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView tel = findViewById(R.id.tel);
            // Both views must exist in report_error_pop, because listeners are set on them without
            // null checks.
            TextView confirm = findViewById(R.id.confirm);
            //下划线
            tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tel.setOnClickListener((View v) -> {
                mErrorPopView.dismiss();
                // The popup is dismissed first, so the permission prompt and the call confirmation
                // are not shown under it.
                callPhone("000-00000000");
            });
            confirm.setOnClickListener((View v) -> {
                // Closing through mErrorPopView is the only action taken by the confirm button.
                mErrorPopView.dismiss();
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        @Override
        protected int getMaxHeight() {
            // Caps the popup at 45% of the window height. For example, a 2000 px window gives at
            // most 900 px, with the fraction cut off by the int cast.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }
    }
}
