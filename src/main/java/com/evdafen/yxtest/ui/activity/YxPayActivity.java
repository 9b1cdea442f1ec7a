/*
 * Builds the payment page for a test purchase: description rows and prices come from stored
 * preferences, and the test id and question type come from the launching intent. A code typed or
 * pasted from the clipboard must be validated by the server before the confirm button is enabled
 * again. Confirm opens a bottom sheet where the user picks Alipay (1) or WeChat (2), and payNow
 * asks the server for payment data. If the server reports the order as already paid, the result
 * screen opens at once. After an Alipay success or a payment-finished EventBus message, a waiting
 * popup appears and a timer polls the test status every three seconds until a final status opens
 * the result screen or sixty seconds pass.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.evdafen.common.Constants;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.WPayResult;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxzs.pay.PayHelper;
import com.evdafen.yxzs.pay.alipay.AliPayCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YxPayActivity extends BaseActivity {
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
    @BindView(R2.id.homesearch_input_et)
    EditText mTgmEt;
    @BindView(R2.id.yx_oay)
    TextView moneryTv;
    @BindView(R2.id.yanzheng_tv)
    SuperTextView mYanzhenTv;
    @BindView(R2.id.yhtgm)
    TextView mTipTv;

    /**
     * Set from the input box on both the validate and confirm clicks, and sent with both payment
     * requests; stays empty until one of those clicks.
     */
    String tgmCode = "";
    /**
     * Read from the "eduid" extra and reused by validation, status polling and the bundle passed
     * to TestResultActivity.
     */
    private int mEduId;
    private String mQuestionType;
    /**
     * Holds the waiting popup from handleParase so the timer's onFinish and the final poll
     * statuses can dismiss it; null until the first payment completes.
     */
    BasePopupView mPopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_pay_layout);
        ButterKnife.bind(this);
        // Registration is needed for onMessageEvent to receive the payment-finished event;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        mToolbar.setNavigationOnClickListener(e -> {
            finish();
        });
        String desc = PreferencesUtils.getString(this, Constants.SP_KEY_QUES);
        String prices = PreferencesUtils.getString(this, Constants.SP_KEY_PRICE);
        // Expects the launching intent to carry extras with "questionType" and "eduid".
        Bundle bundle = getIntent().getExtras();
        //questionType
        mQuestionType = bundle.getString("questionType");
        //专测活动ID eduid
        mEduId = bundle.getInt("eduid");
        // Each underscore-separated segment becomes one inflated row, so "a_b_c" adds three rows
        // in order.
        if(desc != null)
        {  String [] arrs = desc.split("_");
        if(arrs!= null) {
            for (String item:arrs) {
                View view = View.inflate(this, R.layout.item_paksa, null);
                TextView content  = view.findViewById(R.id.content);
                content.setText("" + item);
                mdescTvp.addView(view);
            }
        }}
        // Segments are current price, struck-through price and an optional third amount. For
        // example, "99_199_100" shows ￥99, a struck ￥199 and ￥100. With fewer than two segments,
        // mPrice keeps its default and the price views are left unchanged.
        if(prices != null ) {
            String[] arrs = prices.split("_");
            if (arrs != null && arrs.length > 1) {
                mPrice = arrs[0];
                mOrgPriceTv.setText("￥" + mPrice);
                mdeleteTv.setText("￥" + arrs[1]);
                if (arrs.length > 2) {
                    moneryTv.setText("￥" + arrs[2]);
                }
                //添加中划线
                mdeleteTv.getPaint().setFlags(mdeleteTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // The test id is passed as a string; the popup stores it and later hands it to payNow as
        // uuid.
        mConfirmBy.setOnClickListener(e -> {
            tgmCode = mTgmEt.getText().toString();
            //去支付
            choicePayWay(mEduId+"");
        });
        //验证推广码
        mYanzhenTv.setOnClickListener(e->{
            tgmCode = mTgmEt.getText().toString();
            evualCode();
        });
        //监听输入码
        mTgmEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                if(TextUtils.isEmpty(code)){
                    //可以点击
                    mConfirmBy.setTextColor(Color.parseColor("#3E4155"));
                    mConfirmBy.setSolid(Color.parseColor("#FFE131"));
                    mConfirmBy.setEnabled(true);
                }else {
                    //不可点击
                    mConfirmBy.setTextColor(Color.parseColor("#BFBFC3"));
                    mConfirmBy.setSolid(Color.parseColor("#FFF8CE"));
                    mConfirmBy.setEnabled(false);
                }
            }
        });
    }

    /**
     * 校验推广码
     */
    private void evualCode() {
        // An empty code shows a toast and sends no request.
        if(TextUtils.isEmpty(tgmCode)){
            showToast("请先输入推广码(或优惠码)");
            return;
        }
        IYxTestApiService service = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
        LoadDialog.show(this);
        printLog("验证推广码和优惠码是否有效,euid=" + mEduId +"   tgmCode=" + tgmCode);
        // The request runs on a new thread and results come back on the main thread; both the
        // result and error paths dismiss the loading dialog.
        service.evaluaCode(mEduId, tgmCode).
                subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    // A valid code replaces the shown price with the server's payment_amount. Any
                    // other status restores mPrice and disables confirm again.
                    if (result.getStatus_code() == 200) {
                        //说明有效优惠码
                        //刷新价格和提示语
                        mOrgPriceTv.setText("￥"+result.getData().getPayment_amount());
                        mTipTv.setText(""+result.getMessage());
                        //可以点击
                        mConfirmBy.setTextColor(Color.parseColor("#3E4155"));
                        mConfirmBy.setSolid(Color.parseColor("#FFE131"));
                        mConfirmBy.setEnabled(true);
                    }else {
                        //刷新不可用提示，不可点击
                        mOrgPriceTv.setText("￥"+mPrice);
                        mTipTv.setText(""+result.getMessage());
                        mConfirmBy.setTextColor(Color.parseColor("#BFBFC3"));
                        mConfirmBy.setSolid(Color.parseColor("#FFF8CE"));
                        mConfirmBy.setEnabled(false);
                    }
                },e->{
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(this);
                });

    }

    /**
     * 自动获取剪切板推广码
     */
    private void handleClip() {
        // Called from every onResume, so a code copied in another app is filled in when the user
        // returns.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).getText();
            String pasteString = text == null ? null : text.toString();
            if(!TextUtils.isEmpty(pasteString)){
                //推广码：末四位须为大写字母
                if(pasteString.length() == 10 && pasteString.startsWith("2")){
                    String suffix = pasteString.substring(6,10);
                    boolean isOk = true;
                    for (int i = 0; i < suffix.length(); i++) {
                        if(!Character.isDigit(suffix.charAt(i)) && Character.isUpperCase(suffix.charAt(i))){

                        }else{
                            isOk = false;
                        }
                    }
                    if(isOk){
                        // setText fires the TextWatcher, which disables confirm until the pasted
                        // code is validated.
                        mTgmEt.setText(pasteString);
                        mTgmEt.setSelection(pasteString.length());
                    }

                }
                //优惠码
                if(pasteString.length() == 14 && pasteString.startsWith("YH")){
                    mTgmEt.setText(pasteString);
                    mTgmEt.setSelection(pasteString.length());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleClip();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further poll requests from ticking after the page is gone.
        mCountDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 弹出选择支付方式支付
     *
     * @param eduid
     */
    private void choicePayWay(String eduid) {
        // Touching outside does not close the sheet; only its close button or a payment choice
        // dismisses it.
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(new PayChoicePopView(eduid, this))
                .show();
    }

    /**
     * 支付
     *
     * @param uuid
     */
    private void payNow(String uuid, int type) {
        // Both branches send uuid, the type as a string, "app" and tgmCode. A data.result of
        // "PAID" means no payment is needed, so the result screen opens directly.
        LoadDialog.show(this);
       // type    支付方式,1支付宝,2微信
        printLog("从服务器获取支付信息,uuid=" + uuid +"   type=" + type);
        if (type == 1) {
            //支付宝
            IYxTestApiService service = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
            // Here data.result is either "PAID" or the order string handed to aliPay.
            service.payAlipayForYxtest(uuid,  "" + type,"app", tgmCode)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        LoadDialog.dismiss(this);
                        if (result.getStatus_code() == 200) {
                            if ("PAID".equals(result.getData().getResult())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("questionType",""+mQuestionType);
                                bundle.putInt("eduid",mEduId);
                                startActivity(bundle, TestResultActivity.class);
                                showToast("优学专测已购买成功，可查看完整测评报告");
                                finish();
                            } else {
                                //支付宝
                                aliPay(result.getData().getResult());
                            }
                        } else {
                            showToast("支付失败：" + result.getMessage());
                        }
                    }, e -> {
                        showToast("网络异常，稍后再试~");
                        LoadDialog.dismiss(this);
                    });
        } else if (type == 2) {
            //微信
            IYxTestApiService service = RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class);
            service.payWechatForYxtestString(uuid,  "" + type,"app", tgmCode)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        LoadDialog.dismiss(this);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String res = jsonObject.getJSONObject("data").getString("result");
                        int resCode = jsonObject.getInteger("status_code");
                        if (resCode == 200) {
                            if ("PAID".equals(res)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("questionType",""+mQuestionType);
                                bundle.putInt("eduid",mEduId);
                                startActivity(bundle, TestResultActivity.class);
                                showToast("优学专测已购买成功，可查看完整测评报告");
                                finish();
                            } else {
                                if (!TextUtils.isEmpty(res)) {
                                    WPayResult data = JSON.parseObject(res, new TypeReference<WPayResult>() {});
                                    // "package" is a Java keyword and cannot be a field name, so
                                    // the value is read by key and stored through setPackageX.
                                    data.setPackageX(JSONObject.parseObject(res).getString("package"));
                                    PayHelper.getInstance().wechatPay(this, data.getAppid(),
                                            data.getPartnerid(), data.getPrepayid(),
                                            data.getNoncestr(), data.getTimestamp(),
                                            data.getPackageX(), data.getSign());
                                }
                            }
                        } else {
                            // On a non-200 status the message shown is data.result, not a message
                            // field.
                            showToast("支付失败：" + res);
                        }
                    }, e -> {
                        showToast("网络异常，稍后再试~");
                        LoadDialog.dismiss(this);
                    });
        }

    }

    /**
     * Success starts the waiting popup and polling through handleParase, and a failure shows a
     * toast.
     */
    private void aliPay(String result) {
        PayHelper.getInstance()
                .aliPay(this, result, new AliPayCallback() {
                    @Override
                    public void onPaySuccess(Map<String, String> resultMap) {
                        //支付宝支付成功
                            handleParase();
                    }

                    @Override
                    public void onCancelPay(Map<String, String> resultMap) {
                        //支付宝取消支付
                        Bundle bundle = new Bundle();
                        bundle.putString("questionType",""+mQuestionType);
                        bundle.putInt("eduid",mEduId);
                    }

                    @Override
                    public void onPayFailed(Map<String, String> resultStatus) {
                        //失败
                        ToastUtil.getInstance().showToast(getApplicationContext(), "支付失败");
                    }

                    @Override
                    public void onPayError(Throwable e) {

                    }
                });
    }

    /**
     * Center popup shown while the status is polled; its content is only the layout yxzc_para_dia.
     */
    public class WaitingPop extends CenterPopupView {
        public WaitingPop(Context context) {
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


    private void wechatPay(WPayResult bean) {

    }

    /**
     * Bottom sheet offering close, Alipay and WeChat. Each payment option calls payNow and then
     * dismisses the sheet.
     */
    private class PayChoicePopView extends BottomPopupView {
        private String uuid;

        public PayChoicePopView(String uuid, Context context) {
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
            close.setOnClickListener(e -> {
                dismiss();
            });
            aliPayTv.setOnClickListener(e -> {
                //支付宝支付
                payNow(uuid, 1);
                dismiss();
            });
            wechatTv.setOnClickListener(e -> {
                //微信支付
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
            // Caps the sheet at 45% of the window, so a 2000-pixel-high window allows 900 pixels.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }
    }

    /**
     * Delivered on the main thread. The WeChat call in payNow passes no callback, so on that path
     * polling starts only when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Bundle params = new Bundle();
        //支付完成的消息
        if (event.getCode() == EventCode.CODE_FINISH_PAY_ACTIVITY_A) {
            handleParase();

        }
    }

    //显示等待弹窗并轮询支付结果
    private void handleParase() {
        // Shows the waiting popup, then starts the countdown that drives confirmResult.
        mPopView=  new XPopup.Builder(mContext)
                .asCustom(new WaitingPop(this))
                .show();
        mCountDownTimer.start();
    }

    /**
     * Fallback price shown when the stored price string has fewer than two segments, and restored
     * when a code fails validation.
     */
    private String mPrice = "166";


    //每3秒向服务器查询一次状态，最长60秒
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 3000) {

        @Override
        public void onTick(long millisUntilFinished) {

            int times = (int) (millisUntilFinished / 1000);
            //从服务器查询结果返回，如果状态是 报告成功显示，进入报告
            confirmResult();
        }

        // On timeout the popup is closed and the user stays on this page.
        @Override
        public void onFinish() {
            //解析超时
            if(mPopView != null)
                mPopView.dismiss();
        }

    };
    //查询测评结果状态
    private void confirmResult() {
        // Statuses 1 and 2 leave polling running, while 3 and 4 stop it and open the result
        // screen. A non-200 reply or missing data shows a toast on that tick but does not stop the
        // timer.
        IYxTestApiService service = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
        service.checkYxTestResult(mEduId+"").
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200 && (result.getData() != null)) {
                        int status = result.getData().getStatus();
                        switch (status){
                            case 1:
                                //预测中
                                break;
                            case 2:
                                //预解析
                                break;

                                case 3:
                                    // cancel does not invoke onFinish, so it is called directly to
                                    // close the popup before leaving.
                                    mCountDownTimer.cancel();
                                    mCountDownTimer.onFinish();
                                    if(mPopView != null)
                                        mPopView.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("questionType",""+mQuestionType);
                                    bundle.putInt("eduid",mEduId);
                                    startActivity(bundle, TestResultActivity.class);
                                    finish();

                                break;
                                case 4:
                                    mCountDownTimer.cancel();
                                    mCountDownTimer.onFinish();
                                    if(mPopView != null)
                                        mPopView.dismiss();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("questionType",""+mQuestionType);
                                    bundle1.putInt("eduid",mEduId);
                                    startActivity(bundle1, TestResultActivity.class);
                                    finish();
                                break;
                                default:
                                    break;
                        }
                    }
                else {
                    showToast("支付失败：" + result.getMessage());
                    }
                }, e -> {
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(this);
                });
    }

}
