/*
 * Shows the introduction for either the professional test or the experience test, chosen by the
 * Intent's "type" extra. The matching test categories are fetched from the API as the screen
 * opens. The start button opens a bottom popup over those categories, and picking an entry calls
 * joinTest. On a 200 status, joinTest opens YxTestQuestionsActivity with the same type. The
 * history button opens that questions screen directly, without joining anything. mCategoryDatas is
 * shared between the load callback and the popup, so the popup shows whatever has arrived by the
 * time it is opened.
 */
package com.evdafen.yxtest.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.TestCategorisBean;
import com.evdafen.yxtest.network.IYxTestApiService;
import com.evdafen.yxtest.widget.TestCategoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class YxTestProfessionalActivity extends BaseActivity {
    @BindView(R2.id.contentTV)
    TextView mContentTv;
    @BindView(R2.id.headerIcon)
    ImageView mHeaderIv;
    @BindView(R2.id.start_ceping)
    View mStartView;
    @BindView(R2.id.start_lscp)
    View mHistoryView;

    /**
     * Defaults to 0 when the extra is absent. Any value other than 1 is treated as the
     * professional mode.
     */
    private int mType;

    /**
     * Replaced only by a 200 response with a non-empty list. Until then it is null.
     */
    private List<TestCategorisBean> mCategoryDatas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_test_professional_layout);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("type")){
            mType = bundle.getInt("type");
        }
        handleType();
    }

    private void handleType(){
        if(mType == 1){
            String content = "该测评为体验版测评项目，仅在大体上对受测者的发展状况作出判断，所得结论仅供参考，如需更加专业细致的测评结果及完整的建议方案，欢迎使用“星河智测 专业版”进行测试。如果您需要进一步的咨询与帮助，可联系星河启航工作人员为您提供协助。";
            SpannableString style = StringUtil.getHighLightKeyWord(Color.parseColor("#0B9870"), content, "“星河智测 专业版”");
            // The bold span uses fixed character offsets into content, so any change to that text
            // means recomputing 66 and 76.
            style.setSpan(new StyleSpan(Typeface.BOLD), 66, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContentTv.setText(style);
            mHeaderIv.setImageResource(R.mipmap.intro_bg);

            // The category id sent to the API differs from mType: experience (1) requests 2, and
            // professional (0) requests 1.
            loadCategoris(2);
        }else {
            String content = "该测评为专业版测评项目，通过多个维度，细致全面的对受测者进行综合考量，对现阶段发展状况作出判断，帮助受测者厘清自身思维定式，行为模式，找到优化和改善的方向。如需进一步了解或有心理咨询等相关需求，可联系星河启航工作人员为您提供协助。";
            mContentTv.setText(content);
            mHeaderIv.setImageResource(R.mipmap.introd_bg);

            loadCategoris(1);
        }
    }

    private void loadCategoris(int type){
        IYxTestApiService apiService = RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class);
        apiService.loadYxTestCategorys(type)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Empty or failed results keep the previous value, so the popup may receive
                    // null.
                    if(result.getStatus_code() == 200 && result.getData() != null && result.getData().size() > 0){
                        mCategoryDatas = result.getData();
                    }
                }, error -> {
                    // Concatenating with "" produces a String even when getMessage() is null, in
                    // which case the toast shows "null".
                    ToastUtil.getInstance().showToast(getApplicationContext(), "" + error.getMessage());
                });
    }


    @OnClick({R2.id.toolbar, R2.id.start_ceping, R2.id.start_lscp})
    public void onViewClicked(View v) {
        int id = v.getId();
        // The toolbar view itself is bound as a click target, so tapping anywhere on it closes the
        // screen.
        if(id == R.id.toolbar){
            finish();
        }else if(id == R.id.start_ceping){
            // The shake plays before the login check, so it runs even when the user is not logged
            // in.
            ViewAnimationUtil.shakeMove(mStartView);
            if(!AccountUtil.isLoginAndJumpLogin(this)) return;

            // A new popup is built on each tap, so its onCreate reads mCategoryDatas as it is at
            // that moment.
            new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(new CategoryPopWindow(this))
                    .show();
        }else if(id == R.id.start_lscp){
            //历史测评
            ViewAnimationUtil.shakeMove(mHistoryView);
            if(!AccountUtil.isLoginAndJumpLogin(this)) return;
            // History passes only the mode, and no project is joined on this path.
            Bundle bundle = new Bundle();
            bundle.putInt("type", mType);
            startActivity(bundle, YxTestQuestionsActivity.class);
        }
    }

    /**
     * Bottom sheet that lists the loaded categories, closes from its own button, and starts
     * joinTest with the project id of the chosen child entry.
     */
    private class CategoryPopWindow extends BottomPopupView{

        public CategoryPopWindow(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.yxtest_professional_poplayout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton closeBnt = findViewById(R.id.close);
            TestCategoryView categoryView = findViewById(R.id.test_category);
            // This is the activity's current list, which is null if the category request has not
            // succeeded.
            categoryView.setData(mCategoryDatas);
            categoryView.setOnSelectListener(new TestCategoryView.OnSelectListener() {
                @Override
                public void onSelect(TestCategorisBean.ChildrenBean data) {
                    // The sheet is dismissed before the join request, so it is already gone when
                    // the result arrives.
                    dismiss();

                    joinTest(data.getProject_id());
                }
            });
            closeBnt.setOnClickListener((v)->dismiss());
        }

        @Override
        protected int getMaxHeight() {
            // Limits the sheet to 85% of the window height, for example 1700 px on a 2000 px
            // window.
            return (int)(XPopupUtils.getWindowHeight(getContext())*.85f);
        }
    }

    /**
     * Registers the user for the chosen project. Only a 200 status opens the questions screen with
     * the current mode. Any other status shows the server's message, and this screen stays open in
     * both cases.
     */
    private void joinTest(int project_id){
        IYxTestApiService apiService = RRetrofit.getInstance(this)
                .getApiService(IYxTestApiService.class);
        apiService.joinTest(project_id)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.getStatus_code() == 200 ){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        startActivity(bundle, YxTestQuestionsActivity.class);
                    }else {
                        ToastUtil.getInstance().showToast(getApplicationContext(), "" + result.getMessage());
                    }
                }, error -> {
                    ToastUtil.getInstance().showToast(getApplicationContext(), "" + error.getMessage());
                });
    }

}
