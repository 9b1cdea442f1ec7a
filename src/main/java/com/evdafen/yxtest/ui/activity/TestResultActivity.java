package com.evdafen.yxtest.ui.activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lxj.xpopup.core.BasePopupView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.Constants;
import com.evdafen.edu.widget.TyPljgView;
import com.evdafen.edu.widget.TyaCLayout;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.util.ViewUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.TYA04;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the result screen for one test. The "questionType" extra picks both the layout and the
 * loader, and "eduid" identifies the result to fetch.
 */
public class TestResultActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    LayoutInflater mInflater;

    private String mQuestionType;
    private int mEduId;
    BasePopupView mPopView;
    BasePopupView mErrorPopView;

    // Polls the result confirmation every 3 seconds for up to one minute
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000L, 3000L) {
        // With a 60000 ms span and a 3000 ms interval this fires about 20 times, and each tick
        // repeats confirmResult no matter how much time is left.
        @Override
        public void onTick(long millisUntilFinished) {
            int seconds = (int) (millisUntilFinished / 1000L);
            TestResultActivity.this.confirmResult();
        }

        @Override
        public void onFinish() {
            // When the minute runs out the popup is dismissed only if one was assigned, so the
            // timer can finish without ever having shown it.
            if (TestResultActivity.this.mPopView != null) {
                TestResultActivity.this.mPopView.dismiss();
            }
        }
    };
    private String mProcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();

        // The inflater is kept for later use and does not depend on which layout is chosen.
        mInflater = LayoutInflater.from(TestResultActivity.this);

        // This must come before the toolbar check, because ButterKnife binds mToolbar here. Types
        // that skip binding, and unknown types, leave it null.
        initSetcontView();
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // These run after the content view is set, because they look up views in whichever layout
        // was chosen.
        loadMyPromo();
        handleParase();
        handleYxJd();
    }




    /**
     * getExtras() and the "questionType" entry must both be non-null, since a switch on a null
     * String throws NullPointerException. A missing "eduid" reads as 0.
     */
    private void initSetcontView(){
        Bundle bundle= getIntent().getExtras();
        mQuestionType=bundle.getString("questionType");
        mEduId = bundle.getInt("eduid");

        // Several types share one layout: F01/F03/F05 use f01, F02/F04/F06 use f02, C05/C06 use
        // c05, D01/D02 use d01, A14/A15 use a14, and TYA03/TYA04 use tya03. An unknown type sets
        // no content view at all.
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
            // A05, C02 and A06 do not call ButterKnife.bind, so @BindView fields stay null for
            // them.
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

    private void loadData() {
        // The keys here must match initSetcontView so that each loader finds the views of its
        // layout. TYA03 and TYA04 share both the tya03 layout and loadTYA04.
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
                loadTYA04();
                break;
            case "TYA04":
                loadTYA04();
                break;
            default:
                break;
        }
    }

    private void handleYxJd(){
        // A stored age above 6 hides this section. When nothing is stored, the default of 18 hides
        // it as well.
        int jiaZhangAge = PreferencesUtils.getInt(mContext,Constants.SP_KEY_TESTAGE,18);
        View contav =  findViewById(R.id.gyjz_djyznjy);
        if(jiaZhangAge > 6){
            return;
        }
        // Layouts without this container end the method here, before any of its child views are
        // touched.
        if(contav != null){
            contav.setVisibility(View.VISIBLE);
        }else {
            return;
        }
        TextView zybCsTv = (TextView) findViewById(R.id.zycp_btn);
        final TextView mZkxsqb = (TextView) findViewById(R.id.zkxsqm);
        final TextView showtextTv =  findViewById(R.id.textsring);

        if(zybCsTv != null){
            zybCsTv.setOnClickListener(e ->{
                startActivity(YxTestActivity.class);
            });
        }
        // The view's tag holds the expand state and starts as "unexpnd". A click flips it and
        // swaps the text, the string resource and the icon. Any other tag value makes a click do
        // nothing.
        mZkxsqb.setTag("unexpnd");
        mZkxsqb.setText("点击展开全部内容");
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
     * Fetches the TYA04 parse info for mEduId and fills the five temperament gauges and their
     * explanation blocks.
     */
    private void loadTYA04(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadTYA04(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    TextView tipTv = (TextView) findViewById(R.id.zybs);
                    // Html.fromHtml is used so that markup inside the string resource is rendered
                    // rather than shown as plain text.
                    tipTv.setText(Html.fromHtml(getString(R.string.yxtest_wxts)));
                    TyPljgView bqView = (TyPljgView) findViewById(R.id.bqx_view);
                    TyPljgView shiyingView = (TyPljgView) findViewById(R.id.shiyingx_view);
                    TyPljgView fyqdView = (TyPljgView) findViewById(R.id.fanyqd_view);
                    TyPljgView bjcdView = (TyPljgView) findViewById(R.id.jianchidu_view);
                    TyPljgView qxbzView = (TyPljgView) findViewById(R.id.qingxubenzhi_view);
                    TYA04.DataBean.ParseInfoBean bean = result.getData().getParse_info();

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

                    // Only -2 and -1 select the first wording in each pair. Every other value,
                    // including 0, selects the second. For example, getSyx() = -1 gives "适应性低" and
                    // getSyx() = 0 gives "适应性高".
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

                    TextView zybCsTv = (TextView) findViewById(R.id.zycp_btn);
                    final TextView mZkxsqb = (TextView) findViewById(R.id.zkxsqm);
                    final TextView showtextTv = (TextView) findViewById(R.id.textsring);

                    // These assignments replace any listeners set by handleYxJd on the same views.
                    // The expand tag is also reset to "unexpnd" once the data arrives.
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
                    // The scroll view is passed along so that handleShare works on the result
                    // content itself rather than on the visible window.
                    shareIb.setOnClickListener(e ->handleShare(scrollView));
                    shareTv.setOnClickListener(e -> sharePmCode());

                }, e -> {
                    // On failure the error is only logged, so the layout keeps its initial,
                    // unfilled views.
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

}
