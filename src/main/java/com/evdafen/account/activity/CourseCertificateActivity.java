/*
 * Shows a course completion certificate for the course id passed as the cid extra. onCreate binds
 * the views and starts one request. The result fills an optional message block and a fixed
 * sentence built from the returned fields, with each field highlighted in one color. The
 * subscription is kept so onDestroy can dispose it, and the callback then does not touch views
 * after the screen is gone.
 */
package com.evdafen.account.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseCertificateActivity extends BaseSwipeBackActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.jsjy_tv)
    TextView mJsjyTv;
    @BindView(R2.id.jsjyCon_tv)
    View mJsjyConTv;
    @BindView(R2.id.content_tv)
    TextView mContentTv;
    private int mId;
    private Disposable mDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.course_certificate);
        ButterKnife.bind(this);
        // A missing extra gives 0, and the request is still sent with that id.
        mId = getIntent().getIntExtra("cid",0);
        mToolbar.setNavigationOnClickListener(v->{
            finish();
        });
        loadEndDetail();
    }
    private void loadEndDetail() {
        IAccountApiService service = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        mDisposable = service.getEndDetail(mId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result->{
                    // A null result or null data leaves the layout as inflated, and errors are
                    // ignored as well.
                    if(result!=null&&result.getData()!=null){
                        String jsjy = result.getData().getGrd_msg();
                        // An empty or null message hides both the message text and its companion
                        // view, so no empty block remains.
                        if(TextUtils.isEmpty(jsjy)){
                            mJsjyConTv.setVisibility(View.GONE);
                            mJsjyTv.setVisibility(View.GONE);
                        }else{
                            mJsjyConTv.setVisibility(View.VISIBLE);
                            mJsjyTv.setVisibility(View.VISIBLE);
                            mJsjyTv.setText(jsjy);
                        }
                        String babyName = result.getData().getName();
                        String courseTitle = result.getData().getCourse_title();
                        String agency_name = result.getData().getAgency_name();
                        String grd_date = result.getData().getGrd_date();
                        // Concatenating with an empty string turns the count into text, so it can
                        // be located and highlighted like the other fields.
                        String sign_num = ""+result.getData().getSign_num();
                        int color = Color.parseColor("#0D8E4B");
                        // Java string concatenation writes any null field as the word null, and
                        // that word stays in the sentence.
                        String content = "宝宝"+babyName+"已于"+grd_date+"完成"+courseTitle+"全部课程的学习任务，在"+agency_name+"，宝宝和小伙伴们一同度过了"+sign_num+"节课程的快乐时光，" +
                                "学会了更多的新知识和新技能，小小的你有着大大的梦想，未来的日子一定更加精彩！";
                        // Each call receives the span built by the previous one plus the same
                        // plain content, so the five highlights build up one after another. The
                        // first call starts from null.
                        SpannableString withBabyName = StringUtil.getHighLightKeyWordForCertify(null,color,content,babyName);
                        SpannableString withCourseTitle = StringUtil.getHighLightKeyWordForCertify(withBabyName,color,content,courseTitle);
                        SpannableString withAgencyName = StringUtil.getHighLightKeyWordForCertify(withCourseTitle,color,content,agency_name);
                        SpannableString withGrdDate = StringUtil.getHighLightKeyWordForCertify(withAgencyName,color,content,grd_date);
                        SpannableString highlighted = StringUtil.getHighLightKeyWordForCertify(withGrdDate,color,content,sign_num);
                        mContentTv.setText(highlighted);
                    }
                },error->{

                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from reaching views that no longer exist.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
