/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: the members this app calls,
   written from its callers. Decoding and drawing video is a device feature: this player keeps the url and the play
   state, shows its thumb and controls, and draws no frames. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

/**
 * A video player view. From bottom to top: the surface that frames would be drawn on, the layout of getLayoutId()
 * (none when 0), the thumb (shown while nothing plays; a tap on it starts play), and the back button, title,
 * fullscreen button and current time. setUp keeps the url; startPlayLogic makes this the playing player.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    /** Holds the view that video frames are drawn on. */
    public static class RenderView {
        private final View mShowView;

        RenderView(View showView) {
            mShowView = showView;
        }

        public View getShowView() {
            return mShowView;
        }
    }

    protected Context mContext;

    /** Milliseconds the controls stay after a tap shows them. */
    protected int mDismissControlTime = 2500;

    /** What the current drag in full screen changes: the position, the volume or the brightness. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    /** True while the hiding of the controls is posted. */
    protected boolean mPostDismiss;

    /** True while a progress timer is posted; nothing is decoded here, so none ever is. */
    protected boolean mPostProgress;

    protected RenderView mTextureView;
    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;

    protected String mUrl;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    /** Whether the player turns with the device; the sensor is a device feature, so it is only kept. */
    protected boolean mRotateViewAuto;
    /** Told the play progress; no frames are decoded here, so it is never called. */
    protected GSYVideoProgressListener mProgressListener;

    private boolean mPlaying;
    private boolean mPaused;
    private boolean mControlsShown = true;

    private GestureDetector mGestureDetector;
    private boolean mMoveDecided;
    private float mDownX;
    private int mStartVolume;
    private float mStartBrightness;

    private ViewGroup mSmallParent;
    private int mSmallIndex;
    private ViewGroup.LayoutParams mSmallParams;

    private final Runnable mDismissControl = () -> {
        mPostDismiss = false;
        showControls(false);
    };

    private final View.OnTouchListener mSurfaceTouch = (v, event) -> mGestureDetector.onTouchEvent(event);

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A player made for full screen when fullFlag is true. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    /** The layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        mContext = context;
        int size = (int) (40 * getResources().getDisplayMetrics().density);

        View surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureView = new RenderView(surface);

        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }

        mThumbImageViewLayout = new FrameLayout(context);
        mThumbImageViewLayout.setOnClickListener(v -> clickStart());
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(v -> backFromFullscreen());
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        addView(mTitleTextView, titleParams);

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), false, false));
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        // No time is known before the media is prepared.
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mCurrentTimeTextView.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTimeTextView.setText("00:00");
        mCurrentTimeTextView.setVisibility(INVISIBLE);
        addView(mCurrentTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.BOTTOM | Gravity.START));
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(Color.WHITE);
        mTotalTimeTextView.setText("00:00");
        mTotalTimeTextView.setVisibility(INVISIBLE);
        addView(mTotalTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mProgressBar = new SeekBar(context);
        mProgressBar.setVisibility(INVISIBLE);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mMoveDecided = false;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mIfCurrentIsFullscreen || e1 == null) {
                    return false;
                }
                moveInFullscreen(e1, e2);
                return true;
            }
        });
        if (mIfCurrentIsFullscreen) {
            surface.setOnTouchListener(mSurfaceTouch);
        } else {
            setSmallVideoTextureView();
        }
    }

    /** Lets the surface take taps and drags while the player is small. */
    protected void setSmallVideoTextureView() {
        mTextureView.getShowView().setOnTouchListener(mSurfaceTouch);
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        if (mPlaying || mPaused) {
            release();
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mTitleTextView.setText(title);
    }

    /** Makes this the playing player and takes the thumb away. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        mPlaying = true;
        mPaused = false;
        mThumbImageViewLayout.setVisibility(GONE);
    }

    /** A remote url off Wi-Fi asks first (showWifiDialog); anything else starts at once. */
    private void clickStart() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        boolean remote = mUrl.contains("://") && !mUrl.startsWith("file://");
        if (remote && !NetworkUtils.isWifiConnected(getContext())) {
            showWifiDialog();
        } else {
            startPlayLogic();
        }
    }

    /** Asks before playing over a network that is not Wi-Fi; this base starts without asking. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void onVideoPause() {
        if (mPlaying) {
            mPlaying = false;
            mPaused = true;
        }
    }

    public void onVideoResume() {
        if (mPaused) {
            mPaused = false;
            mPlaying = true;
        }
    }

    /** Stops play and shows the thumb again. */
    public void release() {
        mPlaying = false;
        mPaused = false;
        removeCallbacks(mDismissControl);
        mPostDismiss = false;
        mThumbImageViewLayout.setVisibility(VISIBLE);
    }

    /** Told when the media is ready: the thumb gives way to the frames. */
    public void onPrepared() {
        mThumbImageViewLayout.setVisibility(GONE);
    }

    public void onVideoSizeChanged() {
        mTextureView.getShowView().requestLayout();
    }

    /** Told an info code of the player core; none needs handling here. */
    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        release();
    }

    /** A tap on the surface shows or hides the controls; shown controls hide again after mDismissControlTime. */
    protected void onClickUiToggle() {
        showControls(!mControlsShown);
        removeCallbacks(mDismissControl);
        mPostDismiss = mControlsShown;
        if (mControlsShown) {
            postDelayed(mDismissControl, mDismissControlTime);
        }
    }

    /** Controls the app has set GONE stay gone; the toggle uses INVISIBLE. */
    private void showControls(boolean show) {
        mControlsShown = show;
        for (View control : new View[]{mBackButton, mTitleTextView, mFullscreenButton, mCurrentTimeTextView,
                mTotalTimeTextView, mProgressBar}) {
            if (control.getVisibility() != GONE) {
                control.setVisibility(show ? VISIBLE : INVISIBLE);
            }
        }
    }

    /** A double tap pauses or resumes. */
    protected void touchDoubleUp() {
        if (mPlaying) {
            onVideoPause();
        } else if (mPaused) {
            onVideoResume();
        }
    }

    /**
     * Decides what a drag in full screen changes: a sideways drag the position, an upright one the volume on the
     * right half and the brightness on the left half.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (absDeltaX > slop && absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else if (absDeltaY > slop) {
            if (mDownX > getWidth() / 2f) {
                mChangeVolume = true;
            } else {
                mBrightness = true;
            }
        }
    }

    /** Seeking needs decoded media, so a position drag changes nothing here; volume and brightness do change. */
    private void moveInFullscreen(MotionEvent down, MotionEvent now) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        Activity activity = findActivity(getContext());
        if (!mMoveDecided) {
            mChangePosition = false;
            mChangeVolume = false;
            mBrightness = false;
            mDownX = down.getX();
            touchSurfaceMoveFullLogic(Math.abs(now.getX() - down.getX()), Math.abs(now.getY() - down.getY()));
            mMoveDecided = mChangePosition || mChangeVolume || mBrightness;
            if (audio != null) {
                mStartVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            if (activity != null) {
                float brightness = activity.getWindow().getAttributes().screenBrightness;
                mStartBrightness = brightness < 0 ? 0.5f : brightness;
            }
        }
        float share = (down.getY() - now.getY()) / Math.max(1, getHeight());
        if (mChangeVolume && audio != null) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, mStartVolume + Math.round(share * max)));
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } else if (mBrightness && activity != null) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.screenBrightness = Math.max(0.01f, Math.min(1f, mStartBrightness + share));
            activity.getWindow().setAttributes(attrs);
        }
    }

    /** Moves this player over the whole activity; the back button brings it back. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) {
            return this;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            mSmallParent = parent;
            mSmallIndex = parent.indexOfChild(this);
            mSmallParams = getLayoutParams();
            parent.removeView(this);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mIfCurrentIsFullscreen = true;
        mTextureView.getShowView().setOnTouchListener(mSurfaceTouch);
        return this;
    }

    private void backFromFullscreen() {
        Activity activity = findActivity(getContext());
        if (!mIfCurrentIsFullscreen || mSmallParent == null || activity == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        mSmallParent.addView(this, Math.min(mSmallIndex, mSmallParent.getChildCount()), mSmallParams);
        mSmallParent = null;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mIfCurrentIsFullscreen = false;
        mTextureView.getShowView().setOnTouchListener(null);
        setSmallVideoTextureView();
    }

    public void setThumbImageView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Milliseconds of the media; nothing is decoded here, so 0. */
    public int getDuration() {
        return 0;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /** The activity the player is shown in, or the player's context when there is none. */
    public Context getActivityContext() {
        Activity activity = findActivity(getContext());
        return activity != null ? activity : getContext();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
