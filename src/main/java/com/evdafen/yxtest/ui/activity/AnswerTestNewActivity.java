/*
 * Runs a questionnaire one question per pager page and sends the answers back either as a final
 * submission or as a saved draft. init reads the ids and start page from the extras, then
 * loadAnswerList fetches the questions and refills mParams from options already marked checked.
 * Each option tap stores an answer keyed by question id, advances mCurPosition and moves the
 * pager. uploadAnswer sends mParams with op 1 for submit or op 0 for the save offered on exit.
 * mCurPosition, mParams and mQuestionBean are shared by the activity, its button handlers and the
 * adapter's click callbacks.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.NoScrollViewVerticlPager;
import com.evdafen.widget.WebProgressBarView;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.AnsParam;
import com.evdafen.yxtest.data.AnswerResponseBean;
import com.evdafen.yxtest.data.OptionBean;
import com.evdafen.yxtest.data.QuestionBean;
import com.evdafen.yxtest.data.YxQuestion;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxtest.widget.QuestionOptionView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnswerTestNewActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.rtuititle)
    TextView mTitleTv;
    @BindView(R2.id.progress_view)
    WebProgressBarView progressBarView;
    @BindView(R2.id.view_pager)
    NoScrollViewVerticlPager mViewPager;
    @BindView(R2.id.back_lastques)
    TextView mLastQuesTv;
    @BindView(R2.id.start_test)
    TextView mSubmitTv;

    /**
     * Only forwarded to the payment page; mEduId is the id used to load, upload and build the
     * result URL.
     */
    private int mEuid;
    private int mEduId;
    /**
     * Taken from the "position" extra, advanced by option taps, moved back by the back-question
     * button, and used for the progress bar.
     */
    private int mCurPosition;//当前的位置
    private int mQuestionCount;

    MyPagerAdapter mAdapter;
    /**
     * One entry per question id, so answering again replaces the earlier choice and size() counts
     * the answered questions.
     */
    Map<Integer, AnsParam> mParams = new HashMap<>();//答案
    private YxQuestion mQuestionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.answer_new_layout);
        ButterKnife.bind(this);
        // The toolbar arrow uses the same confirmation as the system back key.
        mToolbar.setNavigationOnClickListener(view -> {
            confirmExit();
        });
        init();
    }

    private void init() {
        // Without extras nothing is loaded and neither button gets a handler.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so the request is then made with id 0.
            mEduId = bundle.getInt("eduid");
            mEuid = bundle.getInt("euid");
            mCurPosition = bundle.getInt("position", 0);
            progressBarView.setPaintWidth(12f);
            progressBarView.setBgColor(Color.parseColor("#E4E4E4"));
            progressBarView.invalidate();

            loadAnswerList();

            // On the first page this does nothing; otherwise it shows the previous page and lowers
            // the progress bar.
            mLastQuesTv.setOnClickListener(view -> {
                int dis = mCurPosition - 1;
                if (dis < 0) {
                    return;
                }
                mCurPosition--;
                mViewPager.setCurrentItem(mCurPosition);
                handleCountNum();
            });

            // Submits whatever is in mParams at that moment; the submit button is made visible
            // only after the last question is answered.
            mSubmitTv.setOnClickListener(v -> {
                ViewAnimationUtil.shakeMove(mSubmitTv);
                uploadAnswer(1);
            });
        }
    }

    private void loadAnswerList() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadQuestionAnswerList(mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mQuestionBean = result.getData();
                    // If the question list is null, no adapter is set and the page stays empty.
                    if (mQuestionBean.getQuestions() != null) {
                        mParams.clear();
                        mQuestionCount = mQuestionBean.getQuestions().size();
                        mTitleTv.setText("" + mQuestionBean.getGtitle());
                        //解析是否有选过答案
                        for (int i = 0; i < mQuestionBean.getQuestions().size(); i++) {
                            QuestionBean question = mQuestionBean.getQuestions().get(i);
                            // If several options of one question are checked, put keeps the last
                            // one, since the map holds one answer per question id.
                            for (int j = 0; j < question.getOptions().size(); j++) {
                                OptionBean option = question.getOptions().get(j);
                                if (option.getIs_checked() == 1) {
                                    mParams.put(question.getQues_id(), new AnsParam(question.getQues_id(), option.getField_val()));
                                }
                            }
                        }
                        mAdapter = new MyPagerAdapter(mQuestionBean.getQuestions());
                        mViewPager.setAdapter(mAdapter);
                        // Restores the page passed in the extras once the adapter exists; setting
                        // it before setAdapter would have no pages to select.
                        mViewPager.setCurrentItem(mCurPosition);
                        handleCountNum();
                    }
                }, e -> {
                    // On failure the error is logged and a toast is shown, and the pager is left
                    // without an adapter.
                    printLog("获取题目列表失败: " + e.toString());
                    showToast("获取题目列表失败");
                });

    }

    private void handleCountNum() {
        // Progress counts the questions before the current page, for example position 3 of 10
        // gives 30; with mQuestionCount still 0 the float division yields NaN or Infinity.
        float countProgress = Float.valueOf(mCurPosition) / Float.valueOf(mQuestionCount) * 100;

        progressBarView.setProgress(countProgress);
    }

    private void confirmExit() {
        // With no answers the page closes at once; otherwise confirming saves a draft with op 0,
        // which closes the page on success, while cancelling keeps the page open.
        if (mParams != null && mParams.size() > 0) {
            new XPopup.Builder(mContext)
                    .asCustom(new DialogPop(mContext, "温馨提示", "您的测评记录已保存，下次进入可继续本次答题",
                            "", "确定", true, new DialogPop.OnDialogClickCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            uploadAnswer(0);
                        }
                    })).show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void uploadAnswer(int op) {
        LoadDialog.show(this);
        // Flattens the map values into a list; HashMap iteration order is not question order, so
        // the JSON array is unordered.
        Iterator<Map.Entry<Integer, AnsParam>> iter = mParams.entrySet().iterator();
        List<AnsParam> params = new ArrayList<>();
        while (iter.hasNext()) {
            Map.Entry<Integer, AnsParam> entry = iter.next();
            entry.getKey();
            params.add(entry.getValue());
        }

        // Serialised with fastjson into a JSON array of AnsParam and sent with mEduId as a string
        // plus the op flag.
        String param = JSON.toJSONString(params);
        LogUtil.e(AnswerTestNewActivity.class, "euid=" + mEduId + "   答案：" + param);
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .uploadAnswerForYxTest(mEduId + "", param, op)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    // A non-200 status dismisses the dialog, shows a message and leaves the page open.
                    if (result.getStatus_code() == 200) {
                        // For op 1, need_pay 0 opens the result web page and need_pay 1 opens the
                        // payment page; null data or any other value only dismisses the dialog and
                        // leaves this page open.
                        if (op == 1) {
                            AnswerResponseBean mRespBean = result.getData();
                            if (mRespBean != null) {
                                if (mRespBean.getNeed_pay() == 0) {
                                    //不需要付款
                                    String url = "https://www.app.example/mesosphere?type=1&euId=" + mEduId;
                                    Intent intent = new Intent(mContext, YxTestWebViewContainerActivity.class);
                                    intent.putExtra("linkUrl", url);
                                    mContext.startActivity(intent);
                                    finish();
                                } else if (mRespBean.getNeed_pay() == 1) {
                                    ToastUtil.getInstance().showImageSuccessToast(this, "提交成功");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("euid", mEuid);
                                    bundle.putInt("eduid", mEduId);
                                    // The payment page receives the mask image URL along with both
                                    // ids.
                                    bundle.putString("url", mRespBean.getMask_img());
                                    startActivity(bundle, TestResultWaitPayNewActivity.class);
                                    finish();
                                }
                            }
                        } else {
                            showToast("答题已保存");
                            finish();
                        }
                    } else {
                        showToast(op == 1 ? "提交失败" : "答题保存失败");
                    }
                }, e -> {
                    // Network or parse errors dismiss the dialog and show the same failure text as
                    // a non-200 status.
                    LoadDialog.dismiss(this);
                    printLog("上传结果失败: " + e.toString());
                    showToast(op == 1 ? "提交失败" : "答题保存失败");
                });
    }

    /**
     * Builds one page per question on demand; the inflated view itself is the key object, which is
     * why isViewFromObject compares identity and destroyItem removes that view.
     */
    private class MyPagerAdapter extends PagerAdapter {

        List<QuestionBean> datas;
        LayoutInflater inflater;

        public MyPagerAdapter(List<QuestionBean> datas) {
            this.datas = datas;
            inflater = LayoutInflater.from(AnswerTestNewActivity.this);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LogUtil.e("AJIODSDA", "当前位置：" + mCurPosition + "   " + mParams.size() + "   " + datas.size());
            // The buttons follow the shared mCurPosition at the moment a page is built, not the
            // page's own position, since ViewPager also builds neighbouring pages in advance.
            if (mCurPosition == 0) {
                mLastQuesTv.setVisibility(View.INVISIBLE);
            } else {
                mSubmitTv.setVisibility(View.INVISIBLE);
                mLastQuesTv.setVisibility(View.VISIBLE);
            }

            // Inflated without a parent and then added by hand, because instantiateItem must
            // attach the page to the container itself.
            View view = inflater.inflate(R.layout.item_question_layout, null);
            container.addView(view);
            TextView tvTitle = view.findViewById(R.id.question_name);
            TextView curIndexTv = view.findViewById(R.id.num_current);
            TextView maxIndexTv = view.findViewById(R.id.total_num);
            QuestionOptionView questionOptionView = view.findViewById(R.id.options_view);
            // Reads the same list that was passed in as datas.
            QuestionBean bean = mQuestionBean.getQuestions().get(position);
            tvTitle.setText(bean.getQues_title());
            curIndexTv.setText("" + (position + 1));
            maxIndexTv.setText("" + mQuestionCount);
            questionOptionView.setData(bean);
            questionOptionView.setOnOptionClickListener(new QuestionOptionView.OnOptionClick() {
                @Override
                public void onClick(QuestionBean question, OptionBean option, MotionEvent event) {
                    // Records the answer before moving on, so going back and tapping another
                    // option overwrites it.
                    mParams.put(question.getQues_id(), new AnsParam(question.getQues_id(), option.getField_val()));
                    mCurPosition = position + 1;
                    //如果已到最后一题，而且全部做完
                    if (mCurPosition == mParams.size()&&mCurPosition==datas.size()) {
                        mSubmitTv.setVisibility(View.VISIBLE);
                        mLastQuesTv.setVisibility(View.VISIBLE);
                    }
                    // Called before the clamp, so the last answer shows 100 percent, for example
                    // 10 of 10.
                    handleCountNum();
                    // After the last question mCurPosition equals the page count, and ViewPager
                    // clamps this to the last page; mCurPosition is then clamped the same way.
                    mViewPager.setCurrentItem(mCurPosition);
                    mCurPosition = Math.min(mCurPosition, datas.size() - 1);
                }
            });

            return view;
        }

        /**
         * Marks one TextView as selected and pressed after clearing both flags on every child of
         * root; each child must be a TextView or the cast throws.
         */
        private void changeState(TextView textview, LinearLayout root) {
            int childCount = root.getChildCount();

            for (int i = 0; i < childCount; i++) {
                TextView tv = (TextView) root.getChildAt(i);
                tv.setSelected(false);
                tv.setPressed(false);
            }

            textview.setSelected(true);
            textview.setPressed(true);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages leaving the pager's retained range are removed here and rebuilt by
            // instantiateItem when shown again.
            container.removeView((View) object);
        }
    }
}
