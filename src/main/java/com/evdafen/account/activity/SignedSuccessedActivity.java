/*
 * Shows a confirmation screen for a lesson check-in. After binding views it reads a serialized
 * LessonDataBean from the intent extras under the key "data". It fills in the agency name, the
 * teacher list, the lesson content and the current device time. The toolbar's navigation button
 * closes the screen, and without extras the views keep their layout defaults.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.LessonDataBean;
import com.evdafen.base.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignedSuccessedActivity extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.name)
    TextView mTitleNameTv;
    @BindView(R2.id.time)
    TextView mTimeTv;
    @BindView(R2.id.skjs_item)
    TextView mSkjsTv;
    @BindView(R2.id.bjknr_item)
    TextView mBjnrTv;
    LessonDataBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.signed_success_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBean = (LessonDataBean) bundle.getSerializable("data");
            mTitleNameTv.setText(mBean.getAgency_name() + "");
            // Each teacher is appended followed by two spaces, so teachers A and B give the prefix
            // then "A  B  ". A null or empty list gets the placeholder text instead.
            StringBuilder sb = new StringBuilder("授课教师：");
            if (mBean.getTeacher() != null && mBean.getTeacher().size() > 0) {
                for (String teach : mBean.getTeacher()) {
                    sb.append(teach + "  ");
                }
                mSkjsTv.setText(sb.toString() + "");
            } else {
                sb.append("暂未安排教师");
                mSkjsTv.setText(sb.toString() + "");
            }
            mBjnrTv.setText("本节内容：" + mBean.getContent());
            // The time shown is the moment this screen is created, not a time taken from the bean.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mTimeTv.setText(format.format(new Date()));
        }

    }
}
