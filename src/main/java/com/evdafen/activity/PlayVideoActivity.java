/*
 * Plays a recorded live video passed in the intent and offers chat, share, close and subscribe
 * actions around it. onCreate takes the LiveHistoryBean extra, starts playback with restarts on
 * error, styles the subscribe button from the bean's flag and fetches the agency details that the
 * chat button needs. The subscribe button switches between the subscribe and unsubscribe calls
 * according to mData, and each success updates that flag and posts a live-refresh event. onDestroy
 * releases the players and cancels the agency request.
 */
package com.evdafen.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.data.LiveHistoryBean;
import com.evdafen.im.IMManager;
import com.evdafen.live.data.AgencyDataBean;
import com.evdafen.live.network.ILiveApiService;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.LiveRecordPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends AppCompatActivity directly, so it defines its own handleStatusBar.
 */
public class PlayVideoActivity extends AppCompatActivity {
    LiveRecordPlayer mVideoPlayer;
    TextView mDingyueTv;
    //直播详情
    LiveHistoryBean mData;
    /**
     * Filled only by a successful loadOrgDetail and null until then, which the chat button checks.
     */
    AgencyDataBean mAgencyBean;
    //播放失败后的重试次数
    int mRetryCount = 0;
    /**
     * Only the agency request is added here, so it is the only request onDestroy cancels.
     */
    CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature is allowed only before
        // content is added.
        handleStatusBar();
        setContentView(R.layout.play_video_layout);
        mVideoPlayer = findViewById(R.id.video_player);
        mDingyueTv = findViewById(R.id.dingyue_top);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The code below treats the data extra as present whenever the bundle exists, and the
            // cast expects a LiveHistoryBean.
            mData = (LiveHistoryBean) bundle.getSerializable("data");
            String url = mData.getPlay_url();
            GSYVideoType.setShowType(4);
            // The url is captured by the error callback, so every retry replays the same address.
            mVideoPlayer.setUp(url, false, "");
            mVideoPlayer.startPlayLogic();
            // Hides the player's own back button; the close view finishes the screen instead.
            mVideoPlayer.getBackButton().setVisibility(View.GONE);
            mVideoPlayer.setOnCallback(new LiveRecordPlayer.OnLiveVideoCallback() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onError() {
                    Log.e("ERRORAOD", "失败了：" + url);
                    // mRetryCount values 0 through 5 each allow a restart, so at most six restarts
                    // follow the first failure. The count is not reset on success.
                    if (mRetryCount <= 5) {
                        // Sets up the same url again before restarting, in the same order as the
                        // first start.
                        mVideoPlayer.setUp(url, false, "");
                        mVideoPlayer.startPlayLogic();
                        mRetryCount++;
                    }
                }

                @Override
                public void onInfo() {

                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }
            });
            // Only the value 1 counts as subscribed; any other value shows the unsubscribed style
            // with the subscribe icon.
            if (mData.getIs_subscribe() == 1) {
                mDingyueTv.setText("已订阅");
                mDingyueTv.setTextColor(Color.parseColor("#FF4B31"));
                ViewUtil.changeDrawable(mDingyueTv, -1, this, 0);
                mDingyueTv.setBackgroundResource(R.drawable.shape_live_dingyue_normal);
            } else {
                mDingyueTv.setTextColor(Color.parseColor("#ffffff"));
                mDingyueTv.setText("订阅");
                mDingyueTv.setBackgroundResource(R.drawable.shape_live_dingyue);
                ViewUtil.changeDrawable(mDingyueTv, R.mipmap.subsc_icon, this, 0);
            }
            // The agency id is sent as a string.
            loadOrgDetail(mData.getAgency_id() + "");
        }
        initView();
    }

    private void initView() {
        // Chat needs a logged-in user and loaded agency details; any other case falls through to
        // the retry toast.
        findViewById(R.id.chat).setOnClickListener((ev) -> {
            if (AccountUtil.isLoginAndJumpLogin(PlayVideoActivity.this)) {
                if (mAgencyBean != null) {
                    // Passes the agency's IM user id, agency id, an empty string, name and
                    // hotline, in that order.
                    IMManager.startChartCustom(PlayVideoActivity.this,
                            mAgencyBean.getIm_user_id(),
                            mAgencyBean.getId() + "", "",
                            mAgencyBean.getName(),
                            mAgencyBean.getHotline());
                    return;
                }
            }
            ToastUtil.getInstance().showToast(PlayVideoActivity.this, "稍后再试");
        });
        findViewById(R.id.share).setOnClickListener((ev) -> {
            //分享
            if (!TextUtils.isEmpty(mData.getLive_cover())) {
                String path = mData.getLive_cover();
                ShareUtil.showBottomSheet(PlayVideoActivity.this, ShareUtil.ShareTYPE.LIVE, path, mData.getTitle(), mData.getAgency_id() + "", mData.getId() + "");
            } else {
                ShareUtil.showBottomSheet(PlayVideoActivity.this, ShareUtil.ShareTYPE.LIVE, null, mData.getTitle(), mData.getAgency_id() + "", mData.getId() + "");
            }
        });
        findViewById(R.id.close).setOnClickListener(av -> {
            finish();
        });
        // Picks the call from the current flag, which the success handlers update, so successful
        // taps alternate between subscribing and unsubscribing.
        mDingyueTv.setOnClickListener((ev) -> {
            if (mData.getIs_subscribe() == 1) {
                unSubscribe();
            } else {
                subscribe();
            }
        });
    }

    /**
     * Sends longitude before latitude. A null reply, non-200 status or empty data leaves
     * mAgencyBean unchanged, and errors are only logged.
     */
    private void loadOrgDetail(String orgid) {
        ILiveApiService apiService = RRetrofit.getInstance(PlayVideoActivity.this)
                .getApiService(ILiveApiService.class);
        mDisposables.add(apiService.loadOrgDetail(orgid, BaseAppication.lng, BaseAppication.lat)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((agencyDataBeanBasicResponse) -> {
                    if (null != agencyDataBeanBasicResponse && agencyDataBeanBasicResponse.getStatus_code() == 200 &&
                            null != agencyDataBeanBasicResponse.getData()) {
                        mAgencyBean = agencyDataBeanBasicResponse.getData();
                    }
                }, throwable -> {
                    Log.e("LivePlayerActivity", throwable.toString());
                }));
    }

    private void subscribe() {
        // Without mData there is no course id to send, so nothing happens.
        if (mData == null) {
            return;
        }
        ILiveApiService apiService = RRetrofit.getInstance(PlayVideoActivity.this)
                .getApiService(ILiveApiService.class);
        apiService.subscribe(mData.getLive_course_id() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // Only a 200 reply sets the flag to 1 and posts CODE_REFRESH_LIVE; a null
                    // reply, other status or error shows the failure toast and keeps the flag.
                    if (result != null && result.getStatus_code() == 200) {
                        mData.setIs_subscribe(1);
                        EventBus.getDefault().post(new MessageEvent<Object>(EventCode.CODE_REFRESH_LIVE, null));
                        Toast.makeText(this, "订阅成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
                    }
                }, (throwable) -> {
                    Log.e("PlayVideoActivity", throwable.toString());
                    Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
                });
    }

    //取消订阅
    private void unSubscribe() {
        if (mData == null) {
            return;
        }
        ILiveApiService apiService = RRetrofit.getInstance(PlayVideoActivity.this)
                .getApiService(ILiveApiService.class);
        // Mirrors subscribe: on a 200 reply it posts the refresh event and then sets the flag to
        // 0; any other outcome shows the failure toast and keeps the flag.
        apiService.unSubscribe(mData.getLive_course_id() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (result != null && result.getStatus_code() == 200) {
                        EventBus.getDefault().post(new MessageEvent<Object>(EventCode.CODE_REFRESH_LIVE, null));
                        mData.setIs_subscribe(0);
                        Toast.makeText(this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "取消订阅失败", Toast.LENGTH_SHORT).show();
                    }
                }, (throwable) -> {
                    Log.e("PlayVideoActivity", throwable.toString());
                    Toast.makeText(this, "取消订阅失败", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * On API 21 and above, clears the translucent bar flags, lays content out behind the status
     * and navigation bars and makes both bars transparent; on every version, ImmersionBar then
     * applies dark status-bar text.
     */
    public void handleStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the regular and the advertisement player managers so playback stops when
        // the screen closes.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
        // clear disposes the agency request so its callback cannot touch this activity after
        // destroy.
        mDisposables.clear();
    }
}
