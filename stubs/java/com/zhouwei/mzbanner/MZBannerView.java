/* Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry serves: the members this app calls, written
   from its callers. */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager banner: one page per data item, each made by a fresh holder from the creator. With looping on, the
 * pages repeat endlessly both ways; start() turns to the next page every 3 s until pause() (a touch pauses it until
 * released). Dots under the pages show the current one. Page change listeners get data positions.
 */
public class MZBannerView<T> extends FrameLayout {

    private static final int LOOP_ROUNDS = 500;
    private static final long TURN_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<ImageView> mDots = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BannerAdapter mAdapter = new BannerAdapter();
    private List<T> mData = new ArrayList<>();
    private MZHolderCreator mCreator;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private int mIndicatorRes;
    private int mIndicatorSelectedRes;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mTurning && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mAdapter.getCount());
                mHandler.postDelayed(this, TURN_DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        // This stub passes the layout attributes only to FrameLayout and reads none of the
        // banner's own, unlike MZBannerView, which reads options such as the Meizu-style mode and
        // looping from them. It also sets no page transformer or side margins, so each page fills
        // the whole width, while MZBannerView by default shows the neighbouring pages scaled at
        // the sides.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setPages(List<T> data, MZHolderCreator creator) {
        mData = data == null ? new ArrayList<>() : data;
        mCreator = creator;
        rebuild();
    }

    public void setCanLoop(boolean canLoop) {
        if (mCanLoop != canLoop) {
            mCanLoop = canLoop;
            rebuild();
        }
    }

    private void rebuild() {
        mViewPager.setAdapter(null);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCanLoop ? mData.size() * (LOOP_ROUNDS / 2) : 0, false);
        mDots.clear();
        mIndicator.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
            mDots.add(dot);
        }
        updateDots();
    }

    private void updateDots() {
        int current = realPosition(mViewPager.getCurrentItem());
        for (int i = 0; i < mDots.size(); i++) {
            boolean selected = i == current;
            int res = selected ? mIndicatorSelectedRes : mIndicatorRes;
            if (res != 0) {
                mDots.get(i).setImageResource(res);
            } else {
                mDots.get(i).setImageDrawable(dot(selected ? 0xFFFFFFFF : 0x80FFFFFF));
            }
        }
    }

    private Drawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    private int realPosition(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Images for the dots: the other pages' and the current page's. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorRes = unSelectRes;
        mIndicatorSelectedRes = selectRes;
        updateDots();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** Adds a listener told of page changes with data positions (0 to size - 1). */
    public void addPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /** False while the pages are being dragged, so an enclosing pull-to-refresh does not start. */
    public boolean isCanRefresh() {
        return mScrollState != ViewPager.SCROLL_STATE_DRAGGING;
    }

    public void start() {
        pause();
        mTurning = true;
        mHandler.postDelayed(mTurn, TURN_DELAY);
    }

    public void pause() {
        mTurning = false;
        mHandler.removeCallbacks(mTurn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mTurning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mTurn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mTurn);
                mHandler.postDelayed(mTurn, TURN_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, TURN_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCanLoop ? mData.size() * LOOP_ROUNDS : mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = realPosition(position);
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, mData.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
