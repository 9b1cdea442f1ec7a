package com.evdafen.yxtest.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.edu.widget.LcxtLayout;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ViewUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.TyaA02;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TestResultActivity extends BaseActivity {

    //评估ID
    private int mEduId;

    //加载数据
    private void loadTYA02(){
        // The int ID is sent as a string. The request runs on a new thread, and the result comes
        // back on the main thread because every step below touches views.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class).loadTyaA02(""+mEduId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    //解析数据-----------------------------------
                    TyaA02.DataBean.ParseInfoBean data = result.getData().getParse_info();
                    //解析信息
                    TextView zybs = findViewById(R.id.zybs);
                    // This text comes from a fixed resource parsed as HTML and does not depend on
                    // the loaded data.
                    zybs.setText(Html.fromHtml(getString(R.string.yxtest_wxts)));

                    //各项结果
                    LcxtLayout valueA = findViewById(R.id.test_result_value_a);
                    LcxtLayout valueB = findViewById(R.id.test_result_value_b);
                    LcxtLayout valueC = findViewById(R.id.test_result_value_c);
                    LcxtLayout valueD = findViewById(R.id.test_result_value_d);
                    LcxtLayout valueE = findViewById(R.id.test_result_value_e);
                    LcxtLayout valueF = findViewById(R.id.test_result_value_f);
                    LcxtLayout valueG = findViewById(R.id.test_result_value_g);

                    // Each result row gets its score, a title, a prefix label and three string
                    // resources for that score.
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
                        // Reached when at least one of the seven scores is 3 or more. For example,
                        // Qt = 3 with every other score at 2 lands here: is_ok_container is
                        // hidden, and lcxt_cona and title_ojad are shown.
                        isOkContainer.setVisibility(View.GONE);
                        lcxtCona.setVisibility(View.VISIBLE);
                        titleOjad.setVisibility(View.VISIBLE);
                    }else{
                        // Reached only when all seven scores are below 3, so a single score of 3
                        // is enough to switch to the other branch.
                        isOkContainer.setVisibility(View.VISIBLE);
                        lcxtCona.setVisibility(View.GONE);
                        titleOjad.setVisibility(View.GONE);
                    }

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
                        // The tag is the only toggle state. It is set to "unexpnd" above, before
                        // this listener exists, so the first click expands. Any other tag value
                        // makes the click do nothing.
                        String val = mZkxsqb.getTag().toString();
                        //点击折叠
                        if("expnd".equals(val)){
                            // Collapsing restores the short string and the expand icon, matching
                            // the initial tag and text set above.
                            mZkxsqb.setTag("unexpnd");
                            mZkxsqb.setText("点击展开全部内容");
                            showtextTv.setText(R.string.yx_test_jzs);
                            ViewUtil.changeDrawable(mZkxsqb, R.mipmap.icon_zk_a, TestResultActivity.this, 2);
                        }else if("unexpnd".equals(val)){
                            // Expanding swaps in the full string; the next click takes the
                            // collapse branch.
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

                    // The share listeners are attached only after a successful load, so before
                    // data arrives, or after a failure, these views get no listener from this
                    // method.
                    shareIb.setOnClickListener(v -> {
                        handleShare(scrollView);
                    });

                    shareTv.setOnClickListener(v -> {
                        sharePmCode();
                    });

                }, e -> {
                    // A failed load is only logged. The views keep whatever the layout shows by
                    // default.
                    printLog("获取数据失败loadDataForF02(): "+e.toString());
                });
    }

}
