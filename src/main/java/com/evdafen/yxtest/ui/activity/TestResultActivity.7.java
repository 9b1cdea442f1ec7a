package com.evdafen.yxtest.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.edu.widget.ExpendTableLayout;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A06;
import com.evdafen.yxtest.network.IYxTestApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TestResultActivity extends BaseActivity {
    private int mEduId;

    /**
     * Fills the result screen from an A06 response. It returns early, leaving the views untouched,
     * if the response, its data or its parse info is null.
     */
    private void handleDataA06(A06 t) {
        ImageButton shareIb = (ImageButton) findViewById(R.id.share);
        NestedScrollView nestContaihn = (NestedScrollView) findViewById(R.id.scroll_view);
        ExpendTableLayout tableLayout;
        ExpendTableLayout tableLayout1;
        TextView testName;
        ImageView imageView;
        TextView sjnl;
        TextView slnt;
        tableLayout = (ExpendTableLayout) findViewById(R.id.expend_table_b);
        tableLayout1 = (ExpendTableLayout) findViewById(R.id.expend_table_c);
        testName = (TextView) findViewById(R.id.sadas);
        imageView = (ImageView) findViewById(R.id.imagerview);
        sjnl = (TextView) findViewById(R.id.sjnl);
        slnt = (TextView) findViewById(R.id.sojpda);
        TextView share = (TextView) findViewById(R.id.amazy_share);
        share.setOnClickListener(v -> sharePmCode());

        // The share text listener above is attached even when data is missing, but the share
        // button below is wired only when the result has parse info.
        if (t == null || t.getData() == null || t.getData().getParse_info() == null) {
            return;
        }

        // The value is shown as a percentage.
        testName.setText(t.getData().getParse_info().getResult_rdq() + "%");

        Glide.with(mContext).load(t.getData().getParse_info().getFull_img() + "!ys-0")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        // The view keeps its layout size.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }

                        // FIT_XY fills the computed box exactly, and because the height follows
                        // the drawable's ratio, the image is not distorted.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Fits the image to the view's inner width and keeps its aspect ratio. For
                        // example, a 1080 px wide view with no padding and a 540×900 drawable
                        // gives scale 2.0 and a height of 1800. Before layout, getWidth() is 0, so
                        // the height collapses to the vertical padding.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setImageDrawable(resource);
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide also deliver the resource to the target as
                        // usual, after the height has been adjusted.
                        return false;
                    }
                }).into(imageView);

        // Appending "" forces the CharSequence overload. If the value is numeric, setText(int)
        // would be read as a string resource id.
        sjnl.setText(t.getData().getParse_info().getResult_actual_age() + "");
        slnt.setText(t.getData().getParse_info().getResult_mental_age() + "");
        // These descriptions are fixed text and are the same for every result. Only the fields
        // read above come from the response.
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
        tableLayout.setData(dataListB,true);

        List<ExpendTableLayout.DataItem> dataListC = new ArrayList<>();
        dataListC.add(new ExpendTableLayout.DataItem("语文智慧", "", "概念说明", "是指有效的运用口头语言或文字表达自己的思想并理解他人，灵活掌握语音、语义、语法，具备用言语思维、用言语表达和欣赏语言深层内涵的能力结合在一起并运用自如的能力，包含听、说、读、写。语言能力的发展必须以沟通为基础，语文智慧在个人整体发展中的重要性包括：提升学习、思考、组织、阅读、写作及解决问题的能力，从而提升自信与自尊，建立良好的人际关系。", "提升智慧的参考方案", "阅读、写作、交谈、讲故事、参与讨论。", null));
        dataListC.add(new ExpendTableLayout.DataItem("逻辑数学智慧", "", "概念说明", "有效地计算、测量、推理、归纳、分类，并进行复杂数学运算的能力。这项智能包括对逻辑的方式和关系，陈述和主张，功能及其他相关的抽象概念的敏感性。提升“逻辑数学智慧”的各种步骤包括：分类、分等、推论、概括、计算和假设检定。", "提升智慧的参考方案", "多参与数字运算、推理有关联的游戏及各类型与之有关的活动，通过体验式学习逐渐锻炼其对应能力。", null));
        dataListC.add(new ExpendTableLayout.DataItem("视觉空间智慧", "", "概念说明", "是指准确感知视觉空间及周围一切事物，并且能把所感觉到的形象通过各类具体方式表现出来。这项智慧包括对色彩、线条、形状、形式、空间及它们之间关系的敏感性。这其中也包括将视觉和空间的形象立体化在脑海中呈现出来，以及在一个空间的矩阵中很快地找出方向的能力。", "提升智慧的参考方案", "让孩子多进行堆模型、拼图、做手工艺、拍摄、绘画、围棋、密室逃脱等活动，让孩子置身于不同类型的空间之中，让孩子在不同场景中自行体会视觉与空间之间的联系。", null));
        dataListC.add(new ExpendTableLayout.DataItem("自然观察智慧", "", "概念说明", "是指善于观察自然界中的各种事物，能够欣赏、辨识动植物及连结生命组织的能力，有着强烈的好奇心和求知欲，有着敏锐的观察能力，能了解各种事物的细微差别。对于自然景观，例如植物、动物、天文等都有兴趣关注。能适应环境、了解动植物的关系，亲近大自然。", "提升智慧的参考方案", "多接触大自然，参观博物馆、动物园、植物园，亲自参与植物种植，或者参与动物、昆虫有关的养育活动。", null));
        dataListC.add(new ExpendTableLayout.DataItem("音乐智慧", "", "概念说明", "能够敏锐地感知音调、旋律、节奏、音色，具有感知、辨识、改变和表达音乐的能力。", "提升智慧的参考方案", "让孩子多参与与音乐、旋律有关的各类活动。如：唱歌、学习乐器、欣赏演唱会或音乐会等……", null));
        dataListC.add(new ExpendTableLayout.DataItem("肢体动觉智慧", "", "概念说明", "是指善于运用整个身体来表达思想和情感、灵巧地运用双手制作或操作物体的能力。这项智能包括特殊的身体技巧，如平衡、协调、敏捷、力量、弹性和速度以及由触觉所引起的能力。", "提升智慧的参考方案", "多参与各类体育运动、竞技或竞赛性游戏和表演训练等。", null));
        dataListC.add(new ExpendTableLayout.DataItem("人际沟通智慧", "", "概念说明", "是指能很好地理解别人和与人交往的能力。这包括对脸部表情、声音及动作的敏感性，善于察觉他人的情绪、情感，体会他人的感觉感受，辨别不同人际关系的暗示以及对这些暗示做出适当反应的能力。", "提升智慧的参考方案", "多参与集体活动、主动建立社交关系，多进行与之相关的训练，主动与他人互动沟通。", null));
        dataListC.add(new ExpendTableLayout.DataItem("内省智慧", "", "概念说明", "有自知之明，并据此做出适当行为的能力。这项智能能够认识自己的长处和短处，意识到自己的内在爱好、情绪、意向、脾气和自尊，喜欢独立思考。", "提升智慧的参考方案", "多与他人分享，并充分表达自己的想法。在认识、了解自己的能力及情绪的基础上，订立个人目标及计划，培养自律性。", null));
        tableLayout1.setData(dataListC,true);

        // The scroll view is passed so the share handler gets the whole scrollable content, not
        // only the visible part.
        shareIb.setOnClickListener(v -> handleShare(nestContaihn));
    }

    private void loadDataForA06() {
        // The request runs off the main thread, and results come back on the main thread because
        // handleDataA06 touches views. Errors are only logged, so the screen keeps its layout
        // defaults.
        RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadDataForA06(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> handleDataA06(t)
                        , e -> printLog("获取数据失败loadDataForA06(): " + e.toString()));


    }

}
