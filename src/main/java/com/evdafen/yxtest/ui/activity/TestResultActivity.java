/*
 * Shows the report for one finished test, with the layout and the data loader both chosen by the
 * "questionType" extra and the result fetched by the "eduid" extra. onCreate sets the layout,
 * requests the promotion code, shows a waiting popup and starts a timer that asks the server for
 * the result status every three seconds. When a status of 3 or 4 arrives, polling stops and
 * loadData runs the loader for the type. Each loader fetches on a new thread, then fills the views
 * and wires the share buttons on the main thread. handleShare draws the scroll content into a
 * bitmap, and sharePmCode shares the promotion code. handleException is a fallback that loads
 * server HTML into a WebView.
 */
package com.evdafen.yxtest.ui.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.common.Constants;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.edu.widget.D01Layout1;
import com.evdafen.edu.widget.DLayout2;
import com.evdafen.edu.widget.ExpendC05TableLayout;
import com.evdafen.edu.widget.ExpendTableLayout;
import com.evdafen.edu.widget.LcxtLayout;
import com.evdafen.edu.widget.SvgTableView;
import com.evdafen.edu.widget.TyPljgView;
import com.evdafen.edu.widget.TyaCLayout;
import com.evdafen.edu.widget.YxA1008Layout;
import com.evdafen.edu.widget.YxA108View;
import com.evdafen.edu.widget.YxA20Layout;
import com.evdafen.edu.widget.YxA20View;
import com.evdafen.edu.widget.YxB01View;
import com.evdafen.edu.widget.YxC02View;
import com.evdafen.edu.widget.YxC03View;
import com.evdafen.edu.widget.YxC05View;
import com.evdafen.edu.widget.YxTableLayout;
import com.evdafen.edu.widget.YxTestYa01Linearlayout;
import com.evdafen.edu.widget.Yxa05Table;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.progressdialog.LoadDialog;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.A05;
import com.evdafen.yxtest.data.A06;
import com.evdafen.yxtest.data.A1008;
import com.evdafen.yxtest.data.A11;
import com.evdafen.yxtest.data.A14;
import com.evdafen.yxtest.data.B01;
import com.evdafen.yxtest.data.C02;
import com.evdafen.yxtest.data.C03;
import com.evdafen.yxtest.data.C05;
import com.evdafen.yxtest.data.D01;
import com.evdafen.yxtest.data.F01;
import com.evdafen.yxtest.data.F02;
import com.evdafen.yxtest.data.TYA04;
import com.evdafen.yxtest.data.TyA01;
import com.evdafen.yxtest.data.TyaA02;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the result screen for one test. The "questionType" extra picks both the layout and the
 * loader, and "eduid" identifies the result to fetch.
 *
 * <p>Result screen for several test types. Each loadDataForXxx fetches the result for mEduId and
 * fills the views of the matching layout, so it only works when that layout's view ids are
 * present.
 *
 * <p>Shows test results for the item in mEduId. Each loader fetches on a new thread and fills views
 * on the main thread, so view work stays inside the success callbacks.
 */
public class TestResultActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initSetcontView, which happens for most question types. The
     * A05, C02 and A06 branches and the default branch never bind, so for those types this field
     * stays null and onCreate skips the back-navigation listener.
     */
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created in onCreate from this activity's context, after super.onCreate and before the layout
     * is chosen.
     */
    LayoutInflater mInflater;

    /**
     * Read from the "questionType" extra and used as the key of three switches: the one in
     * initSetcontView, the one in loadData and the one in handleException. A Java switch on a null
     * String throws NullPointerException, so the activity needs this extra to be present.
     */
    private String mQuestionType;
    //评估ID
    private int mEduId;
    /**
     * The waiting popup created in handleParase. It is dismissed either when the timer finishes or
     * when confirmResult sees a final status.
     */
    BasePopupView mPopView;
    /**
     * Set only when the server reports status 4. The click handlers inside ReportErrorPop dismiss
     * the popup through this field, so it must hold that popup by the time the user taps, which it
     * does because show() returns the popup before any tap can happen.
     */
    BasePopupView mErrorPopView;

    // Set once status 3 or 4 has been handled, so later responses do not repeat that work
    private boolean mResultHandled = false;

    // Polls the result confirmation every 3 seconds for up to one minute
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000L, 3000L) {
        // CountDownTimer calls this once right after start and then about every 3000 ms until
        // 60000 ms have passed. That is roughly twenty status requests, and nothing waits for the
        // previous request to come back.
        @Override
        public void onTick(long millisUntilFinished) {
            int seconds = (int) (millisUntilFinished / 1000L);
            // Every tick sends a new request without checking whether an earlier one is still
            // running, so several responses can arrive close together. mResultHandled is what
            // stops two of them from both loading the report.
            TestResultActivity.this.confirmResult();
        }

        // Runs when the minute passes with no final status. It also runs when confirmResult calls
        // it directly after cancelling, so both paths close the waiting popup the same way. On the
        // timeout path no loader runs, and the layout stays as inflated.
        @Override
        public void onFinish() {
            if (TestResultActivity.this.mPopView != null) {
                TestResultActivity.this.mPopView.dismiss();
            }
        }
    };
    /**
     * Starts as an empty string and is replaced once loadMyPromo succeeds. Until then, sharePmCode
     * shows a toast instead of sharing, so an early tap on the share text does nothing visible
     * except that message.
     */
    private String mProcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before any findViewById call made by the later steps.
        super.onCreate(savedInstanceState);
        handleStatusBar();

        // Built from the activity itself, so an inflater taken from it uses this activity's theme.
        mInflater = LayoutInflater.from(TestResultActivity.this);

        // Has to come before every other step here. It sets the content view and binds mToolbar,
        // and handleYxJd and every loader later look up views in that layout.
        initSetcontView();
        // mToolbar is null when the chosen branch did not call ButterKnife.bind, and then the
        // toolbar's back arrow gets no listener.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Runs on its own network call at the same time as the status polling. Its result only
        // matters when the user taps a promotion share view.
        loadMyPromo();
        // Shows the blocking popup and starts the polling timer. The report itself is loaded only
        // later, from confirmResult.
        handleParase();
        // Runs right away on the freshly inflated layout, before any result data has arrived. It
        // shows or hides the parent notice section based on the stored test age.
        handleYxJd();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so no new status requests start after the activity is gone.
        // Responses that are already in flight still reach their callbacks.
        mCountDownTimer.cancel();
        super.onDestroy();
    }




    /**
     * Maps the question type to a layout resource, and for most types binds ButterKnife views
     * after setting it. Several types share a layout. F01, F03 and F05 use test_result_f01. F02,
     * F04 and F06 use test_result_f02. C05 and C06 use test_result_c05. D01 and D02 use
     * test_result_d01. A14 and A15 use test_result_a14. TYA03 and TYA04 use test_result_tya03.
     * A08, A09 and A10 use test_result_comment.
     */
    private void initSetcontView(){
        // getExtras returns null when the intent carries no extras at all. In that case the
        // getString call that follows throws.
        Bundle bundle= getIntent().getExtras();
        mQuestionType=bundle.getString("questionType");
        // Bundle.getInt gives 0 when "eduid" is absent, so every request would then be sent with
        // the id "0".
        mEduId = bundle.getInt("eduid");

        // A type missing from this list matches the default branch, which sets no content view.
        // After that, every findViewById returns null, handleYxJd returns early, and loadData and
        // handleException do nothing for that type.
        switch (mQuestionType) {
            case "F01":
                setContentView(R.layout.test_result_f01);
                ButterKnife.bind(this);
                break;
            case "A10":
            case "A08":
            case "A09":
                setContentView(R.layout.test_result_comment);
                ButterKnife.bind(this);
                break;
            // ButterKnife.bind is not called here, and the same is true of the C02 and A06
            // branches.
            case "A05":
                setContentView(R.layout.test_result_a05);
                break;
            case "C02":
                setContentView(R.layout.test_result_c02);
                break;
            case "A06":
                setContentView(R.layout.test_result_a06);
                break;
            case "C05":
                setContentView(R.layout.test_result_c05);
                ButterKnife.bind(this);
                break;
            case "F02":
                setContentView(R.layout.test_result_f02);
                ButterKnife.bind(this);
                break;
            case "A20":
                setContentView(R.layout.test_result_a20);
                ButterKnife.bind(this);
                break;
            case "D01":
                setContentView(R.layout.test_result_d01);
                ButterKnife.bind(this);
                break;
            case "C06":
                setContentView(R.layout.test_result_c05);
                ButterKnife.bind(this);
                break;
            case "A12":
                setContentView(R.layout.test_result_a12);
                ButterKnife.bind(this);
                break;
            case "B01":
                setContentView(R.layout.test_result_b01);
                ButterKnife.bind(this);
                break;
            case "C03":
                setContentView(R.layout.test_result_c03);
                ButterKnife.bind(this);
                break;
            case "F05":
                setContentView(R.layout.test_result_f01);
                ButterKnife.bind(this);
                break;
            case "F06":
                setContentView(R.layout.test_result_f02);
                ButterKnife.bind(this);
                break;
            case "A14":
                setContentView(R.layout.test_result_a14);
                ButterKnife.bind(this);
                break;
            case "A15":
                setContentView(R.layout.test_result_a14);
                ButterKnife.bind(this);
                break;
            case "D02":
                setContentView(R.layout.test_result_d01);
                ButterKnife.bind(this);
                break;
            case "F03":
                setContentView(R.layout.test_result_f01);
                ButterKnife.bind(this);
                break;
            case "F04":
                setContentView(R.layout.test_result_f02);
                ButterKnife.bind(this);
                break;
            case "A11":
                setContentView(R.layout.test_result_a11);
                ButterKnife.bind(this);
                break;
            case "TYA01":
                setContentView(R.layout.test_result_tya01);
                ButterKnife.bind(this);
                break;
            case "TYA02":
                setContentView(R.layout.test_result_tya02);
                ButterKnife.bind(this);
                break;
            case "TYA03":
                setContentView(R.layout.test_result_tya03);
                ButterKnife.bind(this);
                break;
            case "TYA04":
                setContentView(R.layout.test_result_tya03);
                ButterKnife.bind(this);
                break;
            default:
                break;
        }
    }

    /**
     * Called from confirmResult at most once per activity, because mResultHandled is set first.
     * Each case calls the loader that matches the layout picked in initSetcontView, so the ids
     * each loader looks up come from that layout.
     */
    private void loadData() {
        switch (mQuestionType) {
            case "F01":
                loadDataForF01();
                break;
            case "A10":
            case "A08":
            case "A09":
                loadDataForA1008();
                break;
            case "A05":
                loadDataForA05();
                break;
            case "C02":
                loadDataForC02();
                break;
            case "A06":
                loadDataForA06();
                break;
            case "C05":
                loadDataForC05();
                break;
            case "A20":
                loadDataForA20();
                break;
            case "D01":
                loadDataForD01();
                break;
            case "C06":
                loadDataForC06();
                break;
            case "A12":
                loadDataForA12();
                break;
            case "B01":
                loadDataForB01();
                break;
            case "C03":
                loadDataForC03();
                break;
            case "F05":
                loadDataForF05();
                break;
            case "F06":
                loadDataForF06();
                break;
            case "A14":
                loadDataForA14();
                break;
            case "A15":
                loadDataForA15();
                break;
            case "D02":
                loadDataForD02();
                break;
            case "F03":
                loadDataForF03();
                break;
            case "F02":
                loadDataForF02();
                break;
            case "F04":
                loadDataForF04();
                break;
            case "A11":
                loadDataForA11();
                break;
            case "TYA01":
                loadTYA01();
                break;
            case "TYA02":
                loadTYA02();
                break;
            case "TYA03":
                // TYA03 is routed to loadTYA04. Both types inflate test_result_tya03, so the view
                // ids the loader expects are present.
                loadTYA04();
                break;
            case "TYA04":
                loadTYA04();
                break;
            default:
                break;
        }
    }

    /**
     * The section with id gyjz_djyznjy is shown only when the stored test age is 6 or less. The
     * age is read with a default of 18, so if nothing is stored the section stays as the layout
     * defines it. For example, age 5 shows it, and age 7 or no stored age returns at once.
     */
    private void handleYxJd(){
        int jiaZhangAge = PreferencesUtils.getInt(mContext,Constants.SP_KEY_TESTAGE,18);
        View contav =  findViewById(R.id.gyjz_djyznjy);
        if(jiaZhangAge > 6){
            return;
        }
        // Layouts without this section return here, so the lookups below happen only where the
        // section exists.
        if(contav != null){
            contav.setVisibility(View.VISIBLE);
        }else {
            return;
        }
        // mZkxsqb and showtextTv are used below without null checks. Any layout that contains
        // gyjz_djyznjy must therefore also contain zkxsqm and textsring.
        TextView zybCsTv = (TextView) findViewById(R.id.zycp_btn);
        final TextView mZkxsqb = (TextView) findViewById(R.id.zkxsqm);
        final TextView showtextTv =  findViewById(R.id.textsring);

        if(zybCsTv != null){
            zybCsTv.setOnClickListener(e ->{
                startActivity(YxTestActivity.class);
            });
        }
        // The expanded or collapsed state lives in the view's tag as the string "unexpnd" or
        // "expnd". It starts collapsed, and the click handler flips it.
        mZkxsqb.setTag("unexpnd");
        mZkxsqb.setText("点击展开全部内容");
        // Each tap swaps the text view between the short string resource yx_test_jzs and the full
        // yx_test_jzs_s. It also changes the button label and icon. A tag with any other value
        // leaves the views unchanged.
        mZkxsqb.setOnClickListener(e ->{

            String expndTag = mZkxsqb.getTag().toString();
            if("expnd".equals(expndTag)){
                mZkxsqb.setTag("unexpnd");
                mZkxsqb.setText("点击展开全部内容");
                showtextTv.setText(R.string.yx_test_jzs);
                ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_zk_a, TestResultActivity.this, 2);
            }else if("unexpnd".equals(expndTag)){
                mZkxsqb.setTag("expnd");
                mZkxsqb.setText("点击收起");
                showtextTv.setText(R.string.yx_test_jzs_s);
                ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_sq_a, TestResultActivity.this, 2);
            }
        });

    }

    /**
     * Fetches the TYA04 report, which is also used for TYA03. It fills five score bars and five
     * text sections, one pair for each of the scales bjx, syx, fyqd, jcd and qxbz. It also rewires
     * the test button, the expand toggle and the share buttons.
     */
    private void loadTYA04(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadTYA04(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TextView tipTv = (TextView) findViewById(R.id.zybs);
                    // Html.fromHtml turns the tip string resource into styled text before it is
                    // set.
                    tipTv.setText(Html.fromHtml(getString(R.string.yxtest_wxts)));
                    TyPljgView bqView = (TyPljgView) findViewById(R.id.bqx_view);
                    TyPljgView shiyingView = (TyPljgView) findViewById(R.id.shiyingx_view);
                    TyPljgView fyqdView = (TyPljgView) findViewById(R.id.fanyqd_view);
                    TyPljgView bjcdView = (TyPljgView) findViewById(R.id.jianchidu_view);
                    TyPljgView qxbzView = (TyPljgView) findViewById(R.id.qingxubenzhi_view);
                    // Reading getData().getParse_info() assumes both levels are present. An
                    // exception thrown inside this callback is passed by RxJava to the error
                    // callback below, which only logs it.
                    TYA04.DataBean.ParseInfoBean bean = result.getData().getParse_info();

                    // Each bar gets a title, the raw score and the labels for the low and high
                    // ends of its scale.
                    bqView.setData("避趋性", bean.getBjx(), "避", "近");
                    shiyingView.setData("适应性", bean.getSyx(), "低", "高");
                    fyqdView.setData("反应强度", bean.getFyqd(), "弱", "强");
                    bjcdView.setData("坚持度", bean.getJcd(), "低", "高");
                    qxbzView.setData("情绪本质", bean.getQxbz(), "负", "正");

                    TyaCLayout qsLayout = (TyaCLayout) findViewById(R.id.bq_layout);
                    TyaCLayout syLayout = (TyaCLayout) findViewById(R.id.syx_layout);
                    TyaCLayout fyLayout = (TyaCLayout) findViewById(R.id.fyqd_layout);
                    TyaCLayout jcLayout = (TyaCLayout) findViewById(R.id.jcd_layout);
                    TyaCLayout qqxLayout = (TyaCLayout) findViewById(R.id.qxbz_layout);

                    // A score of -2 or -1 picks the first set of three string resources. Any other
                    // value, including 0 and positive scores, picks the second set. For example, a
                    // bjx of -1 gives the "趋避性" texts and a bjx of 1 gives the "趋近性" texts. The
                    // four blocks below follow the same rule.
                    if (bean.getBjx() == -2 || bean.getBjx() == -1) {
                        qsLayout.setData("趋避性", R.string.yx_tetst_tya04_qb_glsm, R.string.yx_tetst_tya04_qb_qztz, R.string.yx_tetst_tya04_qb_tzfa);
                    } else {
                        qsLayout.setData("趋近性", R.string.yx_tetst_tya04_qj_glsm, R.string.yx_tetst_tya04_qj_qztz, R.string.yx_tetst_tya04_qj_tzfa);
                    }

                    if (bean.getSyx() == -2 || bean.getSyx() == -1) {
                        syLayout.setData("适应性低", R.string.yx_tetst_tya04_syxg_glsm, R.string.yx_tetst_tya04_syxg_qztz, R.string.yx_tetst_tya04_syxg_tzfa);
                    } else {
                        syLayout.setData("适应性高", R.string.yx_tetst_tya04_syxd_glsm, R.string.yx_tetst_tya04_syxd_qztz, R.string.yx_tetst_tya04_syxd_tzfa);
                    }

                    if (bean.getFyqd() == -2 || bean.getFyqd() == -1) {
                        fyLayout.setData("反应强度弱", R.string.yx_tetst_tya04_fyqdq_glsm, R.string.yx_tetst_tya04_fyqdq_qztz, R.string.yx_tetst_tya04_fyqdq_tzfa);
                    } else {
                        fyLayout.setData("反应强度强", R.string.yx_tetst_tya04_fyqdr_glsm, R.string.yx_tetst_tya04_fyqdr_qztz, R.string.yx_tetst_tya04_fyqdr_tzfa);
                    }

                    if (bean.getJcd() == -2 || bean.getJcd() == -1) {
                        jcLayout.setData("坚持度低", R.string.yx_tetst_tya04_jcdg_glsm, R.string.yx_tetst_tya04_jcdg_qztz, R.string.yx_tetst_tya04_jcdg_tzfa);
                    } else {
                        jcLayout.setData("坚持度高", R.string.yx_tetst_tya04_jcdd_glsm, R.string.yx_tetst_tya04_jcdd_qztz, R.string.yx_tetst_tya04_jcdd_tzfa);
                    }

                    if (bean.getQxbz() == -2 || bean.getQxbz() == -1) {
                        qqxLayout.setData("情绪本质负向", R.string.yx_tetst_tya04_qxbzz_glsm, R.string.yx_tetst_tya04_qxbzz_qztz, R.string.yx_tetst_tya04_qxbzz_tzfa);
                    } else {
                        qqxLayout.setData("情绪本质正向", R.string.yx_tetst_tya04_qxbzf_glsm, R.string.yx_tetst_tya04_qxbzf_qztz, R.string.yx_tetst_tya04_qxbzf_tzfa);
                    }

                    // These views are wired again even though handleYxJd may already have wired
                    // them. Setting the tag to "unexpnd" here puts the toggle back in the
                    // collapsed state once data arrives.
                    TextView zybCsTv = (TextView) findViewById(R.id.zycp_btn);
                    final TextView mZkxsqb = (TextView) findViewById(R.id.zkxsqm);
                    final TextView showtextTv = (TextView) findViewById(R.id.textsring);

                    // Unlike in handleYxJd, there is no null check here, so the TYA03 layout must
                    // contain zycp_btn.
                    zybCsTv.setOnClickListener(e -> {
                        startActivity(YxTestActivity.class);
                    });

                    mZkxsqb.setTag("unexpnd");
                    mZkxsqb.setText("点击展开全部内容");
                    mZkxsqb.setOnClickListener(e -> {
                        String expndTag = mZkxsqb.getTag().toString();
                        if ("expnd".equals(expndTag)) {
                            mZkxsqb.setTag("unexpnd");
                            mZkxsqb.setText("点击展开全部内容");
                            showtextTv.setText(R.string.yx_test_jzs);
                            ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_zk_a, TestResultActivity.this, 2);
                        } else if ("unexpnd".equals(expndTag)) {
                            mZkxsqb.setTag("expnd");
                            mZkxsqb.setText("点击收起");
                            showtextTv.setText(R.string.yx_test_jzs_s);
                            ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_sq_a, TestResultActivity.this, 2);
                        }
                    });
                    ImageButton shareIb = (ImageButton) findViewById(R.id.share);
                    TextView shareTv =  findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
                    // The share button captures the whole scroll_view content as an image. The
                    // text share view sends the promotion code instead.
                    shareIb.setOnClickListener(e ->handleShare(scrollView));
                    shareTv.setOnClickListener(e -> sharePmCode());

                }, e -> {
                    // On failure the waiting popup is already closed, so the page keeps whatever
                    // the layout shows by default.
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    //加载数据
    private void loadTYA02(){
        // Fetches the TYA02 report and fills seven LcxtLayout rows and seven status title and icon
        // pairs. It then decides which of two containers to show.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class).loadTyaA02(""+mEduId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    //解析数据-----------------------------------
                    TyaA02.DataBean.ParseInfoBean data = result.getData().getParse_info();
                    //解析信息
                    TextView zybs = findViewById(R.id.zybs);
                    zybs.setText(Html.fromHtml(getString(R.string.yxtest_wxts)));

                    //各项结果
                    LcxtLayout valueA = findViewById(R.id.test_result_value_a);
                    LcxtLayout valueB = findViewById(R.id.test_result_value_b);
                    LcxtLayout valueC = findViewById(R.id.test_result_value_c);
                    LcxtLayout valueD = findViewById(R.id.test_result_value_d);
                    LcxtLayout valueE = findViewById(R.id.test_result_value_e);
                    LcxtLayout valueF = findViewById(R.id.test_result_value_f);
                    LcxtLayout valueG = findViewById(R.id.test_result_value_g);

                    // Each row gets its score, a title, a heading for its suggestion text and
                    // three string resources. The resources have tya01 names even though they are
                    // used for the TYA02 report.
                    valueA.setData(data.getQt(),"前庭感觉动作", "前庭感觉强化方式: ", R.string.yx_test_tya01_qt_glsma,R.string.yx_test_tya01_qt_gnbj,R.string.yx_test_tya01_qt_qhfs);
                    valueB.setData(data.getLc(),"两侧协调发展", "两侧协调发展: ", R.string.yx_test_tya01_lc_glsma,R.string.yx_test_tya01_lc_gnbj,R.string.yx_test_tya01_lc_qhfs);
                    valueC.setData(data.getGjbs(),"感觉辨识发展", "感觉辨识发展强化方式: ", R.string.yx_test_tya01_gjbs_glsma,R.string.yx_test_tya01_gjbs_gnbj,R.string.yx_test_tya01_gjbs_qhfs);
                    valueD.setData(data.getGjsy(),"感觉适应发展", "感觉适应发展强化方式: ", R.string.yx_test_tya01_gjsy_glsma,R.string.yx_test_tya01_gjsy_gnbj,R.string.yx_test_tya01_gjsy_qhfs);
                    valueE.setData(data.getDz(),"动作计划能力", "动作计划能力强化方式: ", R.string.yx_test_tya01_dzjh_glsma,R.string.yx_test_tya01_dzjh_gnbj,R.string.yx_test_tya01_dzjh_qhfs);
                    valueF.setData(data.getZy(),"注意力分布度及活动需求", "注意力分布度及活动需求强化方式: ", R.string.yx_test_tya01_zylfb_glsma,R.string.yx_test_tya01_zylfb_gnbj,R.string.yx_test_tya01_zylfb_qhfs);
                    valueG.setData(data.getQx(),"情绪发展与人际互动", "情绪发展与人际互动强化方式: ", R.string.yx_test_tya01_qxfz_glsma,R.string.yx_test_tya01_qxfz_gnbj,R.string.yx_test_tya01_qxfz_qhfs);

                    //各项标题和图片
                    TextView qtTitle = findViewById(R.id.qt_title);
                    ImageView qtImg = findViewById(R.id.qt_img);
                    TextView gjsyTitle = findViewById(R.id.gjsy_title);
                    ImageView gjsyImg = findViewById(R.id.gjsy_img);
                    TextView dzqhTitle = findViewById(R.id.dzqh_title);
                    ImageView dzqhImg = findViewById(R.id.dzqh_img);
                    TextView zylfbTitle = findViewById(R.id.zylfb_title);
                    ImageView zylfbImg = findViewById(R.id.zylfb_img);
                    TextView qxfzTitle = findViewById(R.id.qxfz_title);
                    ImageView qxfzImg = findViewById(R.id.qxfz_img);
                    TextView gjbsTitle = findViewById(R.id.gjbs_title);
                    ImageView gjbsImg = findViewById(R.id.gjbs_img);
                    TextView lcxtTitle = findViewById(R.id.lcxt_title);
                    ImageView lcxtImg = findViewById(R.id.lcxt_img);

                    //动态设置数据
                    setTyA01Item(data.getQt(), qtTitle, qtImg);
                    setTyA01Item(data.getGjsy(), gjsyTitle, gjsyImg);
                    setTyA01Item(data.getDz(), dzqhTitle, dzqhImg);
                    setTyA01Item(data.getZy(), zylfbTitle, zylfbImg);
                    setTyA01Item(data.getQx(), qxfzTitle, qxfzImg);
                    setTyA01Item(data.getGjbs(), gjbsTitle, gjbsImg);
                    setTyA01Item(data.getLc(), lcxtTitle, lcxtImg);

                    LinearLayout isOkContainer = findViewById(R.id.is_ok_container);
                    LinearLayout lcxtCona = findViewById(R.id.lcxt_cona);
                    TextView titleOjad = findViewById(R.id.title_ojad);

                    //如果所有的都小于3
                    if(!(data.getQt() < 3 && data.getGjsy() < 3 && data.getDz() < 3
                            && data.getZy() < 3 && data.getQx() < 3 && data.getGjbs() < 3 && data.getLc() < 3)){
                        isOkContainer.setVisibility(View.GONE);
                        lcxtCona.setVisibility(View.VISIBLE);
                        titleOjad.setVisibility(View.VISIBLE);
                    }else{
                        isOkContainer.setVisibility(View.VISIBLE);
                        lcxtCona.setVisibility(View.GONE);
                        titleOjad.setVisibility(View.GONE);
                    }

                    // The three lookups below repeat the wiring from handleYxJd, and they reset
                    // the toggle to collapsed once the report has loaded.
                    TextView zybTv = findViewById(R.id.zycp_btn);

                    //展开内容
                    TextView mZkxsqb = findViewById(R.id.zkxsqm);
                    //内容
                    TextView showtextTv = findViewById(R.id.textsring);

                    //打开测评页
                    zybTv.setOnClickListener(v -> {
                        startActivity(YxTestActivity.class);
                    });

                    //展开事件
                    mZkxsqb.setTag("unexpnd");
                    mZkxsqb.setText("点击展开全部内容");
                    mZkxsqb.setOnClickListener(v -> {
                        String val = mZkxsqb.getTag().toString();
                        //点击折叠
                        if("expnd".equals(val)){
                            mZkxsqb.setTag("unexpnd");
                            mZkxsqb.setText("点击展开全部内容");
                            showtextTv.setText(R.string.yx_test_jzs);
                            ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_zk_a, TestResultActivity.this, 2);
                        }else if("unexpnd".equals(val)){
                            mZkxsqb.setTag("expnd");
                            mZkxsqb.setText("点击收起");
                            showtextTv.setText(R.string.yx_test_jzs_s);
                            ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_sq_a, TestResultActivity.this, 2);
                        }
                    });

                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);

                    //滚动容器
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);

                    // A tap captures the scroll_view contents with handleShare. The share text
                    // view only shares the promotion code.
                    shareIb.setOnClickListener(v -> {
                        handleShare(scrollView);
                    });

                    shareTv.setOnClickListener(v -> {
                        sharePmCode();
                    });

                }, e -> {
                    printLog("获取数据失败loadDataForF02(): "+e.toString());
                });
    }

    /*亚特TYA01加载数据*/
    private void loadTYA01() {
        // Fetches the TYA01 report. It shows the mental age and eight star ratings, builds a fixed
        // table of eight explanations, and then wires the test button, the expand toggle and
        // sharing.
        RRetrofit
                .getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadTyaA01(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yxTestReportResponse -> {
                    TextView tv_zybs_content = (TextView) findViewById(R.id.zybs);
                    tv_zybs_content.setText(Html.fromHtml(getString(R.string.yxtest_wxts)));


                    TyA01.DataBean.ParseInfoBean bean = yxTestReportResponse.getData().getParse_info();

                    //心理年龄
                    TextView xlnl = (TextView) findViewById(R.id.xlnl);
                    // Adding an empty string makes the argument a String. This means setText
                    // always takes the value as text and never as a string resource id.
                    xlnl.setText(bean.getMental_age() + "");

                    //智能星级图
                    YxTestYa01Linearlayout yx_ytaios = (YxTestYa01Linearlayout) findViewById(R.id.yx_ytaios);
                    // The order of the entries in this list is the order the labels appear in the
                    // star chart. Each entry pairs a fixed label with one star getter from the
                    // response.
                    List<YxTestYa01Linearlayout.LinData> list = new ArrayList<>();
                    list.add(new YxTestYa01Linearlayout.LinData("语文", bean.getYw_star()));
                    list.add(new YxTestYa01Linearlayout.LinData("数学逻辑", bean.getSx_star()));
                    list.add(new YxTestYa01Linearlayout.LinData("内省", bean.getZw_star()));
                    list.add(new YxTestYa01Linearlayout.LinData("视觉空间", bean.getSj_star()));
                    list.add(new YxTestYa01Linearlayout.LinData("自然观察", bean.getZr_star()));
                    list.add(new YxTestYa01Linearlayout.LinData("人际沟通", bean.getRj_star()));
                    list.add(new YxTestYa01Linearlayout.LinData("肢体动作", bean.getZt_star()));
                    list.add(new YxTestYa01Linearlayout.LinData("音乐节奏", bean.getYy_star()));
                    yx_ytaios.setData(list);


                    //智能解析描述
                    ExpendTableLayout expend_table_lak = (ExpendTableLayout) findViewById(R.id.expend_table_lak);
                    // These eight explanation rows are fixed text written here, not data from the
                    // server. They are the same for every TYA01 result.
                    List<ExpendTableLayout.DataItem> explainItems = new ArrayList<ExpendTableLayout.DataItem>();
                    explainItems.add(new ExpendTableLayout.DataItem("语文", "(language and literature)",
                            "包含听、说、读、写；语言的发展必须以沟通为基础。语文智能在个人整体发展的重要性包括：提升学习、思考、组织、阅读、写作及解决问题的能力，从而提升自信与自尊，建立良好的人际关系。",
                            "阅读、写作、交谈、讲故事、参与讨论。"));
                    explainItems.add(new ExpendTableLayout.DataItem("数学逻辑", "(Mathematical logic)",
                            "有效地运用数学和推理的能力。这项智能包括对逻辑的方式和关系、陈述和主张、因果关系及其他相关的抽像概念的敏感性。用于逻辑数学智慧的各种步骤包括：分类、分等、推论、概括、计算和假设检定。",
                            "多参与数字运算、推理游戏、分类、排列及探险试验等活动。"));
                    explainItems.add(new ExpendTableLayout.DataItem("自我观察", "(Self observation)",
                            "有自知之明，并据此做出恰当行为的能力。这项智能包括对自己的深度了解（自己的优势和盲点），意识到自己的内在情绪、意向、动机、脾气和欲求，并具备自律、自知和自尊的能力。",
                            "多与他人分享，并充分表达自己的想法，认识、了解自己的能力及情绪，进而订立个人目标及计划，培养自律性等。"));
                    explainItems.add(new ExpendTableLayout.DataItem("视觉空间", "(Visual space)",
                            "准确地感受视觉空间，并把所感知到的内容表现出来。这项智慧包括对色彩线条、形状、形式、空间及它们之间关系的敏感性。这其中也包括将视觉和空间的概念立体化地在脑海中呈现出来，以及在一个空间的矩阵中很快地找出方向的能力。",
                            "多拼装模型、拼图、做手工艺、拍摄、绘画、围棋、参与定向追踪游戏及联想类的游戏等。"));
                    explainItems.add(new ExpendTableLayout.DataItem("自然观察", "(Natural observation)",
                            "欣赏、辨识动植物及连结生命组织的能力，能够感知周遭生活环境并表现出喜好。对于自然的景物，例如植物、动物、天文等都有兴趣关注。适应环境、了解动植物关系，喜爱大自然。",
                            "多接触大自然，参观博物馆、动物园、植物园，亲自种植植物，或者参与动物、昆虫的养育活动。"));
                    explainItems.add(new ExpendTableLayout.DataItem("人际沟通", "(interpersonal communication)",
                            "察觉并区分他人的情绪、意向、动机及感觉能力。这包括对脸部表情、声音及动作的敏感性，辨别不同人际关系的暗示，以及对这些暗示做出适当反应的能力。",
                            "多参与团体活动、参加社交技巧及解决难题的训练，主动与他人互动沟通。"));
                    explainItems.add(new ExpendTableLayout.DataItem("肢体动作", "(Body movements)",
                            "善于运用整个肢体来表达想法和感觉，能够通过双手灵巧地生产或改造事物。这项智能包括特殊的身体技巧，如协调、平衡、敏捷、力量、弹性和速度，以及自身感受到的、触碰到的和由触觉引起的能力。",
                            "多参与各类体育运动、竞技或竞赛性游戏和戏剧训练等。"));
                    explainItems.add(new ExpendTableLayout.DataItem("音乐节奏", "(rhythm of music)",
                            "察觉、辨识、改变和表达音乐的能力（如音乐爱好者、音乐评论家、作曲家、演奏家）。这项智能包括对节奏、音调、旋律或音色的敏感性。",
                            "多参与唱歌活动、学习乐器、欣赏演唱会、音乐会或歌剧等。"));
                    // The table gets the eight fixed items. The second argument is the same true
                    // flag that the other ExpendTableLayout calls in this class pass.
                    expend_table_lak.setDataForTy(explainItems, true);


                    //职业测试按钮
                    TextView zybCsTv = (TextView) findViewById(R.id.zycp_btn);
                    zybCsTv.setOnClickListener(v -> {
                        startActivity(YxTestActivity.class);
                    });

                    //展开全部
                    TextView mZkxsqb = (TextView) findViewById(R.id.zkxsqm);
                    TextView showtextTv = (TextView) findViewById(R.id.textsring);
                    // The tag stores the toggle state, "unexpnd" or "expnd", and the tap handler
                    // below swaps the text, the label and the icon according to it.
                    mZkxsqb.setTag("unexpnd");//展开，收起的标记
                    mZkxsqb.setText("点击展开全部内容");
                    mZkxsqb.setOnClickListener(v -> {
                        String tag = mZkxsqb.getTag().toString();
                        if ("expnd".equals(tag)) {//收起
                            mZkxsqb.setTag("unexpnd");
                            mZkxsqb.setText("点击展开全部内容");
                            showtextTv.setText(R.string.yx_test_jzs);
                            ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_zk_a, TestResultActivity.this, 2);
                        } else if ("unexpnd".equals(tag)) {// 展开
                            mZkxsqb.setTag("expnd");
                            mZkxsqb.setText("点击收起");
                            showtextTv.setText(R.string.yx_test_jzs_s);
                            ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_sq_a, TestResultActivity.this, 2);
                        }
                    });


                    ImageButton share = (ImageButton) findViewById(R.id.share);
                    TextView amazy_share = (TextView) findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
                    // Both share views are wired only after the fields above have been filled, so
                    // a capture taken later includes the loaded data.
                    share.setOnClickListener(v -> handleShare(scrollView));
                    amazy_share.setOnClickListener(v -> sharePmCode());

                }, throwable -> {
                    printLog("获取数据失败loadDataForF02(): " + throwable.toString());
                });
    }

    /*A20加载数据*/
    private void loadDataForA20() {
        // Fetches the A20 report and hands the whole response to the chart view and to the detail
        // layout. A12 uses the same two view ids and fills them in the same way.
        RRetrofit
                .getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForA20(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yxA20Response -> {

                    ImageButton share = (ImageButton) findViewById(R.id.share);
                    TextView amazy_share = (TextView) findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
                    // These ids, uoipsa and a1008_layout, are also used by the A08, A09 and A10
                    // layout, but here they must hold YxA20View and YxA20Layout or the casts fail.
                    YxA20View a20View = (YxA20View) findViewById(R.id.uoipsa);
                    YxA20Layout a20Layout = (YxA20Layout) findViewById(R.id.a1008_layout);

                    a20View.setData(yxA20Response);
                    a20Layout.setData(yxA20Response);

                    share.setOnClickListener(v -> handleShare(scrollView));
                    amazy_share.setOnClickListener(v -> sharePmCode());


                }, throwable -> {
                    printLog("获取数据失败loadDataForF02(): " + throwable.toString());
                });
    }

    /**
     * Fetches the D01 report. It puts the readiness value in the title, gives the whole response
     * to two custom layouts, shows the first term in a heading and adds one inflated row for each
     * further term. D02 runs the same steps.
     */
    private void loadDataForD01() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForD01("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);
                    shareIb.setOnClickListener(e -> {
                        handleShare(scrollView);
                    });
                    shareTv.setOnClickListener(e -> {
                        sharePmCode();
                    });

                    TextView titleTv = findViewById(R.id.title);
                    D01Layout1 d01Layout1 = findViewById(R.id.d_01_layout);

                    // The readiness value is joined to a fixed label. If the value is null, the
                    // text shows "null".
                    titleTv.setText("竞争力多元智慧基本准备度：" + result.getData().getParse_info().getReadiness());
                    d01Layout1.setData(result);

                    TextView titlesTv = findViewById(R.id.titlea);
                    // The terms list must have at least one entry. An empty list makes get(0)
                    // throw, and RxJava passes that to the error callback, which leaves the rest
                    // of the views unfilled.
                    String k = result.getData().getParse_info().getTerms().get(0).getK();
                    String v = result.getData().getParse_info().getTerms().get(0).getV();
                    titlesTv.setText(k + ": " + v);

                    // the first term is shown in the title, the rest as rows
                    LinearLayout container = findViewById(R.id.yx_d01);
                    // Starting at index 1 skips the term already shown in the heading. For
                    // example, four terms give rows for indexes 1, 2 and 3, and a single term
                    // gives no rows.
                    for (int i = 1; i < result.getData().getParse_info().getTerms().size(); i++) {
                        // Inflating with a null parent means the item root's layout_ attributes
                        // are not applied. addView then gives the row the container's default
                        // layout params.
                        View viewa = View.inflate(this, R.layout.item_d01_ada, null);

                        TextView tk = viewa.findViewById(R.id.title_ac);
                        TextView tv = viewa.findViewById(R.id.tite_val);

                        tk.setText(result.getData().getParse_info().getTerms().get(i).getK() + ":");
                        tv.setText(result.getData().getParse_info().getTerms().get(i).getV() + "");
                        // Rows are appended to whatever yx_d01 already holds. Because loadData
                        // runs at most once, each term is added once.
                        container.addView(viewa);
                    }

                    DLayout2 dlayout = findViewById(R.id.convtrain);
                    dlayout.setData(result);
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /**
     * 获取测试数据
     */
    private void loadDataForC06() {
        // C06 shares the C05 layout, so its response is handed to handleDataForC05, which reads
        // the same C05 fields.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForC06("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    handleDataForC05(result);
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /**
     * 获取测试数据
     */
    private void loadDataForA12() {
        // Fetches the A12 report and fills the same uoipsa and a1008_layout views that A20 uses,
        // again with YxA20View and YxA20Layout.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForA12("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);

                    YxA20View a20View = findViewById(R.id.uoipsa);
                    YxA20Layout a20Layout = findViewById(R.id.a1008_layout);

                    a20View.setData(result);
                    a20Layout.setData(result);

                    shareIb.setOnClickListener(e -> {
                        handleShare(scrollView);
                    });
                    shareTv.setOnClickListener(e -> {
                        sharePmCode();
                    });

                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /**
     * 获取测试数据B01
     */
    private void loadDataForB01() {
        // Fetches the B01 report. It fills three fixed title and value pairs from the subject
        // list, then adds one YxB01View for each term.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForB01("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    TextView zmcdTitleTv = findViewById(R.id.zmcd_title);
                    TextView fmcdTitleTv = findViewById(R.id.fmcd_title);
                    TextView zhcdTitleTv = findViewById(R.id.jlztcd_title);

                    TextView zmcdTv = findViewById(R.id.zmcd);
                    TextView fmcdTv = findViewById(R.id.fmcd);
                    TextView zhcdTv = findViewById(R.id.jlztcd);

                    // The subject list must have at least three entries, because indexes 0, 1 and
                    // 2 are read directly.
                    zmcdTitleTv.setText(data.getData().getParse_info().getSubject().get(0).getName());
                    fmcdTitleTv.setText(data.getData().getParse_info().getSubject().get(1).getName());
                    zhcdTitleTv.setText(data.getData().getParse_info().getSubject().get(2).getName());

                    zmcdTv.setText(data.getData().getParse_info().getSubject().get(0).getValue());
                    fmcdTv.setText(data.getData().getParse_info().getSubject().get(1).getValue());
                    zhcdTv.setText(data.getData().getParse_info().getSubject().get(2).getValue());

                    LinearLayout container = findViewById(R.id.c_02_cont);
                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView nestContaihn = findViewById(R.id.c02_container);
                    // Each of these early returns happens before the share listeners are set. When
                    // terms are missing, both share views keep no click listener.
                    if (data == null) {
                        return;
                    }
                    if (data.getData() == null) {
                        return;
                    }
                    if (data.getData().getParse_info() == null) {
                        return;
                    }
                    if (data.getData().getParse_info().getTerms() == null) {
                        return;
                    }
                    for (int i = 0; i < data.getData().getParse_info().getTerms().size(); i++) {
                        // The cast works only because the root of item_b01 is a YxB01View. A null
                        // term still adds an empty inflated view to the container.
                        YxB01View view = (YxB01View) View.inflate(this, R.layout.item_b01, null);
                        if(data.getData().getParse_info().getTerms().get(i)!=null){
                            String title =  data.getData().getParse_info().getTerms().get(i).getName();
                            view.setData(title,data.getData().getParse_info().getTerms().get(i).getValue());
                        }
                        container.addView(view);
                    }

                    shareIb.setOnClickListener(e -> {
                        handleShare(nestContaihn);
                    });
                    shareTv.setOnClickListener(e -> {
                        sharePmCode();
                    });
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }


    /**
     * Fetches the C03 report and adds one YxC03View for each term under c_02_cont. The null
     * checks, and the way share is wired only after them, are the same as for B01.
     */
    private void loadDataForC03() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForC03("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    LinearLayout container = findViewById(R.id.c_02_cont);
                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView nestContaihn = findViewById(R.id.c02_container);
                    if (data == null) {
                        return;
                    }
                    if (data.getData() == null) {
                        return;
                    }
                    if (data.getData().getParse_info() == null) {
                        return;
                    }
                    if (data.getData().getParse_info().getTerms() == null) {
                        return;
                    }
                    for (int i = 0; i < data.getData().getParse_info().getTerms().size(); i++) {
                        // The root of item_c03 must be a YxC03View for this cast to work. As with
                        // B01, a null term still adds an empty row.
                        YxC03View view = (YxC03View) View.inflate(this, R.layout.item_c03, null);
                        if(data.getData().getParse_info().getTerms().get(i)!=null){
                            String title =  data.getData().getParse_info().getTerms().get(i).getName();

                            view.setData(title,data.getData().getParse_info().getTerms().get(i).getValue());
                        }
                        container.addView(view);
                    }

                    shareIb.setOnClickListener(e -> {
                        handleShare(nestContaihn);
                    });
                    shareTv.setOnClickListener(e -> {
                        sharePmCode();
                    });
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /***
     * 获取测试数据
     */
    private void loadDataForF05() {
        // F05 uses the F01 layout, so its result goes through handleF01Data. Its error callback
        // only logs and does not try the HTML fallback.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForF05("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    handleF01Data(result);
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /**
     * 获取测试数据
     */
    private void loadDataForF06() {
        // F06 shares the F02 layout and its handler, handleF02Data.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForF06("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    handleF02Data(result);
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }


    /**
     * 获取测试数据
     */
    private void loadDataForA14() {
        // Fetches the A14 report. It fills three result blocks, the advantage and blind-spot
        // texts, and a quadrant chart, then adjusts the axis label and chart margins to the
        // label's measured width.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForA14("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    TextView titleTv = findViewById(R.id.title);
                    TextView contentTv = findViewById(R.id.tioad);
                    // The results list must hold at least three entries, because indexes 0, 1 and
                    // 2 are each read below.
                    titleTv.setText("性格倾向分析结果：" + result.getData().getParse_info().getResults().get(0).getTitle());

                    String content = result.getData().getParse_info().getResults().get(0).getContent();

                    // Putting "" in front of the Spanned from Html.fromHtml turns it into a plain
                    // String. Only the text is kept, and tags such as bold or colour are dropped.
                    contentTv.setText("" + Html.fromHtml(content));

                    TextView titleaTv = findViewById(R.id.title_a);
                    TextView contentaTv = findViewById(R.id.tioad_a);
                    titleaTv.setText("" + result.getData().getParse_info().getResults().get(1).getTitle());
                    String contenta = result.getData().getParse_info().getResults().get(1).getContent();
                    contentaTv.setText("" + Html.fromHtml(contenta));

                    TextView titlecTv = findViewById(R.id.title_b);
                    TextView contentcTv = findViewById(R.id.tioad_b);
                    titlecTv.setText("" + result.getData().getParse_info().getResults().get(2).getTitle());
                    String contentc = result.getData().getParse_info().getResults().get(2).getContent();
                    contentcTv.setText("" + Html.fromHtml(contentc));

                    TextView youshiTv = findViewById(R.id.youshi);
                    TextView lieshiTv = findViewById(R.id.lieshi);

                    // The empty string is joined before fromHtml here, so a null advantage or
                    // scotoma value shows as the literal text "null".
                    youshiTv.setText(Html.fromHtml("" + result.getData().getParse_info().getAdvantage()));
                    lieshiTv.setText(Html.fromHtml("" + result.getData().getParse_info().getScotoma()));

                    SvgTableView svgTableView = findViewById(R.id.svg_view);

                    A14.DataBean.ParseInfoBean bean = result.getData().getParse_info();

                    // The chart gets the block and inner coordinates for both axes, in the
                    // argument order x block, x inner, y block, y inner.
                    svgTableView.setCor(bean.getBlock_x(), bean.getInner_x(), bean.getBlock_y(), bean.getInner_y());

                    TextView tv = findViewById(R.id.soapoa);

                    TextView tva = findViewById(R.id.orisd);

                    tva.setText("外向<<<<>>>>内向");

                    tv.setText("低<<<<敏感度>>>>高");


                    // Both casts require the chart and the axis label to sit directly in a
                    // LinearLayout. The params objects are changed in place, and the new margins
                    // take effect at the next layout pass.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) svgTableView.getLayoutParams();
                    LinearLayout.LayoutParams layoutParamsa = (LinearLayout.LayoutParams) tva.getLayoutParams();

                    // shift the axis label and the chart so they line up with the label's text size
                    float width = getTextWidth(tva.getPaint(), tva.getText().toString());
                    Paint.FontMetrics fm = tva.getPaint().getFontMetrics();

                    // This gives half the line height minus the descent. For example, top -30 and
                    // bottom 8 give (8 - -30) / 2 - 8 = 11.
                    float textHeight = (fm.bottom - fm.top) / 2 - fm.bottom;
                    // With a measured width of 200 and a textHeight of 11, this gives (-200 + 22)
                    // / 2 = -89, which becomes the label's right margin.
                    float tvSize = (-width + textHeight * 2) / 2;

                    layoutParamsa.rightMargin = (int) tvSize;
                    // With the same numbers, the chart's right margin is (int)(-100 + 11 + 40) =
                    // -49.
                    layoutParams.rightMargin = (int) (-width / 2 + textHeight + 40);

                    ImageButton shareIb = findViewById(R.id.share);
                    TextView  shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);
                    shareIb.setOnClickListener(e -> {
                        handleShare(scrollView);
                    });
                    shareTv.setOnClickListener(e -> {
                        sharePmCode();
                    });
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /**
     * F03 shares the F01 layout and its handler, handleF01Data. On error it only logs.
     */
    private void loadDataForF03() {
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForF03(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    handleF01Data(data);
                }, error -> {
                  printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }

    /**
     * Among the F-type loaders, this is the one whose error callback also calls handleException,
     * which tries to show the server's HTML version of the report instead.
     */
    private void loadDataForF01(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForF01(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    handleF01Data(data);
                }, error -> {
                    handleException();
                    printLog("获取数据失败loadDataForF01(): " + error.toString());
                });
    }

    /**
     * F04 shares the F02 layout and its handler, handleF02Data.
     */
    private void loadDataForF04() {
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForF04(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    handleF02Data(data);
                }, error -> {
                    printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }

    /**
     * A15 is parsed into the A14 bean type and fills the same ids as loadDataForA14, using the
     * same margin calculation.
     */
    private void loadDataForA15(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForA15(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    TextView title = findViewById(R.id.title);
                    TextView tioad = findViewById(R.id.tioad);
                    title.setText("性格倾向分析结果："+data.getData().getParse_info().getResults().get(0).getTitle());
                    String content = data.getData().getParse_info().getResults().get(0).getContent();
                    // Adding "" here also flattens the Spanned to a plain String, so HTML styling
                    // is not kept.
                    tioad.setText(Html.fromHtml(content)+"");

                    TextView title_a = findViewById(R.id.title_a);
                    TextView tioad_a = findViewById(R.id.tioad_a);
                    title_a.setText(data.getData().getParse_info().getResults().get(1).getTitle()+"");
                    String contenta = data.getData().getParse_info().getResults().get(1).getContent();
                    tioad_a.setText(Html.fromHtml(contenta)+"");


                    TextView title_b = findViewById(R.id.title_b);
                    TextView tioad_b = findViewById(R.id.tioad_b);
                    title_b.setText(data.getData().getParse_info().getResults().get(2).getTitle()+"");
                    String contentc = data.getData().getParse_info().getResults().get(2).getContent();
                    tioad_b.setText(Html.fromHtml(contentc)+"");

                    TextView youshi = findViewById(R.id.youshi);
                    TextView lieshi = findViewById(R.id.lieshi);
                    youshi.setText(Html.fromHtml(data.getData().getParse_info().getAdvantage()+""));
                    lieshi.setText(Html.fromHtml(data.getData().getParse_info().getScotoma()+""));
                    SvgTableView svgTableView = findViewById(R.id.svg_view);
                    A14.DataBean.ParseInfoBean parseInfoBean = data.getData().getParse_info();
                    svgTableView.setCor(parseInfoBean.getBlock_x(), parseInfoBean.getInner_x(), parseInfoBean.getBlock_y(), parseInfoBean.getInner_y());
                    TextView soap = findViewById(R.id.soapoa);
                    TextView ori = findViewById(R.id.orisd);
                    ori.setText("外向<<<<>>>>内向");
                    soap.setText("低<<<<敏感度>>>>高");
                    LinearLayout.LayoutParams svgparams = (LinearLayout.LayoutParams) svgTableView.getLayoutParams();
                    LinearLayout.LayoutParams paramsb = (LinearLayout.LayoutParams) ori.getLayoutParams();//父
                    float textwith = getTextWidth(ori.getPaint(), ori.getText().toString());
                    Paint.FontMetrics fm  = ori.getPaint().getFontMetrics();
                    float dis =  (fm.bottom - fm.top) / 2 - fm.bottom;
                    // The same calculation as for A14, using half the line height minus the
                    // descent. With a width of 200 and dis of 11, the label margin is -89 and the
                    // chart margin is -49.
                    paramsb.rightMargin= (int) ((-textwith+dis*2)/2);
                    svgparams.rightMargin= (int) (-textwith/2+dis+40);

                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);
                    shareIb.setOnClickListener((v)->{
                       handleShare(scrollView);
                    });
                    shareTv.setOnClickListener((view)->{
                        sharePmCode();
                    });



                }, error -> {
                    printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }
    /**
     * Fetches the A11 report, which has a single result block. The title and content are rendered
     * through Html.fromHtml as styled text and are not flattened.
     */
    private void loadDataForA11(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForA11(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    TextView youshi = findViewById(R.id.youshi);
                    TextView lieshi = findViewById(R.id.lieshi);
                    TextView title = findViewById(R.id.title);
                    TextView tioad = findViewById(R.id.tioad);
                    title.setText(Html.fromHtml("性格倾向分析结果："+data.getData().getParse_info().getResults().get(0).getTitle()));
                    tioad.setText(Html.fromHtml(data.getData().getParse_info().getResults().get(0).getContent()+""));
                    youshi.setText(Html.fromHtml(data.getData().getParse_info().getAdvantage()+""));
                    lieshi.setText(Html.fromHtml(data.getData().getParse_info().getScotoma()+""));
                    SvgTableView svgTableView = findViewById(R.id.svg_view);
                    A11.DataBean.ParseInfoBean parseInfoBean = data.getData().getParse_info();
                    svgTableView.setCor(parseInfoBean.getBlock_x(), parseInfoBean.getInner_x(), parseInfoBean.getBlock_y(), parseInfoBean.getInner_y());
                    TextView soap = findViewById(R.id.soapoa);
                    TextView ori = findViewById(R.id.orisd);
                    ori.setText("外向<<<>>>>内向");
                    soap.setText("低<<<<敏感度>>>>高");
                    LinearLayout.LayoutParams svgparams = (LinearLayout.LayoutParams) svgTableView.getLayoutParams();
                    LinearLayout.LayoutParams paramsb = (LinearLayout.LayoutParams) ori.getLayoutParams();//父
                    // The width measured here is of the label text set just above, so the margins
                    // depend on that exact string and on the paint's text size.
                    float textwith = getTextWidth(ori.getPaint(), ori.getText().toString());
                    Paint.FontMetrics fm  = ori.getPaint().getFontMetrics();
                    float dis =  (fm.bottom - fm.top) / 2 - fm.bottom;
                    paramsb.rightMargin= (int) ((-textwith+dis*2)/2);
                    svgparams.rightMargin= (int) (-textwith/2+dis+40);

                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);
                    shareIb.setOnClickListener((v)->{
                        handleShare(scrollView);
                    });

                    shareTv.setOnClickListener((view)->{
                        sharePmCode();
                    });

                }, error -> {
                    printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }
    /**
     * Runs the same steps as loadDataForD01 on the D02 response. It shares the d01 layout ids and
     * the rule that the first term goes in the heading.
     */
    private void loadDataForD02(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForD02(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);
                    shareIb.setOnClickListener((v)->{
                        handleShare(scrollView);
                    });

                    shareTv.setOnClickListener((view)->{
                        sharePmCode();
                    });

                    TextView title = findViewById(R.id.title);

                    D01Layout1 d01Layout1 = findViewById(R.id.d_01_layout);
                    title.setText("竞争力多元智慧基本准备度："+data.getData().getParse_info().getReadiness());
                    d01Layout1.setData(data);

                    TextView titlea= findViewById(R.id.titlea);
                    String k =  data.getData().getParse_info().getTerms().get(0).getK();
                    String v =  data.getData().getParse_info().getTerms().get(0).getV();
                    titlea.setText(k+": "+v);

                    LinearLayout yxd01 = findViewById(R.id.yx_d01);
                    // As in D01, index 0 is skipped because it is shown in titlea. An empty terms
                    // list would already have thrown at get(0) above.
                    for (int i = 1; i < data.getData().getParse_info().getTerms().size(); i++) {
                        View viewa = View.inflate(this, R.layout.item_d01_ada, null);
                        TextView tk = viewa.findViewById(R.id.title_ac);
                        TextView tv = viewa.findViewById(R.id.tite_val);
                        tk.setText(data.getData().getParse_info().getTerms().get(i).getK()+":");
                        tv.setText(data.getData().getParse_info().getTerms().get(i).getV()+"");
                        yxd01.addView(viewa);
                    }

                    DLayout2 dLayout2 = findViewById(R.id.convtrain);
                    dLayout2.setData(data);

                }, error -> {
                    printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }

    /**
     * Fills the F01 page, which F03 and F05 also use. It always sets a fixed B1 to B9 legend table
     * first. Then, if parse_info is present, it shows the light text, the subject, an image, and
     * two expandable tables built from the adaptation and resolve lists.
     */
    private void handleF01Data(F01 data){
        YxTableLayout yxTableLayout=findViewById(R.id.yx_table);
        ImageButton imageButton=findViewById(R.id.share);
        TextView amazy_share=findViewById(R.id.amazy_share);
        NestedScrollView scrollView=findViewById(R.id.scroll_view);
        List<YxTableLayout.DataItem>dataItemList=new ArrayList<>();
        dataItemList.add(new YxTableLayout.DataItem("B1","坚持度高，容易非黑即白，面临重大决策，容易不够缜密而产生后遗症;"));
        dataItemList.add(new YxTableLayout.DataItem("B2","正处于混乱动摇的状态，内心感到焦虑;"));
        dataItemList.add(new YxTableLayout.DataItem("B3","设定超乎自己能力的目标，易引发自卑感，对自己失去信心；"));
        dataItemList.add(new YxTableLayout.DataItem("B4","处于困难、挫折等不安状态；"));
        dataItemList.add(new YxTableLayout.DataItem("B5","较重视面子，不能忍受自我的尊严受损，而容易形成自我压力;"));
        dataItemList.add(new YxTableLayout.DataItem("B6","压抑自己愤怒的情绪，内心充满矛盾、焦虑、不安的感觉;"));
        dataItemList.add(new YxTableLayout.DataItem("B7","较常将委屈或不满潜藏在内心深处，形成自我压力;"));
        dataItemList.add(new YxTableLayout.DataItem("B8","会采取较为强烈的方式处理困难问题，让自己陷入困境;"));
        dataItemList.add(new YxTableLayout.DataItem("B9","坚持自己的想法，易将自己陷入孤立的状态，甚至采取不明智的行动；"));
        // The legend is set before the null checks, so it appears even when the response holds no
        // data.
        yxTableLayout.setData(dataItemList,Color.parseColor("#FFFBF1"),-1);
        // These returns happen before the share listeners at the end are set, so without
        // parse_info both share views do nothing.
        if (data==null){
            return;
        }
        if (data.getData()==null){
            return;
        }
        if (data.getData().getParse_info()==null){
            return;
        }


        TextView dd=findViewById(R.id.dd);
        TextView gxxm=findViewById(R.id.gxxm);
        dd.setText(""+data.getData().getParse_info().getLight_text());
        ImageView icon_src=findViewById(R.id.icon_src);
        gxxm.setText(""+data.getData().getParse_info().getSubject());
        // The fixed suffix "!sm" is appended to the full light URL before Glide loads it into
        // icon_src. Glide.with(mContext) ties the request to that context.
        Glide.with(mContext)
                .load(data.getData().getParse_info().getFull_light_url()+"!sm")
                .into(icon_src);



        // Builds one table item for each adaptation entry. Titles come from keyList by i % 6, so a
        // seventh entry (i=6) reuses the first title.
        if (data.getData().getParse_info().getAdaptation()!=null&&data.getData().getParse_info().getAdaptation().size()>0) {
            String[] keyList = new String[]{"个性中的情绪盲点",

                    "情境中遇到挫折时的情绪表现",

                    "负面情况感受程度",

                    "个性模式与生涯方向",

                    "有形或无形的防御程度",

                    "人际关系"};


            List<ExpendTableLayout.DataItem> expandItems = new ArrayList<>();
            for (int i = 0; i < data.getData().getParse_info().getAdaptation().size(); i++) {
                ExpendTableLayout.DataItem dataItem = new ExpendTableLayout.DataItem();
                dataItem.title = keyList[i % keyList.length];
                dataItem.desc = data.getData().getParse_info().getAdaptation().get(i).getSubject();
                // When terms is not null it must have at least two entries, because get(0) and
                // get(1) are called directly. A null term leaves that key and value pair unset on
                // the item.
                if (data.getData().getParse_info().getAdaptation().get(i).getTerms()!=null){
                    if (data.getData().getParse_info().getAdaptation().get(i).getTerms().get(0)!=null) {
                        dataItem.key1 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(0).getTitle();
                        dataItem.value1 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(0).getValue();
                    }
                    if (data.getData().getParse_info().getAdaptation().get(i).getTerms().get(1)!=null){
                        dataItem.key2 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(1).getTitle();
                        dataItem.value2 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(1).getValue();
                    }
                }


                expandItems.add(dataItem);
            }
            ExpendTableLayout expendTableLayout = findViewById(R.id.expend_table);

            expendTableLayout.setData(expandItems, true);

        }
        // Built the same way as the adaptation table but with three titles. A fourth entry (i=3)
        // wraps back to the first title.
        if (data.getData().getParse_info().getResolve()!=null&&data.getData().getParse_info().getResolve().size()>0){
            String[] keyList = new String[]{"基本学习能力的表现",

                    "处理内心不安，危机及挫折之能力",

                    "工作基本准备度与发展方向"};
            List<ExpendTableLayout.DataItem> expandItems = new ArrayList<>();
            for (int i = 0; i < data.getData().getParse_info().getResolve().size(); i++) {
                ExpendTableLayout.DataItem dataItem = new ExpendTableLayout.DataItem();
                dataItem.title = keyList[i % keyList.length];
                dataItem.desc = data.getData().getParse_info().getResolve().get(i).getSubject();
                if (data.getData().getParse_info().getResolve().get(i).getTerms()!=null){
                    if (data.getData().getParse_info().getResolve().get(i).getTerms().get(0)!=null) {
                        dataItem.key1 = data.getData().getParse_info().getResolve().get(i).getTerms().get(0).getTitle();
                        dataItem.value1 = data.getData().getParse_info().getResolve().get(i).getTerms().get(0).getValue();
                    }
                    if (data.getData().getParse_info().getResolve().get(i).getTerms().get(1)!=null) {
                        dataItem.key2 = data.getData().getParse_info().getResolve().get(i).getTerms().get(1).getTitle();
                        dataItem.value2 = data.getData().getParse_info().getResolve().get(i).getTerms().get(1).getValue();
                    }
                }
                expandItems.add(dataItem);
            }
            ExpendTableLayout expendTableLayout = findViewById(R.id.expend_table_b);


            expendTableLayout.setData(expandItems, true);

        }
        //分享
        imageButton.setOnClickListener(e -> {
            handleShare(scrollView);
        });
        amazy_share.setOnClickListener(e -> {
            sharePmCode();
        });

    }

    /**
     * Passes the whole A08, A09 or A10 response to the chart view and to the detail layout, then
     * wires sharing. A null response is handed to both views unchanged.
     */
    private void handleDataForA1008(A1008 data){
        ImageButton imageButton=findViewById(R.id.share);
        TextView amazy_share=findViewById(R.id.amazy_share);
        NestedScrollView scrollView=findViewById(R.id.scroll_view);
        YxA108View yxA108View=findViewById(R.id.uoipsa);
        YxA1008Layout yxA1008Layout=findViewById(R.id.a1008_layout);
        yxA108View.setData(data);
        yxA1008Layout.setData(data);
        //分享
        imageButton.setOnClickListener(e -> {
            handleShare(scrollView);
        });
        amazy_share.setOnClickListener(e -> {
            sharePmCode();
        });
    }

    /**
     * Used for A08, A09 and A10. On failure it calls handleException, which fetches the same
     * report as raw JSON and shows its HTML content.
     */
    private void loadDataForA1008() {

        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class).loadDataForA1008(mEduId+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    handleDataForA1008(result);
                }, (e) -> {
                    handleException();
                    printLog("获取数据失败loadDataForA1008(): " + e.toString()+"  eu_id= "+mEduId);



                });
    }

    /**
     * Fills the A05 page. It shows the physical age, hands the whole response to the Yxa05Table,
     * and loads a full-width image whose height is set to keep the image's aspect ratio.
     */
    private void handleDataForA05(A05 data){
        Yxa05Table yxa05Table= findViewById(R.id.yx_05_la);
        ImageView imageView=findViewById(R.id.imagerview);
        ImageButton imageButton=findViewById(R.id.share);
        TextView amazy_share=findViewById(R.id.amazy_share);
        TextView slnntv=findViewById(R.id.slnl);
        if (data.getData() != null) {
            if (data.getData().getParse_info()!=null) {
                // Joining "" makes the value a String, so setText never reads it as a resource id.
                slnntv.setText(""+data.getData().getParse_info().getPhysical_age());
            }

        }

        NestedScrollView nestContaihn=findViewById(R.id.scroll_view);
        // The table gets the response even when getData() or parse_info is null, so Yxa05Table has
        // to cope with those cases itself.
        yxa05Table.setListData(data);

        if (data.getData() != null && data.getData().getParse_info() != null) {
        Glide.with(mContext)
                .load(data.getData().getParse_info().getFull_img()+"!ys-0")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }


                        // FIT_XY stretches the image to the view's bounds. Because the height
                        // below is computed from the image's own ratio, stretching keeps the
                        // picture's proportions.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // For example, a view 1080 px wide with no padding and a 540 x 800 image
                        // gives a scale of 2.0 and a height of 1600. If the view has not been laid
                        // out yet, its width is 0 and the height shrinks to just the padding.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) drawable.getIntrinsicWidth();
                        int vh = Math.round(drawable.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setImageDrawable(drawable);
                        imageView.setLayoutParams(params);
                        // Returning false also lets Glide deliver the drawable to imageView
                        // itself, after the layout params have been updated here.
                        return false;

                    }
                }).into(imageView);
        }
        //分享
        imageButton.setOnClickListener(e -> {
            handleShare(nestContaihn);
        });
        amazy_share.setOnClickListener(e -> {
            sharePmCode();
        });


    }

    private void loadDataForA05() {

        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class).loadDataForA05(mEduId+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    handleDataForA05(result);

                }, (e) -> {
                    printLog("获取数据失败loadDataForA05(): " + e.toString());



                });
    }



    /**
     * Fills the C02 page. It adds one YxC02View for each result, each with a title and a list of
     * (type, value) items, then wires sharing on the c02_container scroll view.
     */
    private void handleDataC02(C02 data){

        LinearLayout c_02_cont=findViewById(R.id.c_02_cont);
        ImageButton imageButton=findViewById(R.id.share);
        TextView amazy_share=findViewById(R.id.amazy_share);
        NestedScrollView nestContaihn=findViewById(R.id.c02_container);
        // Any of these early returns skips both the rows and the share listeners.
        if (data==null){
            return;
        }
        if (data.getData()==null){
            return;
        }
        if (data.getData().getParse_info()==null){
            return;
        }
        if (data.getData().getParse_info().getResults()==null){
            return;
        }

        for (int i = 0; i < data.getData().getParse_info().getResults().size(); i++) {
            // The cast requires the root of item_test_cdia to be a YxC02View. A null result still
            // adds an empty view to the container.
            YxC02View yxC02View = (YxC02View) View.inflate(this, R.layout.item_test_cdia,null);
            if (data.getData().getParse_info().getResults().get(i)!=null) {
                String title = data.getData().getParse_info().getResults().get(i).getTitle();
                List<YxC02View.DataItem> itemList = new ArrayList<>();
                // Null data entries are skipped, so the item list can be shorter than the server
                // list.
                for (int j = 0; j < data.getData().getParse_info().getResults().get(i).getData().size(); j++) {
                    if (data.getData().getParse_info().getResults().get(i).getData().get(j)!=null) {
                        int type = data.getData().getParse_info().getResults().get(i).getData().get(j).getType();
                        String value = data.getData().getParse_info().getResults().get(i).getData().get(j).getValue();
                        itemList.add(new YxC02View.DataItem(type, value));
                    }
                }
                yxC02View.setData(title,itemList);
            }
            c_02_cont.addView(yxC02View);

        }
        //分享
        imageButton.setOnClickListener(e -> {
            handleShare(nestContaihn);
        });
        amazy_share.setOnClickListener(e -> {
            sharePmCode();
        });
    }

    /**
     * Turns the whole scrollable content, not just the visible part, into a bitmap and passes it
     * to ShareUtil's share sheet. The height is the sum of the children's measured heights, and
     * the width is the scroll view's own width.
     */
    private void handleShare(NestedScrollView nestedScrollView){

        int h = 0;
        for (int i = 0; i < nestedScrollView.getChildCount(); i++) {

            h += nestedScrollView.getChildAt(i).getHeight();
            // A newly created RGB_565 bitmap has no alpha and starts with every pixel zero, which
            // is black. Painting each child white keeps transparent areas from coming out black.
            // The white background stays on screen after sharing.
            nestedScrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        nestedScrollView.draw(canvas);
        ShareUtil.showBottomSheetForYxtest(this, bitmap);
    }

    /**
     * Fetches the C02 report for handleDataC02. On error it only logs, with no HTML fallback here.
     */
    private void loadDataForC02() {

        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class).loadDataForC02(mEduId+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    handleDataC02(result);

                }, (e) -> {
                    printLog("获取数据失败loadDataForC02(): " + e.toString());



                });
    }

    /**
     * Fills the A06 page. It shows the readiness percentage, an image sized to its aspect ratio,
     * the actual and mental ages, and two fixed explanation tables.
     */
    private void handleDataA06(A06 data) {
        ImageButton shareIb = (ImageButton) findViewById(R.id.share);
        NestedScrollView nestContaihn = (NestedScrollView) findViewById(R.id.scroll_view);
        ExpendTableLayout tableLayoutB;
        ExpendTableLayout tableLayoutC;
        TextView rdqTv;
        ImageView imageView;
        TextView sjnl;
        TextView slnt;
        tableLayoutB = (ExpendTableLayout) findViewById(R.id.expend_table_b);
        tableLayoutC = (ExpendTableLayout) findViewById(R.id.expend_table_c);
        rdqTv = (TextView) findViewById(R.id.sadas);
        imageView = (ImageView) findViewById(R.id.imagerview);
        sjnl = (TextView) findViewById(R.id.sjnl);
        slnt = (TextView) findViewById(R.id.sojpda);
        TextView share = (TextView) findViewById(R.id.amazy_share);
        // The share text gets its listener before the null check, but the share image button gets
        // its listener only at the end, after data has been shown.
        share.setOnClickListener(v -> sharePmCode());

        if (data == null || data.getData() == null || data.getData().getParse_info() == null) {
            return;
        }

        // For example, a result_rdq of 75 shows as "75%".
        rdqTv.setText(data.getData().getParse_info().getResult_rdq() + "%");

        Glide.with(mContext).load(data.getData().getParse_info().getFull_img() + "!ys-0")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }

                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        // Same sizing as for A05: view width 1080 and a 540 x 800 image give a
                        // height of 1600 plus the vertical padding.
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setImageDrawable(resource);
                        imageView.setLayoutParams(params);
                        return false;
                    }
                }).into(imageView);

        // Adding "" keeps both ages from being treated as string resource ids by setText.
        sjnl.setText(data.getData().getParse_info().getResult_actual_age() + "");
        slnt.setText(data.getData().getParse_info().getResult_mental_age() + "");
        // The five rows of table B and the eight rows of table C are fixed text written here. They
        // do not change with the response.
        List<ExpendTableLayout.DataItem> dataListB = new ArrayList<>();
        dataListB.add(new ExpendTableLayout.DataItem("一般发展", "readiness development ,RD", "【概念说明】", "评估孩子综合发展的整体情况，包含肢体的大小肌肉灵活度、认知能力及理解力等。", "", "", null));
        dataListB.add(new ExpendTableLayout.DataItem("概念理解", "comprehension conceptual, CC", "【概念说明】", "评估孩子理解语言及抽像概念的能力。如听到自己名字会有反应、能听懂他人的指令、会做不进位的加法等……", "调教方案", "1. 增加文化营养刺激及生活经验的学习，可提升“概念认知的反应能力”。\n" +
                "2. 多提供孩子自己动手实践的机会，增加生活体验，以此加强孩子的学习动力。\n" +
                "3. 家长需了解不同孩子发展的差异点，并接受孩子的发展现状，耐心的引导孩子。引导过程中，家长应遵循这样的步骤：先做给孩子看→带着孩子做做看→再请孩子做给你看。\n" +
                "4. 当孩子学到了一项新的技能或能力时，家长应该给予孩子正面的鼓励，增强孩子的自信心。", null));
        dataListB.add(new ExpendTableLayout.DataItem("沟通表达", "expressive language, EL", "概念说明", "评估孩子在与人相处的过程中，表达自己的能力如何。如：对人微笑、说出自己的姓名、表达自己的需求、陈述所学的内容等……", "调教方案", "1. 父母应该常常用开放性的对话与孩子互动，从而刺激孩子的语言能力。如：宝贝、你来猜一猜今天冰箱里会有什么水果？去选择你最喜欢的水果，拿出来我们一起切；等爸爸回来后，我们可以一起去买水果，你可以选你最想吃的等……\n" +
                "2. 在于孩子的互动中，家长可以示范正确的回应方式，再请孩子复述一遍。\n" +
                "3. 表达能力与孩子的基本准备﹝认知、听觉、视觉、口腔肌肉发展的协调度﹞有关，家长需要密切注意孩子各方面的发展。\n" +
                "4. 有些孩子对于家长的指令无法清楚理解，家长需要留意孩子的表情及回应。\n", null));
        dataListB.add(new ExpendTableLayout.DataItem("精细动作", "fine motor, FM", "概念说明", "评估孩子视觉和运动之间的协调能力及精细动作的发展情况。从简单的抓握东西、涂鸦到抄写简单的文字等……", "调教方案", "1. 父母和老师可以多让孩子玩沙、土、揉面团、洗碗、擦拭、吊单杠、滑板车、按摩、打鼓，或鼓励孩子自己拿汤匙、镊子、筷子夹东西，或是让孩子自己绑鞋带，通过上述各类型的训练，促进小肌肉群的发展。\n" +
                "2. 这类练习必须不断重复的进行\n", null));
        dataListB.add(new ExpendTableLayout.DataItem("人际社会", "personal social, PS", "概念说明", "评估孩子在家庭、社会以及生活中做人处事的能力。如：会注意到有其他孩子的存在、愿意和他人分享自己的玩具、会自己过斑马线等……", "调教方案", "1. 留意家庭成员间的互动模式，创造相互关怀、彼此分享的欢乐氛围，让孩子在潜移默化中模仿学习。\n" +
                "2. 当孩子说话时，家长必须用心倾听，尤其注意保持眼神的专注，让孩子感受到被尊重。\n" +
                "3. 创造不同家庭交流的机会，让孩子学会适应不同的人，并透过互动交流，强化互动技巧。4. 善用阅读、绘本、说故事的方式，培养孩子正确的人际交往观念。", null));
        tableLayoutB.setData(dataListB,true);

        List<ExpendTableLayout.DataItem> dataListC = new ArrayList<>();
        dataListC.add(new ExpendTableLayout.DataItem("语文智慧", "", "概念说明", "是指有效的运用口头语言或文字表达自己的思想并理解他人，灵活掌握语音、语义、语法，具备用言语思维、用言语表达和欣赏语言深层内涵的能力结合在一起并运用自如的能力，包含听、说、读、写。语言能力的发展必须以沟通为基础，语文智慧在个人整体发展中的重要性包括：提升学习、思考、组织、阅读、写作及解决问题的能力，从而提升自信与自尊，建立良好的人际关系。", "提升智慧的参考方案", "阅读、写作、交谈、讲故事、参与讨论。", null));
        dataListC.add(new ExpendTableLayout.DataItem("逻辑数学智慧", "", "概念说明", "有效地计算、测量、推理、归纳、分类，并进行复杂数学运算的能力。这项智能包括对逻辑的方式和关系，陈述和主张，功能及其他相关的抽象概念的敏感性。提升“逻辑数学智慧”的各种步骤包括：分类、分等、推论、概括、计算和假设检定。", "提升智慧的参考方案", "多参与数字运算、推理有关联的游戏及各类型与之有关的活动，通过体验式学习逐渐锻炼其对应能力。", null));
        dataListC.add(new ExpendTableLayout.DataItem("视觉空间智慧", "", "概念说明", "是指准确感知视觉空间及周围一切事物，并且能把所感觉到的形象通过各类具体方式表现出来。这项智慧包括对色彩、线条、形状、形式、空间及它们之间关系的敏感性。这其中也包括将视觉和空间的形象立体化在脑海中呈现出来，以及在一个空间的矩阵中很快地找出方向的能力。", "提升智慧的参考方案", "让孩子多进行堆模型、拼图、做手工艺、拍摄、绘画、围棋、密室逃脱等活动，让孩子置身于不同类型的空间之中，让孩子在不同场景中自行体会视觉与空间之间的联系。", null));
        dataListC.add(new ExpendTableLayout.DataItem("自然观察智慧", "", "概念说明", "是指善于观察自然界中的各种事物，能够欣赏、辨识动植物及连结生命组织的能力，有着强烈的好奇心和求知欲，有着敏锐的观察能力，能了解各种事物的细微差别。对于自然景观，例如植物、动物、天文等都有兴趣关注。能适应环境、了解动植物的关系，亲近大自然。", "提升智慧的参考方案", "多接触大自然，参观博物馆、动物园、植物园，亲自参与植物种植，或者参与动物、昆虫有关的养育活动。", null));
        dataListC.add(new ExpendTableLayout.DataItem("音乐智慧", "", "概念说明", "能够敏锐地感知音调、旋律、节奏、音色，具有感知、辨识、改变和表达音乐的能力。", "提升智慧的参考方案", "让孩子多参与与音乐、旋律有关的各类活动。如：唱歌、学习乐器、欣赏演唱会或音乐会等……", null));
        dataListC.add(new ExpendTableLayout.DataItem("肢体动觉智慧", "", "概念说明", "是指善于运用整个身体来表达思想和情感、灵巧地运用双手制作或操作物体的能力。这项智能包括特殊的身体技巧，如平衡、协调、敏捷、力量、弹性和速度以及由触觉所引起的能力。", "提升智慧的参考方案", "多参与各类体育运动、竞技或竞赛性游戏和表演训练等。", null));
        dataListC.add(new ExpendTableLayout.DataItem("人际沟通智慧", "", "概念说明", "是指能很好地理解别人和与人交往的能力。这包括对脸部表情、声音及动作的敏感性，善于察觉他人的情绪、情感，体会他人的感觉感受，辨别不同人际关系的暗示以及对这些暗示做出适当反应的能力。", "提升智慧的参考方案", "多参与集体活动、主动建立社交关系，多进行与之相关的训练，主动与他人互动沟通。", null));
        dataListC.add(new ExpendTableLayout.DataItem("内省智慧", "", "概念说明", "有自知之明，并据此做出适当行为的能力。这项智能能够认识自己的长处和短处，意识到自己的内在爱好、情绪、意向、脾气和自尊，喜欢独立思考。", "提升智慧的参考方案", "多与他人分享，并充分表达自己的想法。在认识、了解自己的能力及情绪的基础上，订立个人目标及计划，培养自律性。", null));
        tableLayoutC.setData(dataListC,true);

        shareIb.setOnClickListener(v -> handleShare(nestContaihn));
    }

    /**
     * Fetches the A06 report for handleDataA06. A failure is only logged.
     */
    private void loadDataForA06() {
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForA06(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> handleDataA06(t)
                        , e -> printLog("获取数据失败loadDataForA06(): " + e.toString()));


    }

    /**
     * Fills the C05 page, which C06 also uses. It sets seven status rows, then the needed items
     * and suspected items lists, then builds seven fixed guidance sections and drops the ones the
     * server lists in suggest. Share listeners are set in every case, even when the response has
     * no data.
     */
    private void handleDataForC05(C05 data) {
        ImageButton shareIb = findViewById(R.id.share);
        NestedScrollView nestContaihn = findViewById(R.id.scroll_view);

        YxC05View needItemView = findViewById(R.id.yx_c05);
        YxC05View susItemView = findViewById(R.id.yxyxza_c05);
        TextView shareTv = findViewById(R.id.amazy_share);

        TextView qtTitle = findViewById(R.id.qt_title);
        ImageView qtImg = findViewById(R.id.qt_img);

        TextView gjsyTitle = findViewById(R.id.gjsy_title);
        ImageView gjsyImg = findViewById(R.id.gjsy_img);

        TextView dzqhTitle = findViewById(R.id.dzqh_title);
        ImageView dzqhImg = findViewById(R.id.dzqh_img);

        TextView zylfbTitle = findViewById(R.id.zylfb_title);
        ImageView zylfbImg = findViewById(R.id.zylfb_img);

        TextView qxfzTitle = findViewById(R.id.qxfz_title);
        ImageView qxfzImg = findViewById(R.id.qxfz_img);

        TextView gjbsTitle = findViewById(R.id.gjbs_title);
        ImageView gjbsImg = findViewById(R.id.gjbs_img);

        TextView lcxtTitle = findViewById(R.id.lcxt_title);
        ImageView lcxtImg = findViewById(R.id.lcxt_img);


        // Without parse_info, none of the seven rows are set, and the section table and the two
        // item lists below are left untouched too.
        if (data != null && data.getData() != null && data.getData().getParse_info() != null) {
            setC05Item(data.getData().getParse_info().getItem_qt_type(), qtTitle, qtImg);
            setC05Item(data.getData().getParse_info().getItem_sy_type(), gjsyTitle, gjsyImg);
            setC05Item(data.getData().getParse_info().getItem_dz_type(), dzqhTitle, dzqhImg);
            setC05Item(data.getData().getParse_info().getItem_zy_type(), zylfbTitle, zylfbImg);
            setC05Item(data.getData().getParse_info().getItem_qx_type(), qxfzTitle, qxfzImg);
            setC05Item(data.getData().getParse_info().getItem_bs_type(), gjbsTitle, gjbsImg);
            setC05Item(data.getData().getParse_info().getItem_lc_type(), lcxtTitle, lcxtImg);
        }

        // 感觉统合
        ExpendC05TableLayout expendC05TableLayout = findViewById(R.id.copksa);
        // Seven sections, in a fixed order that the suggest values refer to by index, from 0 to 6.
        List<ExpendC05TableLayout.DataItem> lists = new ArrayList<>();
        lists.add(new ExpendC05TableLayout.DataItem("前庭感觉动作",
                "前庭本体感觉系统提供维持身体直立时所需要的肌肉张力，并且提供眼球与头部动作相关位置的眼球控制能力，使身体在移动时，仍可注意到环境中的改变。" +
                        "此功能欠佳的特征:" +
                        "1.容易跌跌撞撞。" +
                        "2.无法久坐，常用手撑着头或趴在桌上。" +
                        "3.无法注意到环境中的改变。" +
                        "4.阅读时跳字跳行，导致学习困难。" +
                        "前庭发展活动:" +
                        " 荡秋千、滑滑梯、攀爬架等，都是刺激前庭发展的有效活动。" +
                        "前庭觉小游戏" +
                        "(1)飞机飞高高" +
                        "1.目的: 刺激前庭觉和本体觉发展，提升大脑反应环境的效率" +
                        "2.器具: 父母身体、大龙球或抱枕" +
                        "3.适用年龄：各年龄段皆适宜" +
                        "4.方法：父母平躺在床或沙发上，让孩子趴在父母的小腿上，然后由父母抬起双腿前后左右摇晃，让小宝贝双手平举像小飞机一样做出飞翔的姿势，同样的姿势也可以让宝贝趴卧在大龙球或是由抱枕堆起的枕头堆上，由家长扶着宝贝的腰，前后左右摇动。" +
                        "(2)人力洗衣机" +
                        "1.目的: 前庭觉、本体觉和触觉刺激，改善笨拙的行为" +
                        "2.器具: 一件单人被套、一大包彩色塑胶球、一个大龙球" +
                        "3.适用年龄:各年龄段皆适宜" +
                        "4.方法：鼓励孩子把自己想像成衣服，自己钻进想像成洗衣机的被套里。父母说：\u201C来！加洗衣粉咯！\u201D边说边把塑胶球倒进被套中。我们可以告诉孩子：\u201C你今天要强洗还是弱洗啊？洗衣机开动咯\u201D，让孩子在被套内尽情的照他自己想要的速度滚动，家长在被套外帮忙抓住袋口，并且协助孩子做各种不同姿势的翻滚转动，几分钟之后，问问小宝贝：\u201C洗干净了吗？现在要脱水咯\u201D，让小宝贝在被套里把身体伸展开来，家长拿著大龙球或徒手隔着被套帮小宝贝做全身的按摩。如果家中有门框或是单柜等坚固的支撑架，还可以告诉小宝贝：\u201C现在我们要把湿湿的衣服晾干咯！\u201D然后让孩子拉在支架上，尽可能的挂久一些，让他的身体能完全伸展，肌肉的耐力可以完全发挥。" +
                        "本体觉活动练习" +
                        "(1)关节动动动" +
                        "1.目的: 给予本体觉的输入，强化身体形象认知" +
                        "2.器具: 家长的手" +
                        "3.适用年龄: 各年龄段皆适宜" +
                        "4.方法:首先家长用手抓住关节的上下端，慢慢的、稳稳的把关节拉开，持续一、两秒后，再慢慢的把两手靠近，挤压关节。进行这个动作的时候需注意速度要缓慢，拉开及挤压的力道不要太强，千万注意避免关节拉伤。"));
        lists.add(new ExpendC05TableLayout.DataItem("两侧协调发展",
                "此为中枢神经系统发展是否成熟的象征，大脑侧化越分明就代表行为越精密复杂，而更有能力去适应环境，前庭本体系统发展不够成熟也会影响两侧整合的表现。" +
                        "此功能不佳的特征：" +
                        "1.行走或跑步时，四肢僵硬，不能自然摆动。" +
                        "2.上下楼梯时，替换前进有困难。" +
                        "3.不能跟上音乐节拍。" +
                        "4.日常生活中，各种活动笨拙。" +
                        "5.组合玩具、操作工具有困难。" +
                        "两侧活动训练: " +
                        "接球、推大球、左右拍球等发展左右两手协调能力。" +
                        "(1)瓶罐我最行" +
                        "1.目的：练习两手协同工作的技巧" +
                        "2.器具：收集不同的瓶瓶罐罐，各种不同打开方式的瓶盖。" +
                        "3.年龄：两岁以上" +
                        "4.方法：让孩子练习两手协同动作的技巧。" +
                        "(2)你追我跑：" +
                        "1.目的：练习两侧协调能力，双手双脚的协同技巧" +
                        "2.器具：家长的引导陪伴" +
                        "3.年龄：两岁以上" +
                        "4.方法：可与孩子玩小鸡(孩子)抓老鹰(大人)，让他来追你，借此观察其跑步的方式是否纯熟，如果姿势有些奇怪，表示其两侧协调能力尚未发展完全，通过游戏方式可以改善两侧协调的能力。"));
        lists.add(new ExpendC05TableLayout.DataItem("感觉辨识发展",
                "大脑对各类感觉器官传入消息的辨认就是大脑知觉，其中包括种类及程度的区分及辨别，此能力为大脑要对适当的运动器官下的合适的命令，使个体产生适应性反应的基本能力，若大脑对感觉消息的辨别能力有问题，则不能下达正确的指令，个体便不能产生准确的反应及动作来应对环境的要求。" +
                        "此功能不佳的特征：" +
                        "1.走路像跑步。" +
                        "2.用力不当，挤牙膏、写字过度用力。" +
                        "3.非常喜欢转圈圈，而且转不晕。" +
                        "4.身体部位被触摸，没有感觉。" +
                        "5.触摸别人没有轻重，以致让人感到生气的程度。" +
                        "6.不会根据天气温度的冷热，而调整衣服的多少。" +
                        "7.有伤口也不会觉得疼。" +
                        "改善活动训练: " +
                        "全身按摩及利用不同纹理的海绵洗澡，擦拭身体是动摇要重而慢。" +
                        "(1)感觉大冒险" +
                        "1.目的：接受各种不同的感觉刺激，以提高其辨别能力，练习大幅度动作的协调性" +
                        "2.器具：不同材质的垫子(瓦楞纸板、粗糙的门口脚垫、柔软的毛皮、草编的席子)" +
                        "3.方法：首先把这些垫子平铺在地面上，围成一个大圆圈，让孩子脱掉鞋袜在垫子上大步行走，然后慢慢的每隔一两圈，就增加一点垫子之间的距离，当孩子不能「走」过去的时候，就鼓励孩子「跳」过去，家长只要注意垫子是不是会滑动，需不需要加上止滑边条，就可以让宝贝尽情的在垫子上跑跳。" +
                        "(2)触觉刷刷刷" +
                        "1.目的：提升感觉辨别的能力" +
                        "2.器具：各种不同材质的毛刷" +
                        "3.方法：通过刷毛的抚触，刺激触觉接受器，提供稳定而充足的刺激信号，帮助神经的整合，家长可以利用刷子在孩子的双手、双脚及背部（手掌、脚掌、胸部不刷）来回刷动，每个部位约一分钟即可。如果时间允许，最好每隔一个半小时重复进行一次，一天最少连续刷两次，可以在一天中任何时间进行，但应尽量避免在睡前两个小时内，在刷的时候家长一定要记得与孩子多做语言上的交流，除了聊聊今天发生过有趣的事情之外，也可以告诉孩子一天中做对的事情有哪些，给予口头上的鼓励，如此一来，不仅可以额外帮助孩子的语言发展，也可以帮助孩子建立自信心，促进更好的互动关系。"));
        lists.add(new ExpendC05TableLayout.DataItem("感觉适应发展",
                "大脑对各种感觉经过解析处理后再传递命令到运动器官，使肢体产生适应性反应，以应对环境中的改变。该功能的发展程度，将对个体适应环境、维持生命产生非常重要的影响。" +
                        "此功能不佳的特征：" +
                        "1.不喜欢荡秋千、怕摆荡、滚动或爬高。" +
                        "2.不喜欢动态活动。" +
                        "3.不喜欢被人触碰或是经常将别人的小碰触误会为拍打，而出现攻击行为。" +
                        "4.情绪控制能力差，爱哭。" +
                        "5.经常为了小事而生气。" +
                        "6.对某些声音不能忍受。" +
                        "7.怕强光。" +
                        "改善活动训练: " +
                        "全身按摩并利用不同材质的海绵刷洗澡，刷澡时需注意幼儿情绪反应，若不喜欢就要立刻停止或转换活动。" +
                        "(1)向导的手环" +
                        "1.目的：改善其触觉敏感及调适的状况" +
                        "2.器具：胶带" +
                        "3.方法：对于触觉敏感的孩子，这是个有趣的小活动，家长可以在带小宝贝出门散步前，在小宝贝的手腕、腰部反向贴一圈胶带，让黏黏的那一面朝外，在散步的过程中，把喜欢的小花、树叶、小草、羽毛，甚至是小小颗的石头之类的东西，只要是喜欢的都贴在胶带上，散步回来，相信小宝贝和家长都会得到一个漂亮的向导手环或腰带，而小宝贝也会在有趣的情境中，不知不觉触碰了许多平常逃避的东西哟喔！" +
                        "(2)口腔按摩乐" +
                        "1.目的：帮助口齿不清或偏食的幼儿改善口腔触觉异常" +
                        "2.器具：父母干净的手指" +
                        "3.方法：口腔可以说是触觉神经的发源地，口腔的肌肉则可算是我们最早学会控制的肌肉，我们的脑部对于来自口腔的感觉刺激反应也最快速，口腔触觉发育不成熟的小孩很容易有挑食或构音不良的问题，给予适当的按摩就会有很大的改善。家长可以先洗净双手，让小宝贝张开嘴，让家长用手指帮他在内外侧牙龈上来回按摩，从上排牙齿的外侧牙龈开始，沿著牙床根部来回按摩，接著按摩上排牙齿的内侧牙龈，然后是下排牙齿的外侧牙龈，之后，请家长用食指中指分别按住宝贝两侧下排牙齿，向下按压七八次就是完成一次完整的按摩了。" +
                        "(3)夹夹三明治" +
                        "1.目的：改善触觉防御和容易分心的状况" +
                        "2.器具：两块垫子" +
                        "3.方法：利用家中常备的棉被来刺激深层压力感觉，这个活动对触觉防御强、好动、或是容易分心的小孩非常有帮助，一般在治疗教室中时常使用两块大垫子把小孩夹住，做成一个大三明治，用来提供孩子深度的压力刺激，家长在家中则可以用大的棉被来取代，通常孩子在做完这个活动之后，情绪会变得比较安定，组织能力也变得比较好。"));
        lists.add(new ExpendC05TableLayout.DataItem("动作企划",
                "动作规划即大脑传达命令至运动器官执行的准备过程，大脑会根据以前的动作经验作出反应，前庭和本体系统功能不佳会影响动作规划能力，若又伴随触觉区辨功能不佳，会更深刻的影响动作质量和准确度。" +
                        "此功能不佳的特征：" +
                        "如跳绳、骑脚踏车、舞蹈、体育、各种球类运动表现差。" +
                        "改善活动：" +
                        "提供前庭发展活动〔如：荡秋千、滑滑梯、攀爬架〕及简易的韵律活动。" +
                        "(1)跳跳数字垫" +
                        "1.目的：创建动作规划能力，提高学习新动作能力" +
                        "2.器具：有数字或图形的止滑垫" +
                        "3.年龄：三岁以上，已经认识数字" +
                        "4.方法：将数位垫或图形垫围著孩子放在地板上（确认孩子踏上去时不会滑倒），给予孩子不同的指令，让其依照你所念的数字或图形依序踩到该处。培养孩子听到指令能做出正确动作的能力。其难易程度的调整可以用速度来进行增减。" +
                        "(2)钻出一片天" +
                        "1.目的：感受身体形象，运用身体动作解决问题的能力" +
                        "2.器具：用几个废弃纸箱，黏成一个通道。" +
                        "3.年龄：各年龄段皆适宜" +
                        "4.方法：告诉孩子想像自己是一只猫咪，要四只脚著地，爬入隧道内，但是不让人发现，必须非常安静爬过隧道。如果要增加难度，可以给小朋友一只毛绒玩具，让他们想办法拿著毛绒玩具爬进去。"));
        lists.add(new ExpendC05TableLayout.DataItem("注意力分布度及活动需求",
                "大脑感觉统合后的表现，若感觉调适的功能不良，则无法对传入的感觉信息做良好的选择或处理，导致注意力不能集中、容易分心的现象出现，尤其是在刺激过多的环境中，如吵杂的教室中，会无法进行正在做的事情。" +
                        "此功能不佳的特征：" +
                        "1.容易发呆失神，不注意环境中的危险。" +
                        "2.动来动去，坐立不安。" +
                        "3.过份冲动，精神涣散。" +
                        "4.对周围环境变化没有反应。" +
                        "改善活动训练: " +
                        "描图、拼图等视知觉活动练习。" +
                        "(1)光影追追追" +
                        "1.目的：提升视觉与动觉整合专注力" +
                        "2.器具：手电筒" +
                        "3.年龄：各年龄段皆适宜" +
                        "4.方法：家长可以将手电筒的光照在墙上慢慢的移动，让小朋友伸手去拍光照到的地方，追着光踩着光，这个活动除了能让小朋友提高视觉的注意力，还能协调全身的肌肉，移动身体到光照到的地方，所以是很棒的全身性活动。" +
                        "(2)声音找找找" +
                        "1.目的：加强听觉注意力" +
                        "2.器具：六个玻璃瓶(用不透明纸包起来)、三种不同的物品，如: 绿豆、黄豆、米。" +
                        "3.年龄：各年龄段皆适宜" +
                        "4.方法：每种物品放2个瓶子，三种物品共计6个瓶子，让孩子逐个去摇动，听听看哪两个瓶子中放的物品是一样的。"));
        lists.add(new ExpendC05TableLayout.DataItem("情绪发展与人际交互",
                "如果大脑感觉统合良好且神经系统维持稳定，个体的情绪、人际关系就会容易创建，会表现出恰当的行为以应对环境的改变，使身心处于一个平衡状态，不会产生行为问题。反之，就会有情绪控制力差、挫折忍受度低、负面行为、退缩，易与他人产生冲突。根据大脑学习效率报告，如果其它项目正常，只有此项目有障碍，则可判断为社会性教育情境的问题，请主要照顾者详述对孩子的教育方式和与其它人共同教育的模式。" +
                        "改善活动: " +
                        "以相关绘本教导情绪用语，并示范恰当的情绪行为方式。"));


        TextView xyqhdxmTv = findViewById(R.id.xyqhdxm);
        TextView ysjqxmTv = findViewById(R.id.yszaxm);


        if (data != null && data.getData() != null && data.getData().getParse_info() != null) {

            // Only the sections whose indexes appear in suggest are removed. The rest are passed
            // to the table.
            if (data.getData().getParse_info().getSuggest() != null) {
                // Each suggest value is an index into the full list of sections, so the sections
                // are looked up in a copy taken before any removal.
                List<ExpendC05TableLayout.DataItem> sections = new ArrayList<>(lists);
                // For example, suggest values "0" and "2" remove the first and third sections,
                // which leaves five. A repeated index does nothing the second time, because remove
                // finds that item already gone.
                for (int i = 0; i < data.getData().getParse_info().getSuggest().size(); i++) {

                    String index = data.getData().getParse_info().getSuggest().get(i).getV();
                    if (!TextUtils.isEmpty(index)) {
                        // A non-numeric value makes parseInt throw NumberFormatException. An index
                        // outside 0 to size minus 1 makes get throw IndexOutOfBoundsException.
                        int ind = Integer.parseInt(index);
                        // The item is looked up in the unchanged copy and removed from lists by
                        // identity. Earlier removals therefore do not shift which section an index
                        // points to.
                        lists.remove(sections.get(ind));
                    }
                }
            } else {
                // A null suggest list empties the table entirely.
                lists.clear();
            }


            // A null list and an empty list are handled the same way: needItemView gets no new data and
            // its heading is hidden.
            if (data.getData().getParse_info().getNeed_item() != null && data.getData().getParse_info().getNeed_item().size() > 0) {
                List<YxC05View.DataItem> datas = new ArrayList<>();
                for (int i = 0; i < data.getData().getParse_info().getNeed_item().size(); i++) {
                    datas.add(new YxC05View.DataItem("", data.getData().getParse_info().getNeed_item().get(i).getV()));
                }
                needItemView.setData(datas);
            } else {
                // Only the heading is hidden here. needItemView keeps its own visibility.
                xyqhdxmTv.setVisibility(View.GONE);
            }


            // Same handling as need_item, but this list goes to susItemView under the ysjqxmTv
            // heading. A null or empty list hides that heading instead.
            if (data.getData().getParse_info().getSus_item() != null && data.getData().getParse_info().getSus_item().size() > 0) {
                List<YxC05View.DataItem> datas = new ArrayList<>();
                for (int i = 0; i < data.getData().getParse_info().getSus_item().size(); i++) {
                    datas.add(new YxC05View.DataItem("", data.getData().getParse_info().getSus_item().get(i).getV()));
                }
                susItemView.setData(datas);
            } else {
                ysjqxmTv.setVisibility(View.GONE);
            }


            //感觉统合
            expendC05TableLayout.setDataOnKey(lists, true);
        }


        shareIb.setOnClickListener(e -> {
            handleShare(nestContaihn);
        });

        shareTv.setOnClickListener(e -> {
            sharePmCode();

        });
    }

    /**
     * C05的解析结果
     */
    private void setC05Item(int type, TextView titleTv, ImageView imageView) {
        // Maps a C05 status from 1 to 4 to a label, a text colour and an icon. Any other value
        // leaves the title and the image as they were.
        if (type == 1) {
            titleTv.setText("正常");
            titleTv.setTextColor(Color.parseColor("#FF15CBA7"));
            imageView.setImageResource(R.mipmap.icon_akjskla);
        } else if (type == 2) {
            titleTv.setText("整合稍弱");
            titleTv.setTextColor(Color.parseColor("#FF2E59FF"));
            imageView.setImageResource(R.mipmap.icon_blue_a);
        } else if (type == 3) {
            titleTv.setText("需要强化");
            titleTv.setTextColor(Color.parseColor("#FFFFD05D"));
            imageView.setImageResource(R.mipmap.icon_ajd);
        } else if (type == 4) {
            titleTv.setText("疑似障碍");
            titleTv.setTextColor(Color.parseColor("#FFFF4D50"));
            imageView.setImageResource(R.mipmap.icon_aljd);
        }
    }

    /**
     * ty的解析结果
     */
    private void setTyA01Item(int type, TextView titleTv, ImageView imageView) {
        // Follows the same 1 to 4 mapping as setC05Item, with the same colours and icons. Only the
        // labels for 1 and 2 differ.
        if (type == 1) {
            titleTv.setText("统合正常");
            titleTv.setTextColor(Color.parseColor("#FF15CBA7"));
            imageView.setImageResource(R.mipmap.icon_akjskla);
        } else if (type == 2) {
            titleTv.setText("统合稍弱");
            titleTv.setTextColor(Color.parseColor("#FF2E59FF"));
            imageView.setImageResource(R.mipmap.icon_blue_a);
        } else if (type == 3) {
            titleTv.setText("需要强化");
            titleTv.setTextColor(Color.parseColor("#FFFFD05D"));
            imageView.setImageResource(R.mipmap.icon_ajd);
        } else if (type == 4) {
            titleTv.setText("疑似障碍");
            titleTv.setTextColor(Color.parseColor("#FFFF4D50"));
            imageView.setImageResource(R.mipmap.icon_aljd);
        }
    }

    /**
     * 加载C05的测试结果
     */
    private void loadDataForC05() {
        // Fetches the C05 report and hands it to handleDataForC05. Errors are only logged.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForC05(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> handleDataForC05(result),
                        e -> printLog("获取数据失败loadDataForC05(): " + e.toString())
                );
    }

    /**
     * 加载F02的测试结果
     */
    private void loadDataForF02() {
        // Fetches the F02 report and hands it to handleF02Data. Errors are only logged, and
        // handleException is not called here.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForF02(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> handleF02Data(result),
                        e -> printLog("获取数据失败loadDataForF02(): " + e.toString())
                );
    }

    /**
     * Fills the F02 page, which F04 and F06 also use. It always sets a fixed A1 to A7 legend. With
     * parse_info it also shows the light text, the subject, an image and an expandable table with
     * one item per term. The scroll container is looked up by the id scrollview.
     */
    private void handleF02Data(F02 data) {
        YxTableLayout tableLayout = findViewById(R.id.yx_table);
        ImageButton shareIb = findViewById(R.id.share);
        TextView shareTv = findViewById(R.id.amazy_share);
        NestedScrollView scrollView = findViewById(R.id.scrollview);
        List<YxTableLayout.DataItem> list = new ArrayList<>();
        list.add(new YxTableLayout.DataItem("A1", "常被往事所困扰，心里时常会有负面的感受而呈现出自我焦虑的状态;"));
        list.add(new YxTableLayout.DataItem("A2", "缺乏被爱与被关怀；环境适应度欠佳;"));
        list.add(new YxTableLayout.DataItem("A3", "心理基本需求呈现欠佳的状态，容易因自我价值感的低下而产生自信心不足的现象;"));
        list.add(new YxTableLayout.DataItem("A4", "容易因挫折而感到焦虑不安，现实环境因素会为心里带来较大的不安感与压迫感;"));
        list.add(new YxTableLayout.DataItem("A5", "安全感缺乏，内心感到不安定，性格上较为谨慎和倔强;"));
        list.add(new YxTableLayout.DataItem("A6", "人际互动中好恶分明，容易在人际互动中产生误解;"));
        list.add(new YxTableLayout.DataItem("A7", "心理基本需求呈现出欠佳的状况，导致自身安全感匮乏，自信心不足，进而形成自我保护;"));
        // Set before the data check, so the legend appears even if parse_info is missing.
        tableLayout.setData(list, Color.parseColor("#FFFBF1"), -1);
        // A null data object here throws, because getData() is called on it directly. Without
        // parse_info, the share views get no listeners.
        if (data.getData() != null && data.getData().getParse_info() != null) {
            TextView textView = findViewById(R.id.dd);
            TextView gxxm = findViewById(R.id.gxxm);
            textView.setText(data.getData().getParse_info().getLight_text() + "");
            ImageView iconIm = findViewById(R.id.icon_src);
            gxxm.setText(data.getData().getParse_info().getSubject() + "");
            // The fixed suffix "!ys-0" is appended to the URL before loading, which differs from
            // the "!sm" suffix used in handleF01Data.
            Glide.with(mContext).load(data.getData().getParse_info().getFull_light_url() + "!ys-0").into(iconIm);
            if (data.getData().getParse_info().getTerms() != null) {
                List<ExpendTableLayout.DataItem> expandItems = new ArrayList<>();
                for (int i = 0; i < data.getData().getParse_info().getTerms().size(); i++) {
                    // The titles and descriptions each have eight entries and are picked by i % 8,
                    // so a ninth term (i=8) reuses the first title. The descriptions at positions
                    // 0 and 2 are empty strings.
                    String[] titles = new String[]{"潜意识中的性格倾向", "潜在欲求", "心理基本需求程度", "行动倾向", "人际交互", "社会环境适应度", "协调度", "决断力"};
                    String[] descs = new String[]{"", "潜藏在内心的欲望及需求", "", "面对现实情境时的行为动机及抉择", "潜意识中对人际关系的想法", "对社会的关心度及适应度", "在环境中处理问题时所展现的协调能力及灵活性度", "对周遭人、事、物的对应方式"};
                    ExpendTableLayout.DataItem item = new ExpendTableLayout.DataItem();
                    item.title = titles[i % titles.length];
                    item.desc = descs[i % descs.length];
                    // Joining "" turns a null content into the text "null".
                    item.value1 = data.getData().getParse_info().getTerms().get(i).getContent() + "";
                    expandItems.add(item);
                }
                ExpendTableLayout expendTableLayout = findViewById(R.id.expend_table);
                expendTableLayout.setDataOnKey(expandItems, true);
            }
            shareIb.setOnClickListener(e -> {
                handleShare(scrollView);
            });
            shareTv.setOnClickListener(view -> {
                sharePmCode();
            });
        }

    }

    /**
     * 显示等待弹窗并启动倒计时
     */
    private void handleParase() {
        // The popup cannot be closed by touching outside it. Only the timer finishing or
        // confirmResult dismisses it.
        mPopView = new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .asCustom(new WaitingPop(this))
                .show();
        // The first tick, and so the first status request, happens as soon as the timer starts.
        mCountDownTimer.start();
    }

    /**
     * 检查测试结果
     */
    private void confirmResult() {
        // Asks the server for the status of this result. A status of 3 or 4 ends the waiting and
        // triggers loadData once. Any other status, or a non-200 code, does nothing, and the next
        // tick asks again.
        IYxTestApiService service = RRetrofit.getInstance(this).getApiService(IYxTestApiService.class);
        service.checkYxTestResult(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> {
                    // Closes the LoadDialog on every response, whatever status comes back.
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        int status = result.getData().getStatus();
                        // 状态3和4结束等待，4时额外提示报告异常
                        if ((status == 3 || status == 4) && !mResultHandled) {
                            // Set before anything else, so responses still in flight from earlier
                            // ticks fail the check above and do not load the report a second time.
                            mResultHandled = true;
                            mCountDownTimer.cancel();
                            // cancel() does not call onFinish by itself. Calling it here closes
                            // the popup through the same path used when the timer runs out.
                            mCountDownTimer.onFinish();
                            if (mPopView != null) {
                                mPopView.dismiss();
                            }
                            // For status 4, the error popup is shown, but loadData below still
                            // runs, so the page is filled beneath the popup.
                            if (status == 4) {
                                mErrorPopView = new XPopup.Builder(mContext)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(new ReportErrorPop(this))
                                        .show();
                            }
                            loadData();
                        }
                    }
                },
                e -> {
                    // Each failed tick shows this toast, so a lost connection can show it about
                    // every three seconds until the timer ends.
                    showToast("网络异常，稍后再试~");
                    LoadDialog.dismiss(this);
                }
        );
    }

    /**
     * Fallback called from the error callbacks of loadDataForF01 and loadDataForA1008. For the
     * types listed, it fetches the same report as a raw string, parses it with fastjson and, if a
     * "data" object exists, hides content_lin and loads that object's "content" HTML into
     * web_view. Types not listed do nothing.
     */
    private void handleException() {
        String mimeType = "text/html";
        String encoding = "utf-8";
        switch (mQuestionType) {
            case "F01":
                LinearLayout contentLin1 = findViewById(R.id.content_lin);
                WebView webView1 = findViewById(R.id.web_view);
                // Returns early when the current layout has no web_view, so no request is made.
                if (webView1 == null) {
                    return;
                }
                RRetrofit.getInstance(this).getApiServiceForString(IYxTestApiService.class)
                        .loadDataForF01ForString(mEduId + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String jsonData) -> {
                            // Malformed JSON makes parseObject throw, and RxJava passes that to
                            // the error callback below, which logs it.
                            JSONObject rootObj = JSONObject.parseObject(jsonData);
                            // fastjson's getJSONObject returns null when the key is missing, and
                            // then nothing on the page changes.
                            JSONObject dataObj = rootObj.getJSONObject("data");
                            if (dataObj != null) {
                                // content_lin is hidden as soon as a data object exists, even if
                                // its content turns out to be empty and nothing is loaded into the
                                // WebView.
                                contentLin1.setVisibility(View.GONE);
                                String content = dataObj.getString("content");
                                if (!TextUtils.isEmpty(content)) {
                                    // A null base URL makes the page load with about:blank as its
                                    // origin. mimeType and encoding are passed as the MIME type and
                                    // the charset.
                                    webView1.loadDataWithBaseURL(null, content, mimeType, encoding, null);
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
            case "A10":
            case "A08":
            case "A09":
                LinearLayout contentLin2 = findViewById(R.id.content_lin);
                WebView webView2 = findViewById(R.id.web_view);
                // This branch fetches the A1008 string endpoint, which A08, A09 and A10 share, and
                // then follows the same steps as the F01 branch.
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
                                    webView2.loadDataWithBaseURL(null, content, mimeType, encoding, null);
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
                // Same steps as the F01 branch, using the A05 string endpoint.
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
                                    webView4.loadDataWithBaseURL(null, content, mimeType, encoding, null);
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
                // Same steps using the C02 string endpoint. Its share button captures scroll_view,
                // while handleDataC02 captures c02_container.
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
                                    webView5.loadDataWithBaseURL(null, content, mimeType, encoding, null);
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
                // Same steps using the A06 string endpoint.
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
                                    webView6.loadDataWithBaseURL(null, content, mimeType, encoding, null);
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
                // Same steps using the C05 string endpoint.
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
                                    webView7.loadDataWithBaseURL(null, content, mimeType, encoding, null);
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
                // Same steps using the F02 string endpoint. Its share button captures scroll_view,
                // while handleF02Data looks up scrollview.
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
                                    webView9.loadDataWithBaseURL(null, content, mimeType, encoding, null);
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
        // Fetches the user's promotion code once, at startup. On success, mProcode holds whatever
        // the server returned.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadMyPromo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (result != null) {
                        if (result.getData() != null) {
                            // A null promotion code is stored as null. sharePmCode treats that the
                            // same as empty, because TextUtils.isEmpty(null) is true.
                            mProcode = result.getData().getPromotion_code();
                        }
                    }
                }, throwable -> {
                    // A failure here shows its own toast, separate from the polling toast, while
                    // the waiting popup is still open.
                    showToast("网络异常，稍后再试");
                    printLog("获取推广码失败: " + throwable.toString());
                });
    }

    /**
     * 分享
     */
    private void sharePmCode() {
        // Blocks sharing until loadMyPromo has stored a non-empty code. This covers taps made
        // before that request returns or after it fails.
        if (TextUtils.isEmpty(mProcode)) {
            showToast("还没有获取到推广码哦");
            return;
        }
        ShareUtil.shareYxzcTg(this, mProcode);
    }

    /**
     * Adds up the per-character widths, rounding each one up to a whole pixel. For example, widths
     * of 10.2, 10.2 and 7.5 give 11 + 11 + 8 = 30. A null or empty string gives 0.
     */
    public static float getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            // Fills one width for each char of the string, so the array length matches
            // str.length().
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Checks the number, asks for CALL_PHONE through the base activity's permission helper, and
     * asks for confirmation before placing the call. A denied permission only shows a toast.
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
                    showToast("app需要拨打电话权限才能打电话哦");
                } else {
                    XPopup.Builder builder = new XPopup.Builder(TestResultActivity.this);
                    builder.asConfirm("拨打电话", "确定要拨打电话：" + phone,
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // ACTION_CALL dials right away without opening the dialer,
                                    // which is why the permission and the confirmation dialog come
                                    // first.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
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
     * The waiting popup shown by handleParase. It only sets its layout, and the onCreate override
     * just calls super.
     */
    public class WaitingPop extends CenterPopupView {

        public WaitingPop(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            // XPopup inflates this layout as the content of the centred popup.
            return R.layout.yxzc_para_dia;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
        }
    }

    /**
     * The popup shown for status 4. It offers a phone link and a confirm button, and both dismiss
     * the popup.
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
            // Inside this inner class, findViewById is the popup view's own method, so these ids
            // are looked up in report_error_pop and not in the activity.
            TextView tel = findViewById(R.id.tel);
            TextView confirm = findViewById(R.id.confirm);
            //下划线
            tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tel.setOnClickListener((View v) -> {
                // Dismisses through the activity field that holds this popup, then starts the call
                // flow with the fixed number string below.
                mErrorPopView.dismiss();
                callPhone("000-00000000");
            });
            confirm.setOnClickListener((View v) -> {
                mErrorPopView.dismiss();
            });
        }

        @Override
        public void dismiss() {
            // Only calls the XPopup implementation.
            super.dismiss();
        }

        @Override
        protected int getMaxHeight() {
            // Limits the popup to 45 percent of the window height. For example, a 2000 px tall
            // window gives a maximum height of 900 px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }
    }
}
