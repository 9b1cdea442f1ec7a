/*
 * Shows a blurred result preview whose image URL comes straight from the intent, not from a lookup
 * by question type. onCreate reads two integers, under the keys euid and eduid, along with the url
 * string. The buy button forwards both integers under the same keys to YxPayNewActivity and then
 * finishes, while the toolbar arrow only closes the screen.
 */
package com.evdafen.yxtest.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdafen.base.activity.BaseActivity;
import com.evdafen.util.LogUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;

public class TestResultWaitPayNewActivity extends BaseActivity {
    @BindView(R2.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.wait_test_image)
    ImageView mImageView;

    @BindView(R2.id.buy_now)
    TextView mBuyNowTv;

    private int mEduId;
private	int mEdiuId;
private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.test_result_wait_pay);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // euid and eduid are separate keys held in separate fields, and each is forwarded
            // under its own key, so renaming either key changes what the payment screen receives.
            mEduId = bundle.getInt("euid");
           mEdiuId = bundle.getInt("eduid");
         url = bundle.getString("url");
        }
LogUtil.e(TestResultWaitPayActivity.class,"模糊图地址："+url);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mBuyNowTv.setOnClickListener(v -> {
            Bundle bun = new Bundle();
            bun.putInt("euid", mEduId);
            bun.putInt("eduid", mEdiuId);
            startActivity(bun, YxPayNewActivity.class);
            finish();
        });
        // url stays null when the intent has no extras or no url entry, and in that case it is
        // passed to Glide as it is.
        Glide.with(mContext).load(url).into(mImageView);
    }

   
}
