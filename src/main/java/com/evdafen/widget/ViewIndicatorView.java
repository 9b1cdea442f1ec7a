/*
 * A horizontally scrolling tab strip that lays out one title per tab and draws an animated
 * underline beneath the selected one. setTitle rebuilds the tabs, and each tab's width and the
 * underline width are derived while its text view is built. A tap or setCurPosition stores the
 * target index, then handleScroll animates the underline's start and end x fields from the old tab
 * to the new one. When the animation ends, the title styles are updated. The inner container's
 * draw reads those shared x fields, and the animation redraws it on every frame.
 */
package com.evdafen.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.util.DPUtil;
import com.evdafen.util.LogUtil;
import com.evdafen.util.ScreenUtil;

import java.util.ArrayList;

public class ViewIndicatorView extends HorizontalScrollView {

    private int mIndicatorHeight = 6;
    private int mIndicatorWidth;
    private int mIndicatorColor;
    private float mTextSize = 16;
    private float mSmallTextSize = 12;
    private float mTextSelectedSize = 16;
    private int mTextNormalColor;
    private int mtextSelectedColor;
    private ArrayList<Tab> mTabs = new ArrayList<>();
    private int mItemWidth;
    private int mCurPosition = 0;
    private int lastPosition;
    private float startX;
    private float stopX;
    private LinearLayout mTabParent;
    TabContainer mTabContainer;
    OnTabClickListener mListener;
    int module;

    public ViewIndicatorView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ViewIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ViewIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Attribute values arrive already converted to pixels; the numeric defaults are used as raw
     * pixel values. This must run before the TabContainer is created, because its paint copies the
     * indicator color and height once at construction.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ViewIndicatorView, defStyleAttr, 0);
            /**字体的大小**/
            mTextSize = a.getDimension(R.styleable.ViewIndicatorView_vpTextSize, 16);
            mSmallTextSize = a.getDimension(R.styleable.ViewIndicatorView_vpSmallTextSize, 16);
            module=a.getInteger(R.styleable.ViewIndicatorView_vpModel, 0);
            mIndicatorHeight = (int) a.getDimension(R.styleable.ViewIndicatorView_vpLineHeight, 6);
            mTextSelectedSize = a.getDimension(R.styleable.ViewIndicatorView_vpTextSelectedSize, 16);
            mTextNormalColor = a.getColor(R.styleable.ViewIndicatorView_vpTextNormalColor, Color.BLACK);
            mtextSelectedColor = a.getColor(R.styleable.ViewIndicatorView_vpTextSelectedColor, Color.BLACK);
            mIndicatorColor = a.getColor(R.styleable.ViewIndicatorView_vpIndicatorColor, Color.BLACK);
            a.recycle();

        }
        // This quarter-screen width is only a starting value: setTitle replaces it in module 0,
        // and genTextView replaces it in module 1.
        int screenWidth = ScreenUtil.getScreenWidth(context);
        mItemWidth = screenWidth / 4;

        // The scroll view holds a single vertical container, which holds the horizontal row of
        // tabs; the container draws the underline across the whole row.
        mTabContainer = new TabContainer(context);
        mTabContainer.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTabContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTabContainer.setOrientation(LinearLayout.VERTICAL);

        mTabParent = new LinearLayout(context);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTabParent.setLayoutParams(viewParams);
        mTabParent.setGravity(Gravity.CENTER);
        mTabParent.setOrientation(LinearLayout.HORIZONTAL);
        mTabContainer.addView(mTabParent);
        addView(mTabContainer);

    }


    private class TabContainer extends LinearLayout {
        Paint mIndicatorPaint;

        public TabContainer(Context context) {
            super(context);
            init();
        }

        public TabContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public TabContainer(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            // With this flag cleared, the framework calls this layout's draw, and with it the
            // underline, rather than only dispatching drawing to the children.
            setWillNotDraw(false);

            mIndicatorPaint = new Paint();
            mIndicatorPaint.setColor(mIndicatorColor);
            mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
            mIndicatorPaint.setStrokeWidth(mIndicatorHeight);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // The first tab's title size stands in for every tab. The line sits 8dp below the
            // bottom of a centered title, measured from the middle of this container.
            if (mTabs != null && mTabs.size() > 0) {
                Tab firstTab = mTabs.get(0);
                int halfWidth = firstTab.titleView.getWidth() / 2;
                int halfHeight = firstTab.titleView.getHeight() / 2;
                int y = getHeight() / 2 + halfHeight + DPUtil.dip2px(8, getContext());
                float x = halfWidth - mIndicatorWidth / 2 + mCurPosition * mItemWidth;
                Log.e("ASD", stopX + "    mCurPosition= " + mCurPosition + "   mCurOffset=");

                // startX is still zero before any animation has run. On the first layout
                // lastPosition and mCurPosition both start at 0, so handleScroll returns early and
                // the resting position is computed here instead.
                if (startX <= 0) {
                    startX = x;
                    stopX = startX + mIndicatorWidth;
                }
                canvas.drawLine(startX, y, stopX, y, mIndicatorPaint);
            }
        }
    }

    /**
     * Selects a tab from code and animates the underline to it; unlike a tap, it does not notify
     * the click listener.
     */
    public void setCurPosition(int position) {
        mCurPosition = position;
        handleScroll();
    }

    boolean isAnima = false;
    private ValueAnimator mAnimator;

    /**
     * 处理滑动
     */
    private void handleScroll() {
        if (mTabs != null && mTabs.size() > 0) {
            Tab firstTab = mTabs.get(0);

            //在xml中配置了padding 这里也会有影响
            int halfWidth = firstTab.titleView.getWidth() / 2;
            int halfHeight =  firstTab.titleView.getHeight() / 2;
            LogUtil.e(ViewIndicatorView.class, "是否动画：" + isAnima + "   " + lastPosition + "   " + mCurPosition);

            // Selecting the tab that is already current does nothing. lastPosition only changes
            // when an animation finishes.
            if (isAnima == true && lastPosition == mCurPosition)
                return;

            if (lastPosition == mCurPosition)
                return;
            // The start of the underline for a tab is the tab's left edge plus half the title
            // width minus half the underline width. For example, with a 270px item width, a 40px
            // underline and an 80px title, tab 2 starts at 40 - 20 + 540 = 560.
            float tx = halfWidth - mIndicatorWidth / 2 + lastPosition *mItemWidth;
            // If a previous move is still running, the new one starts from where the underline is
            // now. Listeners are removed before cancel because cancel also calls onAnimationEnd,
            // which would otherwise set lastPosition and restyle the titles for the abandoned
            // target.
            if (mAnimator != null && mAnimator.isRunning()) {
                tx = startX;
                mAnimator.removeAllListeners();
                mAnimator.cancel();
            }
            float x = halfWidth - mIndicatorWidth / 2 + mCurPosition * mItemWidth;;
            final float finalTx = tx;
             // startX is set to the target before the animation starts, so a redraw before the
             // first frame never sees zero and resets the position in draw.
             startX=x;
            ValueAnimator iconAnimator = ValueAnimator.ofFloat(tx, x);
            mAnimator = iconAnimator;
            iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame moves both ends together, so the underline keeps its width and
                    // only slides, over the 200ms set below.
                    float offset = (float) animation.getAnimatedValue();
                    isAnima = true;
                    startX = offset;
                    stopX = offset + mIndicatorWidth;
                    LogUtil.e(ViewIndicatorView.class, "offset= " + offset + "  tx=" + finalTx + "  x=" + x + "  lastPosition=" + lastPosition + "   mCurPosition=" + mCurPosition);
                    mTabContainer.invalidate();
                }
            });
            iconAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only a finished move commits the new position. After that, the titles switch
                    // color and weight to match the selected tab.
                    isAnima = false;
                    lastPosition = mCurPosition;
                    changeState(mCurPosition);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            iconAnimator.setDuration(200);
            iconAnimator.start();

        }
    }

    /**
     * The selected title gets the selected color and fake bold on its paint, and every other title
     * gets the normal color. Child 0 of each tab container is always the TextView added in
     * genTabItem.
     */
    private void changeState(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            LinearLayout container = tab.titleView;
            TextView textView = (TextView) container.getChildAt(0);
            TextPaint tp = textView.getPaint();

            if (position == i) {
                textView.setTextColor(mtextSelectedColor);
                tp.setFakeBoldText(true);
            } else {
                textView.setTextColor(mTextNormalColor);
                tp.setFakeBoldText(false);
            }
        }
    }


    /**
     * Replaces all tabs; mCurPosition is kept, so the restyle and underline move after the loop
     * use the previous index.
     */
    public void setTitle(  String[] mTitles) {
        mTabParent.removeAllViews();
        mTabs.clear();

        if (mTitles != null) {
            // In module 0 every tab gets an equal share; for example, a 1080px screen with no
            // padding and 3 titles gives 360px each.
            if(module==0) {
                //屏幕宽度减去左右内边距，再按标题数量平分
                int contentWidth = ScreenUtil.getScreenWidth(getContext()) - this.getPaddingLeft() - this.getPaddingRight();
                this.mItemWidth = contentWidth / mTitles.length;
                LogUtil.e(ViewIndicatorView.class, "宽度：" + contentWidth + "  " + mItemWidth);
            }
            // genTextView overwrites mIndicatorWidth for every title, and in module 1 mItemWidth
            // as well. After the loop both hold the values derived from the last title.
            for (int i = 0; i < mTitles.length; i++) {
                String mTitle = mTitles[i];
                final Tab tab = new Tab(mTitle, i);
                tab.titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap follows the same path as setCurPosition and then reports the tab's
                        // index to the listener, if one is set.
                        mCurPosition = tab.position;
                        handleScroll();
                        if (mListener != null) {
                            mListener.onClick(tab.position);
                        }
                    }
                });
                mTabs.add(tab);
                mTabParent.addView(tab.titleView);
            }
            mTabContainer.invalidate();
            changeState(mCurPosition);
            handleScroll();
        }
    }

    /**
     * Pairs a tab's view with its index; the index is what the click handler passes on.
     */
    public class Tab {
        private LinearLayout titleView;
        private int position;

        public Tab(String title, int position) {
            titleView = genTabItem(title);
            this.position = position;
        }
    }

    /**
     * genTextView runs first because in module 1 it sets mItemWidth, which this container then
     * uses as its fixed width.
     */
    private  LinearLayout genTabItem(String title) {
        TextView titleView = genTextView(title);

        LinearLayout container = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);
        container.setGravity(Gravity.CENTER);
        container.addView(titleView);

        return container;
    }

    private TextView genTextView(String title) {
        TextView titleView = new TextView(getContext());
        // Text from the first "(" to the end, for example "(3)" in "Orders(3)", is drawn at the
        // small size and passed to VerticalAlignTextSpan. The int AbsoluteSizeSpan constructor
        // takes pixels, which matches the pixel value read from the attributes.
        if (title.contains("(") && title.contains(")")) {
            int smallStart = title.indexOf("(");
            SpannableString style = new SpannableString(title);


            AbsoluteSizeSpan sizeSpan_small = new AbsoluteSizeSpan((int) mSmallTextSize);
            style.setSpan(sizeSpan_small, smallStart, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            VerticalAlignTextSpan span = new VerticalAlignTextSpan((int) mSmallTextSize);
            style.setSpan(span, smallStart, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            titleView.setText(style);
        } else {
            titleView.setText(title);
        }
        titleView.setTextColor(mTextNormalColor);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(textParams);
        titleView.setGravity(Gravity.CENTER);
        // The full title is measured as plain text at mTextSize, so the smaller span size does not
        // affect the widths below.
        TextPaint texttp = titleView.getPaint();
        texttp.setTextSize(mTextSize);

        // 文字多余的宽度
       mIndicatorWidth = (int) texttp.measureText(title) - DPUtil.dip2px(20, getContext());

        // In module 1 the tab is the text width plus 15dp, and the underline is the text width
        // minus 5dp.
        if(module==1){
            //条目宽度随文字宽度变化，指示器比文字略短
            mItemWidth= (int) texttp.measureText(title)+DPUtil.dip2px(15, getContext());
            mIndicatorWidth = ((int) texttp.measureText(title) - DPUtil.dip2px(5, getContext()));


        }

        return titleView;
    }

    /**
     * Receives the index of a tab the user tapped.
     */
    public interface OnTabClickListener {

        void onClick(int position);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mListener = listener;
    }
}
