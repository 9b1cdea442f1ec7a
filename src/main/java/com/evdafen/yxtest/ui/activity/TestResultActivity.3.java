package com.evdafen.yxtest.ui.activity;

import android.text.Html;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evdafen.base.activity.BaseActivity;
import com.evdafen.edu.widget.ExpendTableLayout;
import com.evdafen.edu.widget.YxA20Layout;
import com.evdafen.edu.widget.YxA20View;
import com.evdafen.edu.widget.YxTestYa01Linearlayout;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ViewUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.TyA01;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TestResultActivity extends BaseActivity {

    private int mEduId;

    /*亚特TYA01加载数据*/
    private void loadTYA01() {
        // The request runs on a new thread and the result is delivered on the main thread, because
        // the success handler finds and updates views. mEduId is sent as its decimal string, so 12
        // becomes "12".
        RRetrofit
                .getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadTyaA01(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(yxTestReportResponse -> {
                    TextView tv_zybs_content = (TextView) findViewById(R.id.zybs);
                    // The string resource contains HTML markup, so it is parsed into styled text
                    // rather than shown with its tags.
                    tv_zybs_content.setText(Html.fromHtml(getString(R.string.yxtest_wxts)));


                    // If getData() or getParse_info() returns null, the calls below throw, and the
                    // error handler only logs the failure.
                    TyA01.DataBean.ParseInfoBean bean = yxTestReportResponse.getData().getParse_info();

                    //心理年龄
                    TextView xlnl = (TextView) findViewById(R.id.xlnl);
                    // Appending "" passes a String to setText. Passing a bare int would call
                    // setText(int), which looks it up as a string resource id.
                    xlnl.setText(bean.getMental_age() + "");

                    //智能星级图
                    YxTestYa01Linearlayout yx_ytaios = (YxTestYa01Linearlayout) findViewById(R.id.yx_ytaios);
                    // Entries are added in display order, eight categories, one star value each.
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
                    List<ExpendTableLayout.DataItem> listt = new ArrayList<ExpendTableLayout.DataItem>();
                    listt.add(new ExpendTableLayout.DataItem("语文", "(language and literature)",
                            "包含听、说、读、写；语言的发展必须以沟通为基础。语文智能在个人整体发展的重要性包括：提升学习、思考、组织、阅读、写作及解决问题的能力，从而提升自信与自尊，建立良好的人际关系。",
                            "阅读、写作、交谈、讲故事、参与讨论。"));
                    listt.add(new ExpendTableLayout.DataItem("数学逻辑", "(Mathematical logic)",
                            "有效地运用数学和推理的能力。这项智能包括对逻辑的方式和关系、陈述和主张、因果关系及其他相关的抽像概念的敏感性。用于逻辑数学智慧的各种步骤包括：分类、分等、推论、概括、计算和假设检定。",
                            "多参与数字运算、推理游戏、分类、排列及探险试验等活动。"));
                    listt.add(new ExpendTableLayout.DataItem("自我观察", "(Self observation)",
                            "有自知之明，并据此做出恰当行为的能力。这项智能包括对自己的深度了解（自己的优势和盲点），意识到自己的内在情绪、意向、动机、脾气和欲求，并具备自律、自知和自尊的能力。",
                            "多与他人分享，并充分表达自己的想法，认识、了解自己的能力及情绪，进而订立个人目标及计划，培养自律性等。"));
                    listt.add(new ExpendTableLayout.DataItem("视觉空间", "(Visual space)",
                            "准确地感受视觉空间，并把所感知到的内容表现出来。这项智慧包括对色彩线条、形状、形式、空间及它们之间关系的敏感性。这其中也包括将视觉和空间的概念立体化地在脑海中呈现出来，以及在一个空间的矩阵中很快地找出方向的能力。",
                            "多拼装模型、拼图、做手工艺、拍摄、绘画、围棋、参与定向追踪游戏及联想类的游戏等。"));
                    listt.add(new ExpendTableLayout.DataItem("自然观察", "(Natural observation)",
                            "欣赏、辨识动植物及连结生命组织的能力，能够感知周遭生活环境并表现出喜好。对于自然的景物，例如植物、动物、天文等都有兴趣关注。适应环境、了解动植物关系，喜爱大自然。",
                            "多接触大自然，参观博物馆、动物园、植物园，亲自种植植物，或者参与动物、昆虫的养育活动。"));
                    listt.add(new ExpendTableLayout.DataItem("人际沟通", "(interpersonal communication)",
                            "察觉并区分他人的情绪、意向、动机及感觉能力。这包括对脸部表情、声音及动作的敏感性，辨别不同人际关系的暗示，以及对这些暗示做出适当反应的能力。",
                            "多参与团体活动、参加社交技巧及解决难题的训练，主动与他人互动沟通。"));
                    listt.add(new ExpendTableLayout.DataItem("肢体动作", "(Body movements)",
                            "善于运用整个肢体来表达想法和感觉，能够通过双手灵巧地生产或改造事物。这项智能包括特殊的身体技巧，如协调、平衡、敏捷、力量、弹性和速度，以及自身感受到的、触碰到的和由触觉引起的能力。",
                            "多参与各类体育运动、竞技或竞赛性游戏和戏剧训练等。"));
                    listt.add(new ExpendTableLayout.DataItem("音乐节奏", "(rhythm of music)",
                            "察觉、辨识、改变和表达音乐的能力（如音乐爱好者、音乐评论家、作曲家、演奏家）。这项智能包括对节奏、音调、旋律或音色的敏感性。",
                            "多参与唱歌活动、学习乐器、欣赏演唱会、音乐会或歌剧等。"));
                    expend_table_lak.setDataForTy(listt, true);


                    //职业测试按钮
                    TextView zybCsTv = (TextView) findViewById(R.id.zycp_btn);
                    zybCsTv.setOnClickListener(v -> {
                        startActivity(YxTestActivity.class);
                    });

                    //展开全部
                    TextView mZkxsqb = (TextView) findViewById(R.id.zkxsqm);
                    TextView showtextTv = (TextView) findViewById(R.id.textsring);
                    // The tag records the current state of the toggle: "unexpnd" means collapsed
                    // and "expnd" means expanded. Each successful load resets it to collapsed.
                    mZkxsqb.setTag("unexpnd");//展开，收起的标记
                    mZkxsqb.setText("点击展开全部内容");
                    mZkxsqb.setOnClickListener(v -> {
                        // The tag is always set before this listener can run, so toString() has a
                        // value to work on. Any tag other than the two handled below leaves the
                        // view unchanged.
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


                    // The share buttons get their listeners only here, after the response has been
                    // rendered, so the whole scroll view is shared with its content filled in.
                    ImageButton share = (ImageButton) findViewById(R.id.share);
                    TextView amazy_share = (TextView) findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
                    share.setOnClickListener(v -> handleShare(scrollView));
                    amazy_share.setOnClickListener(v -> sharePmCode());

                }, throwable -> {
                    // This handler also receives any exception thrown inside the success handler
                    // above, so a failure while filling the views is logged here instead of
                    // crashing the app.
                    printLog("获取数据失败loadDataForF02(): " + throwable.toString());
                });
    }

    /*A20加载数据*/
    private void loadDataForA20() {
        // Same threading as loadTYA01: the request runs on a new thread and the views are updated
        // on the main thread.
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
                    YxA20View view = (YxA20View) findViewById(R.id.uoipsa);
                    YxA20Layout view2 = (YxA20Layout) findViewById(R.id.a1008_layout);

                    // Both views are given the same response object.
                    view.setData(yxA20Response);
                    view2.setData(yxA20Response);

                    share.setOnClickListener(v -> handleShare(scrollView));
                    amazy_share.setOnClickListener(v -> sharePmCode());


                }, throwable -> {
                    // Errors, including ones thrown while the views are being filled, are only
                    // logged. The screen keeps whatever it showed before.
                    printLog("获取数据失败loadDataForF02(): " + throwable.toString());
                });
    }

}
