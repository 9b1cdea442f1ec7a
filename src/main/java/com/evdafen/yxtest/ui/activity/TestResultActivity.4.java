package com.evdafen.yxtest.ui.activity;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.edu.widget.D01Layout1;
import com.evdafen.edu.widget.DLayout2;
import com.evdafen.edu.widget.SvgTableView;
import com.evdafen.edu.widget.YxA20Layout;
import com.evdafen.edu.widget.YxA20View;
import com.evdafen.edu.widget.YxB01View;
import com.evdafen.edu.widget.YxC03View;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A14;
import com.evdafen.yxtest.data.B01;
import com.evdafen.yxtest.data.C03;
import com.evdafen.yxtest.data.D01;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Result screen for several test types. Each loadDataForXxx fetches the result for mEduId and
 * fills the views of the matching layout, so it only works when that layout's view ids are
 * present.
 */
public class TestResultActivity extends BaseActivity {

    /**
     * Sent to every request as a decimal string built with "" + mEduId.
     */
    private int mEduId;

    private void loadDataForD01() {
        // The request runs on a new thread and the result is delivered on the main thread, so the
        // success lambda may touch views directly. An exception thrown inside the success lambda
        // is handed to the error lambda, which only logs it, so the screen stays partly filled.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForD01("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);
                    // The image button shares the scroll view's content, while the text button
                    // shares a code through sharePmCode.
                    shareIb.setOnClickListener(e -> {
                        handleShare(scrollView);
                    });
                    shareTv.setOnClickListener(e -> {
                        sharePmCode();
                    });

                    TextView titleTv = findViewById(R.id.title);
                    D01Layout1 d01Layout1 = findViewById(R.id.d_01_layout);

                    titleTv.setText("竞争力多元智慧基本准备度：" + result.getData().getParse_info().getReadiness());
                    d01Layout1.setData(result);

                    TextView titlesTv = findViewById(R.id.titlea);
                    // The terms list must have at least one entry. An empty list throws here, and
                    // nothing below this line is filled.
                    String k = result.getData().getParse_info().getTerms().get(0).getK();
                    String v = result.getData().getParse_info().getTerms().get(0).getV();
                    titlesTv.setText(k + ": " + v);

                    // the first term is shown in the title, the rest as rows
                    LinearLayout container = findViewById(R.id.yx_d01);
                    for (int i = 1; i < result.getData().getParse_info().getTerms().size(); i++) {
                        // Rows are appended to the container without clearing it. Running this
                        // handler twice would show each row twice.
                        View viewa = View.inflate(this, R.layout.item_d01_ada, null);

                        TextView tk = viewa.findViewById(R.id.title_ac);
                        TextView tv = viewa.findViewById(R.id.tite_val);

                        tk.setText(result.getData().getParse_info().getTerms().get(i).getK() + ":");
                        tv.setText(result.getData().getParse_info().getTerms().get(i).getV() + "");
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
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForC06("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only fetches the data; all rendering happens in handleDataForC05.
                    handleDataForC05(result);
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /**
     * 获取测试数据
     */
    private void loadDataForA12() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForA12("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ImageButton shareIb = findViewById(R.id.share);
                    TextView shareTv = findViewById(R.id.amazy_share);
                    NestedScrollView scrollView = findViewById(R.id.scroll_view);

                    YxA20View view = findViewById(R.id.uoipsa);
                    YxA20Layout view2 = findViewById(R.id.a1008_layout);

                    view.setData(result);
                    view2.setData(result);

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

                    // The subject list needs at least three entries. Indexes 0, 1 and 2 map in
                    // order to the three title and value pairs.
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
                    // These checks only guard the terms loop below. The subject lookups above have
                    // already dereferenced the same chain.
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
                        // A row is added even when its term is null. It is then shown without any
                        // title or value.
                        YxB01View view = (YxB01View) View.inflate(this, R.layout.item_b01, null);
                        if(data.getData().getParse_info().getTerms().get(i)!=null){
                            String title =  data.getData().getParse_info().getTerms().get(i).getName();
                            view.setData(title,data.getData().getParse_info().getTerms().get(i).getValue());
                        }
                        // Appended without clearing the container, so a repeated load duplicates
                        // the rows.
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
                    // Each null check returns before the share buttons get their listeners. An
                    // incomplete response leaves sharing inert.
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
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForF05("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only fetches the data; all rendering happens in handleF01Data.
                    handleF01Data(result);
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }

    /**
     * 获取测试数据
     */
    private void loadDataForF06() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForF06("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only fetches the data; all rendering happens in handleF02Data.
                    handleF02Data(result);
                }, e -> {
                    printLog("获取数据失败loadDataForF02(): " + e.toString());
                });
    }


    /**
     * 获取测试数据
     */
    private void loadDataForA14() {
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class)
                .loadDataForA14("" + mEduId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    TextView titleTv = findViewById(R.id.title);
                    TextView contentTv = findViewById(R.id.tioad);
                    // The results list needs at least three entries. Index 0 feeds the main title
                    // with its prefix, and 1 and 2 feed the two secondary sections.
                    titleTv.setText("性格倾向分析结果：" + result.getData().getParse_info().getResults().get(0).getTitle());

                    String content = result.getData().getParse_info().getResults().get(0).getContent();

                    // Concatenating with "" turns the Spanned into a plain String. The HTML tags
                    // are removed, but their styling is lost.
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

                    // Here the Spanned is passed directly, so bold and other styling are kept. A
                    // null advantage or scotoma shows the literal text "null".
                    youshiTv.setText(Html.fromHtml("" + result.getData().getParse_info().getAdvantage()));
                    lieshiTv.setText(Html.fromHtml("" + result.getData().getParse_info().getScotoma()));

                    SvgTableView svgTableView = findViewById(R.id.svg_view);

                    A14.DataBean.ParseInfoBean bean = result.getData().getParse_info();

                    // Argument order is block x, inner x, block y, inner y, which is not the order
                    // in which the getters are usually paired.
                    svgTableView.setCor(bean.getBlock_x(), bean.getInner_x(), bean.getBlock_y(), bean.getInner_y());

                    TextView tv = findViewById(R.id.soapoa);

                    TextView tva = findViewById(R.id.orisd);

                    // The label text must be set before it is measured below, or the margins would
                    // be computed from the previous text.
                    tva.setText("外向<<<<>>>>内向");

                    tv.setText("低<<<<敏感度>>>>高");


                    // These casts assume both views sit directly inside a LinearLayout. Any other
                    // parent throws ClassCastException.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) svgTableView.getLayoutParams();
                    LinearLayout.LayoutParams layoutParamsa = (LinearLayout.LayoutParams) tva.getLayoutParams();

                    // shift the axis label and the chart so they line up with the label's text size
                    float width = getTextWidth(tva.getPaint(), tva.getText().toString());
                    Paint.FontMetrics fm = tva.getPaint().getFontMetrics();

                    // This is half the line height minus the descent. Example: with top = -30 and
                    // bottom = 8, (38) / 2 - 8 = 11.
                    float textHeight = (fm.bottom - fm.top) / 2 - fm.bottom;
                    // Example: with width = 200 and textHeight = 11, (-200 + 22) / 2 = -89. The
                    // negative right margin pulls the label to the right.
                    float tvSize = (-width + textHeight * 2) / 2;

                    // The margin is changed in place on the existing params. It takes effect on
                    // the next layout pass.
                    layoutParamsa.rightMargin = (int) tvSize;
                    // With the same numbers, -100 + 11 + 40 = -49. The chart follows the label's
                    // offset plus a fixed 40 px.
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
}
