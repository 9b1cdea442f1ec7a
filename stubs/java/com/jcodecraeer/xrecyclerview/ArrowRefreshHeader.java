/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: the members this app calls,
   written from its callers. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-to-refresh header: the first row of an XRecyclerView, 0 px high until pulled. Pulled past its full
 * height it offers "release to refresh"; while refreshing it stays at full height.
 */
public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final int mFullHeight;
    private final ImageView mArrow;
    private final TextView mStatus;
    private final TextView mTime;
    private int mState = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        mFullHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        mArrow = new ImageView(context);
        addView(mArrow);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mStatus = new TextView(context);
        mTime = new TextView(context);
        mTime.setVisibility(GONE);
        texts.addView(mStatus);
        texts.addView(mTime);
        addView(texts);
        setState(STATE_NORMAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshTimeVisible(boolean show) {
        mTime.setVisibility(show ? VISIBLE : GONE);
    }

    void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    int getState() {
        return mState;
    }

    void setState(int state) {
        mState = state;
        mArrow.setVisibility(state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH ? VISIBLE : GONE);
        mArrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatus.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatus.setText("正在刷新...");
                setVisibleHeight(mFullHeight);
                break;
            case STATE_DONE:
                mStatus.setText("刷新完成");
                break;
            default:
                mStatus.setText("下拉刷新");
        }
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** A drag of delta px while pulling: grows or shrinks the header and switches the hint at full height. */
    void onMove(float delta) {
        setVisibleHeight(getVisibleHeight() + (int) delta);
        if (mState <= STATE_RELEASE_TO_REFRESH) {
            setState(getVisibleHeight() > mFullHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
        }
    }

    /** The finger is lifted: starts refreshing when pulled far enough (returns true), else folds away. */
    boolean releaseAction() {
        if (mState == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            return true;
        }
        if (mState != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return false;
    }

    void refreshComplete() {
        mTime.setText("上次更新时间：" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
