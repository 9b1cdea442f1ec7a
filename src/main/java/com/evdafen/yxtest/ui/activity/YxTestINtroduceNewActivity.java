/*
 * Newer introduction screen whose buttons open YxTestProfessionalActivity in professional (type 0)
 * or experience (type 1) mode, or open YxTestActivity. The third button and its divider are shown
 * only when the launching Intent carries type 1. Each button first requires a login. Unlike the
 * older intro, this screen is not finished, so back returns to it. The title and back text fade in
 * with scrolling.
 */
package com.evdafen.yxtest.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.base.activity.BaseActivity;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;

public class YxTestINtroduceNewActivity extends BaseActivity {


    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.bgImageView)
    ImageView bgImageView;
    @BindView(R2.id.backTv)
    TextView mBackTv;
    @BindView(R2.id.titleTv)
    TextView mTitleTv;
    @BindView(R2.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R2.id.wzbzxbg)
    View mWzbDivider;
    @BindView(R2.id.wanzb)
    TextView mWzbView;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_test_new_introduce);
        ButterKnife.bind(this);

        Bundle b = getIntent().getExtras();
        if(b != null){
            // getInt returns 0 for a missing key, so a bundle without "type" also hides the extra
            // entry.
            if(b.getInt("type") == 1){
                mWzbDivider.setVisibility(View.VISIBLE);
                mWzbView.setVisibility(View.VISIBLE);
            }else {
                mWzbDivider.setVisibility(View.GONE);
                mWzbView.setVisibility(View.GONE);
            }
        }else {
            mWzbDivider.setVisibility(View.GONE);
            mWzbView.setVisibility(View.GONE);
        }

        mToolbar.setNavigationOnClickListener(__ -> finish());

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Same fade as the older intro: 0 at the top, and fully opaque from 1000 px of
                // scroll.
                float alpha = scrollY / (float)1000;
                mTitleTv.setAlpha(alpha);
                mBackTv.setAlpha(alpha);
            }
        });
    }


    @OnClick({R2.id.zhuanyb, R2.id.tiyanb, R2.id.wanzb})
    public void onViewClicked(View v) {
        int id = v.getId();
        if(id == R.id.zhuanyb){
            if(!AccountUtil.isLoginAndJumpLogin(this)) return;
            //专业
            Bundle b = new Bundle();
            // Type 0 makes the professional screen show its professional text and load category
            // list 1.
            b.putInt("type", 0);
            startActivity(b, YxTestProfessionalActivity.class);

        }else if(id == R.id.tiyanb){
            //体验版
            if(!AccountUtil.isLoginAndJumpLogin(this)) return;
            Bundle b = new Bundle();
            // Type 1 selects the experience text and category list 2 on the professional screen.
            b.putInt("type", 1);
            startActivity(b, YxTestProfessionalActivity.class);
        }else if(id == R.id.wanzb){
            if(!AccountUtil.isLoginAndJumpLogin(this)) return;
            startActivity(YxTestActivity.class);

        }
    }
}
