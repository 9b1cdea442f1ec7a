/*
 * Video player for recorded live content with the same customizations as EduPlayer except rounded
 * corners: its own layout, a fullscreen handler, no gesture seek, volume or brightness, and a wifi
 * confirm popup. It also forwards the library's error and info events to an optional
 * OnLiveVideoCallback set by setOnCallback. Only onError and onInfo of that callback are called
 * here, each after the base class has handled the event.
 */
package com.evdafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LiveRecordPlayer extends StandardGSYVideoPlayer {

    private ProgressBar mProgressBar;

    private FrameLayout mProgreeContaner;

    private boolean isShowFullBtn = true;

    View mStartPlayBtn;

    private View mSurfaceContainer;

    private View mContainerl;

    public LiveRecordPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);

        // Each constructor applies the same control auto-hide delay after super returns.
        mDismissControlTime = 900;
    }

    public LiveRecordPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDismissControlTime = 900;
    }

    public LiveRecordPlayer(Context context) {
        super(context);

        mDismissControlTime = 900;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_record_player;
    }

    @Override
    protected void init(Context context) {
        // super.init inflates the live_record_player layout first, so the lookups below depend on
        // that order.
        super.init(context);

        mProgressBar = findViewById(R.id.bottom_progressbar);

        mProgreeContaner = findViewById(R.id.prgress_container);

        mSurfaceContainer = findViewById(R.id.surface_container);

        mStartPlayBtn = findViewById(R.id.start);

        mContainerl = findViewById(R.id.container);

        // Replaces the base fullscreen handling with a call that passes false for both bar flags.
        mFullscreenButton.setOnClickListener(e ->
            startWindowFullscreen(getContext(), false, false)
        );
    }

    /**
     * Empty so that a double tap does nothing instead of running the base class's handling.
     */
    @Override
    protected void touchDoubleUp() {

    }

    /**
     * Empty so that the base class's small-window texture setup is skipped.
     */
    @Override
    protected void setSmallVideoTextureView() {
    }

    @Override
    protected void showWifiDialog() {
        // With no network, playback starts at once; otherwise the popup's continue button starts
        // it and stop leaves it unstarted.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }

        new XPopup.Builder(getContext())
                .asCustom(new CustomPopup(getActivityContext()))
                .show();
    }

    /**
     * Reuses EduPlayer's wifi confirm layout; its handlers can reach the enclosing player's
     * startPlayLogic.
     */
    class CustomPopup extends CenterPopupView {
        public CustomPopup(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.edu_player_wifi_confirm;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            TextView stop = findViewById(R.id.stop_play);
            TextView start = findViewById(R.id.continue_play);

            stop.setOnClickListener(e -> {
                dismiss();
            });

            start.setOnClickListener(e -> {
                dismiss();

                startPlayLogic();
            });
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Flags set by super are cleared afterwards, so a drag never seeks or changes volume or
        // brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;

        // These two flags are reset too, after super has set them for the move.
        mPostDismiss = false;

        mPostProgress = false;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        mCurrentTimeTextView.setVisibility(VISIBLE);
        // The fullscreen button is shown on every prepare because nothing in this class clears
        // isShowFullBtn.
        if (isShowFullBtn) {
            mFullscreenButton.setVisibility(VISIBLE);
        }
    }


    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
    }

    /**
     * May be null, and each forwarding method checks it before calling.
     */
    OnLiveVideoCallback mOnCallback;
    @Override
    public void onError(int what, int extra) {
        // The base class handles the error first; the callback then gets no what or extra codes.
        super.onError(what, extra);
        if (mOnCallback != null) {
            mOnCallback.onError();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // Like onError, the base class runs first and the codes are not passed on.
        super.onInfo(what, extra);
        if (mOnCallback != null) {
            mOnCallback.onInfo();
        }
    }

    public interface OnLiveVideoCallback {
        public void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onInfo();

        void onError();

    }

    /**
     * Replaces any earlier callback; passing null stops the forwarding.
     */
    public void setOnCallback(OnLiveVideoCallback callback) {
        this.mOnCallback = callback;
    }
}
