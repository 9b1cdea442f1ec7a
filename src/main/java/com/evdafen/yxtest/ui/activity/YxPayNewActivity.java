/*
 * Runs a purchase screen for a test report: it loads the order price and item list, lets the user
 * check a promotion or discount code, and pays through Alipay or WeChat. onCreate reads two ids
 * from the intent extras, loads the order, and wires the confirm button, the verify button and the
 * code field. Entering text disables the confirm button until evualCode gets a status 200 answer.
 * That answer also sets isNeedPay, which decides whether confirm pays directly or opens the
 * payment-method popup. Every successful path ends in startWebPage or an equivalent intent, which
 * opens the report page for mEdiuid and finishes this activity.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.WPayResult;
import com.evdafen.yxtest.data.YxTestOrderBean;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxzs.pay.PayHelper;
import com.evdafen.yxzs.pay.alipay.AliPayCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YxPayNewActivity  extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.can_read)
    LinearLayout mdescTvp;

    @BindView(R2.id.confirm_buy_submit)
    SuperTextView mConfirmBy;

    @BindView(R2.id.orgprice)
    TextView mOrgPriceTv;

    @BindView(R2.id.dele_ori)
    TextView mdeleteTv;

    @BindView(R2.id.yx_oay)
    TextView moneryTv;

    @BindView(R2.id.yhtgm)
    TextView mTipTv;

    @BindView(R2.id.homesearch_input_et)
    EditText mTgmEt;

    @BindView(R2.id.yanzheng_tv)
    SuperTextView mYanzhenTv;

    /**
     * Taken from the "eduid" extra and used only to build the report page URL, while mEduId comes
     * from "euid" and is sent with the order, code check, payment and status requests.
     */
    private int mEdiuid;
    private int mEduId;

    private String mQuestionType;

    //填写的推广码，包括优惠码
    String tgmCode = "";

    //实际价格
    private String mPrice = "166";

    //最终是否需要支付  true  需要支付   false   不需要支付
    private boolean isNeedPay = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_pay_new_layout);
        ButterKnife.bind(this);

        // Registration lets onMessageEvent receive finish events; onDestroy unregisters, so the
        // activity is not held by the bus after it is gone.
        EventBus.getDefault().register(this);

        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        // The launching intent must carry extras: getExtras() gives null when there are none, and
        // the getInt calls below would then throw; a missing key gives 0.
        Bundle bundle = getIntent().getExtras();
        mEduId=bundle.getInt("euid");
        mEdiuid=bundle.getInt("eduid");
        LogUtil.e("JOIPDSA","id= "+mEduId);
        // Runs after mEduId is set, because the order request is keyed by it.
        loadPayOrder();

        // The code is read from the field at click time, so payNow sends whatever is typed now,
        // not only what was last verified. With no payment needed, it goes straight to payNow with
        // type 1, and the server is expected to answer "PAID".
        mConfirmBy.setOnClickListener(view -> {
            tgmCode = mTgmEt.getText().toString();
            if (!isNeedPay) {
                payNow(""+mEduId, 1);

            } else {
                choicePayWay(""+mEduId);
            }
        });
        // Copies the field into tgmCode before evualCode, which checks it for emptiness and sends
        // it.
        mYanzhenTv.setOnClickListener(view -> {
            tgmCode = mTgmEt.getText().toString();
            evualCode();
        });

        mTgmEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any typed code disables confirm and switches it to the disabled colour pair until
            // evualCode succeeds; clearing the field re-enables it. Filling the field from the
            // clipboard in handleClip also goes through here.
            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                if (TextUtils.isEmpty(content)) {
                    mConfirmBy.setTextColor(Color.parseColor("#3E4155"));
                    mConfirmBy.setSolid(Color.parseColor("#FFE131"));
                    mConfirmBy.setEnabled(true);
                } else {
                    mConfirmBy.setTextColor(Color.parseColor("#BFBFC3"));
                    mConfirmBy.setSolid(Color.parseColor("#FFF8CE"));
                    mConfirmBy.setEnabled(false);
                }
            }
        });
    }

    /**
     * 校验推广码或者优惠码
     */
    private void evualCode() {
        // An empty code stops here with a toast and makes no request.
        if (TextUtils.isEmpty(tgmCode)) {
            showToast("请先输入推广码(或优惠码)");
            return;
        }
        IYxTestApiService apiService = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
        LoadDialog.show(this);
        printLog("验证推广码和优惠码是否有效,euid=" + mEduId +"   tgmCode=" + tgmCode);

        // The request runs on a new thread and its result is handled on the main thread, so the
        // views below can be changed directly.
        apiService.evaluaCodeNew(mEduId, tgmCode).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200) {
                        isNeedPay = true;
                        // isNeedPay becomes false only when payment_amount is exactly the string
                        // "0"; any other text, for example "0.00", keeps payment required.
                        if("0".equals(result.getData().getPayment_amount())) {
                            isNeedPay = false;
                        }

                        mOrgPriceTv.setText("￥"+result.getData().getPayment_amount());
                        mTipTv.setText(""+result.getMessage());
                        mConfirmBy.setTextColor(Color.parseColor("#3E4155"));
                        mConfirmBy.setSolid(Color.parseColor("#FFE131"));
                        mConfirmBy.setEnabled(true);
                    } else {
                        // On a rejected code, the price falls back to mPrice, which is the real
                        // price from loadPayOrder or the field default if that request never
                        // succeeded, and confirm stays disabled.
                        mOrgPriceTv.setText("￥"+mPrice);
                        mTipTv.setText(""+result.getMessage());
                        mConfirmBy.setTextColor(Color.parseColor("#BFBFC3"));
                        mConfirmBy.setSolid(Color.parseColor("#FFF8CE"));
                        mConfirmBy.setEnabled(false);
                    }
                }, throwable -> {
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(YxPayNewActivity.this);
                });
    }

    /**
     * Loads the order once from onCreate. On status 200 it adds one row per item string and fills
     * the real, struck-through and promoted prices. On any other status it changes nothing, and a
     * network error only shows a toast.
     */
    private void loadPayOrder() {
        IYxTestApiService apiService = RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class);
        LoadDialog.show(this);
        apiService.yxtestPayOrder(mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200) {
                        YxTestOrderBean orderInfo = result.getData();
                        //展示Item
                        if (orderInfo.getItem() != null) {
                            // Each string is inflated into its own item_paksa row inside mdescTvp,
                            // so three items give three rows in list order.
                            for (String bean : orderInfo.getItem()) {
                                View view = View.inflate(this, R.layout.item_paksa, null);
                                TextView content = view.findViewById(R.id.content);
                                content.setText(""+bean);
                                mdescTvp.addView(view);
                            }
                        }

                        // Stored so evualCode can restore this price when a code is rejected.
                        mPrice = orderInfo.getReal_price();
                        mOrgPriceTv.setText("￥"+mPrice);
                        mdeleteTv.setText("￥"+orderInfo.getDeleted_price());
                        moneryTv.setText("￥"+orderInfo.getPromote_price());
                        mTipTv.setText("输入推广码，购买仅需"+orderInfo.getPromote_price()+"元");
                        //原价的中划线
                        mdeleteTv.getPaint().setFlags(mdeleteTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }, throwable -> {
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(YxPayNewActivity.this);
                });
    }

    /**
     * 处理剪切板的内容，自动填入推广码或优惠码
     */
    private void handleClip() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        // Only the first clip item is read, and only while the activity resumes, so copying a code
        // in another app and returning fills it in.
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence content = clipData.getItemAt(0).getText();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            String str = content.toString();
            if (!TextUtils.isEmpty(str)) {
                //处理推广码
                if (str.length() == 10 && str.startsWith("2")) {
                    //后四位为大写字母
                    String endStr = str.substring(6, 10);
                    boolean isAllUpperCase = true;

                    // Accepts only when all four chars from index 6 to 9 are uppercase letters:
                    // "212345ABCD" passes with "ABCD", while "2123456ABC" fails on the digit '6'.
                    for (int i = 0; i < endStr.length(); i++) {
                        //判断是否为数字
                        if (Character.isDigit(endStr.charAt(i)) || !Character.isUpperCase(endStr.charAt(i))) {
                            isAllUpperCase = false;
                        }
                    }
                    // Setting the text moves the cursor to the end and, through the TextWatcher,
                    // disables confirm until the code is verified.
                    if (isAllUpperCase) {
                        mTgmEt.setText(str);
                        mTgmEt.setSelection(str.length());
                    }
                }

                //处理优惠码
                if (str.length() == 14 && str.startsWith("YH")) {
                    // A 14-char string starting with "YH" is taken as is; the two length checks
                    // cannot both match, so at most one branch fills the field.
                    mTgmEt.setText(str);
                    mTgmEt.setSelection(str.length());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a matching clipboard value replaces whatever the user has
        // typed.
        handleClip();
    }

    @Override
    protected void onDestroy() {
        // cancel() is also safe on a timer that was never started, so this runs whether or not
        // polling began.
        mCountDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The popup cannot be closed by touching outside; only its close button or a payment choice
     * dismisses it.
     */
    private void choicePayWay(String uuid) {
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(new PayChoicePopView(uuid,this))
                .show();
    }

    /**
     * Bottom sheet whose two choices map to payNow types 1 (Alipay) and 2 (WeChat). Its height is
     * capped at 45% of the window, so on a 2000 px window it is at most 900 px.
     */
    private class PayChoicePopView extends BottomPopupView {

        private String uuid;

        public PayChoicePopView(String uuid,Context context) {
            super(context);
            this.uuid = uuid;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_pay_way_pop_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton close = findViewById(R.id.close);
            TextView aliPayTv = findViewById(R.id.alipay);
            TextView wechatTv = findViewById(R.id.wechat);

            close.setOnClickListener(view -> {
                dismiss();
            });
            // payNow is started before the popup is dismissed; the loading dialog it shows belongs
            // to the activity, not the popup.
            aliPayTv.setOnClickListener(v -> {
                payNow(uuid, 1);
                dismiss();
            });
            wechatTv.setOnClickListener(view -> {
                payNow(uuid, 2);
                dismiss();
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }
    }

    /**
     * 开始支付
     *
     * @param uuid
     * @param type
     */
    private void payNow(String uuid, int type) {
        // Type 1 expects a typed response whose data.result is either "PAID" or an Alipay order
        // string. Type 2 takes the raw response string and parses it itself. Any other type shows
        // the loading dialog and makes no request.
        LoadDialog.show(this);
        printLog("从服务器获取支付信息,uuid=" + uuid +"   type=" + type);
        //支付宝
        if (type == 1) {
            IYxTestApiService apiService = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
            // The type is sent as a string, so type 1 goes out as "1", along with the fixed client
            // value "app" and the current code.
            apiService.payAlipayForYxtestNew(uuid, ""+ type, "app",tgmCode)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        LoadDialog.dismiss(this);
                        if (result.getStatus_code() == 200) {
                            //不需要走支付宝
                            if ("PAID".equals(result.getData().getResult())) {
                                // "PAID" means the server settled the order without a payment app,
                                // for example after a code that brought the price to zero.
                                startWebPage();
                                ToastUtil.getInstance().showToast(this, "优学专测已购买成功，可查看完整测评报告");
                                finish();
                            } else {
                                aliPay(result.getData().getResult());
                            }
                        } else {
                            showToast("支付失败：" + result.getMessage());
                        }
                    }, throwable -> {
                        showToast("网络异常，稍后再试~");
                        LoadDialog.dismiss(YxPayNewActivity.this);
                    });
        } else if (type == 2) {
            // A string-based service is used here, so status_code and data.result are read by key
            // from the JSON below.
            IYxTestApiService apiService = RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class);
            apiService.payWechatForYxtestStringNew(uuid, ""+type, "app",tgmCode)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        LoadDialog.dismiss(this);
                        // data.result is read before the status is checked, because the failure
                        // toast shows that same value.
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        String content = dataJson.getString("result");

                        if (jsonObject.getInteger("status_code") == 200) {
                            if ("PAID".equals(content)) {
                                startWebPage();
                                showToast("优学专测已购买成功，可查看完整测评报告");
                                finish();
                            } else {
                                if (!TextUtils.isEmpty(content)) {
                                    WPayResult mWPayResult = JSON.parseObject(content, new TypeReference<WPayResult>() {
                                    });
                                    // "package" is read straight from the raw result JSON by its
                                    // key and stored with setPackageX before the fields are passed
                                    // to PayHelper.
                                    mWPayResult.setPackageX(JSONObject.parseObject(content).getString("package"));
                                    PayHelper.getInstance().wechatPay(this, mWPayResult.getAppid(),
                                            mWPayResult.getPartnerid(), mWPayResult.getPrepayid(), mWPayResult.getNoncestr(), mWPayResult.getTimestamp(), mWPayResult.getPackageX(), mWPayResult.getSign());
                                }
                            }
                        } else {
                            showToast("支付失败：" + content);
                        }
                    }, throwable -> {
                        showToast("网络异常，稍后再试~");
                        LoadDialog.dismiss(YxPayNewActivity.this);
                    });
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderString
     */
    private void aliPay(String orderString) {
        // Only a successful Alipay result opens the report; failure shows a toast, and cancel or
        // error leave the user on this screen.
        PayHelper.getInstance().aliPay(this, orderString, new AliPayCallback() {
            @Override
            public void onPaySuccess(Map<String, String> rawResult) {
                //支付成功   跳转到查看报告页面
                startWebPage();
                finish();
            }

            @Override
            public void onPayError(Throwable throwable) {

            }

            @Override
            public void onCancelPay(Map<String, String> rawResult) {
                Bundle bundle = new Bundle();
                bundle.putString("questionType", "" + mQuestionType);
                bundle.putInt("eduid", mEduId);
            }

            @Override
            public void onPayFailed(Map<String, String> rawResult) {
                ToastUtil.getInstance().showToast(getApplicationContext(), "支付失败");
            }
        });
    }

    /**
     * 事件回调，code为129时跳转到报告页面
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Bundle bundle = new Bundle();
        // Only this event code opens the report; any other code is ignored.
        if (messageEvent.getCode() == EventCode.CODE_FINISH_PAY_ACTIVITY_A) {
            startWebPage();
        }
    }

    BasePopupView mPopView;

    /**
     * 60秒，每3秒查询一次
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 3000) {

        // Called about every 3000 ms for 60000 ms, so up to about 20 status checks, each started
        // without waiting for the previous answer.
        @Override
        public void onTick(long millisUntilFinished) {
            int i = (int) (millisUntilFinished / 1000);
            confirmResult();
        }

        @Override
        public void onFinish() {
            // Also called directly from confirmResult, so it must only close the waiting popup and
            // have no other side effect.
            if (mPopView != null) {
                mPopView.dismiss();
            }
        }
    };

    /**
     * Shows the waiting popup and starts the timer; the popup is kept in mPopView so onFinish or a
     * paid status can dismiss it.
     */
    private void handleParase() {
        mPopView = new XPopup.Builder(mContext)
                .asCustom(new WaitingPop(this)).show();
        mCountDownTimer.start();
    }

    /**
     * 每3秒进行一次请求，通过观察状态，判断是否支付成功
     */
    private void confirmResult() {
        // Statuses 1 and 2 keep polling. Status 3 or 4 counts as paid: it stops the timer, closes
        // the popup and opens the report. A non-200 answer shows a toast but does not stop the
        // timer.
        IYxTestApiService yxTestApiService = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
        yxTestApiService.checkYxTestResult(""+mEduId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200) {
                        if (result.getData() != null) {
                            int status = result.getData().getStatus();
                            if (status == 1) {

                            } else if (status == 2) {

                            }
                            //付款成功
                            else if (status == 3 || status == 4) {
                                mCountDownTimer.cancel();
                                // cancel() does not run onFinish, so it is called here to dismiss
                                // the popup the same way a timeout would.
                                mCountDownTimer.onFinish();
                                if (mPopView != null) {
                                    mPopView.dismiss();
                                }

                                String url = "https://www.learnapp.example/mesosphere?type=1&euId=" + mEdiuid;
                                Intent i = new Intent(mContext, YxTestWebViewContainerActivity.class);
                                i.putExtra("linkUrl", url);
                                mContext.startActivity(i);
                                finish();

                            }

                        }

                    } else {
                        showToast("支付失败：" + result.getMessage());
                    }
                }, throwable -> {
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(YxPayNewActivity.this);
                });
    }

    /**
     * Builds the report URL from mEdiuid and then finishes this activity, so the back button does
     * not return to the payment screen.
     */
    private void startWebPage() {
        String url = "https://www.learnapp.example/mesosphere?type=1&euId=" + mEdiuid;
        Intent i = new Intent(mContext, YxTestWebViewContainerActivity.class);
        i.putExtra("linkUrl", url);
        mContext.startActivity(i);
        finish();
    }


    /**
     * Centered waiting dialog with only a layout; it is shown while the timer polls the payment
     * status.
     */
    public class WaitingPop extends CenterPopupView {
        public WaitingPop(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.yxzc_para_dia;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
        }
    }

}
