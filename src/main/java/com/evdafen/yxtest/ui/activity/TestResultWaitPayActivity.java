/*
 * Shows a blurred preview of a test result with a buy button, and the picture is chosen by a
 * question-type code from the intent. onCreate reads questionType and eduid from the extras and
 * binds the views. It then loads into mImageView the URL picked by getUrl, with "!ys" appended.
 * The buy button passes both values unchanged to YxPayActivity and closes this screen, while the
 * toolbar arrow only closes it.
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
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;

public class TestResultWaitPayActivity extends BaseActivity {

    @BindView(R2.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.wait_test_image)
    ImageView mImageView;

    @BindView(R2.id.buy_now)
    TextView mBuyNowTv;

    /**
     * getUrl switches on this value, so it must be non-null when onCreate reaches that call, yet
     * it is filled only when the intent has extras.
     */
    private String mQuestionType;
    /**
     * Bundle.getInt returns 0 when the eduid key is absent.
     */
    private int mEduId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.test_result_wait_pay);
        // Binding has to follow setContentView, because the R2 ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mQuestionType = bundle.getString("questionType");
            mEduId = bundle.getInt("eduid");
        }
        mToolbar.setNavigationOnClickListener(v -> finish());
        mBuyNowTv.setOnClickListener(v -> {
            Bundle bun = new Bundle();
            // The payment screen gets the same keys and values this screen received.
            bun.putString("questionType", mQuestionType);
            bun.putInt("eduid", mEduId);
            startActivity(bun, YxPayActivity.class);
            // Finishing right after startActivity removes this preview, so going back from payment
            // does not return here.
            finish();
        });
        // The suffix goes on every URL getUrl returns, so for example code A09 loads the a10.jpg
        // address followed by "!ys".
        String url = getUrl() + "!ys";
        Glide.with(mContext).load(url).into(mImageView);
    }

    // Blurred preview image for the given question type
    private String getUrl() {
        // Several codes share one image. A08, A09 and A10 use a10; F02, F04 and F06 use f02; A12
        // and A20 use a12; C05 and C06 use c05. A14 and A15 use a14, D01 and D02 use d01, and F01,
        // F03 and F05 use f01.
        switch (mQuestionType) {
            case "F01":
                return "https://static.testapp.example/evaluation/foggy/f01.jpg";
            case "A08":
            case "A09":
            case "A10":
                return "https://static.testapp.example/evaluation/foggy/a10.jpg";
            case "A05":
                return "https://static.testapp.example/evaluation/foggy/a05.jpg";
            case "C03":
                return "https://static.testapp.example/evaluation/foggy/c03.jpg";
            case "F04":
            case "F06":
                return "https://static.testapp.example/evaluation/foggy/f02.jpg";
            case "A06":
                return "https://static.testapp.example/evaluation/foggy/a06.jpg";
            case "C02":
                return "https://static.testapp.example/evaluation/foggy/c02.jpg";
            case "C05":
                return "https://static.testapp.example/evaluation/foggy/c05.jpg";
            case "F02":
                return "https://static.testapp.example/evaluation/foggy/f02.jpg";
            case "A20":
            case "A12":
                return "https://static.testapp.example/evaluation/foggy/a12.jpg";
            case "D01":
                return "https://static.testapp.example/evaluation/foggy/d01.jpg";
            case "C06":
                return "https://static.testapp.example/evaluation/foggy/c05.jpg";
            case "B01":
                return "https://static.testapp.example/evaluation/foggy/b01.jpg";
            case "A14":
                return "https://static.testapp.example/evaluation/foggy/a14.jpg";
            case "A15":
                return "https://static.testapp.example/evaluation/foggy/a14.jpg";
            case "D02":
                return "https://static.testapp.example/evaluation/foggy/d01.jpg";
            case "A11":
                return "https://static.testapp.example/evaluation/foggy/a11.jpg";
            case "F05":
                return "https://static.testapp.example/evaluation/foggy/f01.jpg";
            case "F03":
                return "https://static.testapp.example/evaluation/foggy/f01.jpg";
            // Any code not listed gets the f01 image instead of an error, so a new type still
            // shows some preview.
            default:
                return "https://static.testapp.example/evaluation/foggy/f01.jpg";
        }
    }
}
