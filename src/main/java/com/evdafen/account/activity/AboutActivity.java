/*
 * Shows the about screen: a fixed version label, a new-version badge whose visibility comes from a
 * stored boolean flag, and taps that either check for an update or open a web page. onCreate binds
 * the views after setContentView and then calls initVersion, which sets every click listener. The
 * update row and the badge both call checkVersion. It asks the server off the main thread and
 * answers on the main thread with either an update popup or a toast. The two text links each pass
 * a title and a path in a Bundle to FwtkWebViewActivity.
 */
package com.evdafen.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.FwtkBean;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.widget.CheckUpdatePopWindow;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 类功能描述：关于界面
 *
 */
public class AboutActivity extends BaseSwipeBackActivity {


    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.version)
    TextView mVersionTv;

    @BindView(R2.id.bd_wechat)
    SuperTextView mNewVersionTv;

    @BindView(R2.id.check_update)
    View mCheckUpdateView;

    @BindView(R2.id.fwxk)
    TextView mRjfwxy;

    @BindView(R2.id.yszc)
    TextView mYszcTv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.about_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        initVersion();
    }

    private void initVersion(){
        String curVersion = "1.10.1";
        mVersionTv.setText("当前版本  "+curVersion);

        // A missing "had_new_version" key reads as false, so the badge stays hidden unless that
        // preference was stored as true.
        boolean hadNew = PreferencesUtils.getBoolean(this, "had_new_version", false);

        if(hadNew){
            mNewVersionTv.setVisibility(View.VISIBLE);
        }else{
            mNewVersionTv.setVisibility(View.GONE);
        }

        mCheckUpdateView.setOnClickListener(e-> checkVersion());

        mRjfwxy.setOnClickListener(e->{
            FwtkBean.InnerBean bean = new FwtkBean.InnerBean("用户平台服务协议","/serveProcess");
            Bundle bundlae = new Bundle();
            // The receiving activity has to read the bean back under this same "bean" key; the
            // privacy link below uses the same key.
            bundlae.putSerializable("bean", bean);
            startActivity(bundlae,FwtkWebViewActivity.class);

        });
        mYszcTv.setOnClickListener(e->{
            FwtkBean.InnerBean bean = new FwtkBean.InnerBean("隐私政策","/privacyPolicy");
            Bundle bundlae = new Bundle();
            bundlae.putSerializable("bean", bean);
            startActivity(bundlae,FwtkWebViewActivity.class);

        });

        mNewVersionTv.setOnClickListener(e -> checkVersion());
    }

    private void checkVersion(){

        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);
        // The request is subscribed on a new thread and observed on the main thread, because the
        // popup and toasts below touch views.
        apiService.checkUpdate(1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    // A null reply, a status other than 200, or null data all end in the same
                    // toast as an up-to-date reply.
                    if(result != null && result.getStatus_code() == 200 && result.getData() != null){
                        int curVersionCode = 75;
                        // Only a strictly greater code counts: a server code of 76 against the
                        // local 75 opens the popup, while 75 shows the toast.
                        if(result.getData().getVersion_code() > curVersionCode){
                            // Outside taps and the back key are both disabled, so neither closes
                            // this popup; it is given the reply data to show.
                            new XPopup.Builder(this)
                                    .dismissOnTouchOutside(false)
                                    .hasShadowBg(true)
                                    .dismissOnBackPressed(false)
                                    .asCustom(new CheckUpdatePopWindow(this, result.getData()))
                                    .show();
                        }else{
                            Toast.makeText(this, "已经是最新版本啦", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "已经是最新版本啦", Toast.LENGTH_SHORT).show();
                    }
                },e->{

                });
    }
}
