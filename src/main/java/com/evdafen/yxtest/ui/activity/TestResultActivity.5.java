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
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A11;
import com.evdafen.yxtest.data.A14;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows test results for the item in mEduId. Each loader fetches on a new thread and fills views
 * on the main thread, so view work stays inside the success callbacks.
 */
public class TestResultActivity extends BaseActivity {
    private int mEduId;

    /**
     * Results go to the same handler used by loadDataForF01.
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

    private void loadDataForF01(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForF01(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    handleF01Data(data);
                }, error -> {
                    // Only this loader calls handleException on failure; the others only log.
                    handleException();
                    printLog("获取数据失败loadDataForF01(): " + error.toString());
                });
    }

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
     * Needs at least three parse results. With RxJava 2, an out-of-range index or a failed cast
     * thrown in the success lambda goes to the error lambda, which only logs, and views filled
     * before it keep their text.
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
                    // Appending "" turns the Spanned into a plain String, so only the text, not
                    // its spans, reaches the view.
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
                    // A null advantage or scotoma becomes the text "null" before it is parsed as
                    // HTML.
                    youshi.setText(Html.fromHtml(data.getData().getParse_info().getAdvantage()+""));
                    lieshi.setText(Html.fromHtml(data.getData().getParse_info().getScotoma()+""));
                    SvgTableView svgTableView = findViewById(R.id.svg_view);
                    A14.DataBean.ParseInfoBean parseInfoBean = data.getData().getParse_info();
                    int block_x =  parseInfoBean.getBlock_x();
                    int inner_x = parseInfoBean.getInner_x();
                    int block_y = parseInfoBean.getBlock_y();
                    int inner_y =parseInfoBean.getInner_y();
                    // The parse info values are passed to the table view in x, inner x, y, inner y
                    // order.
                    svgTableView.setCor(block_x,inner_x,block_y,inner_y);
                    TextView soap = findViewById(R.id.soapoa);
                    TextView ori = findViewById(R.id.orisd);
                    ori.setText("外向<<<<>>>>内向");
                    soap.setText("低<<<<敏感度>>>>高");
                    // Both casts need a LinearLayout parent.
                    LinearLayout.LayoutParams svgparams = (LinearLayout.LayoutParams) svgTableView.getLayoutParams();
                    LinearLayout.LayoutParams paramsb = (LinearLayout.LayoutParams) ori.getLayoutParams();//父
                    // The width is measured after setText, so it matches the label now shown.
                    float textwith = getTextWidth(ori.getPaint(), ori.getText().toString());
                    Paint.FontMetrics fm  = ori.getPaint().getFontMetrics();
                    // This is how far the text's vertical center sits above the baseline. With top
                    // -40 and bottom 10, dis = 25 - 10 = 15.
                    float dis =  (fm.bottom - fm.top) / 2 - fm.bottom;
                    // With a text width of 200 and dis 15, this is (-200 + 30) / 2 = -85.
                    paramsb.rightMargin= (int) ((-textwith+dis*2)/2);
                    // Same numbers give -100 + 15 + 40 = -45.
                    svgparams.rightMargin= (int) (-textwith/2+dis+40);

                    ImageButton magzheButton = findViewById(R.id.share);
                    TextView share = findViewById(R.id.amazy_share);
                    NestedScrollView svg = findViewById(R.id.scroll_view);
                    // Share actions are wired only after a successful load, so they do nothing
                    // before data arrives.
                    magzheButton.setOnClickListener((v)->{
                       handleShare(svg);
                    });
                    share.setOnClickListener((view)->{
                        sharePmCode();
                    });



                }, error -> {
                    printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }
    /**
     * Reads only the first parse result, and otherwise lays out the same views as loadDataForA15.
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
                    // Unlike loadDataForA15, the title prefix and result title are parsed together
                    // as HTML.
                    title.setText(Html.fromHtml("性格倾向分析结果："+data.getData().getParse_info().getResults().get(0).getTitle()));
                    tioad.setText(Html.fromHtml(data.getData().getParse_info().getResults().get(0).getContent()+""));
                    youshi.setText(Html.fromHtml(data.getData().getParse_info().getAdvantage()+""));
                    lieshi.setText(Html.fromHtml(data.getData().getParse_info().getScotoma()+""));
                    SvgTableView svgTableView = findViewById(R.id.svg_view);
                    A11.DataBean.ParseInfoBean parseInfoBean = data.getData().getParse_info();
                    int block_x =  parseInfoBean.getBlock_x();
                    int inner_x = parseInfoBean.getInner_x();
                    int block_y = parseInfoBean.getBlock_y();
                    int inner_y =parseInfoBean.getInner_y();
                    svgTableView.setCor(block_x,inner_x,block_y,inner_y);
                    TextView soap = findViewById(R.id.soapoa);
                    TextView ori = findViewById(R.id.orisd);
                    ori.setText("外向<<<>>>>内向");
                    soap.setText("低<<<<敏感度>>>>高");
                    LinearLayout.LayoutParams svgparams = (LinearLayout.LayoutParams) svgTableView.getLayoutParams();
                    LinearLayout.LayoutParams paramsb = (LinearLayout.LayoutParams) ori.getLayoutParams();//父
                    float textwith = getTextWidth(ori.getPaint(), ori.getText().toString());
                    Paint.FontMetrics fm  = ori.getPaint().getFontMetrics();
                    float dis =  (fm.bottom - fm.top) / 2 - fm.bottom;
                    paramsb.rightMargin= (int) ((-textwith+dis*2)/2);
                    svgparams.rightMargin= (int) (-textwith/2+dis+40);

                    ImageButton magzheButton = findViewById(R.id.share);
                    TextView share = findViewById(R.id.amazy_share);
                    NestedScrollView svg = findViewById(R.id.scroll_view);
                    magzheButton.setOnClickListener((v)->{
                        handleShare(svg);
                    });

                    share.setOnClickListener((view)->{
                        sharePmCode();
                    });

                }, error -> {
                    printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }
    /**
     * The terms list must not be empty: entry 0 fills titlea and every later entry becomes its own
     * inflated row.
     */
    private void loadDataForD02(){
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForD02(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ImageButton magzheButton = findViewById(R.id.share);
                    TextView share = findViewById(R.id.amazy_share);
                    NestedScrollView svg = findViewById(R.id.scroll_view);
                    magzheButton.setOnClickListener((v)->{
                        handleShare(svg);
                    });

                    share.setOnClickListener((view)->{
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
                    // Starts at 1 because entry 0 is already shown in titlea.
                    for (int i = 1; i < data.getData().getParse_info().getTerms().size(); i++) {
                        // Inflated with no parent; addView below attaches it to yxd01.
                        View viewa = View.inflate(this, R.layout.item_d01_ada, null);
                        TextView tk = viewa.findViewById(R.id.title_ac);
                        TextView tv = viewa.findViewById(R.id.tite_val);
                        tk.setText(data.getData().getParse_info().getTerms().get(i).getK()+":");
                        tv.setText(data.getData().getParse_info().getTerms().get(i).getV()+"");
                        // Rows are added to yxd01 without clearing it first.
                        yxd01.addView(viewa);
                    }

                    DLayout2 dLayout2 = findViewById(R.id.convtrain);
                    dLayout2.setData(data);

                }, error -> {
                    printLog("获取数据失败loadDataForF02(): " + error.toString());
                });
    }
}
