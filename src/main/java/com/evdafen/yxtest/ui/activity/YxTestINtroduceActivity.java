/*
 * Introduction screen with two entry buttons that each require a login and then open their test
 * screen. As the content scrolls, the toolbar's title and back text fade in.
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

public class YxTestINtroduceActivity extends BaseActivity {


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



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_test_introduce);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(__ -> finish());

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Opacity grows with scroll distance, for example 0.5 at 500 px, and reaches full
                // opacity at 1000 px.
                float alpha = scrollY / (float)1000;
                mTitleTv.setAlpha(alpha);
                mBackTv.setAlpha(alpha);
            }
        });
    }


    @OnClick({R2.id.yxzczyb, R2.id.tiyanban})
    public void onViewClicked(View v) {
        int id = v.getId();
        if(id == R.id.yxzczyb){
            // When the login check returns false, nothing else happens here.
            if(!AccountUtil.isLoginAndJumpLogin(this)) return;
            //专测
            startActivity(YxTestActivity.class);
            // Finishing removes the intro from the back stack, so pressing back in the test screen
            // does not return here.
            finish();

        }else if(id == R.id.tiyanban){
            //体验版
            if(!AccountUtil.isLoginAndJumpLogin(this)) return;
            startActivity(YxExpActivity.class);
            finish();
        }
    }
}
