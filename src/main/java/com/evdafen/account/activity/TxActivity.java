/*
 * Runs the withdrawal request screen. The user picks a per-unit amount from four presets, changes
 * a unit count with minus and plus buttons, fills in two text fields and submits. onCreate binds
 * the views, styles the status bar, wires the preset and navigation listeners, then fetches the
 * balance through loadUserAssets. mMonery and mTotal hold the current selection, and each handler
 * rewrites the submit label as their product. startTx checks that product against mAvalibaleMonery
 * before calling the API, and reloads the balance after a successful request.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.progressdialog.LoadDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The view fields below are filled by TxActivity_ViewBinding through ButterKnife.bind, so they are
 * null until onCreate has called bind.
 */
public class TxActivity extends BaseSwipeBackActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.zfbzh)
    EditText mZfbzhEt;
    @BindView(R2.id.zfbxm)
    EditText mZfbxmEt;
    @BindView(R2.id.ktxje_value)
    TextView mMoneryTv;
    @BindView(R2.id.num)
    TextView mNumTv;
    @BindView(R2.id.login_input_submit)
    SuperTextView mSubmitTv;
    @BindView(R2.id.ershi)
    TextView mErsiTv;
    @BindView(R2.id.wushi)
    TextView mWushiTv;
    @BindView(R2.id.yibai)
    TextView mYibaiTv;
    @BindView(R2.id.wubai)
    TextView mWubaiTv;
    @BindView(R2.id.txjd)
    TextView mTxjdTv;
    /**
     * Stays 0 until loadUserAssets succeeds, so until then startTx rejects every submit, because
     * the smallest possible request is 20.
     */
    private double mAvalibaleMonery = 0;//账户余额
    /**
     * Only the preset listeners change this, to 20, 50, 100 or 500; it is 20 when no preset has
     * been tapped.
     */
    private int mMonery = 20; //单份提现金额
    /**
     * Kept in step with the text of mNumTv, which the minus and plus handlers read back and parse
     * instead of using this field.
     */
    private int mTotal = 1;//提现份数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.tx_layout);
        // bind must come after setContentView, because it looks the views up in the inflated
        // layout, and before initView, which uses the bound fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initView();
        // Called last so the balance label and listeners already exist when the response arrives.
        loadUserAssets();
    }


    private void initView() {
        mToolbar.setNavigationOnClickListener(e -> finish());
        mErsiTv.setOnClickListener(e -> {
            mMonery = 20;
            changeBackground(mErsiTv);
        });
        mWushiTv.setOnClickListener(e -> {
            mMonery = 50;
            changeBackground(mWushiTv);
        });
        mYibaiTv.setOnClickListener(e -> {
            mMonery = 100;
            changeBackground(mYibaiTv);
        });
        mWubaiTv.setOnClickListener(e -> {
            mMonery = 500;
            changeBackground(mWubaiTv);
        });
        mTxjdTv.setOnClickListener(e -> {
            startActivity(TxjdActivity.class);
        });
    }

    /**
     * Resets all four presets to grey, highlights the tapped one and rewrites the label. For
     * example, choosing 100 while the count is 3 shows 300.
     */
    private void changeBackground(TextView textView) {
        mErsiTv.setBackgroundResource(R.drawable.shape_tx_grey);
        mWushiTv.setBackgroundResource(R.drawable.shape_tx_grey);
        mYibaiTv.setBackgroundResource(R.drawable.shape_tx_grey);
        mWubaiTv.setBackgroundResource(R.drawable.shape_tx_grey);
        textView.setBackgroundResource(R.drawable.shape_tx_yello);
        int totalMonery = mMonery * mTotal;
        mSubmitTv.setText("申请提现￥" + totalMonery + "元");
    }

    @OnClick({R2.id.jian, R2.id.jia, R2.id.login_input_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.jian) {
            // parseInt throws NumberFormatException unless the count label holds a plain integer,
            // so only integers may ever be written to it.
            String total = mNumTv.getText().toString();
            int numT = Integer.parseInt(total);
            // The count stops at 1 and never goes to 0 or below.
            if (numT <= 1) {
                return;
            }
            mTotal = numT - 1;
            mNumTv.setText(mTotal + "");
            int totalMonery = mMonery * mTotal;
            mSubmitTv.setText("申请提现￥" + totalMonery + "元");
        } else if (view.getId() == R.id.jia) {
            String total = mNumTv.getText().toString();
            int numT = Integer.parseInt(total);
            // For example, with 50 selected and a count of 4, a tap sets the count to 5 and the
            // label to 250.
            mTotal = numT + 1;
            mNumTv.setText(mTotal + "");
            int totalMonery = mMonery * mTotal;
            mSubmitTv.setText("申请提现￥" + totalMonery + "元");
        } else if (view.getId() == R.id.login_input_submit) {
            startTx();
        }
    }

    /**
     * 加载账户资产
     */
    private void loadUserAssets() {
        LoadDialog.show(this);
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        // The request runs on a new thread and results are delivered on the main thread, so both
        // callbacks may update views.
        apiService.loadUserAsstes()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog is dismissed in both the success and the error callback, so it
                    // does not stay on screen whatever the outcome.
                    LoadDialog.dismiss(this);
                    // Both status 200 and a non-null data object are required. An empty
                    // available_amount leaves the previous balance and label as they were.
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        if (!TextUtils.isEmpty(result.getData().getAvailable_amount())) {
                            mAvalibaleMonery = Double.parseDouble(result.getData().getAvailable_amount());
                            mMoneryTv.setText(mAvalibaleMonery + "");
                        }
                    } else {
                        ToastUtil.getInstance().showToast(getApplicationContext(), "您还没有任何资产");
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(getApplicationContext(), "加载账户资产失败");
                });
    }

    /**
     * 开始提现
     */
    private void startTx() {
        String account = mZfbzhEt.getText().toString();
        String name = mZfbxmEt.getText().toString();
        // For example, 50 × 3 gives 150, which is compared as a double against the loaded balance.
        int monery = mMonery * mTotal;

        // The balance check runs before the field checks, so with too little balance that toast
        // appears even when both fields are empty.
        if (monery > mAvalibaleMonery) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "可提现金额不足");
            return;
        }

        if (TextUtils.isEmpty(account)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请填写支付宝账号");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().showToast(getApplicationContext(), "请填写支付宝账号真实姓名");
            return;
        }

        LoadDialog.show(this);
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        // The amount is sent as a decimal string built from the int total.
        apiService.startTxMonery(account, name, monery + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadDialog.dismiss(this);
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showToast(getApplicationContext(), "提现申请已提交，可在提现进度里看到提现进度");
                        // Fetches the balance again so that mAvalibaleMonery and its label come
                        // from the server after the request.
                        loadUserAssets();
                    } else {
                        // On a non-200 status the server's message is appended to the toast.
                        ToastUtil.getInstance().showToast(getApplicationContext(), "提现失败：" + result.getMessage());
                    }
                }, e -> {
                    LoadDialog.dismiss(this);
                    ToastUtil.getInstance().showToast(getApplicationContext(), "提现失败：" + e.getMessage());
                });
    }
}
