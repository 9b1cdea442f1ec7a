/*
 * Lets a user buy one or more courses at once. Course ids, and optionally cart ids, arrive in the
 * intent extras. The matching course rows are fetched from the server and shown with a running
 * total. Baby records come from the local database, or from the server when the table is empty,
 * and are then written back. Tapping pay creates an order from each row's selected baby, keeps the
 * returned uuid and order id, and opens a bottom popup to choose Alipay (type 1) or WeChat Pay
 * (type 2). Server replies, the Alipay callback or EventBus messages then open the success or
 * order detail screen and close this activity.
 */
package com.evdafen.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.account.activity.FwtkWebViewActivity;
import com.evdafen.account.data.FwtkBean;
import com.evdafen.adapter.BuyNowAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.data.BaByBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.Course1Bean;
import com.evdafen.data.OrderWechatBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxzs.pay.PayHelper;
import com.evdafen.yxzs.pay.alipay.AliPayCallback;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 立即购买页面
 */
public class BuyCourseNowActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.buy_now_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.buy_now_recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R2.id.gqxz)
    TextView mGqxzTv;
    @BindView(R2.id.my_courecycler_realj)
    TextView mCountTv;
    @BindView(R2.id.to_goodscar)
    ImageButton buyCarIb;

    /**
     * Order uuid from a successful createOrder call; once it is set, the pay button reopens the
     * pay-way popup instead of creating another order, and it is passed as "id" to the success
     * screen.
     */
    private String mUuid;
    /**
     * Order id kept as text and passed to the order detail screen when Alipay is cancelled or the
     * WeChat-not-paid event arrives.
     */
    private String order_id;


    /**
     * Course ids from the extras; makeOrders pairs courceids[i] with adapter row i by position.
     */
    private int[] courceids;
    /**
     * Optional cart ids; when null, every order line gets an empty cart id, otherwise cartids[i]
     * goes with row i.
     */
    private int[] cartids;

    BuyNowAdapter mBuyAdapter;
    /**
     * Babies last loaded from the database or the server; makeOrders refuses to build an order
     * while this is null or empty.
     */
    List<BaByBean> babys;
    /**
     * Order lines rebuilt on each makeOrders call; it is cleared first so a retry after a
     * missing-baby toast starts from an empty list.
     */
    List<BodyParam.OrderParam> list = new ArrayList<>();

    /**
     * Sum of the loaded courses' selling prices, e.g. "99.00" and "1.50" give 100.5; it is shown
     * in mCountTv after a ￥ sign and passed as the text "100.5" under the key "monery" to the
     * success screen.
     */
    float totalPayPrice = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.buy_now_layout);
        // Binding must happen before any use of the annotated views below, such as the toolbar
        // listener.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        mGqxzTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Paired with the unregister in onDestroy; while registered, onMessageEvent receives
        // events on the main thread.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            courceids = bundle.getIntArray("course_id");
            cartids = bundle.getIntArray("catr_ids");
            // The adapter must exist before either load starts, because both load callbacks write
            // into mBuyAdapter.
            initRecyclerView();
            loadBybyList();
            // Without course ids nothing is fetched and only a toast is shown, so the list stays
            // empty.
            if (null != courceids) {
                loadCourseList();
            } else {
                ToastUtil.getInstance().showToast(getApplicationContext(), "课程id为空！");
            }
        }

        // Opens the terms-of-service page in FwtkWebViewActivity, passing a title and the /serveTK
        // path inside a serializable bean.
        mGqxzTv.setOnClickListener(e -> {
            FwtkBean.InnerBean bean = new FwtkBean.InnerBean("示例平台团购用户服务条款", "/serveTK");
            Bundle bundlae = new Bundle();
            bundlae.putSerializable("bean", bean);
            startActivity(bundlae, FwtkWebViewActivity.class);
        });
    }

    /**
     * Reads all baby rows from the local database on an io thread. A non-empty result goes into
     * the adapter; an empty result falls back to the server through loadBabyList. Database errors
     * are ignored, so babys stays as it was.
     */
    private void loadBybyList() {
        DatabaseCreator.getInstance(getApplicationContext()).getBabyDao().getAllCounts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<BaByBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<BaByBean> list) {
                if (null != list && list.size() != 0) {
                    babys = list;
                    mBuyAdapter.setBabyList(babys);
                    mBuyAdapter.notifyDataSetChanged();
                } else {
                    loadBabyList();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * Fetches babies from the server. Inside map, still on the network thread, it replaces the
     * local table: the table is cleared on every response and refilled only when data is
     * non-empty, so the database mirrors the last server result. The adapter is updated on the
     * main thread only for status 200 with data. A failure just closes the loading dialog. This
     * also runs when a CODE_REFRESH_BABYINFO event arrives.
     */
    private void loadBabyList() {
        LoadDialog.show(this);
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        service.loadBabyList().subscribeOn(Schedulers.newThread()).map(new Function<BasicResponse<List<BaByBean>>, BasicResponse<List<BaByBean>>>() {
            @Override
            public BasicResponse<List<BaByBean>> apply(BasicResponse<List<BaByBean>> result) throws Exception {
                DatabaseCreator.getInstance(getApplicationContext()).getBabyDao().clearTable();
                if (null != result && null != result.getData() && result.getData().size() > 0) {
                    DatabaseCreator.getInstance(getApplicationContext()).getBabyDao().insert(result.getData());
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            LoadDialog.dismiss(this);
            if (result.getStatus_code() == 200 && null != result.getData() && result.getData().size() > 0) {
                babys = result.getData();
                mBuyAdapter.setBabyList(result.getData());
                mBuyAdapter.notifyDataSetChanged();
            }
        }, e -> {
            LoadDialog.dismiss(this);
        });
    }


    /**
     * Sends the course ids as a JSON array string, e.g. [3,7]. On status 200 it appends the
     * returned courses to the adapter, hands it the current baby list and adds each selling price
     * to totalPayPrice.
     */
    private void loadCourseList() {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        BodyParam param = new BodyParam();
        param.course_ids = courceids;
        String cosid = JSON.toJSONString(param.course_ids);
        LoadDialog.show(this);
        service.buyCourseNow(cosid).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            LoadDialog.dismiss(this);
            if (result.getStatus_code() == 200) {
                mBuyAdapter.addAll(result.getData());
                mBuyAdapter.notifyDataSetChanged();
                // babys may still be null if the baby load has not finished yet; the baby
                // callbacks set the list on the adapter again when they complete.
                mBuyAdapter.setBabyList(babys);
                for (Course1Bean bean : result.getData()) {
                    // A non-numeric or missing price makes parseFloat throw, and RxJava routes
                    // that to the error handler below, so the network toast appears.
                    totalPayPrice += Float.parseFloat(bean.getSelling_price());
                }
                mCountTv.setText("￥" + StringUtil.floatToString(totalPayPrice, 2));
            } else {
                ToastUtil.getInstance().showToast(getApplicationContext(), "订单加载失败：" + result.getMessage());
            }
        }, e -> {
            ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试~");
            LoadDialog.dismiss(this);
        });
    }

    /**
     * Builds one OrderParam per adapter row from its cart id, course id and selected baby id, then
     * posts them all to createOrder. It stops with a toast if there are no babies or any row has
     * no baby selected. On status 200 it posts CODE_REFRESH_CART, keeps the uuid and order id, and
     * opens the pay-way popup.
     */
    private void makeOrders() {
        if (null != babys && babys.size() != 0) {
            list.clear();
            for (int i = 0; i < mBuyAdapter.getData().size(); i++) {
                Course1Bean bean = mBuyAdapter.getData().get(i);
                if (null == bean.getBaByBean()) {
                    ToastUtil.getInstance().showToast(getApplicationContext(), "没有宝宝信息，请先填写宝宝信息");
                    return;
                } else {
                    String cartid = "";
                    if (null != cartids) {
                        cartid = cartids[i] + "";
                    }
                    BodyParam.OrderParam param = new BodyParam.OrderParam(cartid + "", courceids[i] + "", bean.getBaByBean().getId() + "");
                    list.add(param);
                }
            }
            IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
            BodyParam param = new BodyParam();
            param.courses = list;
            LoadDialog.show(this);
            JSON.toJSONString(param);
            service.createOrder(param).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                LoadDialog.dismiss(this);
                if (result.getStatus_code() == 200) {
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_CART, null));
                    // Keeping the uuid makes a later tap on pay reuse this order rather than
                    // create another.
                    mUuid = result.getData().getUuid();
                    order_id = result.getData().getOrder_id() + "";
                    choicePayWay(mUuid);
                } else {
                    ToastUtil.getInstance().showToast(getApplicationContext(), "订单加载失败：" + result.getMessage());
                }
            }, e -> {
                ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试~");
                LoadDialog.dismiss(this);
            });
        } else {
            ToastUtil.getInstance().showToast(getApplicationContext(), "没有宝宝信息，请先填写宝宝信息");
        }
    }

    /**
     * The popup has a shaded background and cannot be closed by touching outside it; picking a
     * method calls payNow with this uuid.
     */
    private void choicePayWay(String uuid) {
        new XPopup.Builder(mContext)
                .hasShadowBg(true) // 显示半透明背景
                .dismissOnTouchOutside(false)
                .asCustom(new PayChoicePopView(uuid, this)).show();
    }

    /**
     * For type 1, the server is asked for an Alipay payment: a data status of 1 is treated as
     * already paid and goes straight to the success screen, and any other status hands the
     * returned result string to the Alipay SDK. For type 2, the raw string response is requested
     * so that data.result can be read either as the text PAID or as a JSON object of WeChat
     * parameters.
     */
    private void payNow(String uuid, int type) {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        LoadDialog.show(this);
        if (type == 1) {
            service.payAlipay(uuid, type + "", "app").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                LoadDialog.dismiss(this);
                if (result.getStatus_code() == 200) {
                    if (result.getData().getStatus() == 1) {
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                        Bundle bundle = new Bundle();
                        bundle.putString("monery", totalPayPrice + "");
                        bundle.putString("id", mUuid);
                        startActivity(bundle, PaySuccessActivity.class);
                        finish();
                    } else {
                        aliPay(result.getData().getResult());
                    }
                } else {
                    ToastUtil.getInstance().showToast(getApplicationContext(), "支付失败：" + result.getMessage());
                }
            }, e -> {
                ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试~");
                LoadDialog.dismiss(this);
            });
        } else if (type == 2) {
            // The string-returning service lets the payload be parsed by hand, which is needed to
            // read the package key below.
            IBusinessApiService aservice = RRetrofit.getInstance(this).getApiServiceForString(IBusinessApiService.class);
            aservice.payWechatForString(uuid, type + "", "app").subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                LoadDialog.dismiss(this);
                String res = JSONObject.parseObject(result).getJSONObject("data").getString("result");
                if ("PAID".equals(res)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("monery", totalPayPrice + "");
                    bundle.putString("id", mUuid);
                    startActivity(bundle, PaySuccessActivity.class);
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                    finish();
                } else {
                    OrderWechatBean.ResultBean bean = JSON.parseObject(res, new TypeReference<OrderWechatBean.ResultBean>() {
                    });
                    // package is a Java keyword, so its value is read from the raw JSON by key and
                    // stored through setPackageX before WeChat Pay starts.
                    bean.setPackageX(JSONObject.parseObject(res).getString("package"));
                    PayHelper.getInstance().wechatPay(this, bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getTimestamp(), bean.getPackageX(), bean.getSign());
                }
            }, e -> {
                ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试~");
                LoadDialog.dismiss(this);
            });
        }
    }

    /**
     * Starts the Alipay SDK with the server's order string. Success opens the success screen with
     * the total and the uuid. Failure only shows a toast and leaves the user on this page. Cancel
     * opens the order detail screen with type 2 and the order id.
     */
    private void aliPay(String pasyInfo) {
        PayHelper.getInstance().aliPay(this, pasyInfo, new AliPayCallback() {
            @Override
            public void onPaySuccess(Map<String, String> resultInfo) {
                Bundle bundle = new Bundle();
                bundle.putString("monery", totalPayPrice + "");
                bundle.putString("id", mUuid);
                startActivity(bundle, PaySuccessActivity.class);
                EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                finish();
            }

            @Override
            public void onPayFailed(Map<String, String> resultInfo) {
                ToastUtil.getInstance().showToast(getApplicationContext(), "支付失败");
            }

            @Override
            public void onCancelPay(Map<String, String> rawResult) {
                Bundle bundle = new Bundle();
                bundle.putString("id", order_id);
                bundle.putInt("type", 2);
                startActivity(bundle, OrderDetailActivity.class);
                finish();
            }

            @Override
            public void onPayError(Throwable mError) {

            }
        });
    }

    /**
     * Builds a plain vertical list with both pull-to-refresh and load-more turned off.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBuyAdapter = new BuyNowAdapter(this);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(mBuyAdapter);
        mBuyAdapter.notifyDataSetChanged();
    }

    /**
     * The pay button reuses the existing order when mUuid is set and otherwise creates one; the
     * cart button opens XuankdActivity.
     */
    @OnClick({R2.id.item_mycource_qzf, R2.id.to_goodscar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.item_mycource_qzf) {
            if (!TextUtils.isEmpty(mUuid)) {
                choicePayWay(mUuid);
            } else {
                makeOrders();
            }
        } else if (view.getId() == R.id.to_goodscar) {
            startActivity(XuankdActivity.class);
        }
    }

    /**
     * Changed baby info reloads babies from the server. Back-home only closes. Finish-pay shows
     * the success screen with the total. WeChat-not-paid shows the order detail screen with type
     * 2. The bundle is built once and filled only by the branch that needs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Bundle bundle = new Bundle();
        switch (event.getCode()) {
            case EventCode.CODE_REFRESH_BABYINFO:
                loadBabyList();
                break;
            case EventCode.CODE_PAY_SUCCESS_BACK_HOME:
                finish();
                break;
            case EventCode.CODE_FINISH_PAY_ACTIVITY:
                bundle.putString("monery", totalPayPrice + "");
                bundle.putString("id", mUuid);
                startActivity(bundle, PaySuccessActivity.class);
                finish();
                break;
            case EventCode.CODE_FINISH_WECHAT_NO_PAY:
                bundle.putString("id", order_id);
                bundle.putInt("type", 2);
                startActivity(bundle, OrderDetailActivity.class);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the order uuid, then drops the EventBus subscription, guarded by isRegistered.
        mUuid = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 支付选择pop
     */
    private class PayChoicePopView extends BottomPopupView {

        /**
         * Order uuid captured at construction and used by both pay buttons.
         */
        private String uuid;

        public PayChoicePopView(String uuid, Context context) {
            super(context);
            this.uuid = uuid;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_pay_way_pop_layout;
        }

        /**
         * 最大高度为窗口高度的45%
         */
        @Override
        protected int getMaxHeight() {
            // Caps the popup at 45% of the window height, e.g. a 2000 px window gives at most 900
            // px; the int cast drops any fraction.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton close = (ImageButton) findViewById(R.id.close);
            TextView aliPayTv = (TextView) findViewById(R.id.alipay);
            TextView wechatTv = (TextView) findViewById(R.id.wechat);
            close.setOnClickListener(e -> {
                dismiss();
            });
            // Each pay button starts payNow with its type, 1 for Alipay or 2 for WeChat, and then
            // closes the popup.
            aliPayTv.setOnClickListener(e -> {
                payNow(uuid, 1);
                dismiss();
            });
            wechatTv.setOnClickListener(e -> {
                payNow(uuid, 2);
                dismiss();
            });
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }

}
