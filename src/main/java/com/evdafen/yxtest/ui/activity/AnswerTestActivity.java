/*
 * Runs one questionnaire screen. It reads the test id, resume position and payment status from the
 * intent extras, then loads the question set over Retrofit and seeds mParams, a map from question
 * id to chosen answer, from the options the server flags as checked. A ViewPager gets one page per
 * question, plus one extra clothing-choice page when the subject code is D01 or D02. Each page
 * shows an image grid with a preview, a plain option grid, or a text option list, depending on the
 * code. Taps store answers in mParams, and text-list taps can also move to the next page. The
 * Previous, Next and Submit buttons, the pager adapter and the progress bar all share
 * mCurPosition, mParams, mQuestion and qType, and the pager exists only after the load succeeds.
 */
package com.evdafen.yxtest.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.DPUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.AntGridView;
import com.evdafen.widget.NoScrollViewPager;
import com.evdafen.widget.WebProgressBarView;
import com.evdafen.widget.datepick.DialogPop;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.AnsParam;
import com.evdafen.yxtest.data.ExteraBean;
import com.evdafen.yxtest.data.OptionsBean;
import com.evdafen.yxtest.data.QuestionColBean;
import com.evdafen.yxtest.data.QuestionsBean;
import com.evdafen.yxtest.data.QuestionxBean;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxtest.widget.DialogYxTestTipPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the state that the inner adapters read and write directly: the current page index, the
 * answer map, the loaded question set and the subject code.
 */
public class AnswerTestActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    /**
     * Read from the "payment_status" extra. After a successful submit, 3 opens TestResultActivity
     * and any other value opens TestResultWaitPayActivity.
     */
    int payment_status;
    /**
     * Read from the "questionType" extra; "TYA01" shows the tip popup, and the value is passed on
     * to the result screens.
     */
    String questionType;

    @BindView(R2.id.numTv)
    TextView numTv;

    @BindView(R2.id.totalTv)
    TextView totalTv;

    @BindView(R2.id.progressBarView)
    WebProgressBarView progressBarView;

    @BindView(R2.id.titleTv)
    TextView mTitleTv;

    @BindView(R2.id.nextTv)
    TextView mNextTv;

    @BindView(R2.id.viewPager)
    NoScrollViewPager mViewPager;
    /**
     * Read from the "answnum" extra. It sets the starting page, and the load handler uses it to
     * decide whether Submit shows at once.
     */
    private int mAnswerNum = 0;
    //用户选择的答案
    private String chose_map = "";

    @BindView(R2.id.last_ques_tv)
    TextView mLastQuesTv;
    @BindView(R2.id.submitTv)
    TextView mSubmitTv;
    @BindView(R2.id.head_iv)
    ImageView mHeadIv;
    /**
     * Sent as a string to both the load call and the upload call.
     */
    int mEduId;
    MyPagerAdapter mAdapter;
    int status;
    /**
     * Set by whichever page instantiateItem built most recently, and used only inside that call to
     * look up the stored answer for the page being built.
     */
    private int mCurQueid;
    /**
     * Stays empty until the load handler sets it, so getCount adds the extra page only once the
     * data has arrived.
     */
    private String qType = "";//题目类型
    /**
     * Null until the load succeeds; every button handler returns early while it is null.
     */
    QuestionColBean mQuestion;
    /**
     * Grid of options for one question. type picks the cell layout, and selectorPosition alone
     * decides which cell is highlighted.
     */
    public class GridViewAdapter extends BaseAdapter{
        private List<OptionsBean> mList;
        int type;//0-图集类型，1-尺寸列表
        /**
         * -1 means no cell is highlighted.
         */
        private int selectorPosition = -1;
        /**
         * Once a selection is made, server-side is_checked flags are no longer applied. Without
         * this, getView would call changeState again on every redraw, notifyDataSetChanged would
         * trigger another redraw, and a user's new choice would be reset to the flagged option.
         */
        boolean enable = true;
        public GridViewAdapter(List<OptionsBean> mList,int type){
            this.mList=mList;
            this.type = type;
        }
        @Override
        public int getCount() {

            // A null list gives an empty grid rather than an exception.
            return mList!=null? mList.size():0;
        }

        @Override
        public Object getItem(int position) {

            return mList!=null? mList.get(position):null;
        }

        @Override
        public long getItemId(int position) {

            return mList!=null? position:0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call instead of reusing convertView; type 0 uses
            // the image-set cell layout and type 1 the list cell layout.
            if(type==0){
                convertView = View.inflate(mContext,R.layout.item_grid_view_a,null);
            }else if(type == 1){
                convertView = View.inflate(mContext,R.layout.item_grid_view,null);
            }
            View containear = convertView.findViewById(R.id.fral);
            ImageView imageView = convertView.findViewById(R.id.gudsoia);
            SuperTextView bgTv = convertView.findViewById(R.id.bk_t);
            OptionsBean bean = mList.get(position);
            // The image URL is the option's field_text with "!ys" appended. The listener returns
            // false, so Glide still delivers the drawable to imageView itself, and the placeholder
            // shows until then.
            Glide.with(mContext).load(bean.getField_text()+"!ys").listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if(imageView!=null){
                        if(resource!=null) {
                            imageView.setImageDrawable(resource);
                        }
                    }
                    return false;
                }
            }).placeholder(R.mipmap.icon_banner_defa).into(imageView);
            // The label and colour come from StringUtil.mapColors keyed by field_val. The stored
            // string is split on "_", the first part becoming the text and the second a colour for
            // Color.parseColor; for example "x_#FF0000" gives text "x" on red.
            if(bgTv!=null&&StringUtil.mapColors.containsKey(bean.getField_val())){
                String strs = StringUtil.mapColors.get(bean.getField_val());
                if(!TextUtils.isEmpty(strs)){
                    String[] arrs = strs.split("_");
                    if(!TextUtils.isEmpty(arrs[0])){
                        bgTv.setText(arrs[0]);
                    }
                    if(!TextUtils.isEmpty(arrs[1])){
                        bgTv.setSolid(Color.parseColor(arrs[1]));
                    }
                }
            }
            //选中的图标或者选中图片类型的变色处理
            if(selectorPosition == position){
                // Highlight depends only on selectorPosition, so at most one cell is highlighted
                // at a time.
                containear.setBackgroundResource(R.drawable.shape_tuji_selecterd);
            }else{
                containear.setBackgroundResource(R.drawable.shape_tuji_normal_a);
            }
            // Only the first flagged option seen while enable is still true is applied, because
            // changeState clears enable before redrawing.
            if(bean.isIs_checked()&&enable){
                //回显情况
                changeState(position);
            }
            return convertView;
        }
        /**
         * Marks pos as the selection, stops further echo of server flags, and redraws the grid.
         */
        public void changeState(int pos){
            this.enable = false;
            selectorPosition = pos;
            notifyDataSetChanged();
        }
        /**
         * Linear search for the first option whose field_val equals value. It selects and returns
         * that option, or returns null without touching the selection when none matches.
         */
        public OptionsBean changeStateForValue(String value){
            for(int i =0;i<mList.size();i++){
                OptionsBean bean = mList.get(i);
                if(bean.getField_val().equals(value)){
                    this.enable = false;
                    selectorPosition = i;
                    notifyDataSetChanged();
                    return bean;
                }
            }

            return null;
        }
    }
    /**
     * Maps question id to its zero-based position. It is rebuilt on every load, and checkNoAns
     * removes entries from it.
     */
    HashMap<Integer,Integer> queidList = new HashMap<>();
    /**
     * Views must be bound before init, which uses them, and showTip runs after init because it
     * reads questionType, which init sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.answer_layout);
        ButterKnife.bind(this);
        // The toolbar's back arrow goes through the same save prompt as the system back key.
        mToolbar.setNavigationOnClickListener(e->{
            confirmExit();
        });

        init();
        showTip();
    }

    /**
     * Shows the custom tip dialog only for question type "TYA01".
     */
    private void showTip() {
        if("TYA01".equals(questionType)){
            new XPopup.Builder(mContext).asCustom(new DialogYxTestTipPop(this)).show();
        }
    }

    /**
     * With no extras, nothing is loaded and no button listeners are attached.
     */
    private void init() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mEduId = bundle.getInt("eduid");
            status = bundle.getInt("status");
            mAnswerNum = bundle.getInt("answnum");
            questionType = bundle.getString("questionType");
            payment_status = bundle.getInt("payment_status");
            // Opens at the page index equal to the stored answer count; for example answnum 3
            // opens the fourth question, position 3.
            mCurPosition = mAnswerNum;
            progressBarView.setPaintWidth(12f);
            progressBarView.setBgColor(Color.parseColor("#E4E4E4"));
            progressBarView.invalidate();
            // The load is asynchronous, so the listeners below are attached before any data exists
            // and guard on mQuestion.
            loadAnswerList();
            // Previous stops at position 0 and otherwise moves back one page without checking
            // answers.
            mLastQuesTv.setOnClickListener(e -> {
                if (this.mCurPosition - 1 < 0) {
                    return;
                }
                this.mCurPosition--;
                updateProgress();
                mViewPager.setCurrentItem(this.mCurPosition);
            });
            mNextTv.setOnClickListener(e -> {
                // Taps before the question set has loaded are ignored.
                if (mQuestion == null) return;
                // The question shown now must be answered before moving on.
                if(!mParams.containsKey(mQuestion.getQuestions().get(mCurPosition).getQuestion_id())){
                    showToast("请先选择一个答案");
                    return;
                }
                mCurPosition++;
                updateProgress();
                // Counting one more answer lets Submit appear on the last question before it is
                // answered. Example: 10 questions and 9 answers, moving to position 9 gives size
                // 10, and mCurPosition 9 is the last position.
                int size = mParams.size()+1;
                mViewPager.setCurrentItem(mCurPosition);
                // Submit replaces Next only on the last position, and only when every question is
                // answered or at most one is still missing; everywhere else Next stays.
                if(mParams.size()==mQuestion.getQuestions().size()||size==mQuestion.getQuestions().size()){
                    if(mCurPosition==mQuestion.getQuestions().size()-1){
                        mNextTv.setVisibility(View.GONE);
                        mSubmitTv.setVisibility(View.VISIBLE);
                    }else {
                        mNextTv.setVisibility(View.VISIBLE);
                        mSubmitTv.setVisibility(View.GONE);
                    }
                }else {
                    mNextTv.setVisibility(View.VISIBLE);
                    mSubmitTv.setVisibility(View.GONE);
                }
            });
            // The shake runs on every tap, before the login check.
            mSubmitTv.setOnClickListener(e -> {
                ViewAnimationUtil.shakeMove(mSubmitTv);
                // When this returns false, nothing is submitted.
                if (!AccountUtil.isLoginAndJumpLogin(this)) {
                    return;
                }
                if (mQuestion == null) return;
                // Uploads with navigation only when the answer count reaches the question count.
                if (mParams.size() >= mQuestion.getQuestions().size()) {
                    uploadAnswer(true);
                } else {
                    // checkNoAns returns a zero-based position, so one is added for the message; a
                    // missing third question gives 2, shown as "第3题".
                    int index = checkNoAns();
                    index+=1;
                    showToast("第"+index+"题还没有做哦");
                }
            });
        }
    }

    /**
     * Removes every answered question id from queidList, then returns the position of the first
     * remaining entry in HashMap iteration order. It falls back to 1 when nothing remains. The
     * removals last until loadAnswerList refills the map.
     */
    private int checkNoAns() {
        int value = 1;
        Iterator<Map.Entry<Integer, AnsParam>> iter = mParams.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, AnsParam> entry = iter.next();
            Integer key = entry.getKey();
            AnsParam val = entry.getValue();
            if(queidList.containsKey(val.q))
            queidList.remove(val.q);
        }
        if(queidList.size()>0){
            Iterator<Map.Entry<Integer, Integer>> it = queidList.entrySet().iterator();
            if(it.hasNext()){
                Map.Entry<Integer, Integer> entry = it.next();
                return entry.getValue();
            }

        }
        return value;
    }

    /**
     * Builds one page per question. curType is the subject code and selects the page layout, while
     * getCount reads the activity's qType; both come from the same code in loadAnswerList.
     */
    class MyPagerAdapter extends PagerAdapter {
        List<QuestionsBean> datas;
        LayoutInflater inflater;
        String curType = "C02";
        ViewPager vp;

        public MyPagerAdapter(List<QuestionsBean> datas,String type) {
            this.datas = datas;
            inflater = LayoutInflater.from(AnswerTestActivity.this);
            curType = type;
        }
        /**
         * For D01 and D02 the last page is the extra clothing choice, so with 5 questions the
         * count is 6.
         */
        @Override
        public int getCount() {
            //D01、D02 多一页附加选择
            if("D01".equals(qType)||"D02".equals(qType))
            return this.datas.size()+1;
            return this.datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by their own root view, the object instantiateItem returns.
            return view == o;
        }

        /**
         * Each page shows the question at its own position posi (the pager also builds the pages
         * beside the current one). mCurQueid is overwritten by whichever page was built last.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int posi) {
            // The pager also builds neighbouring pages, so this uses the shared current position
            // rather than posi to decide whether Previous shows.
            if (mCurPosition == 0) {
                mLastQuesTv.setVisibility(View.INVISIBLE);
            } else {
                mLastQuesTv.setVisibility(View.VISIBLE);
            }
            View v = null;
            int index = posi+1;

            // Clamps a resume position past the end. Example: 10 questions with answnum 10 gives
            // position 9.
            if (mCurPosition >= getCount()) {
                mCurPosition = getCount() - 1;
            }
            //检测是不是最后一道题
            if((index==mParams.size()&&(index==mQuestion.getQuestions().size()))){
                mNextTv.setVisibility(View.GONE);
                mSubmitTv.setVisibility(View.VISIBLE);
            }else if("F01".equals(curType)||"F02".equals(curType)||
                    "F03".equals(curType)||"F04".equals(curType)||"F05".equals(curType)||
                    "F06".equals(curType)
            ){
                mNextTv.setVisibility(View.VISIBLE);
                mSubmitTv.setVisibility(View.GONE);
            }else {
                mSubmitTv.setVisibility(View.GONE);
            }
            // Image-set pages use grid type 0 and a large preview image at the top.
            if ("F01".equals(curType)||"F03".equals(curType)||"F05".equals(curType)) {
                v = View.inflate(AnswerTestActivity.this, R.layout.tuji_layout, null);
                AntGridView gridView = v.findViewById(R.id.grid_view);
                ImageView iconIm = v.findViewById(R.id.top_dti);
                QuestionsBean bean =datas.get(posi);
                TextView titleTv = v.findViewById(R.id.title);
                QuestionxBean ques = bean.getQuestion();
                if(ques!=null){
                    titleTv.setText((posi+1)+". "+ques.getTitle());
                }
                mCurQueid = bean.getQuestion_id();
                GridViewAdapter adapter = new GridViewAdapter(bean.getOptions(),0);
                gridView.setAdapter(adapter);
                // A stored answer is highlighted in the grid, and its "!sm" image is requested for
                // the preview.
                if(mParams.containsKey(mCurQueid)&&mParams.get(mCurQueid)!=null){
                    OptionsBean opt = adapter.changeStateForValue(mParams.get(mCurQueid).v);
                    if(opt!=null){
                        Glide.with(mContext).load(opt.getField_text() + "!sm").listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (iconIm != null) {
                                    if (resource != null) {
                                        iconIm.setImageDrawable(resource);
                                    }
                                }
                                return false;
                            }
                        }).into(iconIm);
                    }

                }
                // The question's own image, with "!sm" appended, is also loaded into the same
                // preview view.
                Glide.with(mContext).load(bean.getQuestion().getImage() + "!sm").listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if(iconIm!=null){
                            if(resource!=null) {
                                iconIm.setImageDrawable(resource);
                            }
                        }
                        return false;
                    }
                }).into(iconIm);
                // A tap highlights the option, shows its "!ys" image in the preview and stores the
                // answer; it does not advance, so the user moves on with Next.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.changeState(position);
                        OptionsBean ob = bean.getOptions().get(position);
                        Glide.with(mContext).load(ob.getField_text()+"!ys").into(iconIm);
                        int qid = bean.getQuestion_id();
                        // Updating the existing entry instead of adding another keeps mParams to
                        // one entry per question, so its size stays equal to the number of
                        // answered questions, which the button logic compares against the question
                        // count.
                        if (mParams.containsKey(qid)) {
                            AnsParam param = mParams.get(qid);
                            param.q = qid;
                            param.v = ob.getField_val();
                        } else {
                            mParams.put(qid, new AnsParam(qid, ob.getField_val()));
                        }
                    }
                });
            } else if ("F02".equals(curType)||"F06".equals(curType)||"F04".equals(curType)) {
                v = View.inflate(AnswerTestActivity.this, R.layout.caiji_layout, null);
                AntGridView gridView = v.findViewById(R.id.grid_view);
                QuestionsBean bean =datas.get(posi);
                TextView titleTv = v.findViewById(R.id.title);
                QuestionxBean ques = bean.getQuestion();
                if(ques!=null){
                    titleTv.setText((posi+1)+". "+ques.getTitle());
                }
                mCurQueid = bean.getQuestion_id();
                GridViewAdapter adapter = new GridViewAdapter(bean.getOptions(),1);
                gridView.setAdapter(adapter);
                if(mParams.containsKey(mCurQueid)&&mParams.get(mCurQueid)!=null){
                    adapter.changeStateForValue(mParams.get(mCurQueid).v);
                }
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.changeState(position);
                        OptionsBean ob = bean.getOptions().get(position);
                        int qid = bean.getQuestion_id();
                        if (mParams.containsKey(qid)) {
                            AnsParam param = mParams.get(qid);
                            param.q = qid;
                            param.v = ob.getField_val();
                        } else {
                            mParams.put(qid, new AnsParam(qid, ob.getField_val()));
                        }
                    }
                });
            } else {
                // This page exists only for D01 and D02, at the position equal to the question
                // count, which is the extra page getCount adds.
                if(("D01".equals(qType)||"D02".equals(qType))&&posi ==mQuestion.getQuestions().size()){
                    //产生一个图集供选择
                    v = View.inflate(AnswerTestActivity.this, R.layout.caiji_layout, null);
                    AntGridView gridView = v.findViewById(R.id.grid_view);
                    TextView titleTv = v.findViewById(R.id.title);
                    titleTv.setText(index+". 衣服");

                    // Each extra item becomes an option, with its image as field_text and its
                    // value, turned into a string, as field_val.
                    List<OptionsBean> list = new ArrayList<>();
                    for(ExteraBean data:mQuestion.getExtra()){
                        OptionsBean be = new OptionsBean();
                        be.setField_text(data.getImg());
                        be.setField_val(data.getValue()+"");
                        list.add(be);

                    }
                    GridViewAdapter adapter = new GridViewAdapter(list,1);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            adapter.changeState(position);
                            // The choice goes into chose_map, not mParams, so it does not change
                            // the answer count; it is sent as the third argument of the upload.
                            // Choosing any item brings up Submit.
                            chose_map = list.get(position).getField_val();
                            mLastQuesTv.setVisibility(View.VISIBLE);
                            mNextTv.setVisibility(View.GONE);
                            mSubmitTv.setVisibility(View.VISIBLE);
                        }
                    });
                }else{
                    // Text-list pages build one TextView per option, with 10dp side padding and
                    // bottom margin and 15dp vertical padding, converted to pixels for this
                    // screen.
                    v = View.inflate(AnswerTestActivity.this, R.layout.item_answer_quwes, null);
                    TextView titleTv = v.findViewById(R.id.title);
                    LinearLayout childContainer = v.findViewById(R.id.container);
                    QuestionsBean bean =datas.get(posi);
                    mCurQueid = bean.getQuestion_id();
                    QuestionxBean ques = bean.getQuestion();
                    if(ques!=null){
                        titleTv.setText((posi+1)+". "+ques.getTitle());
                    }
                    if (bean.getOptions() != null && bean.getOptions().size() > 0) {
                        for (int i = 0; i < bean.getOptions().size(); i++) {
                            int padding15dp = DPUtil.dip2px(15, AnswerTestActivity.this);
                            int padding10dp = DPUtil.dip2px(10, AnswerTestActivity.this);
                            OptionsBean opt = bean.getOptions().get(i);
                            TextView radioButton = (TextView) View.inflate(AnswerTestActivity.this, R.layout.item_as_tv, null);
                            radioButton.setBackgroundResource(R.drawable.selector_answodsa);
                            LinearLayout.LayoutParams paramsA = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsA.bottomMargin = padding10dp;
                            radioButton.setLayoutParams(paramsA);
                            radioButton.setPadding(padding10dp, padding15dp, padding10dp, padding15dp);
                            radioButton.setTextColor(getColor(R.color.main_black));
                            // The label prefix comes from StringUtil.mapWords at the option's
                            // index.
                            radioButton.setText(StringUtil.mapWords.get(i) + ". " + opt.getField_text());
                            int id = bean.getQuestion_id();
                            // An option is marked when it matches the stored answer or, with no
                            // stored answer, when the server flagged it as checked.
                            if(mParams.containsKey(id)){
                                // A stored answer takes precedence over the server's flag, so a
                                // changed answer is shown after the page is rebuilt.
                                AnsParam param = mParams.get(id);
                                if(opt.getField_val().equals(param.v)){
                                    changeState(radioButton, childContainer);
                                }
                            }
                            if(opt.isIs_checked()&&!mParams.containsKey(id)){
                                changeState(radioButton, childContainer);
                            }

                            // The handler receives the question id, the option and the views it
                            // needs to highlight the option and store the answer.
                            radioButton.setOnClickListener(new OptionClickListener(this, id, opt, radioButton, childContainer));
                            childContainer.addView(radioButton);
                        }
                    }
                }
            }
            // The page must be added to the container before it is returned, because ViewPager
            // expects instantiateItem to attach the view.
            container.addView(v);
            return v;
        }

        /**
         * Single selection among the container's children: all are cleared and then the tapped one
         * is selected. Every child of root must be a TextView, or the cast fails.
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

        /**
         * An option of a text-list question was tapped (through OptionClickListener).
         */
        void onItemClick(int id, OptionsBean opt, TextView radioButton, LinearLayout childContainer, View e) {
            if (mParams.containsKey(id)) {
                AnsParam param = mParams.get(id);
                param.q = id;
                param.v = opt.getField_val();
            } else {
                mParams.put(id, new AnsParam(id, opt.getField_val()));
            }
            int curIndex = mCurPosition+1;
            // The extra page adds one to the allowed gap. At position 3, curIndex is 4, and 3
            // stored answers are enough to advance because 3 + 1 is not less than 4.
            if("D01".equals(qType)||"D02".equals(qType)){
                //D01、D02 多一道附加题
                if(mParams.size()+1<curIndex) return;
                if(curIndex==mQuestion.getQuestions().size()+1&&(curIndex==mParams.size()+1)){
                    changeState(radioButton, childContainer);
                    mLastQuesTv.setVisibility(View.VISIBLE);
                    mNextTv.setVisibility(View.GONE);
                    mSubmitTv.setVisibility(View.VISIBLE);
                }else {
                    // Advancing moves the shared position first, so updateProgress and
                    // setCurrentItem both see the new page.
                    AnswerTestActivity.this.mCurPosition++;
                    changeState(radioButton, childContainer);
                    updateProgress();
                    mViewPager.setCurrentItem(AnswerTestActivity.this.mCurPosition);
                }
            }else{
                //常规题目逻辑处理
                if (mParams.size() < curIndex) return;
                // Example: 10 questions on position 9 give curIndex 10; with all 10 answered,
                // Submit replaces Next instead of advancing.
                if(curIndex==mQuestion.getQuestions().size()&&(curIndex==mParams.size())){
                    changeState(radioButton, childContainer);
                    mLastQuesTv.setVisibility(View.VISIBLE);
                    mNextTv.setVisibility(View.GONE);
                    mSubmitTv.setVisibility(View.VISIBLE);
                }else {
                    AnswerTestActivity.this.mCurPosition++;
                    changeState(radioButton, childContainer);
                    updateProgress();
                    mViewPager.setCurrentItem(AnswerTestActivity.this.mCurPosition);
                }
            }
        }



        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view the pager no longer keeps.
            container.removeView((View) object);
        }
    }
    /**
     * The request runs on a new thread and its result is handled on the main thread. The
     * subscription is kept in mDisposables so onDestroy can drop it.
     */
    private void loadAnswerList() {
        mDisposables.add(RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .loadQuestionList(mEduId + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // mQuestion is set before the item check, so the button guards pass even when
                    // the item is missing, though no pager is built in that case.
                    QuestionColBean bean = result.getData();
                    mQuestion = bean;
                    if (bean.getItem() != null) {
                        mTitleTv.setText(bean.getItem().getTitle() + "");
                        totalTv.setText("/" + bean.getItem().getQuestion_num());
                        // Uses the resume position from the extras, so the counter shows it before
                        // any page is built.
                        updateProgress();
                        // Both maps are cleared before being reseeded, so a reload does not keep
                        // entries from an earlier result.
                        mParams.clear();
                        queidList.clear();
                        for(int i =0;i<bean.getQuestions().size();i++){
                            QuestionsBean qb = bean.getQuestions().get(i);
                            queidList.put(qb.getQuestion_id(),i);
                            // Every option flagged as checked writes its question's entry, so if
                            // several are flagged the last one wins and each question still has
                            // one entry.
                            for(int j = 0;j<qb.getOptions().size();j++){
                                OptionsBean ob = qb.getOptions().get(j);
                                //检查用户之前有没有做的记录
                                if(ob.isIs_checked()){
                                    mParams.put(qb.getQuestion_id(),new AnsParam(qb.getQuestion_id(),ob.getField_val()));
                                }
                            }
                        }

                        if (bean.getItem() != null) {
                            String code = bean.getItem().getSubjectcode();
                            // qType must be set before the adapter is created, because getCount
                            // reads it.
                            qType = code;
                            mLastQuesTv.setVisibility(View.VISIBLE);
                            // Only F01 and F02 start with Next visible; instantiateItem later
                            // adjusts Next again as pages are built.
                            if("F01".equals(code)||"F02".equals(code)) {

                                mHeadIv.setVisibility(View.VISIBLE);
                                mNextTv.setVisibility(View.VISIBLE);
                            }else {
                                mHeadIv.setVisibility(View.VISIBLE);
                                mNextTv.setVisibility(View.GONE);
                            }
                            mAdapter = new MyPagerAdapter(bean.getQuestions(),code);
                            mViewPager.setAdapter(mAdapter);
                            // Opens the pager at the resume position.
                            mViewPager.setCurrentItem(mCurPosition);
                        }
                        // Example: with 10 questions, answnum 9 or 10 shows Submit at once instead
                        // of Next.
                        if(mAnswerNum+1==bean.getQuestions().size()||(mAnswerNum==bean.getQuestions().size())){
                            mNextTv.setVisibility(View.GONE);
                            mSubmitTv.setVisibility(View.VISIBLE);
                        }
                    }

                }, e -> {

                    showToast("加载失败，请稍后重试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                }));

    }

    /**
     * Zero-based index of the page on screen, shared by the buttons, the pager adapter and
     * updateProgress.
     */
    private int mCurPosition = 0;
    /**
     * Question id to answer. Its size counts the answered questions and drives every Next/Submit
     * decision.
     */
    Map<Integer, AnsParam> mParams = new HashMap<>();
    /**
     * Holds both network subscriptions so they can be cleared together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Shows the 1-based position and the share done as a percentage, for example position 2 of 8
     * gives 3 and 37.5. Positions past question_num, such as the D01/D02 extra page, leave both
     * unchanged.
     */
    private void updateProgress() {
        if(mQuestion==null) return;
        int index = this.mCurPosition + 1;
        if (index > mQuestion.getItem().getQuestion_num()) {
            return;
        }
        numTv.setText("" + index);
        // Float division keeps fractional progress instead of truncating to whole numbers.
        float progress = Float.valueOf(index) / Float.valueOf(mQuestion.getItem().getQuestion_num()) * 100;
        progressBarView.setProgress(progress);
    }

    /**
     * Answers are sent as a JSON list in HashMap iteration order. Navigation happens only on
     * status 200. Any other status or an error leaves the screen open, with the failure logged
     * and shown in a toast.
     */
    private void uploadAnswer(boolean jump) {
        // Each stored answer is copied into a list that fastjson serializes for the upload.
        Iterator<Map.Entry<Integer, AnsParam>> iter = mParams.entrySet().iterator();
        List<AnsParam> params = new ArrayList<>();
        while(iter.hasNext()){
            Map.Entry<Integer, AnsParam> entry = iter.next();
            Integer key = entry.getKey();
            params.add(entry.getValue());
        }
        String param = JSON.toJSONString(params);
        mDisposables.add(RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class)
                .uploadAnswer(""+mEduId,param,chose_map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // With jump false, as when saving from the exit prompt, a successful save just
                    // closes the screen.
                    if (result.getStatus_code() == 200) {

                        if (jump) {
                            // Both branches pass the same three values and close this screen; only
                            // the target screen differs.
                            if (payment_status == 3) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("eduid", mEduId);
                                bundle.putString("questionType", "" + questionType);
                                bundle.putInt("payment_status", payment_status);
                                startActivity(bundle, TestResultActivity.class);
                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("eduid", mEduId);
                                bundle.putString("questionType", questionType);
                                bundle.putInt("payment_status", payment_status);
                                startActivity(bundle, TestResultWaitPayActivity.class);
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        showToast("保存失败，请稍后重试");
                    }
                }, e -> {
                    showToast("保存失败，请稍后重试");
                    printLog("我关注的圈子列表获取失败: " + e.toString());
                }));
    }

    /**
     * With at least one answer stored, a popup asks to save; confirming uploads without opening a
     * result screen, and cancelling keeps the user here. With no answers the screen closes
     * directly.
     */
    private void confirmExit() {
        if(mParams!=null&&mParams.size()>0){
            new XPopup.Builder(mContext)
                    .asCustom(new DialogPop(mContext, "温馨提示", "您的测评记录已保存，下次进入可继续本次答题", "", "确定", true, new DialogPop.OnDialogClickCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            uploadAnswer(false);
                        }
                    })).show();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back key goes through the same save prompt as the toolbar arrow.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes pending requests so their callbacks do not run after the screen is
        // destroyed.
        mDisposables.clear();
        super.onDestroy();
    }
}
