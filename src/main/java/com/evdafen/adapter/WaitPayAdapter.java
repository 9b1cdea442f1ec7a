/*
 * Lists unpaid orders: each BasicOrderBean shows its creation time, total amount and one nested
 * row per MyOrderBean child, and its pay button starts payment. Tapping pay copies the order's
 * amount and id into adapter fields and opens PayChoicePopView, a bottom sheet offering Alipay or
 * WeChat Pay. payNow sends the request for the chosen method. It then either opens
 * PaySuccessActivity directly or passes the returned data to PayHelper. The fields mUuid, ID and
 * priceTotal are shared by all rows and the popup, so they always describe the last order whose
 * pay button was tapped.
 */
package com.evdafen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evdafen.activity.OrderDetailActivity;
import com.evdafen.activity.PaySuccessActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.BasicOrderBean;
import com.evdafen.data.MyOrderBean;
import com.evdafen.data.OrderWechatBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxzs.pay.PayHelper;
import com.evdafen.yxzs.pay.alipay.AliPayCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WaitPayAdapter extends BaseRecyclerViewAdapter<BasicOrderBean> {
    /**
     * Typed as Activity because it is handed to PayHelper for both payment methods and also starts
     * activities and shows the loading dialog.
     */
    Activity mContext;
    /**
     * Created once from the activity and reused for every order row and child row.
     */
    LayoutInflater inflater;

    public WaitPayAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_waitpay_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<BasicOrderBean> {
        @BindView(R2.id.root_wait_pay)
        LinearLayout mOrderContainer;
        @BindView(R2.id.createtime)
        TextView timeTv;
        @BindView(R2.id.babyname)
        TextView babyName;
        @BindView(R2.id.item_mycource_qzf)
        TextView payTv;
        @BindView(R2.id.my_courecycler_realj)
        TextView zjTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(BasicOrderBean data, int position) {
            timeTv.setText("订单生成时间:" + data.getCreated_at());
            // Rows are recycled, so child rows left over from the order this holder showed before
            // are removed first; without this they would pile up.
            mOrderContainer.removeAllViews();
            // A null or empty child list leaves the container empty, but the time, total and pay
            // button are still bound.
            if (data.getOrder_childs() != null && data.getOrder_childs().size() > 0) {
                for (MyOrderBean bean : data.getOrder_childs()) {
                    // With a null parent, the layout params of the inflated root are dropped and
                    // the container's defaults apply when it is added below.
                    View view = inflater.inflate(R.layout.item_my_wait_pay, null);
                    ImageView playBtn = view.findViewById(R.id.id_play_btn);
                    ImageView coverIv = view.findViewById(R.id.cover);
                    TextView cnameTv = view.findViewById(R.id.cource_name);
                    SuperTextView kclxTv = view.findViewById(R.id.kclx);
                    SuperTextView kcflTv = view.findViewById(R.id.category);
                    TextView addressTv = view.findViewById(R.id.address);
                    TextView ksTv = view.findViewById(R.id.ks);
                    TextView xjTv = view.findViewById(R.id.my_courecycler_realj);
                    TextView baby = view.findViewById(R.id.babynam_ae);
                    cnameTv.setText("" + bean.getCourse_name());
                    kcflTv.setText("" + bean.getCourse_category());
                    StringUtil.setSuperTextCourseStyle(mContext.getApplicationContext(), kclxTv, bean.getCourse_type());
                    // The two address parts are joined with no separator.
                    addressTv.setText(bean.getCourse_address() + bean.getCourse_address_info());
                    ksTv.setText(bean.getLesson() + "课时");
                    baby.setText("" + bean.getBaby_name());
                    xjTv.setText("￥" + bean.getPayment_price());
                    // Without a cover, neither the image nor the play button is touched; since the
                    // child view is freshly inflated, both keep their layout defaults.
                    if (bean.getCover() != null) {
                        Glide.with(mContext).load(bean.getCover().getPath() + "!ys-60")
                                .fallback(R.mipmap.icon_default_sz)
                                .placeholder(R.mipmap.icon_default_sz)
                                .into(coverIv);
                        // The play button is hidden only for type "image"; any other type, null
                        // included, shows it.
                        if ("image".equals(bean.getCover().getType())) {
                            playBtn.setVisibility(View.GONE);
                        } else {
                            playBtn.setVisibility(View.VISIBLE);
                        }
                    }
                    mOrderContainer.addView(view);
                }
            }
            zjTv.setText("￥" + data.getAmount());
            // Stores this order's amount and id at tap time, because the success and cancel
            // screens read them from the adapter fields, not from the order.
            payTv.setOnClickListener(e -> {
                priceTotal = data.getAmount();
                ID = data.getId();
                choicePayWay(data.getUuid());
            });
        }
    }

    /**
     * Uuid of the last order sent to choicePayWay; read by getUuid and by the success paths in
     * payNow.
     */
    private String mUuid;
    /**
     * Order id of the last tapped row; getId returns it as text, "0" before any tap.
     */
    private int ID;
    private String order_child_id;
    /**
     * Amount of the last tapped order; null until a pay button is tapped.
     */
    private String priceTotal;

    /**
     * Records the uuid on the adapter, then shows a new popup over a shadowed background; the
     * popup also keeps its own copy of the uuid.
     */
    private void choicePayWay(String uuid) {
        mUuid = uuid;
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .asCustom(new PayChoicePopView(uuid, mContext))
                .show();

    }

    public String getUuid() {
        return mUuid;
    }

    public String getId() {
        return ID + "";
    }

    public String getTotalPrice() {
        return priceTotal;
    }

    /**
     * A bottom sheet built fresh for each tap; its three buttons close it or start one of the two
     * payment types.
     */
    class PayChoicePopView extends BottomPopupView {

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
            // Each choice starts the request and then dismisses at once; the response arrives
            // later and its callbacks use the adapter's activity, not this popup.
            aliPayTv.setOnClickListener(e -> {
                payNow(uuid, 1);
                dismiss();
            });
            wechatTv.setOnClickListener(e -> {
                payNow(uuid, 2);
                dismiss();
            });
        }

        // 最大高度为Window的0.45
        @Override
        protected int getMaxHeight() {
            // For example, a window 2000 px high gives (int) (2000 * 0.45) = 900 px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }

        /**
         * type 1 uses the typed API service and type 2 a string-returning one whose body is parsed
         * here; the popup only ever passes 1 or 2.
         */
        private void payNow(String uuid, int type) {
            IBusinessApiService apiService = RRetrofit.getInstance(mContext).getApiService(IBusinessApiService.class);
            // Shown before the request; the success and error handlers of both branches dismiss
            // it.
            LoadDialog.show(mContext);
            // The request runs on a new thread and results come back on the main thread, because
            // the handlers touch UI and start activities.
            if (type == 1) {
                //支付宝支付
                apiService.payAlipay(uuid, type + "", "app").subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    LoadDialog.dismiss(mContext);
                    // With status_code 200, a data status of 1 means no payment step is needed and
                    // the success screen opens directly. Any other data status passes the result
                    // string to aliPay. A non-200 code shows the server message.
                    if (result.getStatus_code() == 200) {
                        if (result.getData().getStatus() == 1) {//免支付  跳转页面
                            Bundle bundle = new Bundle();
                            // All three success paths use the same extras keys, "monery" for the
                            // amount and "id" for the uuid.
                            bundle.putString("monery", priceTotal + "");
                            bundle.putString("id", mUuid);
                            Intent intent = new Intent(mContext, PaySuccessActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            // Posts a refresh event so any subscribers can reload the unpaid order
                            // list.
                            EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                        } else {//正常支付
                            aliPay(result.getData().getResult());
                        }
                    } else {
                        ToastUtil.getInstance().showToast(mContext, "支付失败：" + result.getMessage());
                    }
                }, e -> {
                    // RxJava also routes an exception thrown inside the success handler to this
                    // handler, so the loading dialog is still dismissed.
                    Toast.makeText(mContext, "网络异常，稍后再试~", Toast.LENGTH_SHORT).show();
                    LoadDialog.dismiss(mContext);
                });
            } else if (type == 2) {
                // 微信支付
                IBusinessApiService apise = RRetrofit.getInstance(mContext).getApiServiceForString(IBusinessApiService.class);
                apise.payWechatForString(uuid, type + "", "app").subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    LoadDialog.dismiss(mContext);
                    // A body with no data object makes the next line throw, and that exception
                    // reaches the error handler below.
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String res = jsonObject.getJSONObject("data").getString("result");
                    if ("PAID".equals(res)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("monery", priceTotal + "");
                        bundle.putString("id", mUuid);
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                    } else {
                        // The result string is parsed again, this time into ResultBean, whose
                        // seven fields go to PayHelper in the order wechatPay takes them.
                        OrderWechatBean.ResultBean orderPayModel = JSON.parseObject(res, new TypeReference<OrderWechatBean.ResultBean>() {
                        });
                        // Unlike the "PAID" branch, this branch opens no screen and posts no
                        // refresh event here.
                        PayHelper.getInstance().wechatPay(mContext, orderPayModel.getAppid(), orderPayModel.getPartnerid(), orderPayModel.getPrepayid(),
                                orderPayModel.getNoncestr(), orderPayModel.getTimestamp(), orderPayModel.getPackageX(), orderPayModel.getSign());
                    }
                }, e -> {
                    Toast.makeText(mContext, "网络异常，稍后再试", Toast.LENGTH_SHORT).show();
                    LoadDialog.dismiss(mContext);
                });
            }
        }

        /**
         * Starts Alipay with the server's payInfo string. Success opens the success screen and
         * posts a refresh, failure shows a toast, and cancel opens the order detail.
         */
        private void aliPay(String payInfo) {
            PayHelper.getInstance().aliPay(WaitPayAdapter.this.mContext, payInfo, new AliPayCallback() {
                @Override
                public void onPaySuccess(Map<String, String> extraMap) {
                    Bundle bundle = new Bundle();
                    bundle.putString("monery", priceTotal + "");
                    // Uses the popup's own uuid, which matches mUuid set for the same tap by
                    // choicePayWay.
                    bundle.putString("id", uuid);
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    //返回订单刷新消息
                    EventBus.getDefault().post(new MessageEvent(EventCode.CODE_REFRESH_NO_PAYORDER, null));
                }

                @Override
                public void onPayFailed(Map<String, String> extraMap) {
                    ToastUtil.getInstance().showToast(mContext, "支付失败");
                }

                @Override
                public void onCancelPay(Map<String, String> extraMap) {
                    Bundle bundle = new Bundle();
                    // The order detail screen gets the stored order id as text together with type
                    // 2.
                    bundle.putString("id", ID + "");
                    bundle.putInt("type", 2);
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

                @Override
                public void onPayError(Throwable e) {

                }
            });
        }
    }
}
