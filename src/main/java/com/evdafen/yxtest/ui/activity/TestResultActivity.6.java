package com.evdafen.yxtest.ui.activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.edu.widget.ExpendTableLayout;
import com.evdafen.edu.widget.YxA1008Layout;
import com.evdafen.edu.widget.YxA108View;
import com.evdafen.edu.widget.YxC02View;
import com.evdafen.edu.widget.YxTableLayout;
import com.evdafen.edu.widget.Yxa05Table;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A05;
import com.evdafen.yxtest.data.A1008;
import com.evdafen.yxtest.data.C02;
import com.evdafen.yxtest.data.F01;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TestResultActivity extends BaseActivity {
    private   int mEduId;



    /**
     * Fills the F01 result screen with the fixed legend table, the summary text and image, and the
     * two expandable tables, then wires both share actions.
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
        // The B1–B9 legend is filled before the null checks, so it shows even when no result data
        // arrives. Any early return below leaves both share buttons without listeners.
        yxTableLayout.setData(dataItemList,Color.parseColor("#FFFBF1"),-1);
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
        // String concatenation turns the value into text, so a null value is shown as "null".
        dd.setText(""+data.getData().getParse_info().getLight_text());
        ImageView icon_src=findViewById(R.id.icon_src);
        gxxm.setText(""+data.getData().getParse_info().getSubject());
        Glide.with(mContext)
                .load(data.getData().getParse_info().getFull_light_url()+"!sm")
                .into(icon_src);



        if (data.getData().getParse_info().getAdaptation()!=null&&data.getData().getParse_info().getAdaptation().size()>0) {
            String[] keyList = new String[]{"个性中的情绪盲点",

                    "情境中遇到挫折时的情绪表现",

                    "负面情况感受程度",

                    "个性模式与生涯方向",

                    "有形或无形的防御程度",

                    "人际关系"};


            List<ExpendTableLayout.DataItem> dataItemList1 = new ArrayList<>();
            for (int i = 0; i < data.getData().getParse_info().getAdaptation().size(); i++) {
                ExpendTableLayout.DataItem dataItem = new ExpendTableLayout.DataItem();
                // Titles cycle through the six labels, so a seventh item (i = 6) reuses the first
                // label.
                dataItem.title = keyList[i % keyList.length];
                dataItem.desc = data.getData().getParse_info().getAdaptation().get(i).getSubject();
                if (data.getData().getParse_info().getAdaptation().get(i).getTerms()!=null){
                    // An adaptation entry with a non-null terms list must hold at least two terms,
                    // because get(0) and get(1) are read without a size check.
                    if (data.getData().getParse_info().getAdaptation().get(i).getTerms().get(0)!=null) {
                        dataItem.key1 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(0).getTitle();
                        dataItem.value1 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(0).getValue();
                    }
                    if (data.getData().getParse_info().getAdaptation().get(i).getTerms().get(1)!=null){
                        dataItem.key2 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(1).getTitle();
                        dataItem.value2 = data.getData().getParse_info().getAdaptation().get(i).getTerms().get(1).getValue();
                    }
                }


                dataItemList1.add(dataItem);
            }
            ExpendTableLayout expendTableLayout = findViewById(R.id.expend_table);

            expendTableLayout.setData(dataItemList1, true);

        }
        if (data.getData().getParse_info().getResolve()!=null&&data.getData().getParse_info().getResolve().size()>0){
            String[] keyList = new String[]{"基本学习能力的表现",

                    "处理内心不安，危机及挫折之能力",

                    "工作基本准备度与发展方向"};
            List<ExpendTableLayout.DataItem> dataItemList1 = new ArrayList<>();
            for (int i = 0; i < data.getData().getParse_info().getResolve().size(); i++) {
                ExpendTableLayout.DataItem dataItem = new ExpendTableLayout.DataItem();
                // There are only three labels here, so a fourth resolve item (i = 3) gets the
                // first label again.
                dataItem.title = keyList[i % keyList.length];
                dataItem.desc = data.getData().getParse_info().getResolve().get(i).getSubject();
                if (data.getData().getParse_info().getResolve().get(i).getTerms()!=null){
                    // Same rule as for adaptation: a non-null terms list needs at least two
                    // entries.
                    if (data.getData().getParse_info().getResolve().get(i).getTerms().get(0)!=null) {
                        dataItem.key1 = data.getData().getParse_info().getResolve().get(i).getTerms().get(0).getTitle();
                        dataItem.value1 = data.getData().getParse_info().getResolve().get(i).getTerms().get(0).getValue();
                    }
                    if (data.getData().getParse_info().getResolve().get(i).getTerms().get(1)!=null) {
                        dataItem.key2 = data.getData().getParse_info().getResolve().get(i).getTerms().get(1).getTitle();
                        dataItem.value2 = data.getData().getParse_info().getResolve().get(i).getTerms().get(1).getValue();
                    }
                }
                dataItemList1.add(dataItem);
            }
            ExpendTableLayout expendTableLayout = findViewById(R.id.expend_table_b);


            expendTableLayout.setData(dataItemList1, true);

        }
        //分享
        imageButton.setOnClickListener(e -> {
            handleShare(scrollView);
        });
        amazy_share.setOnClickListener(e -> {
            sharePmCode();
        });

    }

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

    private void loadDataForA1008() {

        // The request runs on a new thread, and the result is handled on the main thread because
        // the handlers touch views.
        RRetrofit.getInstance(this).getApiService(IYxTestApiService.class).loadDataForA1008(mEduId+"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    handleDataForA1008(result);
                }, (e) -> {
                    // Only this loader reports a failure through handleException; the A05 and C02
                    // loaders only log it.
                    handleException();
                    printLog("获取数据失败loadDataForA1008(): " + e.toString()+"  eu_id= "+mEduId);



                });
    }

    /**
     * Fills the A05 screen: the physical age, the table, and an image resized to the view width.
     */
    private void handleDataForA05(A05 data){
        Yxa05Table yxa05Table= findViewById(R.id.yx_05_la);
        ImageView imageView=findViewById(R.id.imagerview);
        ImageButton imageButton=findViewById(R.id.share);
        TextView amazy_share=findViewById(R.id.amazy_share);
        TextView slnntv=findViewById(R.id.slnl);
        // data itself is dereferenced without a check, so callers must not pass null.
        if (data.getData() != null) {
            if (data.getData().getParse_info()!=null) {
                slnntv.setText(""+data.getData().getParse_info().getPhysical_age());
            }

        }

        NestedScrollView nestContaihn=findViewById(R.id.scroll_view);
        yxa05Table.setListData(data);

        if (data.getData() != null && data.getData().getParse_info() != null) {
        Glide.with(mContext)
                .load(data.getData().getParse_info().getFull_img()+"!ys-0")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }


                        // FIT_XY makes the drawable fill exactly the bounds computed below, which
                        // already match its ratio.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // The height is derived from the laid-out width so the image keeps its
                        // aspect ratio. For example, a 1080 px wide view with no padding and a
                        // 540x800 image gives scale 2 and height 1600. If the view has not been
                        // laid out yet, its width is 0 and only the padding remains.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) drawable.getIntrinsicWidth();
                        int vh = Math.round(drawable.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setImageDrawable(drawable);
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide still deliver the drawable to the target as
                        // usual.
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

        // This uses the same threading as loadDataForA1008, but a failure is only logged.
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
     * Builds one YxC02View per result and appends it to c_02_cont. The share listeners are set
     * only when every level down to the results list is non-null.
     */
    private void handleDataC02(C02 data){

        LinearLayout c_02_cont=findViewById(R.id.c_02_cont);
        ImageButton imageButton=findViewById(R.id.share);
        TextView amazy_share=findViewById(R.id.amazy_share);
        NestedScrollView nestContaihn=findViewById(R.id.c02_container);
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
            // The root of item_test_cdia must be a YxC02View for this cast. A view is added for
            // every result, even a null one, which then stays empty. Calling this method again
            // appends more views without clearing the container.
            YxC02View yxC02View = (YxC02View) View.inflate(this, R.layout.item_test_cdia,null);
            if (data.getData().getParse_info().getResults().get(i)!=null) {
                String title = data.getData().getParse_info().getResults().get(i).getTitle();
                List<YxC02View.DataItem> itemList = new ArrayList<>();
                // Each non-null result must carry a non-null data list.
                for (int j = 0; j < data.getData().getParse_info().getResults().get(i).getData().size(); j++) {
                    if (data.getData().getParse_info().getResults().get(i).getData().get(j)!=null) {
                        int type = data.getData().getParse_info().getResults().get(i).getData().get(j).getType();
                        String value = data.getData().getParse_info().getResults().get(i).getData().get(j).getValue();
                        YxC02View.DataItem dataItem = new YxC02View.DataItem(type, value);
                        itemList.add(dataItem);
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
     * Captures the whole scroll content as one bitmap and opens the share sheet with it.
     */
    private void handleShare(NestedScrollView nestedScrollView){

        // The bitmap height is the sum of all child heights, so the capture covers the whole
        // scrollable content, not only the visible part. A zero width or zero total height, such
        // as before layout or with no children, makes createBitmap throw.
        int h = 0;
        for (int i = 0; i < nestedScrollView.getChildCount(); i++) {

            h += nestedScrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so transparent areas would come out black. Painting
            // each child white first prevents that. The white background stays on the views after
            // sharing.
            nestedScrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //生成bitmap
        Bitmap bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        nestedScrollView.draw(canvas);
        ShareUtil.showBottomSheetForYxtest(this, bitmap);
    }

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

}
