/*
 * Customizes the GSY standard video player with its own layout, a fullscreen handler,
 * auto-rotation, and no gesture seek, volume or brightness. init binds the views after the base
 * class inflates the layout. When the library asks for the wifi dialog, showWifiDialog either
 * starts playback at once or shows an XPopup whose continue button calls startPlayLogic.
 * onPrepared shows the time text and, unless enableFullPlay(false) has cleared isShowFullBtn, the
 * fullscreen button. enableRound sets a flag that onVideoSizeChanged reads, so it must be called
 * before the video size is reported for the corners to appear.
 */
package com.evdafen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EduPlayer extends StandardGSYVideoPlayer {

    private ProgressBar mProgressBar;

    private FrameLayout mProgreeContaner;

    private boolean isShowFullBtn = true;

    private boolean enableRound = false;

    View mStartPlayBtn;

    private View mSurfaceContainer;

    private View mContainerl;

    public EduPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);

        // Each constructor sets the same control auto-hide delay after super returns, so all three
        // ways of building the player behave alike.
        mDismissControlTime = 900;
    }

    public EduPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDismissControlTime = 900;
    }

    public EduPlayer(Context context) {
        super(context);

        mDismissControlTime = 900;
    }

    @Override
    public int getLayoutId() {
        return R.layout.edu_player;
    }

    @Override
    protected void init(Context context) {
        // super.init inflates the layout from getLayoutId, so the findViewById lookups below only
        // find views because they run after it.
        super.init(context);

        mProgressBar = findViewById(R.id.bottom_progressbar);

        mProgreeContaner = findViewById(R.id.prgress_container);

        mSurfaceContainer = findViewById(R.id.surface_container);

        mStartPlayBtn = findViewById(R.id.start);

        mContainerl = findViewById(R.id.container);

        // Replaces the base class's fullscreen click handling and passes false for both bar flags.
        mFullscreenButton.setOnClickListener(e ->
            startWindowFullscreen(getContext(), false, false)
        );

        //设置旋转
        setRotateViewAuto(true);

        // This is a static setter on GSYVideoType, so the show type is shared by every player in
        // the process, not just this one.
        GSYVideoType.setShowType(4);
    }

    /**
     * Left empty so that a double tap on the surface does nothing instead of running the base
     * class's handling.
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
        // With no network, playback starts at once and no dialog is shown; otherwise the popup
        // decides whether startPlayLogic runs.
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }

        new XPopup.Builder(getContext())
                .asCustom(new CustomPopup(getActivityContext()))
                .show();
    }

    /**
     * Inner class, so its button handlers can call the enclosing player's startPlayLogic. Stop
     * only dismisses the popup, which leaves the video unstarted.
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
        // super runs first and sets the gesture flags from the move distances; clearing them
        // afterwards overrides its choice, so a drag never seeks or changes volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;

        // Also reset after super, so whatever the base class set for these two flags during the
        // move is discarded.
        mPostDismiss = false;

        mPostProgress = false;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        mCurrentTimeTextView.setVisibility(VISIBLE);
        // A fullscreen button hidden by enableFullPlay(false) stays hidden here because this check
        // reads the same flag.
        if (isShowFullBtn) {
            mFullscreenButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Passing true only sets the flag and does not make the button visible; it reappears at the
     * next onPrepared.
     */
    public void enableFullPlay(boolean enableFullplay) {
        isShowFullBtn = enableFullplay;
        if (!enableFullplay) {
            mFullscreenButton.setVisibility(GONE);
        }
    }


    public void hindPlayBtn() {
        if (mStartPlayBtn != null) {
            mStartPlayBtn.setVisibility(GONE);
        }
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
    }

    /**
     * 是否启用四个角的圆角
     * @param enableRound
     */
    public void enableRound(boolean enableRound) {
        this.enableRound = enableRound;
        if (enableRound) {
            // White backgrounds sit behind the clipped corners when rounding is on, and black ones
            // are used otherwise.
            mContainerl.setBackgroundColor(Color.WHITE);
            mSurfaceContainer.setBackgroundColor(Color.WHITE);
        } else {
            mContainerl.setBackgroundColor(Color.BLACK);
            mSurfaceContainer.setBackgroundColor(Color.BLACK);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        // Without enableRound(true), the size change is left entirely to the base class.
        if (!enableRound) {
            return;
        }

        // View outlines and setClipToOutline exist only from Lollipop on, so older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mTextureView != null && mTextureView.getShowView() != null) {
                // dip2px converts the dp values to pixels, so the 10 dp radius is about 30 px on a
                // density-3 screen. The 10 dp side padding and 12 dp bottom padding move the
                // progress bar inward from the rounded edges.
                int cornerRadius = ScreenUtil.dip2px(getActivityContext(), 10);
                int bottomPadding = ScreenUtil.dip2px(getActivityContext(), 12);
                int padd = ScreenUtil.dip2px(getActivityContext(), 10);
                mProgreeContaner.setPadding(padd, 0, padd, bottomPadding);
                mTextureView.getShowView().setOutlineProvider(new TextureVideoViewOutlineProvider(cornerRadius));
                mTextureView.getShowView().setClipToOutline(true);
            }
        }
    }

    /**
     * Gives the render view a rounded-rectangle outline the size of its visible area, so clipping
     * cuts the corners.
     */
    public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
        private float mRadius;

        public TextureVideoViewOutlineProvider(float radius) {
            this.mRadius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int leftMargin = 0;
            int topMargin = 0;
            // Both margins are zero, so the outline starts at the view's own origin. For example,
            // a visible rect of (40, 200, 1040, 760) gives an outline of (0, 0, 1000, 560).
            Rect selfRect = new Rect(leftMargin, topMargin,
                    rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);
            outline.setRoundRect(selfRect, mRadius);
        }
    }
}
