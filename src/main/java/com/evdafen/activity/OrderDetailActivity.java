/*
 * Shows one order's details in one of three modes picked by the "type" extra: paid, awaiting
 * payment, or refund. initBundle reads the extras, sets which sections are visible for the mode
 * and starts loadOrderDetail or loadOrderWaitDetail. Each request runs on a new thread and returns
 * to the main thread, where initPaiedData or initWaitPayData fills the bound views. For an
 * awaiting order, mMszfTv opens PayChoicePopView, which requests an Alipay or WeChat payment and
 * hands the result to PayHelper; mQxddTv leads through a dialog to calcelOrder. For a paid order
 * in status 3 or 6 with confirm status 1, a code image is fetched, and mCountDownTimer later
 * offers a refresh. The fields ID, mType and totalPrice are shared across these steps.
 */
package com.evdafen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.BasicOrderBean;
import com.evdafen.data.MyOrderBean;
import com.evdafen.data.OrderData;
import com.evdafen.data.OrderWechatBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.BitmapUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxzs.pay.PayHelper;
import com.evdafen.yxzs.pay.alipay.AliPayCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.kclx)
    SuperTextView mKclxTv;
    @BindView(R.id.id_play_btn)
    ImageView mPlayIb;
    @BindView(R.id.status)
    TextView mStateTv;
    @BindView(R.id.dzf)
    View mDzfView;
    @BindView(R.id.yzf)
    View mYzfView;
    @BindView(R.id.sqtksj)
    View mSqtksjView;
    @BindView(R.id.qr)
    View mQrView;
    @BindView(R.id.skewm)
    View mSkewmView;
    @BindView(R.id.ddbh)
    TextView mDdbhTv;
    @BindView(R.id.ddsj)
    TextView mDdsjTv;
    @BindView(R.id.kc_root_view)
    LinearLayout mDzfRootView;
    @BindView(R.id.tip)
    TextView mTipTv;

    @BindView(R.id.jgmc)
    TextView mJgmcTv;
    @BindView(R.id.sjzfjg)
    TextView mSjzfTv;
    @BindView(R.id.kcmc)
    TextView mKcmcTv;
    @BindView(R.id.category)
    SuperTextView mCategoryTv;
    @BindView(R.id.Cli_ks)
    TextView mKsTv;
    @BindView(R.id.dZ)
    TextView mDzTv;
    @BindView(R.id.c_ksj)
    TextView mKcsjTv;
    @BindView(R.id.yxzj)
    TextView mYxzkTv;
    @BindView(R.id.pa1k)
    TextView mYxzk1Tv;
    @BindView(R.id.cover)
    ImageView mCover;

    @BindView(R.id.tv_name_age_sex)
    TextView mNameAgeSexTv;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.shtk_sh)
    TextView mSqtkshTv;
    @BindView(R.id.tkly)
    TextView mTklyTv;
    @BindView(R.id.code_Im)
    ImageView mCodeIm;

    @BindView(R.id.refresh_qr_ib)
    ImageButton mRefreshIb;

    @BindView(R.id.alzhezhao)
    View mZhezhaoView;

    /**
     * Running float sum of payment_price over the child orders, added in initWaitPayData and sent
     * as "monery" to PaySuccessActivity. Example: children priced "100" and "50.5" give 150.5,
     * shown as "￥150.5".
     */
    float totalPrice = 0;
    /**
     * Read once in initBundle, then checked again in initPaiedData, where any value other than 1
     * selects the refund labels. A missing extra reads as 0, which matches no branch, so nothing
     * is loaded.
     */
    private int mType;
    /**
     * Order id from the "id" extra. It is sent to getQCode, loadOrderWaitDetail and
     * loadOrderDetail, and passed back in when a cancelled Alipay payment reopens this screen.
     */
    private String ID;
    @BindView(R.id.zj)
    TextView mZjTv;
    @BindView(R.id.yxds)
    TextView mYxdsTv;
    @BindView(R.id.mszf)
    TextView mMszfTv;
    @BindView(R.id.qxdd)
    TextView mQxddTv;
    @BindView(R.id.confirm_course_tv)
    TextView mConfirmCourseTv;
    @BindView(R.id.confirm_time)
    TextView mConfirmTimeTv;
    @BindView(R.id.tv_cource_tk)
    View mTklyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        // setContentView must come before ButterKnife.bind, and bind must come before initBundle,
        // because initBundle changes bound views right away.
        setContentView(R.layout.order_detail_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(l -> {
            finish();
        });
        initBundle();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from changing views after the screen is gone. It is also fine
        // when the timer was never started.
        mCountDownTimer.cancel();
        super.onDestroy();
    }


    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the layout keeps its default state and no request is made.
        if (bundle != null) {
            mType = bundle.getInt("type");//1已经支付,2 待支付,3 退款
            ID = bundle.getString("id");

            // Paid mode hides the container for child order rows and the refund reason section,
            // then loads the details with type 1.
            if (mType == 1) {
                mDzfRootView.setVisibility(View.GONE);
                mDzfRootView.setVisibility(View.GONE);
                mTklyView.setVisibility(View.GONE);

                mStateTv.setText("已支付");
                mStateTv.setTextColor(Color.parseColor("#fff43b39"));
                mDzfView.setVisibility(View.GONE);
                mSqtksjView.setVisibility(View.GONE);

                loadOrderDetail(1);
            } else if (mType == 2) {
                mYzfView.setVisibility(View.GONE);
                mDzfRootView.setVisibility(View.VISIBLE);
                mStateTv.setTextColor(Color.parseColor("#3486FF"));
                mQrView.setVisibility(View.GONE);
                mConfirmCourseTv.setVisibility(View.GONE);
                mSqtksjView.setVisibility(View.GONE);
                loadOrderWaitDetail(2);
            } else if (mType == 3) {
                mDzfRootView.setVisibility(View.GONE);
                mDzfRootView.setVisibility(View.GONE);
                mTklyView.setVisibility(View.VISIBLE);

                mStateTv.setText("");
                mStateTv.setTextColor(Color.parseColor("#3486FF"));
                mDzfView.setVisibility(View.GONE);
                mQrView.setVisibility(View.GONE);
                mConfirmCourseTv.setVisibility(View.GONE);
                mSqtksjView.setVisibility(View.VISIBLE);
                loadOrderDetail(3);
            }
        }
    }

    /**
     * Fills the order number and time, then inflates one row per child order, appends it to
     * mDzfRootView and adds up the totals. With a null or empty child list only the number and
     * time are set, and neither button gets a listener.
     */
    private void initWaitPayData(BasicOrderBean data) {
        mDdbhTv.setText("" + data.getOrder_uuid());
        mDdsjTv.setText("" + data.getCreated_at());

        if (data.getOrder_childs() != null && data.getOrder_childs().size() > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            float totalYx = 0;
            for (MyOrderBean b : data.getOrder_childs()) {
                View view = layoutInflater.inflate(R.layout.item_order_detail_nopay, null);
                TextView tv_jgmc = view.findViewById(R.id.kcmc);
                ImageView coverIv = view.findViewById(R.id.cover_img);
                TextView couse_nameTv = view.findViewById(R.id.cource_name);
                SuperTextView kclxTv = view.findViewById(R.id.kclx);
                SuperTextView categoryTv = view.findViewById(R.id.category);
                TextView tv_ks = view.findViewById(R.id.ks);
                TextView tv_dd = view.findViewById(R.id.address);
                TextView tv_bmxx = view.findViewById(R.id.xm_kajs);
                TextView tv_jgtg = view.findViewById(R.id.kcsj_ytia);
                TextView tv_yxzk = view.findViewById(R.id.yxzjka);
                TextView tv_priceHj = view.findViewById(R.id.sopaasd);
                TextView tv_yxzk1 = view.findViewById(R.id.sjzflks);
                ImageView play_btn = view.findViewById(R.id.id_play_btn);
                tv_jgmc.setText("" + b.getAgency_name());
                couse_nameTv.setText("" + b.getCourse_name());
                String babySex = "";
                // Any sex value other than 1, including 0, is shown as "女".
                if (b.getBaby_sex() == 1) {
                    babySex = "男";
                } else {
                    babySex = "女";
                }
                // Example: name "Li", sex 1, age 5 gives "Li  男 | 5岁".
                tv_bmxx.setText(b.getBaby_name() + "  " + babySex + " | " + b
                        .getBaby_age() + "岁");

                tv_jgtg.setText("￥" + b.getOriginal_price());
                tv_yxzk.setText(b.getDiscount() + "折");
                tv_priceHj.setText("￥" + b.getDiscount_price());
                tv_yxzk1.setText("￥" + b.getPayment_price());
                categoryTv.setText(""+b.getCourse_category());
                StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), kclxTv, b
                        .getCourse_type());

                tv_dd.setText(b.getCourse_address() + b.getCourse_address_info());
                tv_ks.setText(b.getLesson() + "课时");
                // discount_price and payment_price must be numeric strings, because
                // Float.parseFloat throws on null or non-numeric text.
                totalYx += Float.parseFloat(b.getDiscount_price());

                // A cover loads only when it has a non-empty path. The play overlay is shown for
                // every cover type except "image"; without a cover, play_btn keeps its layout
                // visibility.
                if (b.getCover() != null && !TextUtils.isEmpty(b.getCover().getPath())) {
                    Glide.with(mContext).load(b.getCover().getPath() + "!ys-60").
                            fallback(R.mipmap.icon_default_sz)
                            .placeholder(R.mipmap.icon_default_sz).into(coverIv);
                    if ("image".equals(b.getCover().getType())) {
                        play_btn.setVisibility(View.GONE);
                    } else {
                        play_btn.setVisibility(View.VISIBLE);
                    }
                }

                // The row is added before the agency listener is attached. The listener captures
                // this iteration's b, so each row opens its own agency.
                mDzfRootView.addView(view);
                totalPrice += Float.parseFloat(b.getPayment_price());

                // Opens AgencyDetailActivity, passing the agency id under "orgid".
                tv_jgmc.setOnClickListener((v) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("orgid", "" + b.getAgency_id());
                    startActivity(bundle, AgencyDetailActivity.class);
                });
            }

            // Both totals use Java float-to-string formatting, so a whole sum such as 150 is shown
            // as "￥150.0".
            mZjTv.setText("￥" + totalPrice);
            mYxdsTv.setText("优学多省￥" + totalYx);

            // Payment uses the parent order's uuid, not the child order ids, so one payment covers
            // every row.
            mMszfTv.setOnClickListener((l) -> {
                choicePayWay(data.getUuid());
            });

            // The cancel button opens a DialogPop confirmation before any request is sent.
            mQxddTv.setOnClickListener((l) -> {
                new XPopup.Builder(mContext).asCustom(new DialogPop(mContext,
                        "温馨提示", "您确定要取消该订单吗", "确定", "再想想",
                        new DialogPop.OnDialogClickCallback() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                calcelOrder(data.getUuid());
                            }
                        })).show();
            });

            // The tip is hidden for awaiting orders; initPaiedData shows it again for paid and
            // refund orders.
            mTipTv.setVisibility(View.GONE);
        }
    }

    private void initPaiedData(MyOrderBean bean) {
        mCodeTv.setText("" + bean.getConfirm_code());

        if (bean == null) {
            return;
        }
        // From here on, mType and not a server status decides between the paid label and the
        // refund labels.
        mTipTv.setVisibility(View.VISIBLE);

        if (mType == 1) {
            mStateTv.setText("已支付");
            mStateTv.setTextColor(Color.parseColor("#fff43b39"));
        } else {
            // The refund apply time is set only when refund_info is present; otherwise the view
            // keeps its layout text.
            if (bean.getRefund_info() != null) {
                mSqtkshTv.setText("" + bean.getRefund_info().getRefund_apply_at());
            }

            // order_status_color picks the refund label: 2 means refunding, 3 means handled, and 4
            // or any other value, for example 5, shows "已退款".
            if (bean.getOrder_status_color() == 2) {
                mStateTv.setText("退款中");
                mStateTv.setTextColor(Color.parseColor("#f43b39"));

                mTipTv.setText("平台客服将在24小时内与您联系，请保持电话畅通");
            } else if (bean.getOrder_status_color() == 3) {
                mStateTv.setText("已处理");
                mStateTv.setTextColor(Color.parseColor("#333333"));
                mTipTv.setText("退款已处理.\n如有疑问，请联系平台客服：" + getString(R.string.telphone));
            } else if (bean.getOrder_status_color() == 4) {
                mStateTv.setText("已退款");
                mStateTv.setTextColor(Color.parseColor("#00b2a4"));

                mTipTv.setText("退款已到账，请注意查收");
            } else {
                mStateTv.setText("已退款");
                mStateTv.setTextColor(Color.parseColor("#00b2a4"));

                mTipTv.setText("退款已到账，请注意查收");
            }
        }

        // The code section reacts only to order status 3 or 6. Other statuses leave these views as
        // initBundle set them.
        if (bean.getOrder_status() == 3 || bean.getOrder_status() == 6) {
            // Confirm status 1 swaps the confirm section for the code section and fetches the code
            // image, which also starts the timer. Status 2 hides the same views without a fetch.
            // Any other value leaves them unchanged.
            if (bean.getConfirm_status() == 1) {
                mQrView.setVisibility(View.GONE);
                mTitleTv.setVisibility(View.GONE);
                mConfirmCourseTv.setVisibility(View.GONE);
                mSkewmView.setVisibility(View.VISIBLE);
                mConfirmCourseTv.setVisibility(View.GONE);
                loadQcode();
            } else if (bean.getConfirm_status() == 2) {
                mQrView.setVisibility(View.GONE);
                mConfirmCourseTv.setVisibility(View.GONE);
                mTitleTv.setVisibility(View.GONE);
            }

            // This listener is attached only for status 3 or 6. Because both known confirm
            // statuses hide the button, it can only be tapped for other confirm_status values.
            mConfirmCourseTv.setOnClickListener((l) -> {
                confirmOrder("" + bean.getOrder_child_id());
            });
        }


        mDdbhTv.setText("" + bean.getOrder_number());
        mDdsjTv.setText("" + bean.getCreated_at());
        mJgmcTv.setText("" + bean.getAgency_name());

        mKcmcTv.setText("" + bean.getCourse_name());

        StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), mKclxTv, bean.getCourse_type());
        mCategoryTv.setVisibility(View.VISIBLE);
        mCategoryTv.setText(""+bean.getCourse_category());
        mKsTv.setText(bean.getLesson() + "课时");
        mDzTv.setText(bean.getCourse_address() + bean.getCourse_address_info());
        String babySex = "";
        if (bean.getBaby_sex() == 1) {
            babySex = "男";
        } else {
            babySex = "女";
        }
        // Same format as the awaiting rows, with three spaces after the name.
        mNameAgeSexTv.setText(bean.getBaby_name() + "   " + babySex + " | " +
                bean.getBaby_age() + "岁");
        mKcsjTv.setText("￥" + bean.getOriginal_price());
        mYxzkTv.setText(bean.getDiscount() + "折");
        mYxzk1Tv.setText("￥" + bean.getDiscount_price());
        mSjzfTv.setText("￥" + bean.getPayment_price());
        mTklyTv.setText("" + bean.getReason());
        // The play overlay follows the same rule as in the awaiting rows: it is hidden only for
        // "image" covers.
        if (bean.getCover() != null) {
            Glide.with(mContext).load(bean.getCover().getPath() + "!ys-60").
                    fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz).into(mCover);
            if ("image".equals(bean.getCover().getType())) {
                mPlayIb.setVisibility(View.GONE);
            } else {
                mPlayIb.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs 3 * 60 * 1000 = 180000 ms with one tick per 1000 ms. It starts only after a code image
     * loads successfully in loadQcode, and when it ends it covers the code with mZhezhaoView and
     * shows the refresh button.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3 * 60 * 1000, 1000) {

        @Override
        public void onTick(long l) {
            int time = (int) (l / 1000);
        }

        @Override
        public void onFinish() {
            mRefreshIb.setVisibility(View.VISIBLE);
            mZhezhaoView.setVisibility(View.VISIBLE);
            // Each finish sets a new listener in place of the previous one. A tap fetches a new
            // code, and on success loadQcode hides both views again and restarts the countdown.
            mRefreshIb.setOnClickListener((l) -> {
                loadQcode();
            });
        }
    };

    /**
     * Fetches the code image for ID. The server sends image data as text; the
     * "data:image/png;base64" text is removed with replaceAll and BitmapUtil decodes the rest. On
     * an error only the loading dialog is dismissed, so the old image and the refresh state stay
     * as they were.
     */
    private void loadQcode() {
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        apiService.getQCode(ID).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    LoadDialog.dismiss(this);
                    if (data != null && data.getData() != null) {
                        String sourse = data.getData().getSrc().replaceAll("data:image/png;base64", "");
                        mCodeIm.setImageBitmap(BitmapUtil.base64ToBitmap(sourse));
                        mRefreshIb.setVisibility(View.GONE);
                        mZhezhaoView.setVisibility(View.GONE);
                        // Calling start on a running timer restarts the full 180 seconds.
                        mCountDownTimer.start();
                    }
                }, throwable -> {
                    LoadDialog.dismiss(this);
                });
    }

    /**
     * 待支付详情
     *
     * @param type
     */
    private void loadOrderWaitDetail(int type) {
        // A null response or null data leaves the screen unfilled and shows no message; only a
        // thrown error shows the network toast.
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService
                (IBusinessApiService.class);
        apiService.loadOrderWaitDetail(ID, type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    LoadDialog.dismiss(this);
                    if (data != null && data.getData() != null) {
                        initWaitPayData(data.getData());
                    }
                }, throwable -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试");
                });
    }

    /**
     * 已支付,已退课详情
     */
    private void loadOrderDetail(int type) {
        // Used for both paid (type 1) and refund (type 3) orders. The type is passed through to
        // the server, and both results go to initPaiedData.
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService
                (IBusinessApiService.class);
        apiService.loadOrderDetail(ID, type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    LoadDialog.dismiss(this);
                    if (data != null && data.getData() != null) {
                        initPaiedData(data.getData());
                    }
                }, throwable -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试");
                });
    }

    /**
     * 确认完课
     *
     * @param childid
     */
    private void confirmOrder(String childid) {
        // Sends the child order id in an OrderData body.
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService
                (IBusinessApiService.class);
        OrderData orderData = new OrderData();
        orderData.order_child_id = childid;
        apiService.confirmOrder(orderData).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    LoadDialog.dismiss(this);
                    // Only status code 200 changes the screen: the confirmed section is shown and
                    // the confirm button is hidden. Other codes just close the loading dialog.
                    if (data != null && data.getStatus_code()==200) {
                        ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(),
                                "订单已确认");
                        mQrView.setVisibility(View.VISIBLE);
                        mConfirmCourseTv.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试");
                });
    }

    /**
     * Bottom sheet offering the two payment methods for one parent order uuid. It is an inner
     * class, so its callbacks can read totalPrice and ID and call the activity's startActivity and
     * finish.
     */
    class PayChoicePopView extends BottomPopupView {
        private String uuid;

        public PayChoicePopView(String uu, Context context) {
            super(context);
            //获取需要的数据传递过来
            this.uuid = uu;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_pay_way_pop_layout;
        }

        /**
         * Each payment button starts payNow and dismisses the sheet at once. The request keeps
         * running after the sheet closes.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton close = findViewById(R.id.close);
            TextView alipayTv = findViewById(R.id.alipay);
            TextView wechatTv = findViewById(R.id.wechat);
            close.setOnClickListener((v) -> dismiss());
            alipayTv.setOnClickListener((l) -> {
                payNow(uuid, 1);
                dismiss();
            });
            wechatTv.setOnClickListener((l) -> {
                payNow(uuid, 2);
                dismiss();
            });
        }

        /**
         * Limits the sheet to 45% of the window height; for example, a 2000 px window gives 900.
         */
        @Override
        protected int getMaxHeight() {
            //设置内容的最大高度限制
            return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.45f);
        }

        /**
         * @param uuid
         * @param type 1 支付宝，2 微信
         */
        private void payNow(String uuid, int type) {
            // A loading dialog is shown first, and every success and error path below dismisses
            // it.
            IBusinessApiService apiService = RRetrofit.getInstance(OrderDetailActivity.this)
                    .getApiService
                            (IBusinessApiService.class);
            LoadDialog.show(mContext);

            // Alipay uses a typed response. With status code 200, a data status of 1 means the
            // order is already paid, so the app goes straight to PaySuccessActivity and skips the
            // SDK. Otherwise the result string is the order info passed to aliPay. Any other code
            // shows the server message.
            if (type == 1) {//支付宝
                apiService.payAlipay(uuid, "" + type, "app")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((data) -> {
                            LoadDialog.dismiss(mContext);
                            if (data.getStatus_code() == 200) {
                                if (data.getData().getStatus() == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("monery", ""+totalPrice);
                                    bundle.putString("id", uuid);
                                    Intent intent = new Intent(mContext, PaySuccessActivity
                                            .class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                    return;
                                }
                                aliPay(data.getData().getResult());
                            } else {
                                Toast.makeText(mContext, "支付失败:" + data.getMessage(), Toast
                                        .LENGTH_SHORT).show();
                            }

                        }, throwable -> {
                            Toast.makeText(mContext, "网络异常，稍后再试~", Toast
                                    .LENGTH_SHORT).show();
                            LoadDialog.dismiss(mContext);
                        });

            } else if (type == 2) {//微信
                // WeChat uses a service that returns the raw response text, which is parsed here
                // with fastjson.
                IBusinessApiService apiService1 = RRetrofit.getInstance(OrderDetailActivity.this)
                        .getApiServiceForString
                                (IBusinessApiService
                                .class);
                apiService1.payWechatForString(uuid, "" + type, "app")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((data) -> {
                            LoadDialog.dismiss(mContext);
                                JSONObject object = JSONObject.parseObject(data);
                                // data.result is either the text "PAID" or a JSON string holding
                                // the WeChat payment parameters.
                                String result = object.getJSONObject("data").getString("result");
                                if("PAID".equals(result)){
                                    Bundle bundle = new Bundle();
                                    bundle.putString("monery", totalPrice+"");
                                    bundle.putString("id", uuid);
                                    startActivity(bundle, PaySuccessActivity.class);
                                    return;
                                }
                            // The result string is parsed into OrderWechatBean.ResultBean, and its
                            // fields are passed in the order PayHelper.wechatPay expects.
                            OrderWechatBean.ResultBean orderWechatBean = JSON.parseObject(result, new TypeReference<OrderWechatBean.ResultBean>() {});
                            PayHelper.getInstance().wechatPay(OrderDetailActivity.this,
                                    orderWechatBean.getAppid(),
                                    orderWechatBean.getPartnerid(),
                                    orderWechatBean.getPrepayid(),
                                    orderWechatBean.getNoncestr(),
                                    orderWechatBean.getTimestamp(),
                                    orderWechatBean.getPackageX(),
                                    orderWechatBean.getSign());


                        }, throwable -> {
                            Toast.makeText(mContext, "网络异常，稍后再试", Toast
                                    .LENGTH_SHORT).show();
                            LoadDialog.dismiss(mContext);
                        });
            }
        }

        /**
         * Hands the order info to the Alipay flow in PayHelper and reacts to its result callbacks.
         */
        private void aliPay(String payInfo) {
            PayHelper.getInstance().aliPay(OrderDetailActivity.this,
                    payInfo, new AliPayCallback() {
                        @Override
                        public void onPaySuccess(Map<String, String> map) {
                            // On success, the app opens PaySuccessActivity with the same total,
                            // posts CODE_REFRESH_NO_PAYORDER so listening screens can reload
                            // awaiting orders, and closes this screen.
                            Bundle bundle = new Bundle();
                            bundle.putString("monery", "" + totalPrice);
                            bundle.putString("id", uuid);
                            startActivity(bundle, PaySuccessActivity.class);
                            EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                            finish();
                        }

                        @Override
                        public void onPayFailed(Map<String, String> map) {
                            // On failure only a toast is shown; the order stays open for another
                            // try.
                            ToastUtil.getInstance().showToast(getApplicationContext(),
                                    "支付失败");

                        }

                        @Override
                        public void onCancelPay(Map<String, String> map) {
                            // On cancel, this screen is reopened in awaiting mode (type 2) with
                            // the same ID and the current one is finished, so the order is loaded
                            // fresh.
                            Bundle bundle = new Bundle();
                            bundle.putString("id", ID);
                            bundle.putInt("type", 2);
                            startActivity(bundle,
                                    OrderDetailActivity.class);
                            finish();
                        }

                        @Override
                        public void onPayError(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Shows PayChoicePopView over a dimmed background for the given parent order uuid.
     */
    private void choicePayWay(String uuid) {
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .asCustom(new PayChoicePopView(uuid, mContext))
                .show();
    }

    /**
     * 取消订单
     */
    final void calcelOrder(String uuid) {
        // The loading dialog is dismissed in both the result and the error path. On status 200 the
        // refresh event is posted so listening order lists can reload, but this screen stays open
        // and keeps its contents.
        LoadDialog.show(mContext);
        IBusinessApiService apiService = RRetrofit.getInstance(this).getApiService
                (IBusinessApiService.class);
        BodyParam param=new BodyParam();
        param.uuid=uuid;
        // Only the uuid string is sent to cancelOrder.
        apiService.cancelOrder(uuid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    LoadDialog.dismiss(mContext);
                    if (result.getStatus_code() == 200) {
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                        ToastUtil.getInstance().showToast(mContext, "订单取消成功:" + result.getMessage());
                    } else {
                        ToastUtil.getInstance().showToast(mContext, "订单取消失败:" + result.getMessage());
                    }
                }, (error) -> {
                    ToastUtil.getInstance().showToast(mContext, "网络异常，稍后再试");
                    LoadDialog.dismiss(mContext);
                });
    }
}
