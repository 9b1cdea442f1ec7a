/*
 * Fills a recycler list with one card per test item. Each card shows who answers, the group title
 * and summary, answered-over-max progress, and a start button. The button's label and its click
 * target depend on three values: the item's answer status, the list-wide payment status and the
 * item's report status. Callers set the payment status and a guide flag through setParam, and
 * later binds and clicks read them. When the guide flag is 1, the holder at position 1 shows a
 * guide card that opens a web page. A click can open the answer screen, a web report page, the pay
 * screen, or a tip popup whose close button leads on to the answer screen.
 */
package com.evdafen.yxtest.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.activity.WebViewContainerActivity;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.TestItemBean;
import com.evdafen.yxtest.ui.activity.AnswerTestNewActivity;
import com.evdafen.yxtest.ui.activity.TestResultWaitPayNewActivity;
import com.evdafen.yxtest.ui.activity.YxTestWebViewContainerActivity;

public class YxTestQuestionAdapter extends BaseRecyclerViewAdapter<TestItemBean> {

    /**
     * Stays -1 until setParam is called; bind and click treat -1 exactly like 2, showing and
     * opening the web result page.
     */
    private int payment_status = -1;
    /**
     * Only the value 1 is checked; any other value renders every position as a normal item.
     */
    private int isShowGuide;
    /**
     * Activity used to inflate layouts, start screens and host the tip popup.
     */
    Activity mContext;

    public YxTestQuestionAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Both values take effect at the next bind or click; holders already bound keep their labels
     * until the list rebinds them.
     */
    public void setParam(int payment_status, int isShow) {
        this.payment_status = payment_status;
        isShowGuide = isShow;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LogUtil.e("RECYCLETYPEL", "onCreateViewHolder()" + "  viewType=" + viewType + "   isShowGuide=" + isShowGuide + "   payment_status=" + payment_status);
        View view = inflater.inflate(R.layout.yxtest_question_adapter, parent, false);
        return new YxTestQuestionAdapter.ViewHolder(view);
    }

    /**
     * Its fields are filled by the generated binding class when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder extends BaseRecyclerViewHolder<TestItemBean> {
        @BindView(R2.id.kscpsj)
        TextView mAnswererTv;
        @BindView(R2.id.cp_name)
        TextView mGroupTitleTv;
        @BindView(R2.id.content_aois)
        TextView mContentTv;
        @BindView(R2.id.bgfs_item)
        TextView mDtjdTv;
        @BindView(R2.id.start_ceping)
        TextView mStartTv;

        @BindView(R2.id.card_va)
        View mItemCard;

        @BindView(R2.id.card_vb)
        View mGuideCard;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(TestItemBean data, int position) {
            // With the guide flag on, position 1 shows the guide card in place of the item card,
            // so the item data at that position is not displayed.
            if (isShowGuide == 1 && position == 1) {
                mItemCard.setVisibility(View.GONE);
                mGuideCard.setVisibility(View.VISIBLE);
                mGuideCard.setOnClickListener(e -> {
                    String url = "https://www.app.example/youth";
                    Intent intent = new Intent(mContext, WebViewContainerActivity.class);
                    intent.putExtra("linkUrl", url);
                    mContext.startActivity(intent);
                });
            } else {
                // Both cards' visibility is set in each branch because a recycled holder may
                // arrive from position 1 with its item card hidden.
                mItemCard.setVisibility(View.VISIBLE);
                mGuideCard.setVisibility(View.GONE);
                TestItemBean.QgroupBean qgroup = data.getQgroup();
                LogUtil.e("RECYCLETYPEL", "onBindViewHolder()" + position);
                // Stays empty when qgroup is null, so the progress text is cleared rather than
                // keeping a recycled holder's old value.
                String bgfs = "";
                if (qgroup != null) {
                    // An eval object value outside 1 to 3 leaves the answerer text unchanged.
                    if (qgroup.getEval_obj() == 1) {
                        mAnswererTv.setText("爸爸妈妈协助宝宝回答");
                    } else if (qgroup.getEval_obj() == 2) {
                        mAnswererTv.setText("爸爸妈妈自己回答");
                    } else if (qgroup.getEval_obj() == 3) {
                        mAnswererTv.setText("依个人情况自行回答");
                    }
                    // For example, ans_num 3 with max_num 10 gives "3/10".
                    bgfs = data.getAns_num() + "/" + qgroup.getMax_num();
                    mGroupTitleTv.setText(qgroup.getTitle() + "");
                    // The summary view is hidden when the summary is null or empty and shown again
                    // otherwise, which resets recycled holders.
                    if (TextUtils.isEmpty(qgroup.getSummary())) {
                        mContentTv.setVisibility(View.GONE);
                    } else {
                        mContentTv.setVisibility(View.VISIBLE);
                        mContentTv.setText(qgroup.getSummary() + "");
                    }
                }
                mDtjdTv.setText(bgfs);
                mStartTv.setVisibility(View.VISIBLE);
                // Statuses 1 and 2 use the first background and icon, status 3 uses the second,
                // and any other status leaves the label and icons unchanged.
                if (data.getAns_status() == 1) {//未答题-开始测评
                    mStartTv.setText("开始测评");
                    mAnswererTv.setBackgroundResource(R.mipmap.quest_one);
                    ViewUtil.changeDrawable(mGroupTitleTv, R.mipmap.icon_one, mContext, 0);
                } else if (data.getAns_status() == 2) {//答题中-继续测评
                    mStartTv.setText("继续测评");
                    mAnswererTv.setBackgroundResource(R.mipmap.quest_one);
                    ViewUtil.changeDrawable(mGroupTitleTv, R.mipmap.icon_one, mContext, 0);
                } else if (data.getAns_status() == 3) {//答题完成
                    mAnswererTv.setBackgroundResource(R.mipmap.quest_two);
                    ViewUtil.changeDrawable(mGroupTitleTv, R.mipmap.icon_two, mContext, 0);
                    // Payment statuses -1 and 2 give the same result label, 1 gives the pay label,
                    // and 3 defers to the report status.
                    if (payment_status == -1) {
                        mStartTv.setText("查看结果");
                    } else if (payment_status == 1) {
                        mStartTv.setText("去支付");
                    } else if (payment_status == 2) {
                        mStartTv.setText("查看结果");
                    } else if (payment_status == 3) {
                        if (data.getRet_status() == 1) {//未生成报告
                            mStartTv.setText("暂无报告");
                        } else if (data.getRet_status() == 2) {//结果解析中
                            mStartTv.setText("结果解析中，请稍侯...");
                        } else if (data.getRet_status() == 3) {//查看结果
                            mStartTv.setText("查看结果");
                        } else if (data.getRet_status() == 4) {//报告获取失败
                            mStartTv.setText("获取报告失败");
                        }
                    }
                }
                // The listener reads the item's statuses and the adapter's current payment_status
                // at click time, so a setParam call without a rebind changes what a click does but
                // not the label shown.
                mStartTv.setOnClickListener(e -> {
                    if (data.getAns_status() == 1) {//初始状态-立即测评
                        // With no qgroup or an empty note it goes straight to the answer screen.
                        // Otherwise the popup opens first, and this check guarantees the non-null
                        // qgroup and note that TipPop reads.
                        if (data.getQgroup() == null || TextUtils.isEmpty(data.getQgroup().getNote())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("eduid", data.getId());
                            bundle.putInt("euid", data.getEu_id());
                            Intent intent = new Intent(mContext, AnswerTestNewActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else {
                            // Touching outside does not dismiss the popup, so the close button,
                            // which starts the answer screen, is the only way on.
                            new XPopup.Builder(mContext)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new TipPop(mContext, data)).show();
                        }
                    } else if (data.getAns_status() == 2) {//答题中-继续测评
                        int answed = data.getAns_num();
                        Bundle bundle = new Bundle();
                        bundle.putInt("eduid", data.getId());
                        bundle.putInt("euid", data.getEu_id());
                        // The answered count is passed as "position" so the answer screen receives
                        // where to resume; for example, 4 answered questions pass 4.
                        bundle.putInt("position", answed);
                        Intent intent = new Intent(mContext, AnswerTestNewActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (data.getAns_status() == 3) {//答题完成，按支付状态处理
                        if (payment_status == -1) {//跳转H5页面
                            // The item's id is appended as the euId query value.
                            String url = "https://www.app.example/mesosphere?type=1&euId=" + data.getId();
                            Intent intent = new Intent(mContext, YxTestWebViewContainerActivity.class);
                            intent.putExtra("linkUrl", url);
                            mContext.startActivity(intent);
                        } else if (payment_status == 1) {//带模糊报告地址跳转支付页面
                            Bundle bundle = new Bundle();
                            bundle.putInt("euid", data.getEu_id());
                            bundle.putInt("eduid", data.getId());
                            // The mask image link is added only when both qgroup and its result
                            // exist; otherwise the bundle has no "url" entry.
                            if (data.getQgroup() != null && data.getQgroup().getResult() != null) {
                                bundle.putString("url", data.getQgroup().getResult().getMask_img());
                            }
                            bundle.putString("questionType", "F01");
                            Intent intent = new Intent(mContext, TestResultWaitPayNewActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (payment_status == 2) {//跳转H5页面
                            String url = "https://www.app.example/mesosphere?type=1&euId=" + data.getId();
                            Intent intent = new Intent(mContext, YxTestWebViewContainerActivity.class);
                            intent.putExtra("linkUrl", url);
                            mContext.startActivity(intent);
                        } else if (payment_status == 3) {
                            if (data.getRet_status() == 1) {//未生成报告
                                mStartTv.setText("暂无报告");
                            } else if (data.getRet_status() == 2) {//结果解析中
                                mStartTv.setText("结果解析中，请稍侯...");
                            } else if (data.getRet_status() == 3) {//查看结果：跳转H5
                                String url = "https://www.app.example/mesosphere?type=1&euId=" + data.getId();
                                Intent intent = new Intent(mContext, YxTestWebViewContainerActivity.class);
                                intent.putExtra("linkUrl", url);
                                mContext.startActivity(intent);
                            } else if (data.getRet_status() == 4) {
                                ToastUtil.getInstance().showToast(mContext, "报告获取失败，请联系客服");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Centered popup that shows the group's note. As an inner class it uses the adapter's mContext
     * to start the answer screen after closing.
     */
    private class TipPop extends CenterPopupView {
        TestItemBean data;

        public TipPop(Activity context, TestItemBean data) {
            super(context);
            this.data = data;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.yx_test_forbaby_tip;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton close = findViewById(R.id.close_yxtest);
            TextView textView = findViewById(R.id.text_content);

            // The qgroup is non-null here because the click handler opens this popup only when
            // qgroup and its note are present.
            textView.setText(data.getQgroup().getNote() + "");
            // Closing both dismisses the popup and starts the answer screen with the same eduid
            // and euid extras as the no-note path.
            close.setOnClickListener(e -> {
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("eduid", data.getId());
                bundle.putInt("euid", data.getEu_id());
                Intent intent = new Intent(mContext, AnswerTestNewActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
        }

        @Override
        protected void onShow() {
            super.onShow();

        }

        @Override
        protected int getMaxWidth() {
            // The width is capped at 90% of the window; for example, a 1080 px window gives 972.
            return (int) (XPopupUtils.getWindowWidth(getContext()) * .9f);
        }

        @Override
        protected int getMaxHeight() {
            // The height is capped at 80% of the window; for example, 2340 px gives 1872.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
        }
    }
}
