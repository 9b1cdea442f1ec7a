/*
 * Plays a live stream for one room and overlays a chat, like and lottery layer whose traffic runs
 * over MQTT. initParam takes the room and agency ids from the intent, loads agency details, then
 * loads room info; that response supplies the play URL, the orientation mode and six topic names,
 * after which the activity subscribes to the message, state, like and lottery topics, announces
 * entry and starts playback plus a 5-second heartbeat. Messages on the state topic drive
 * handleState, which switches between the waiting panel and the player, and lottery messages or
 * taps reload lottery data, run a countdown and open popups. Shared flags such as isStoped,
 * isPause, isLucking, isJoined, isMenuShow, playMode and mode tie together player retries, the
 * input-bar style, the swipeable overlay and the popups.
 */
package com.evdafen.live.ui.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.sina.helper.MD5;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.im.IMManager;
import com.evdafen.live.R;
import com.evdafen.live.data.AgencyDataBean;
import com.evdafen.live.data.EventMsg;
import com.evdafen.live.data.HeartBean;
import com.evdafen.live.data.LiveRoomBean;
import com.evdafen.live.data.LuckyData;
import com.evdafen.live.data.LuckyUser;
import com.evdafen.live.data.MessageContent;
import com.evdafen.live.mqtt.service.MqttAndroidClient;
import com.evdafen.live.mqtt.service.MqttManager;
import com.evdafen.live.mqtt.service.StartMqttService;
import com.evdafen.live.network.ILiveApiService;
import com.evdafen.live.player.LiveVideoPlayer;
import com.evdafen.live.util.AnimationUtils;
import com.evdafen.live.util.DIstanceUtil;
import com.evdafen.live.util.DeviceUtil;
import com.evdafen.live.util.DipUtil;
import com.evdafen.live.util.SpUtils;
import com.evdafen.live.util.ViewFastUtil;
import com.evdafen.live.widget.CenterLayoutManager;
import com.evdafen.live.widget.ChristmasView;
import com.evdafen.live.widget.DanmuRecyclerview;
import com.evdafen.live.widget.LRoundImageView;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.widget.datepick.DialogPop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LivePlayerActivity extends AppCompatActivity {

    /**
     * Room id from the "roomid" extra. initParam compares a new intent's id against it to skip
     * reloading, and every room-scoped request and heartbeat uses it.
     */
    private String mRoomId;
    private String mAgencyId;
    private String viewsTopic;
    /**
     * The message and like topics are first taken from intent extras, then overwritten by the
     * topic names in the room-info response.
     */
    private String danmuTopic;
    private String likeTopic;
    private String stateTopic;
    /**
     * Name of the topic that heartbeat payloads are published to. It holds a topic, not a
     * heartbeat value.
     */
    private String heartbeat;
    private String lotteryTopic;
    LiveVideoPlayer mVideoPlayer;
    private ImageButton mCloseIb;
    private View mTopBarView;
    private RelativeLayout mSlideView;
    private ChristmasView mChristmasView;
    private ImageButton mThumbIb;
    private EditText mInputEt;
    private Button mSendDanmuTv;
    private View mMenuView;
    private LinearLayout mEtContainer;
    DanmuRecyclerview mRecyclerView;
    private View mRootView;
    private View mStateView;
    private TextView mDingyueTipTv;
    private TextView mDingyueBtn;
    private TextView mGkhfTv;
    private RelativeLayout mInputContainer;
    private View mSpaceView;
    CenterLayoutManager layoutManager;
    private DanmuAdapter mDanmuAdapter;
    LiveRoomBean mRoom;
    /**
     * Width in dp given to the chat list and the input container in landscape. Every use converts
     * it with DipUtil.dip2px.
     */
    private int LANDWIDTH = 300;
    private TextView mDingyueTopTv;
    private LRoundImageView mLogoIm;
    private TextView mAgencyNameTv;
    private TextView mDistanceTv;
    int orizon = 0;//竖屏 0  横屏1
    AgencyDataBean mAgencyBean;
    private TextView mZbswksTv;
    private TextView mRoomidTv;
    private TextView mCourseTv;
    private RelativeLayout mCountTimeRl;
    private ImageView mZjmdIv;
    private TextView mDaojishiTv;
    /**
     * Latest lottery payload from loadLotteryInfo. It is null until the first successful load, and
     * sendDanmu, handleHlqk and LuckyDrawPop read it.
     */
    LuckyData mLuckyData;
    private View mEditBgView;
    private ImageView mHlqkBgView;
    /**
     * True while a lottery countdown is running, set by a type-1 load with status 1. While it is
     * true, the keyboard, input-bar and rotation handlers call handleHlqk so the lottery highlight
     * is redrawn over the input bar.
     */
    boolean isLucking = false;
    /**
     * Consecutive playback errors retried so far. onPrepared resets it to 0.
     */
    int tryNum = 0;
    /**
     * X position of the last ACTION_DOWN, or of the last large release; dispatchTouchEvent
     * measures swipe distance from it.
     */
    float downX;
    float upX;
    /**
     * Whether the sliding overlay is on screen (translation 0) or pushed off to the right. The
     * swipe gesture and the clear-screen option both toggle it.
     */
    boolean isMenuShow = true;
    /**
     * Duration in milliseconds of every overlay slide animation.
     */
    int animaTime =500;
    /**
     * Set by stopPlayer and cleared by onPrepared. While it is true, player errors are ignored and
     * onResume does not refetch the stream URL.
     */
    boolean isStoped=false;
    /**
     * Layout mode for the room: 1 is landscape and 2 is portrait. It comes from room info, is
     * forced to 2 when a landscape room is not live, and is changed by state messages 60 and 70.
     * The input bar, the lottery highlight and the popup sizes all branch on it.
     */
    private int playMode = 2;
    /**
     * Selected definition index that the options sheet highlights: 0 goes with "ld", 1 with "sd"
     * and 2 with "hd". initParam sets 2 for logged-in users and 0 for guests, although both
     * branches request "hd".
     */
    private int mode;

    /**
     * handleStatusBar runs before setContentView because requestWindowFeature must be called
     * before any content is set, or Android throws. initView runs before initParam because
     * initParam writes to the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.live_player_layout);

        // The IJK options and the player factory are configured globally here, before any player
        // is set up in initVideoPlayer.
        initIJKPlayer();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing both saved strings means the duplicate-message checks start empty for each new
        // activity instance.
        SpUtils.putString(this,"danmu_live_chouj","");
        SpUtils.putString(this, "danmu_live", "");
        initView();
        initParam(getIntent());

    }

    /**
     * The timer thread runs mTimeTask every 5000 ms once loadRoomInfo schedules it for a live
     * room. onDestroy cancels it, and each run publishes a "heartbeat" action to the heartbeat
     * topic.
     */
    Timer mTimer=new Timer();
    TimerTask mTimeTask = new TimerTask() {
        @Override
        public void run() {
            sendHeartbeat("heartbeat");
            Log.e("TIMETASK","5s时间计时");
        }
    };

    /**
     * Reads the launch extras. A new room id resets the chat list, stores the ids and starts the
     * agency and room loads. A repeated id keeps the current state. Whenever extras exist, lottery
     * info is reloaded as type 1 after 500 ms.
     */
    private void initParam(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String roomid=bundle.getString("roomid");
            //相同的room，不用从新加载数据
            if(roomid.equals(mRoomId)){
            }else{
                // A fresh adapter replaces the previous room's chat history and re-adds the
                // welcome notice.
                initDanmuRecyclerView();
                mRoomId=roomid;
                danmuTopic = bundle.getString("danmuTopic");
                likeTopic = bundle.getString("likeTopic");
                mAgencyId=bundle.getString("agencyid");
                Log.e("ROMMINFO","roomid= "+mRoomId+"  agencyid="+mAgencyId);
                loadOrgDetail(mAgencyId);
                // Both branches request "hd"; the only difference is the mode value, which decides
                // the definition highlighted in the options sheet.
                if (AccountUtil.isLogin(this)) {
                    mode = 2;
                    //请求线路
                    loadRoomInfo("hd");
                } else {
                    mode = 0;
                    //请求线路
                    loadRoomInfo("hd");
                }
            }
            // Posting on a view runs the lottery load on the main thread 500 ms later, even when
            // the room id did not change.
            mAgencyNameTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLotteryInfo(1);
                }
            },500);
        }
    }


    /**
     * Styles the subscribe controls. A value of 0 shows the bottom subscribe button and a white
     * top pill with an icon. A value of 1 hides the bottom button and shows a red "subscribed"
     * pill without an icon. Any other value leaves the views untouched.
     */
    private void handleDingyueState(int isDingyue) {

        if (isDingyue == 0) {
            mDingyueBtn.setVisibility(View.VISIBLE);
            mDingyueTipTv.setText("订阅后可接收开播提醒");
            mDingyueTopTv.setTextColor(Color.parseColor("#ffffff"));
            mDingyueTopTv.setText("订阅");
            mDingyueTopTv.setBackgroundResource(R.drawable.shape_live_dingyue);
            Drawable img = getResources().getDrawable(R.mipmap.subsc_icon);
            // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the
            // icon would draw at zero size.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            mDingyueTopTv.setCompoundDrawables(img, null, null, null);
        } else if (isDingyue == 1) {
            mDingyueTipTv.setText("已订阅");
            mDingyueTopTv.setText("已订阅");
            mDingyueTopTv.setTextColor(Color.parseColor("#FF4B31"));
            mDingyueTopTv.setBackgroundResource(R.drawable.shape_live_dingyue_normal);
            mDingyueTopTv.setCompoundDrawables(null, null, null, null);
            mDingyueBtn.setVisibility(View.GONE);
        }
    }

    /**
     * On API 21+ it lays content under transparent status and navigation bars and keeps the screen
     * on. ImmersionBar then applies light status-bar text on every API level.
     */
    public void handleStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // A custom status-bar color only takes effect when the translucent flags are cleared
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, hence the clear-then-add order.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//禁止屏幕休眠
        }
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }

    /**
     * Fetches agency details using the device location held in BaseAppication. Only a status 200
     * with data fills the header and stores mAgencyBean. Errors are only logged and leave
     * mAgencyBean null, so share, course detail, contact and complaint have no agency to read.
     */
    private void loadOrgDetail(String orgid) {
        RRetrofit.getInstance(this).getApiService(ILiveApiService.class).
                loadOrgDetail(orgid, BaseAppication.lng, BaseAppication.lat)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getStatus_code() == 200) {
                        if (null != result.getData()) {
                            mAgencyBean = result.getData();
                            mAgencyNameTv.setText(mAgencyBean.getName());
                            mDistanceTv.setText(DIstanceUtil.calDistance(mAgencyBean.getDistance()));
                            Glide.with(this).load(mAgencyBean.getLogo() + "!ys").into(mLogoIm);
                        }
                    }
                }, e -> {
                    Log.e("LivePlayerActivity", e.toString());
                });
    }

    /**
     * Releases whatever GSY player exists, attaches callbacks and starts playing url. On an error
     * the callback reschedules this same method with the same url one second later, which is how
     * automatic retries loop.
     */
    private void initVideoPlayer(String url) {
        GSYVideoManager.releaseAllVideos();
        Log.e("RTMPURL", url);
        GSYVideoType.setShowType(4);
        mVideoPlayer.setRotateViewAuto(true);//自动旋转
        mVideoPlayer.setVisibility(View.VISIBLE);

        mVideoPlayer.setOnCallback(new LiveVideoPlayer.OnVideoCallback() {
            @Override
            public void onError(int what, int extra) {
                // Errors after stopPlayer, or while the activity is stopped, are dropped so
                // background playback loss does not start a retry loop. onResume refetches the URL
                // instead.
                if(isStoped){
                    return;
                }
                if(isPause==true){
                    return;
                }
                Log.e("PLAYERONPD","播放错误: "+isStoped+"   what="+what+"      extra="+extra);
                // Retries happen while tryNum is at most 10. Starting from 0, errors 1 through 11
                // each schedule a retry, and the 12th consecutive error shows the waiting panel
                // with subscribe and replay state.
                if(tryNum<=10){
                    tryNum++;
                    mRootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideoPlayer(url);
                        }
                    },1000);
                }else{
                    mStateView.setVisibility(View.VISIBLE);
                    if (mRoom.getIs_subscribe() == 1) {
                        handleDingyueState(1);
                    } else {
                        handleDingyueState(0);
                    }
                    if (mRoom.getHas_back() == 1) {
                        mGkhfTv.setVisibility(View.VISIBLE);
                    } else if (mRoom.getHas_back() == 2) {
                        mGkhfTv.setVisibility(View.GONE);
                    }
                }
                // Every error clears the player's isInitOk flag; onInfo sets it again 3 seconds
                // after a later info event.
                mVideoPlayer.isInitOk=false;
            }

            @Override
            public void onSurfaceError() {
                if(isStoped){
                    return;
                }
                if(isPause==true){
                    return;
                }
            }

            @Override
            public void onInfo(int what, int extra) {
                Log.e("PLAYERONPD", "播放info： " + what + "   " + extra);
                int curentHeight = GSYVideoManager.instance().getCurrentVideoHeight();
                int curentWidth = GSYVideoManager.instance().getCurrentVideoWidth();
                // Each info event posts its own 3-second delayed set, so isInitOk becomes true 3
                // seconds after the first info callback.
                mRootView.postDelayed(()->{
                    mVideoPlayer.isInitOk=true;
                },3000);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onPrepared() {
                // A successful prepare hides the waiting panel, restarts the retry budget, and
                // clears isStoped so later errors are retried again.
                mStateView.setVisibility(View.GONE);
                tryNum=0;
                isStoped=false;
                Log.e("PLAYERONPD", "准备播放了");
            }
        });
        // The stream is set up without play-while-caching and with an empty title, then started.
        mVideoPlayer.setUp(url, false, "");
        mVideoPlayer.startPlayLogic();
    }

    /**
     * Binds every view, wires all click and touch handlers, and finally installs the keyboard
     * layout listener through initKeyboard.
     */
    private void initView() {
        mVideoPlayer = findViewById(R.id.live_video);
        mCloseIb = findViewById(R.id.close_live);
        mTopBarView = findViewById(R.id.tap_bar);
        mChristmasView = findViewById(R.id.appraise_view);
        mThumbIb = findViewById(R.id.thumb_btn);
        mInputEt = findViewById(R.id.click_open_keyboard);
        mSendDanmuTv = findViewById(R.id.send_danmu);
        mMenuView = findViewById(R.id.othier_vi);
        mEtContainer = findViewById(R.id.bottom_dianzan);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRootView = findViewById(R.id.root_view);
        mSlideView = findViewById(R.id.slid_menu);
        mStateView = findViewById(R.id.kaibo_state);
        mDingyueTipTv = findViewById(R.id.dingyue_tip);
        mDingyueBtn = findViewById(R.id.dingyue);
        mGkhfTv = findViewById(R.id.gkhf);
        mInputContainer = findViewById(R.id.input_container);
        mSpaceView = findViewById(R.id.inde_space);
        mCourseTv = findViewById(R.id.kcxq);
        mDingyueTopTv = findViewById(R.id.dingyue_top);
        mLogoIm = findViewById(R.id.agency_icon);
        mAgencyNameTv = findViewById(R.id.agency_name);
        mDistanceTv = findViewById(R.id.distance);
        mZbswksTv = findViewById(R.id.zbswks);
        mRoomidTv = findViewById(R.id.player_roomid);
        mCountTimeRl = findViewById(R.id.daojishi_container);
        mZjmdIv = findViewById(R.id.zjmd);
        mDaojishiTv = findViewById(R.id.daojishi);
        mEditBgView = findViewById(R.id.edit_yolas);
        mHlqkBgView = findViewById(R.id.hlqkj);

        // The keyboard is shown explicitly on touch-down. Returning false still lets the EditText
        // handle focus and cursor placement. This runs after dispatchTouchEvent has already hidden
        // the keyboard for the same touch.
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("AKJOPDA", "EditText的onTouch()");
                    KeyboardUtils.showSoftInput(mInputEt);
                }
                return false;
            }
        });

        // Opens the agency detail screen by explicit component in another package, passing
        // mAgencyId under the "orgid" key.
        findViewById(R.id.jump_agency).setOnClickListener(e -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setComponent(new ComponentName("com.evdafen.edu.cn", "com.evdafen.activity.AgencyDetailActivity"));
            bundle.putString("orgid", mAgencyId);
            intent.putExtras(bundle);
            startActivity(intent);
        });


        // Alpha 100 out of 255 leaves this background at about 39% opacity.
        findViewById(R.id.back_doip).getBackground().setAlpha(100);

        // Top subscribe pill. After the login check, which opens the login screen when needed, a
        // subscribed room asks for confirmation first. The dialog's onCancel callback performs the
        // unsubscribe and onConfirm does nothing. An unsubscribed room, or a room not loaded yet,
        // goes straight to subscribe.
        mDingyueTopTv.setOnClickListener(e -> {
            if (AccountUtil.isLoginAndJumpLogin(this)) {
                if (mRoom != null && mRoom.getIs_subscribe() == 1) {
                    new XPopup.Builder(this)
                            .asCustom(new DialogPop(this, "温馨提示",
                                    "您确定要取消订阅该直播吗？", "取消订阅", "再想想", new DialogPop.OnDialogClickCallback() {
                                @Override
                                public void onCancel() {
                                    unSubscribe();
                                }

                                @Override
                                public void onConfirm() {

                                }
                            })).show();
                } else {
                    subscribe();
                }

            }
        });

        // Bottom subscribe button. Unlike the top pill, it toggles without a confirmation dialog.
        mDingyueBtn.setOnClickListener(e -> {
            if (AccountUtil.isLoginAndJumpLogin(this)) {
                if (mRoom.getIs_subscribe() == 1) {
                    unSubscribe();
                } else {
                    subscribe();
                }
            }
        });

        // A new options sheet is built on each tap, so it reflects the current mode and room type.
        findViewById(R.id.click_menu).setOnClickListener(e -> {
            new XPopup.Builder(this)
                    .hasShadowBg(true)
                    .asCustom(new OptMenuPopView(this)).show();
        });

        // Toggles orizon between 0 and 1 and requests the matching orientation. The layout changes
        // follow in onConfigurationChanged when the system delivers the new configuration.
        findViewById(R.id.hengshupin).setOnClickListener(e -> {
            if (orizon == 0) {
                orizon = 1;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orizon = 0;
            }
        });

        mGkhfTv.setOnClickListener(e -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setComponent(new ComponentName("com.evdafen.edu.cn", "com.evdafen.activity.VideoHistoryActivity"));
            bundle.putString("agencyid", mAgencyId);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Tapping the hearts area only publishes a like. The thumb button also adds a local heart
        // and shakes itself. Hearts for likes arriving on the like topic are added in
        // subscribeLike.
        mChristmasView.setOnClickListener(e -> {
            sendLike("给你点个赞");
        });

        mThumbIb.setOnClickListener(e -> {
            AnimationUtils.shakeMove(mThumbIb);
            mChristmasView.addChristmas(this);
            sendLike("给你点个赞");
        });

        // Close unsubscribes the topics and stops the player before finishing. Back presses are
        // ignored, so this is the usual way out.
        mCloseIb.setOnClickListener(e -> {
            unsubscribeTopic();
            stopPlayer();
            finish();
        });

        // Sends on touch-down rather than on click. Inside the lambda, super refers to the
        // activity's superclass, so the return value comes from the activity's onTouchEvent.
        mSendDanmuTv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sendDanmu();
            }
            return super.onTouchEvent(event);
        });

        // The keyboard's Send action also sends; returning true consumes it so the IME does not
        // act further.
        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendDanmu();
                    return true;
                }
                return false;
            }
        });

        // Sharing needs room info. On API 26+ with agency data, the agency name is Base64-encoded
        // on one line and made URL-safe by swapping '/' for '_' and '+' for '-' (for example
        // "ab+/" becomes "ab-_"). It is then embedded as watermark text in the share image URL.
        // Below API 26 or without agency data, the tap does nothing.
        findViewById(R.id.share_live).setOnClickListener(e -> {
            if (null == mRoom) {
                Toast.makeText(this, "暂时不能分享，请稍后再试", Toast.LENGTH_SHORT).show();
                return;
            }
            String url = "";
            Log.e("AJOIPDASDS", url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null != mAgencyBean) {
                    String name = mAgencyBean.getName();
                    int agencyid = mAgencyBean.getId();
                    String nameBase64 = Base64.encodeToString(name.getBytes(),
                            Base64.NO_WRAP);
                    nameBase64 = nameBase64.replaceAll("/", "_");
                    nameBase64 = nameBase64.replaceAll("\\+", "-");
                    url = "https://static.example/static/other/zbfx.jpg?x-oss-process=image/auto-orient,1/quality," +
                            "q_90/watermark,size_48,y_60,g_south,color_262626,text_"+nameBase64;
                    ShareUtil.showBottomSheetForLive(this, ShareUtil.ShareTYPE.LIVE, url,
                            mRoom.getTitle(), mRoomId + "", agencyid + "", "2");
                }
            }
        });

        // The trophy icon shakes the countdown box and loads lottery info as type 3, which opens
        // the results popup.
        mZjmdIv.setOnClickListener(e -> {
            AnimationUtils.shakeMove(mCountTimeRl);
            loadLotteryInfo(3);
        });

        // Loads lottery info when none is cached; otherwise opens the join popup from the cached
        // data.
        mCountTimeRl.setOnClickListener(e -> {
            if (null == mLuckyData) {
                loadLotteryInfo(1);
            } else {
                new XPopup.Builder(this).hasShadowBg(true).asCustom(new LuckyDrawPop(this)).show();
            }
        });

        initKeyboard();
    }

    /**
     * Guards each send with a rate limit, a login check and non-blank text, then publishes it to
     * the message topic, clears the field and hides the keyboard. Repeating the last sent text,
     * stored under "danmu_live", is refused unless the current lottery has is_fire 1.
     */
    private void sendDanmu() {
        if (ViewFastUtil.isFastClick()) {
            Toast.makeText(this, "手速太快啦~", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AccountUtil.isLoginAndJumpLogin(this)) {
            String content = mInputEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请先输入弹幕内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // Whitespace-only input such as "   " passes the first check but trims to empty here.
            if(TextUtils.isEmpty(content.trim())){
                Toast.makeText(this, "请先输入弹幕内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // For example, sending "hi" twice in a row shows the repeat toast the second time,
            // unless a lottery with is_fire 1 is loaded.
            String saveContent = SpUtils.getString(this, "danmu_live");
            if (content.equals(saveContent)) {
                if (null == mLuckyData || mLuckyData.getIs_fire() != 1) {
                    Toast.makeText(this, "请不要发送重复弹幕内容", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            SpUtils.putString(this, "danmu_live", content);
            sendDanmu(content);
            mInputEt.setText("");
            // Hiding the keyboard lets the layout listener in initKeyboard switch the bar back to
            // its collapsed style.
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.hideSoftInput(mInputEt);
                }
            }, 200);

        }
    }

    /**
     * Fetches room info for the "rtmp" protocol at the given definition and the device MAC. The
     * parameter shadows the field mode. On data it sets orientation, topic names and
     * subscriptions, announces entry, then either starts playback and the heartbeat timer or shows
     * the not-started panel. Errors are only logged. The options sheet calls it again with another
     * definition, which repeats the whole sequence.
     */
    private void loadRoomInfo(String mode) {
        String mac=DeviceUtil.getMac(this);
        ILiveApiService apiService = RRetrofit.getInstance(this).getApiService(ILiveApiService.class);
        apiService.loadRoomInfo(mRoomId, "rtmp", mode,mac).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.e("ROMMINFO","房间信息加载完毕= "+JSON.toJSONString(result));
                    if (result != null && result.getData() != null) {
                        mRoom = result.getData();
                        playMode = result.getData().getPlay_mode();
                        // A landscape room only turns landscape when live (live_status 2). For
                        // example, play_mode 1 with live_status 0 becomes playMode 2 in portrait,
                        // so the waiting panel uses the portrait layout.
                        if (playMode == 1) {
                            if (mRoom.getLive_status() == 2) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else {
                                //直播未开始
                                playMode=2;
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } else if (playMode == 2) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        // In a live landscape room the input bar starts in its collapsed style
                        // with the fixed landscape width.
                        if (playMode == 1) {//当屏幕为横屏时候，操作区不能编辑
                            if (mRoom.getLive_status() == 2) {
                                handleInputEditText(0);
                            }
                        }
                        mRoomidTv.setText("ID：" + mRoom.getRoom_id());

                        // Topic names must be stored before the subscribe and publish calls below,
                        // because those methods read the fields.
                        danmuTopic = mRoom.getTopic().getMessage();
                        likeTopic = mRoom.getTopic().getLike();
                        stateTopic = mRoom.getTopic().getState();
                        heartbeat= mRoom.getTopic().getHeartbeat();
                        viewsTopic= mRoom.getTopic().getViews();
                        lotteryTopic= mRoom.getTopic().getLottery();

                        subscribeDanmu();
                        subscribeState();
                        subscribeLike();
                        // The "in" heartbeat is published right away; the visible entry message
                        // follows 500 ms later.
                        sendHeartbeat("in");
                        subscribeLottery();
                        // The entry message is sent as type 2 on the message topic, so it appears
                        // in the chat of everyone subscribed.
                        mRecyclerView.postDelayed(()->{
                            sendInRoomMsg("进入直播间");
                        },500);
                        if (mRoom.getLive_status() == 2) {
                            handleState(1);
                            initVideoPlayer(mRoom.getPlay_url());
                            // The first heartbeat fires immediately, then every 5000 ms on the
                            // timer thread.
                            mTimer.schedule(mTimeTask,0,5000);
                        } else {
                            handleState(0);
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Log.e("LOADURL", e.toString());
                });
    }


    /**
     * Subscribes twice to the lottery topic at QoS 0: once with an action listener whose callbacks
     * are empty, and once with the message listener. When no client exists, isMqttAlive restarts
     * the service and this returns without subscribing.
     */
    private void subscribeLottery() {

        MqttAndroidClient client = MqttManager.getMqttClient();
        if (!isMqttAlive()) {
            return;
        }
        try {
            client.subscribe(lotteryTopic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
            client.subscribe(lotteryTopic, 0, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    String msg = new String(message.getPayload());
                    // Only payloads that start with "{" are parsed as LuckyData; anything else is
                    // ignored.
                    if (!TextUtils.isEmpty(msg) && msg.startsWith("{")) {
                        Log.e("MQTTSUNBS", "收到抽奖结果了:" + JSON.toJSONString(msg));
                        // Observable.just with observeOn moves the work from the MQTT callback
                        // thread to the main thread before any view is touched.
                        Observable observable = Observable.just(msg);
                        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                            LuckyData bean = JSON.parseObject(data.toString(), LuckyData.class);
                            // State 800 clears the saved lottery message and reloads as type 1,
                            // which can start a countdown. State 810 clears isLucking and reloads
                            // as type 3, which shows results. Other states do nothing.
                            if (bean.getState() == 800) {
                                SpUtils.putString(LivePlayerActivity.this, "danmu_live_chouj", "");
                                loadLotteryInfo(1);
                            } else if (bean.getState() == 810) {
                                isLucking = false;
                                loadLotteryInfo(3);
                            }
                        });
                    }
                }
            });
        } catch (MqttException ex) {
            Log.e("MQTTSUNBS", "订阅抽奖异常:" + ex.toString());
        }
    }


    /**
     * Requests a fresh "rtmp" play URL with an empty definition, then shows the player through
     * handleState(1) and restarts playback with the new URL. Errors are only logged. It is called
     * after a state-100 message and from onResume.
     */
    private void refreshUrl(String mode) {
        String mac=DeviceUtil.getMac(this);
        GSYVideoManager.onResume();
        ILiveApiService apiService = RRetrofit.getInstance(this).getApiService(ILiveApiService.class);
        apiService.refreshPlayUrl(mRoomId, "rtmp", "").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.e("PLAYERONPD", "重新拉流了：" + JSON.toJSONString(result));
                    if (result != null && result.getData() != null) {
                        handleState(1);
                        String url = result.getData().getPlay_url();
                        initVideoPlayer(url);
                    }
                }, e -> {
                    e.printStackTrace();
                    Log.e("PLAYERONPD", "重新拉流了：" + String.valueOf(e.getCause()));
                });

    }

    /**
     * Applies a room state: 0 and 4 stop the player and show the panel with "not started" text, 2
     * shows the panel with "host away" text but leaves the player alone, and 1 shows the player.
     * State 3 shows the player, releases everything and refetches the URL after 200 ms. Each
     * branch reads mRoom, so room info must already be loaded.
     */
    private void handleState(int state) {
        if (state == 0) {//未开播0，
            stopPlayer();
            handleDingyueState(mRoom.getIs_subscribe());
            mStateView.setVisibility(View.VISIBLE);
            // The replay link is shown for has_back 1, hidden for 2, and left as it was for any
            // other value.
            if (mRoom.getHas_back() == 1) {
                mGkhfTv.setVisibility(View.VISIBLE);
            } else if (mRoom.getHas_back() == 2) {
                mGkhfTv.setVisibility(View.GONE);
            }
            mZbswksTv.setText("直播尚未开始");
        } else if (state == 1) {//开播中
            handleDingyueState(mRoom.getIs_subscribe());
            mGkhfTv.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            mStateView.setVisibility(View.GONE);
        } else if (state == 2) {//中断，
            handleDingyueState(mRoom.getIs_subscribe());
            mStateView.setVisibility(View.VISIBLE);
            if (mRoom.getHas_back() == 1) {
                mGkhfTv.setVisibility(View.VISIBLE);
            } else if (mRoom.getHas_back() == 2) {
                mGkhfTv.setVisibility(View.GONE);
            }
            mZbswksTv.setText("主播暂时离开");
        } else if (state == 3) {//恢复
            int type=mode;
            handleDingyueState(mRoom.getIs_subscribe());
            mGkhfTv.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            mStateView.setVisibility(View.GONE);
            GSYVideoManager.releaseAllVideos();
            mRootView.postDelayed(() -> {
                refreshUrl("");
            }, 200);
        }else if (state == 4) {//直播未开始
            stopPlayer();
            handleDingyueState(mRoom.getIs_subscribe());
            mStateView.setVisibility(View.VISIBLE);
            if (mRoom.getHas_back() == 1) {
                mGkhfTv.setVisibility(View.VISIBLE);
            } else if (mRoom.getHas_back() == 2) {
                mGkhfTv.setVisibility(View.GONE);
            }
            mZbswksTv.setText("直播尚未开始");
        }
    }

    /**
     * Subscribes to start reminders using the room's server id from mRoom, not mRoomId. Only
     * status 200 updates the cached flag and the pill. Other results show a failure toast, and
     * network errors are silently dropped.
     */
    private void subscribe() {
        if (null == mRoom) {
            return;
        }
        ILiveApiService apiService = RRetrofit.getInstance(this).getApiService(ILiveApiService.class);
        apiService.subscribe(mRoom.getId() + "").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (null != result && result.getStatus_code() == 200) {
                        mRoom.setIs_subscribe(1);
                        handleDingyueState(1);
                        Toast.makeText(this, "订阅成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                });
    }

    /**
     * Mirror of subscribe: on status 200 it clears the cached flag and restores the subscribe
     * styling. Errors are silently dropped.
     */
    final void unSubscribe() {
        if (null == mRoom) {
            return;
        }
        ILiveApiService apiService = RRetrofit.getInstance(this).getApiService(ILiveApiService.class);
        apiService.unSubscribe(mRoom.getId() + "").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (null != result && result.getStatus_code() == 200) {
                        mRoom.setIs_subscribe(0);
                        handleDingyueState(0);
                        Toast.makeText(this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "取消订阅失败", Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                });
    }

    /**
     * Installs a new layout manager and adapter with no extra view cache. 200 ms later it adds the
     * welcome notice tagged "custom", which DanmuAdapter draws wholly in the highlight color with
     * no name prefix, and scrolls to the last row.
     */
    private void initDanmuRecyclerView() {
        layoutManager = new CenterLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mDanmuAdapter = new DanmuAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setAdapter(mDanmuAdapter);
        mRecyclerView.postDelayed(()-> {
            MessageContent content = new MessageContent();
            content.setName("温馨提示");
            content.setMessage("欢迎来到直播间，我们提倡绿色直播，严禁涉恐、涉政、涉群体性事件、涉黄及其他触犯国家法律法规与相关政策的直播内容。");
            content.setPublishTopic("custom");
            mDanmuAdapter.addData(content);
            layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), mDanmuAdapter.getData().size() - 1);

        },200);
    }

    /**
     * Detects the soft keyboard from changes in the visible window height. The first layout
     * records a baseline. A drop of more than 200 px means the keyboard opened, and a rise of more
     * than 200 px means it closed; each of these updates the baseline. Smaller changes are
     * ignored. For example, baseline 2000 dropping to 1200 (difference 800) switches to the typing
     * style, and returning to 2000 switches back.
     */
    private void initKeyboard() {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                if (rootViewVisibleHeight == 0) {
                    //记录初始可见高度
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根据大小变化，判断键盘收起和弹起
                if (rootViewVisibleHeight == visibleHeight) {//高度未变化
                    return;
                }
                Log.e("PLAYERONPD", "键盘变化：" + rootViewVisibleHeight + "    " + visibleHeight);
                if (rootViewVisibleHeight - visibleHeight > 200) { //软件盘弹起键盘变化
                    rootViewVisibleHeight = visibleHeight;
                    mInputEt.setBackgroundResource(R.drawable.shape_input_danmu);
                    mMenuView.setVisibility(View.GONE);
                    mSendDanmuTv.setVisibility(View.VISIBLE);
                    mEtContainer.setBackgroundColor(Color.parseColor("#F3F3F3"));
                    mInputEt.setTextColor(Color.BLACK);
                    mInputEt.setHintTextColor(Color.BLACK);
                    mInputEt.setHint("来聊聊天...");
                    mHlqkBgView.setVisibility(View.GONE);
                    mInputEt.setCursorVisible(true);
                    if (isLucking) {
                        mHlqkBgView.setVisibility(View.GONE);
                    }
                    // While typing in landscape, the input container stretches (width 0, weight 1)
                    // and the spacer is hidden. The close branch restores the fixed LANDWIDTH
                    // width.
                    if (playMode == 1) {
                        LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutInputParams.weight = 1;
                        mInputContainer.setLayoutParams(layoutInputParams);
                        mSpaceView.setVisibility(View.GONE);
                    }
                } else if (visibleHeight - rootViewVisibleHeight > 200) {//软件盘收起键盘变化
                    mEtContainer.setBackground(null);
                    mInputEt.setBackground(null);
                    mInputEt.setTextColor(Color.WHITE);
                    rootViewVisibleHeight = visibleHeight;
                    mMenuView.setVisibility(View.VISIBLE);
                    mSendDanmuTv.setVisibility(View.GONE);
                    mInputEt.setCursorVisible(false);
                    mInputEt.setHintTextColor(Color.WHITE);
                    // When a lottery is running, closing the keyboard reapplies the lottery
                    // highlight, which may clear the hint or swap the normal background.
                    if (isLucking) {
                        handleHlqk();
                    }
                    if (playMode == 1) {
                        LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(DipUtil.dip2px(LANDWIDTH,
                                LivePlayerActivity.this), ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutInputParams.weight = 0;
                        mInputContainer.setLayoutParams(layoutInputParams);
                        mSpaceView.setVisibility(View.VISIBLE);
                    } else {
                        LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutInputParams.weight = 1;
                        mInputContainer.setLayoutParams(layoutInputParams);
                        mSpaceView.setVisibility(View.GONE);
                    }
                    // The field is emptied 200 ms after the keyboard closes, so an unsent draft is
                    // discarded.
                    mInputEt.postDelayed(() -> {
                        mInputEt.setText("");
                    }, 200);
                }
            }
        });
    }

    /**
     * Applies the same two input-bar styles as the keyboard listener on demand: 0 is collapsed, 1
     * is expanded. Unlike the listener, it leaves the hint, hint color and cursor alone.
     * loadRoomInfo calls it with 0 for a live landscape room.
     */
    private void handleInputEditText(int type) {
        if (type == 0) {
            mEtContainer.setBackground(null);
            mInputEt.setBackground(null);
            mInputEt.setTextColor(Color.WHITE);
            mMenuView.setVisibility(View.VISIBLE);
            mSendDanmuTv.setVisibility(View.GONE);
            if (isLucking) {
                handleHlqk();
            }
            if (playMode == 1) {
                LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(DipUtil.dip2px(LANDWIDTH,
                        LivePlayerActivity.this), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutInputParams.weight = 0;
                mInputContainer.setLayoutParams(layoutInputParams);
                mSpaceView.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutInputParams.weight = 1;
                mInputContainer.setLayoutParams(layoutInputParams);
                mSpaceView.setVisibility(View.GONE);
            }
            Log.e("ADJOIPDS", "键盘收起");
        } else if (type == 1) {
            Log.e("ADJOIPDS", "键盘弹起");
            mInputEt.setBackgroundResource(R.drawable.shape_input_danmu);
            mMenuView.setVisibility(View.GONE);
            mSendDanmuTv.setVisibility(View.VISIBLE);
            mEtContainer.setBackgroundColor(Color.parseColor("#F3F3F3"));
            mInputEt.setTextColor(Color.BLACK);
            if (isLucking) {
                mHlqkBgView.setVisibility(View.GONE);
            }
            if (playMode == 1) {
                LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutInputParams.weight = 1;
                mInputContainer.setLayoutParams(layoutInputParams);
                mSpaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Last recorded visible window height for keyboard detection. A value of 0 means no baseline
     * yet; onConfigurationChanged resets it.
     */
    int rootViewVisibleHeight;

    /**
     * Every touch passes through here first. Down records the x position, hides the keyboard and
     * slides a hidden overlay back in. A rightward drag of more than 10 px moves the overlay with
     * the finger. On release, a drag of 300 px or more hides the overlay and a shorter one snaps
     * it back. Afterwards events still reach the window's views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e("AKJOPDA", "Activity的dispatchTouchEvent()");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // The keyboard is hidden on every touch-down, including touches on the input field,
            // whose own touch listener then shows it again during normal dispatch.
            KeyboardUtils.hideSoftInput(mInputEt);
            // Any tap brings a hidden overlay back, so clear-screen mode ends on the next touch.
            if (!isMenuShow) {
                AnimationUtils.translate(mSlideView, mSlideView.getWidth(), 0, animaTime);
                isMenuShow=true;
            }
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float x1 = ev.getX();
            float distance = x1 - downX;
            // Moves of 10 px or less, including every leftward move, go through normal dispatch
            // untouched; only larger rightward drags reach the code below.
            if (distance <= 10) {
                return super.dispatchTouchEvent(ev);
            }
            if (distance < 0 && mSlideView.getTranslationX() <= 0) {
                return super.dispatchTouchEvent(ev);
            }
            float translateX = mSlideView.getTranslationX();
            // The overlay follows the finger while it is shown: a 150 px drag sets translationX to
            // 150.
            if (distance > 0) {
                if (isMenuShow) {
                    mSlideView.setTranslationX(distance);
                }
            } else {
                mSlideView.setTranslationX(mSlideView.getTranslationX() - distance);
            }
            Log.e("YUIODA", "移动距离：" + distance);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float x1 = ev.getX();
            float distance = x1 - downX;
            // Taps and drags of at most 10 px in either direction are dispatched normally.
            if (Math.abs(distance) <= 10) {
                return super.dispatchTouchEvent(ev);
            }
            if (distance < 0 && isMenuShow) {
                downX = x1;
                return super.dispatchTouchEvent(ev);
            }
            float translateX = mSlideView.getTranslationX();
            if (distance > 0) {
                if (isMenuShow) {
                    // For example, releasing after 250 px animates from 250 back to 0 and keeps
                    // the overlay shown. Releasing after 400 px animates out to the overlay's
                    // width and marks it hidden.
                    if (distance < 300) {
                        AnimationUtils.translate(mSlideView, distance, 0, animaTime);
                        isMenuShow=true;
                    }else{
                        AnimationUtils.translate(mSlideView, translateX, mSlideView.getWidth(), animaTime);
                        isMenuShow=false;
                    }
                }
            } else {
                AnimationUtils.translate(mSlideView, translateX, 0, animaTime);
                isMenuShow=true;
            }
            downX = x1;
        }

        // After the move or release handling, dispatch continues as the platform Activity does:
        // the window's views get the event first, and the activity's onTouchEvent gets it only if
        // none consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏输入框
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true when the touch lies outside the input container's bounds in window
        // coordinates, and false inside or when the container is missing. For a container at (0,
        // 1800) sized 1080 by 120, a touch at y 1850 returns false and one at y 1000 returns true.
        // The comparisons are strict, so points on the edge count as outside.
        if (mEtContainer != null) {
            int[] leftTop = {0, 0};
            mEtContainer.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + mEtContainer.getHeight(),
                    right = left + mEtContainer.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Logs success from the QoS 0 action subscription. The QoS 1 message subscription appends each
     * JSON chat message to the list on the main thread and scrolls to the newest row.
     */
    private void subscribeDanmu() {
        MqttAndroidClient client = MqttManager.getMqttClient();
        if (!isMqttAlive()) {
            return;
        }
        try {
            client.subscribe(danmuTopic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.e("MQTTSUNBS", "订阅弹幕主题成功");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
            client.subscribe(danmuTopic, 1, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    Observable observable = Observable.just(message);
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                        String msg = new String(message.getPayload());
                        if (!TextUtils.isEmpty(msg) && msg.startsWith("{")) {
                            Log.e("MQTTSUNBS", "收到消息了：" + msg);
                            //展示
                            MessageContent content = JSON.parseObject(msg, MessageContent.class);
                            // notifyDataSetChanged after addData rebinds every row, not only the
                            // new one.
                            mDanmuAdapter.addData(content);
                            mDanmuAdapter.notifyDataSetChanged();
                            layoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), mDanmuAdapter.getData().size() - 1);
                        }
                    });
                }
            });
        } catch (MqttException ex) {
            Log.e("MQTTSUNBS", "订阅弹幕主题异常：" + ex.getMessage() + "\n" + ex.toString());
        }
    }

    /**
     * Maps state-topic codes to screen changes on the main thread. Codes 10 and 30 have no effect,
     * and 110 only returns early. Parse errors are caught and logged, and a failed subscribe is
     * silently ignored.
     */
    private void subscribeState() {
        MqttAndroidClient client = MqttManager.getMqttClient();
        if (!isMqttAlive()) {
            return;
        }
        try {
            client.subscribe(stateTopic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {

                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });

            client.subscribe(stateTopic, 0, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    Observable observable = Observable.just(message);
                    observable.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                        String msg = new String(message.getPayload());
                        Log.e("MQTTSUNBS", "收到状态消息了：" + msg);
                        if (!TextUtils.isEmpty(msg) && msg.startsWith("{")) {
                            try {
                                MessageContent content = JSON.parseObject(msg, MessageContent.class);
                                if (content.getState() == 10) {
                                    //直播未开始

                                } else if (content.getState() == 20) {//主播离开
                                    handleState(2);
                                } else if (content.getState() == 30) {//主播恢复，同10
                                } else if (content.getState() == 40) {//直播结束

                                    handleState(4);
                                } else if (content.getState() == 50) {//房间关闭
                                    // Code 50 leaves the room: topics are dropped and the activity
                                    // finishes, and onDestroy then stops the player and
                                    // unsubscribes again.
                                    unsubscribeTopic();
                                    LivePlayerActivity.this.finish();
                                } else if (content.getState() == 60) {//切换横屏
                                    // Codes 60 and 70 change playMode and the requested
                                    // orientation; the input-bar layout follows through
                                    // onConfigurationChanged and later keyboard events.
                                    playMode=1;
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                } else if (content.getState() == 70) {//切换竖屏
                                    playMode=2;
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                } else if (content.getState() == 100) {//视频重试
                                    handleState(3);
                                } else if (content.getState() == 110) {//视频异常
                                    if (isStoped) {
                                        return;
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.e("EXCEPRIOASDD","异常了："+e.getMessage()+"\n"+String.valueOf(e.getCause()));
                            }
                        }
                    });
                }
            });

        } catch (MqttException e) {
        }
    }

    /**
     * Each JSON payload on the like topic adds one floating heart on the main thread; its content
     * is otherwise unused.
     */
    private void subscribeLike() {
        MqttAndroidClient client = MqttManager.getMqttClient();
        if (!isMqttAlive()) {
            return;
        }
        try {
            client.subscribe(likeTopic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                }
            });
            client.subscribe(likeTopic, 0, new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    String msg = new String(message.getPayload());
                    if (!TextUtils.isEmpty(msg) && msg.startsWith("{")) {
                        Log.e("MQTTSUNBS", "收到点赞订阅消息:" + JSON.toJSONString(msg));
                        if (!TextUtils.isEmpty(msg) && msg.startsWith("{")) {
                            Observable observable = Observable.just(message);
                            observable.observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                                mChristmasView.addChristmas(LivePlayerActivity.this);
                            });
                        }
                    }
                }
            });
        } catch (MqttException e) {
        }
    }


    /**
     * Drops five topics: message, state, like, heartbeat and lottery. Any exception is caught and
     * logged. The close button, state 50 and onDestroy all call it, so it can run more than once
     * for one activity.
     */
    private void unsubscribeTopic() {
        MqttAndroidClient client = MqttManager.getMqttClient();
        if (null != client) {
            try {
                client.unsubscribe(danmuTopic);
                client.unsubscribe(stateTopic);
                client.unsubscribe(likeTopic);
                client.unsubscribe(heartbeat);
                client.unsubscribe(lotteryTopic);
                Log.e("MQTTSUNBS", "已经取消订阅主题了.");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MQTTSUNBS", "取消订阅异常：" + e.toString());
            }
        }
    }

    /**
     * Chat messages go out as type 1 on the message topic.
     */
    private void sendDanmu(String content) {
        String msg = createMsgBody(danmuTopic, 1, content);
        publishMessage(danmuTopic, msg);
    }

    /**
     * Builds the outgoing JSON from the stored account: username and id when the JSON parses,
     * otherwise the guest name "游客" and an empty id. If "username" is read but "id" fails, the
     * name is kept and the id stays empty. An empty username also falls back to the guest name;
     * for example {"username":"","id":7} gives name "游客" and id "7".
     */
    private String createMsgBody(String topic, int type, String content) {
        String json = SpUtils.getString(this, com.evdafen.common.Constants.SP_KEY_ACCOUNT);
        String name = "游客";
        String id = "";
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                name = object.getString("username");
                id = object.getInt("id") + "";
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if(TextUtils.isEmpty(name)){
            name="游客";
        }
        MessageContent msg = new MessageContent();
        msg.setMessage(content);
        msg.setType(type);
        msg.setUser_id(id);
        msg.setName(name);
        msg.setAppType("Android");
        msg.setPublishTopic(topic);
        return JSON.toJSONString(msg);
    }

    /**
     * Likes go out as type 2 on the like topic.
     */
    private void sendLike(String content) {
        String msg = createMsgBody(likeTopic, 2, content);
        publishMessage(likeTopic, msg);
    }

    /**
     * Builds a HeartBean with the action ("in" or "heartbeat"), the room id, and the MD5 hex of
     * the device MAC as device id, then publishes it to the heartbeat topic. The periodic calls
     * run on the timer thread, not the main thread.
     */
    private void sendHeartbeat(String action) {
        String mac=DeviceUtil.getMac(this);
        Log.e("DEVOICS",MD5.hexdigest(mac));
        HeartBean bean=new HeartBean();
        bean.setAction(action);
        bean.setId(mRoomId);
        bean.setDevice_id(MD5.hexdigest(mac));
        String jsonContent=JSON.toJSONString(bean);
        publishMessage(heartbeat, jsonContent);
    }

    /**
     * The entry notice goes out as type 2 on the message topic, so it shows up in the chat.
     */
    private void sendInRoomMsg(String content) {
        String msg = createMsgBody(danmuTopic, 2, content);
        publishMessage(danmuTopic, msg);
    }

    /**
     * Publishes once at QoS 0, not retained, with the text's bytes in the default charset. Empty
     * content is skipped. A missing client restarts the service and drops the message. A failed
     * publish is logged and not retried.
     */
    public void publishMessage(String publishTopic, String msgContent) {
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        MqttAndroidClient client = MqttManager.getMqttClient();
        if (!isMqttAlive()) {
            return;
        }
        try {
            MqttMessage message = new MqttMessage();
            message.setQos(0);
            message.setRetained(false);
            message.setPayload(msgContent.getBytes());
            client.publish(publishTopic, message);
            Log.e("MQTTSUNBS", "发送消息成功：" + publishTopic + "===" + msgContent);
        } catch (MqttException e) {
            e.printStackTrace();
            Log.e("MQTTSUNBS", "发送消息异常：" + e.getMessage() + "\n" + e.toString());
        }
    }

    /**
     * Checks only that a client object exists, not that it is connected. Without one it starts
     * StartMqttService, as a foreground service on API 26+, and returns false, so the caller
     * abandons the current subscribe or publish.
     */
    private boolean isMqttAlive() {
        if (null != MqttManager.getMqttClient()) {
            return true;
        }

        //出现异常重新启动服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, StartMqttService.class));
        } else {
            startService(new Intent(this, StartMqttService.class));
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsg event) {
        if (event.getCode() == 1) {
            boolean isPlus = true;
            if (event.getData() instanceof MessageContent) {
            }
        }
    }

    /**
     * Resetting the keyboard baseline makes the first layout after rotation record a fresh height
     * instead of reading the size change as the keyboard. Landscape fixes the chat list and input
     * container to LANDWIDTH (input height 40 dp), shows the spacer, nudges the top bar up 10 px
     * and hides the system bars. Both orientations reapply the lottery highlight while a lottery
     * runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int curentHeight = GSYVideoManager.instance().getCurrentVideoHeight();
        int curentWidth = GSYVideoManager.instance().getCurrentVideoWidth();
        Log.e("AJODPSD", "横竖屏变化：" + newConfig.orientation);
        rootViewVisibleHeight = 0;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DipUtil.dip2px(LANDWIDTH, this)
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRecyclerView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutInputParams = new LinearLayout.LayoutParams(DipUtil.dip2px(LANDWIDTH,
                    LivePlayerActivity.this), DipUtil.dip2px(40, this));
            layoutInputParams.weight = 0;
            mInputContainer.setLayoutParams(layoutInputParams);
            mSpaceView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mTopBarView.getLayoutParams();
            margin.topMargin = -10;

            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
            if (isLucking) {
                handleHlqk();
            }
        } else {
            if (isLucking) {
                handleHlqk();
            }
            ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        }

    }




    /**
     * Back presses are swallowed, so the screen can only be left through the close button or a
     * room-closed state message.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Marking the activity paused makes player error callbacks return early while it is in the
     * background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("PLAYERONPD", "onStop()");
        isPause=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("PLAYERONPD", "onPause()");
    }

    /**
     * The first resume after creation only sets isInit. Later resumes refetch the stream URL after
     * 200 ms unless the player was deliberately stopped, for example in the not-started or ended
     * states. Clearing isPause lets player errors trigger retries again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("PLAYERONPD", "onResume()");
        if(isInit==1){
            mRootView.postDelayed(()->{
                if(!isStoped){
                    refreshUrl("");
                }
            },200);
        }else {
            isInit=1;
        }
        isPause=false;
    }
    /**
     * 0 until the first onResume has run, then 1; onDestroy resets it.
     */
    private int isInit=0;

    /**
     * Stores the new intent and reruns initParam. The same room keeps its state and only reloads
     * lottery info, while a different room reloads everything.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("PLAYERONPD","onNewIntent()");
        setIntent(intent);
        initParam(intent);
    }

    /**
     * Tears down in one place: the heartbeat timer and the countdown are cancelled, topics are
     * dropped, the player is stopped and EventBus is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("PLAYERONPD", "onDestroy()");
        isInit=0;
        mTimer.cancel();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        unsubscribeTopic();
        stopPlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Releases players only when one is playing, but always marks the player stopped and clears
     * isInitOk. isStoped then blocks error retries and resume refreshes until the next onPrepared.
     */
    public void stopPlayer() {
        Log.e("PLAYERONPD", "停止播放stopPlayer()");
        mVideoPlayer.isInitOk=false;
        if(GSYVideoManager.instance().isPlaying()){
            GSYVideoManager.releaseAllVideos();
        }
        isStoped=true;
    }

    boolean isPause;
    boolean isPlay;

    /**
     * Loads lottery data. Type 3 ends the lottery and shows results. Type 1 with status 1 starts
     * the countdown and highlight, and also opens the join popup when is_fire is 1. Every other
     * combination hides the countdown and shows the trophy. A non-200 status or missing data
     * clears isLucking and hides both. Errors are only logged.
     */
    private void loadLotteryInfo(int type) {
        ILiveApiService apiService = RRetrofit.getInstance(this).getApiService(ILiveApiService.class);
        apiService.loadLotterInfo(mRoomId + "").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.e("SDJKOPDS", JSON.toJSONString(result));
                    if (result.getStatus_code() == 200 && result.getData() != null) {
                        mLuckyData = result.getData();
                        if (type == 3) {//结束了
                            isLucking = false;
                            isJoined = false;
                            mInputEt.setHint("来聊聊天...");
                            mEditBgView.setVisibility(View.VISIBLE);
                            mHlqkBgView.setVisibility(View.GONE);
                            mCountTimeRl.setVisibility(View.GONE);
                            mZjmdIv.setVisibility(View.VISIBLE);
                            new XPopup.Builder(this).hasShadowBg(true)
                                    .dismissOnTouchOutside(true)
                                    .asCustom(new LuckyDrawResultPop(this, mLuckyData))
                                    .show();
                        } else {
                            if (type == 1 && mLuckyData.getStatus() == 1) {//未结束开始倒计时
                                isLucking = true;
                                isJoined = false;
                                mCountTimeRl.setVisibility(View.VISIBLE);
                                mZjmdIv.setVisibility(View.GONE);
                                handleHlqk();
                                // Expire is treated as epoch seconds: if it is 90 seconds past the
                                // current time, this yields 90000 ms for the countdown.
                                long remainingMillis = mLuckyData.getExpire() * 1000L - new Date(System.currentTimeMillis()).getTime();
                                Log.e("SDJKOPDS", "多少毫秒：" + remainingMillis);
                                startCountdown(remainingMillis);
                                if (mLuckyData.getIs_fire() == 1) {
                                    new XPopup.Builder(this).hasShadowBg(true).asCustom(new LuckyDrawPop(this)).show();
                                }
                            } else {
                                mCountTimeRl.setVisibility(View.GONE);
                                mZjmdIv.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        isLucking = false;
                        mCountTimeRl.setVisibility(View.GONE);
                        mZjmdIv.setVisibility(View.GONE);
                    }
                }, e -> {
                    Log.e("SDJKOPDS", "出错了：" + e.toString());
                });
    }


    /**
     * Requires mLuckyData. When is_fire is 1 it clears the hint, hides the normal input background
     * and shows the highlight image: at LANDWIDTH with input_hot_a in landscape, and full width
     * with input_hot in portrait. Otherwise it restores the collapsed normal input style.
     */
    private void handleHlqk() {
        if (mLuckyData.getIs_fire() == 1) {
            mInputEt.setHint("");
            Log.e("SDJKOPDS", "屏幕模式：" + playMode);
            mEditBgView.setVisibility(View.GONE);
            if (playMode == 1) {
                LinearLayout.LayoutParams inp = new LinearLayout.LayoutParams(DipUtil.dip2px(LANDWIDTH, this),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                inp.weight = 0;
                mInputContainer.setLayoutParams(inp);
                mSpaceView.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutInputParams = new RelativeLayout.LayoutParams(DipUtil.dip2px(LANDWIDTH,
                        LivePlayerActivity.this), ViewGroup.LayoutParams.WRAP_CONTENT);
                mHlqkBgView.setLayoutParams(layoutInputParams);
                mHlqkBgView.setImageResource(R.mipmap.input_hot_a);
                mHlqkBgView.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams parem = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                parem.weight = 1;
                mInputContainer.setLayoutParams(parem);
                mSpaceView.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutInputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mHlqkBgView.setLayoutParams(layoutInputParams);
                mHlqkBgView.setImageResource(R.mipmap.input_hot);
                mHlqkBgView.setVisibility(View.VISIBLE);

            }


        } else {
            mEtContainer.setBackground(null);
            mInputEt.setBackground(null);
            mInputEt.setTextColor(Color.WHITE);
            mMenuView.setVisibility(View.VISIBLE);
            mSendDanmuTv.setVisibility(View.GONE);
            mHlqkBgView.setVisibility(View.GONE);
            mInputEt.setHint("来聊聊天...");
            mEditBgView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The single active lottery countdown. startCountdown replaces it and onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Cancels any running countdown and starts a new one that ticks every second, writing mm:ss
     * into the countdown label. onFinish only logs; the lottery's end arrives through the lottery
     * topic or a type-3 load.
     */
    private void startCountdown(long time) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 61999 ms left truncates to 61 seconds, which calculateTime shows as
                // "01:01".
                int remainTime = (int) (millisUntilFinished / 1000);
                Log.e("SDJKOPDS", time + "   " + remainTime + " ");
                String str = calculateTime(remainTime);
                Log.e("SDJKOPDS", time + "   " + remainTime + " " + str);
                mDaojishiTv.setText(str);
            }

            @Override
            public void onFinish() {
                Log.e("SDJKOPDS", "结束了   ");
            }
        }.start();
    }

    /**
     * Splits whole seconds into minutes and seconds and pads each to two digits when it is below
     * 10. Minutes are not capped, so 3725 becomes "62:05" and 65 becomes "01:05".
     */
    private String calculateTime(int time) {
        int min = time / 60;
        int sec = time % 60; // 单位秒

        String timeStr = null;
        String sMin = "";
        String sSec = "";
        if (min < 10) { // 如果分钟数小于10, 数字前加个"0"
            sMin = "0" + min + ":";
            timeStr = sMin;
        } else {
            sMin = min + ":";
            timeStr = sMin;
        }

        if (sec < 10) { // 如果秒数小于10, 数字前加个"0"
            sSec = "0" + sec;
            timeStr += sSec;
        } else {
            sSec = sec + "";
            timeStr += sSec;
        }
        return timeStr;
    }

    /**
     * Builds the IJK option list that GSYVideoManager applies to players it creates, aimed at
     * low-latency live playback: TCP for RTSP, a small probe size, short stream analysis, packet
     * flushing, no packet buffering, frame dropping, an unbounded input buffer and a cleared DNS
     * cache. It also silences IJK logging and selects the IJK player manager.
     */
    private void initIJKPlayer() {
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 8));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_timeout", -1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));
        GSYVideoManager.instance().setOptionModelList(list);
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        PlayerFactory.setPlayManager(IjkPlayerManager.class);
    }


    /**
     * Binds chat rows in item_msg. Rows with no data or an empty name return before anything is
     * set.
     */
    public class DanmuAdapter extends BaseQuickAdapter<MessageContent, BaseViewHolder> {

        public DanmuAdapter() {
            super(R.layout.item_msg);
        }

        @Override
        public MessageContent getItem(int position) {
            return super.getItem(position);
        }

        @Override
        protected void convert(BaseViewHolder holder, MessageContent data) {
            if (null == data || TextUtils.isEmpty(data.getName())) {
                return;
            }

            String name = data.getName() + ": ";
            String content = null;
            // "custom" rows color the whole message. Other rows show "name: message" with only the
            // name part colored; for name "A" and message "hi" the text is "A: hi" and the span
            // covers the first 3 characters.
            if ("custom".equals(data.getPublishTopic())) {
                content = data.getMessage();
                SpannableString styled = new SpannableString(content);
                styled.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffcb57")), 0, styled.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.msg_content, styled);
            } else {
                content = name + data.getMessage();
                SpannableString styled = new SpannableString(content);
                styled.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffcb57")), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.msg_content, styled);
            }

            // Background alpha 80 out of 255 keeps each row's bubble at about 31% opacity.
            holder.getView(R.id.msg_container).getBackground().setAlpha(80);
        }
    }


    /**
     * Bottom sheet of room actions: course detail (shown only for room type 2), contact agency,
     * complaint, the clear-screen toggle and the three definition choices. Its height is capped at
     * 45% of the window, and in landscape it re-hides the system bars when shown and dismissed.
     */
    private class OptMenuPopView extends BottomPopupView {
        public OptMenuPopView(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.item_live_opt_pop_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView courseTv = findViewById(R.id.course_detail);
            TextView contactAgencyTv = findViewById(R.id.contact_agency);
            TextView complainTv = findViewById(R.id.complain);
            TextView clearButton = findViewById(R.id.clear_item);
            TextView biaoqingTv = findViewById(R.id.biaoqing);
            TextView gaoqingTv = findViewById(R.id.gaoqing);
            TextView chaoqingTv = findViewById(R.id.chaoqing);

            if (mRoom != null && mRoom.getType() == 2) {
                courseTv.setVisibility(View.VISIBLE);
            } else {
                courseTv.setVisibility(View.GONE);
            }

            courseTv.setOnClickListener(e -> {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setComponent(new ComponentName("com.evdafen.edu.cn",
                        "com.evdafen.activity.LivePlanDetailActivity"));
                // Course detail passes agency fields from mAgencyBean, so agency details must have
                // loaded.
                bundle.putString("agencyname", mAgencyBean.getName());
                bundle.putString("orgid", mAgencyBean.getId() + "");
                bundle.putString("logo", mAgencyBean.getLogo());
                bundle.putString("courseid", mRoomId + "");
                intent.putExtras(bundle);
                startActivity(intent);
                dismiss();
            });

            // Contact requires login and opens an IM chat with the agency's IM user and hotline.
            // The sheet closes whether or not the user is logged in.
            contactAgencyTv.setOnClickListener(e -> {
                if (AccountUtil.isLoginAndJumpLogin(LivePlayerActivity.this)) {
                    IMManager.startChartCustom(LivePlayerActivity.this, mAgencyBean.getIm_user_id(),
                            mAgencyBean.getId() + "", "", mAgencyBean.getName(), mAgencyBean.getHotline());
                }
                dismiss();
            });

            // Complaint requires stored account JSON. The user id stays empty if parsing fails. It
            // passes the room's server room_id as "courseid" and a fixed type "1".
            complainTv.setOnClickListener(e -> {
                if (AccountUtil.isLoginAndJumpLogin(LivePlayerActivity.this)) {
                    String json = SpUtils.getString(LivePlayerActivity.this, com.evdafen.common.Constants.SP_KEY_ACCOUNT);
                    String userid = "";
                    if (TextUtils.isEmpty(json)) {
                        Toast.makeText(LivePlayerActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(json);
                        userid = object.getInt("id") + "";
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setComponent(new ComponentName("com.evdafen.edu.cn", "com.evdafen.activity.ComplaintLiveActivity"));
                    bundle.putString("courseid", mRoom.getRoom_id() + "");
                    bundle.putString("type", "1");
                    bundle.putString("name", mAgencyBean.getName());
                    bundle.putString("agency_id", mAgencyId);
                    bundle.putString("userid", userid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                dismiss();
            });

            // Toggles the overlay like the swipe gesture does; only turning clear mode on shows a
            // toast.
            clearButton.setOnClickListener(e -> {
                if (isMenuShow) {
                    Toast.makeText(LivePlayerActivity.this, "已开启纯净模式", Toast.LENGTH_SHORT).show();
                    AnimationUtils.translate(mSlideView, 0, mSlideView.getWidth(), animaTime);
                    isMenuShow=false;
                } else {
                    AnimationUtils.translate(mSlideView, mSlideView.getWidth(), 0, animaTime);
                    isMenuShow=true;
                }
                dismiss();
            });


            // The highlighted definition reflects mode at the moment the sheet opens.
            if (mode == 0) {
                biaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu_selected);
                gaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                chaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
            } else if (mode == 1) {
                gaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu_selected);
                biaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                chaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
            } else if (mode == 2) {
                chaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu_selected);
                gaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                biaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
            }

            // Each definition button, after the login check, updates mode and reloads room info
            // with its code ("ld", "sd" or "hd"). That reload resubscribes, re-announces entry
            // and, for a live room, restarts playback.
            biaoqingTv.setOnClickListener(e -> {
                if (AccountUtil.isLoginAndJumpLogin(LivePlayerActivity.this)) {
                    biaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu_selected);
                    gaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                    chaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                    mode = 0;
                    loadRoomInfo("ld");
                }
            });

            gaoqingTv.setOnClickListener(e -> {
                if (AccountUtil.isLoginAndJumpLogin(LivePlayerActivity.this)) {
                    gaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu_selected);
                    biaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                    chaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                    mode = 1;
                    loadRoomInfo("sd");
                } else {
                    Toast.makeText(LivePlayerActivity.this, "登录后可享受等多特权！", Toast.LENGTH_SHORT).show();
                }
            });
            chaoqingTv.setOnClickListener(e -> {
                if (AccountUtil.isLoginAndJumpLogin(LivePlayerActivity.this)) {
                    chaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu_selected);
                    gaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                    biaoqingTv.setBackgroundResource(R.drawable.shape_live_qingxidu);
                    mode = 2;
                    loadRoomInfo("hd");
                } else {
                    Toast.makeText(LivePlayerActivity.this, "登录后可享受等多特权！", Toast.LENGTH_SHORT).show();
                }
            });


        }

        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            if (playMode == 1) {
                ImmersionBar.with(LivePlayerActivity.this).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        }

        @Override
        protected void onShow() {
            super.onShow();
            if (playMode == 1) {
                ImmersionBar.with(LivePlayerActivity.this).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        }
    }

    /**
     * Whether the user has already joined the current lottery from the join popup. Starting a
     * countdown or ending a lottery resets it. While it is true, the popup's button shows the
     * copied label and only dismisses.
     */
    boolean isJoined = false;

    /**
     * Shows the prize as "prize   Xn" and the entry rule. Lottery type 1 requires the given text,
     * and other types accept any message. Joining requires login; it then copies the entry text to
     * the clipboard and sends it as a chat message.
     */
    public class LuckyDrawPop extends CenterPopupView {
        public LuckyDrawPop(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.lucky_draw_pop_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView jianpName = findViewById(R.id.jpname);
            TextView jpTypeTv = findViewById(R.id.titlam);
            TextView jpType1Tv = findViewById(R.id.danmula);
            TextView danmuTv = findViewById(R.id.sajopsa);
            Button joninedTv = findViewById(R.id.yijiancanyu);
            View lotteryTextDivider = findViewById(R.id.adsaxz);
            if (null != mLuckyData) {
                jianpName.setText(mLuckyData.getLottery_prize() + "   X" + mLuckyData.getNum());
                if (mLuckyData.getLottery_type() == 1) {//弹幕抽奖
                    lotteryTextDivider.setVisibility(View.VISIBLE);
                    jpTypeTv.setText("发送下方指定弹幕即可参与");
                    jpType1Tv.setText("发送下方指定弹幕即可参与");
                    danmuTv.setText("“" + mLuckyData.getLottery_text() + "”");
                } else {
                    lotteryTextDivider.setVisibility(View.GONE);
                    jpTypeTv.setVisibility(View.VISIBLE);
                    jpTypeTv.setText("发送任意弹幕即可参与");
                    jpType1Tv.setText("发送任意弹幕即可参与");
                }
            }
            if (isJoined) {
                joninedTv.setText("已复制到剪切板");
            }
            joninedTv.setOnClickListener(e -> {
                if (!AccountUtil.isLoginAndJumpLogin(LivePlayerActivity.this)) {
                    return;
                }
                if (isJoined) {
                    dismiss();
                    return;
                }
                // isJoined is set before the duplicate check below, so even a refused attempt
                // makes the next tap just dismiss.
                isJoined = true;
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String saveContent = SpUtils.getString(LivePlayerActivity.this, "danmu_live_chouj");
                if (mLuckyData.getLottery_type() == 1) {
                    String content = mLuckyData.getLottery_text();
                    // For type 1, the lottery text is compared with the last entry saved under
                    // "danmu_live_chouj". A match is refused unless is_fire is 1, and a successful
                    // entry is saved there.
                    if (content.equals(saveContent)) {
                        if (mLuckyData.getIs_fire() != 1) {
                            Toast.makeText(LivePlayerActivity.this, "请不要发送重复弹幕内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    cm.setText(content);
                    SpUtils.putString(LivePlayerActivity.this,"danmu_live_chouj",content);
                    sendDanmu("" + content);
                } else {
                    // Other lottery types copy and send a fixed phrase; this branch compares it
                    // with the saved entry but does not write it back.
                    if ("我是优学锦鲤".equals(saveContent)) {
                        if (mLuckyData.getIs_fire() != 1) {
                            Toast.makeText(LivePlayerActivity.this, "请不要发送重复弹幕内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    cm.setText("我是优学锦鲤");
                    sendDanmu("我是优学锦鲤");
                }
                dismiss();
            });
        }

        /**
         * Portrait uses the popup library's default width, landscape 86% of the window height, and
         * any other playMode 220 px.
         */
        @Override
        protected int getMaxWidth() {
            if (playMode == 2) {
                return super.getMaxWidth();
            } else if (playMode == 1) {
                return (int) (XPopupUtils.getWindowHeight(getContext()) * .86f);
            } else {
                return 220;
            }
        }

        /**
         * The height cap is the full window height, so the popup is never limited by it.
         */
        @Override
        protected int getMaxHeight() {
            return XPopupUtils.getWindowHeight(getContext());
        }

    }

    /**
     * Numbers winners from 1 using the adapter position. Placeholder rows (isCustom 1) hide the
     * masked phone number and color the name orange.
     */
    public class LuckeyerAdapter extends BaseQuickAdapter<LuckyUser, BaseViewHolder> {

        public LuckeyerAdapter() {
            super(R.layout.item_lucker);
        }

        @Override
        public LuckyUser getItem(int position) {
            return super.getItem(position);
        }

        @Override
        protected void convert(BaseViewHolder holder, LuckyUser data) {
            int xuhao = holder.getAdapterPosition() + 1;
            TextView telTv = holder.getView(R.id.telnum);
            TextView nameTv = holder.getView(R.id.name);
            holder.setText(R.id.xuhao, "" + xuhao);
            holder.setText(R.id.name, "" + data.getUsername());
            holder.setText(R.id.telnum, "" + data.getMask_mobile());
            if (data.getIsCustom() == 1) {
                telTv.setVisibility(View.GONE);
                nameTv.setTextColor(Color.parseColor("#FF5409"));
            } else {
                telTv.setVisibility(View.VISIBLE);
                nameTv.setTextColor(Color.BLACK);

            }
        }
    }

    /**
     * Results popup. It chooses the portrait or landscape layout from playMode and fills the
     * winner list up to the prize count with placeholder rows.
     */
    public class LuckyDrawResultPop extends CenterPopupView {

        LuckyData mDrawResult;

        public LuckyDrawResultPop(@NonNull Context context, LuckyData data) {
            super(context);
            mDrawResult = data;
        }

        @Override
        protected int getImplLayoutId() {
            if (playMode == 2) {
                return R.layout.lucky_draw_pop_result_layout;
            } else {
                return R.layout.lucky_draw_pop_result_land_layout;
            }
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView = findViewById(R.id.lucky_recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(LivePlayerActivity.this);
            TextView titleTv = findViewById(R.id.title_zhongjian);
            TextView tipTv = findViewById(R.id.title_zhongj_tip);
            View zhongjView = findViewById(R.id.zhongjiangl);
            View noZhongjView = findViewById(R.id.meizhongjiang);
            TextView liwumcTv = findViewById(R.id.sakjdopsa);
            TextView liwumcvnTv = findViewById(R.id.saojpx);
            recyclerView.setLayoutManager(layoutManager);

            LuckeyerAdapter adapter = new LuckeyerAdapter();
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setItemViewCacheSize(0);
            recyclerView.setAdapter(adapter);
            // For example, a prize count of 3 with two winners shows both plus one placeholder, no
            // winners shows three placeholders, and more winners than the count shows every
            // winner.
            if (null != mDrawResult.getLottery_user() && mDrawResult.getLottery_user().size() != 0) {
                if (mDrawResult.getLottery_user().size() < mDrawResult.getNum()) {
                    adapter.addData(mDrawResult.getLottery_user());
                    for (int i = 0; i < (mDrawResult.getNum() - mDrawResult.getLottery_user().size()); i++) {
                        LuckyUser user = new LuckyUser();
                        user.setUsername("无足够用户参与");
                        user.setIsCustom(1);
                        adapter.addData(user);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addData(mDrawResult.getLottery_user());
                    adapter.notifyDataSetChanged();
                }
            } else {
                for (int i = 0; i < mDrawResult.getNum(); i++) {
                    LuckyUser user = new LuckyUser();
                    user.setUsername("无足够用户参与");
                    user.setIsCustom(1);
                    adapter.addData(user);
                }
                adapter.notifyDataSetChanged();
            }
            liwumcTv.setText(mDrawResult.getLottery_prize() + "");
            // The quantity label is always " X1", whatever the prize count.
            liwumcvnTv.setText(" X1");
            // Portrait changes the title text and tip; landscape switches between separate win and
            // no-win views.
            if (isZhongjian()) {
                liwumcTv.setVisibility(View.VISIBLE);
                liwumcvnTv.setVisibility(View.VISIBLE);
                if (playMode == 2) {
                    titleTv.setText("恭喜您中奖了!");
                    tipTv.setVisibility(View.VISIBLE);
                } else {
                    zhongjView.setVisibility(View.VISIBLE);
                    noZhongjView.setVisibility(View.GONE);
                }
            } else {
                liwumcTv.setVisibility(View.GONE);
                liwumcvnTv.setVisibility(View.GONE);
                if (playMode == 2) {
                    titleTv.setText("很遗憾本次您没有中奖");
                    tipTv.setVisibility(View.GONE);
                } else {
                    zhongjView.setVisibility(View.GONE);
                    noZhongjView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * True only when the user is logged in, the stored account JSON has an integer "id", and
         * some winner's id string matches it. For example, account id 42 against winner ids 7 and
         * 42 returns true.
         */
        private boolean isZhongjian() {
            if (null == mDrawResult.getLottery_user() || mDrawResult.getLottery_user().size() == 0) {
                return false;
            }
            if (!AccountUtil.isLogin(LivePlayerActivity.this)) {
                return false;
            }
            String json = SpUtils.getString(LivePlayerActivity.this, com.evdafen.common.Constants.SP_KEY_ACCOUNT);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    String id = object.getInt("id") + "";
                    if (null != mDrawResult && null != mDrawResult.getLottery_user()) {
                        for (LuckyUser user : mDrawResult.getLottery_user()) {
                            String uid = user.getId() + "";
                            if (uid.equals(id)) {
                                return true;
                            }
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else {
                return false;
            }
            return false;
        }

        /**
         * Width is capped at 90% of the window width in portrait and at 500 dp otherwise.
         */
        @Override
        protected int getMaxWidth() {
            if (playMode == 2) {
                return (int) (XPopupUtils.getWindowWidth(getContext()) * .9f);
            } else {
                return DipUtil.dip2px(500, LivePlayerActivity.this);
            }
        }

        /**
         * Height is capped at 60% of the window in portrait and at the full window height
         * otherwise.
         */
        @Override
        protected int getMaxHeight() {
            if (playMode == 2) {
                return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
            } else {
                return XPopupUtils.getWindowHeight(getContext());
            }
        }
    }


}
