/*
 * Draws a row of text tabs with a sliding underline. Titles given through setTitle become tabs
 * only when the view's size changes, and each size change rebuilds every tab and resets the line.
 * A tap or setCurPosition sets mCurPosition and calls handleScroll, which animates the shared
 * startX/stopX pair for 200 ms from the previous slot to the new one while the inner TabContainer
 * redraws the line on each frame. When the slide ends, lastPosition catches up and changeState
 * recolours and bolds the selected title. In mode 0 the tabs share the width evenly; in mode 1
 * each tab's width follows its text.
 */
package com.evdafen.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.util.DPUtil;
import com.evdafen.util.LogUtil;

import java.util.ArrayList;

public class ViewIndicatorView2 extends FrameLayout {

    private String[] mTitles;
    private int mCurPosition = 0;
    private float mTextSize = 16;
    private float mSmallTextSize = 12;
    private float mTextSelectedSize = 16;
    private int mTextNormalColor;
    private int mtextSelectedColor;
    private LinearLayout mTabParent;
    TabContainer mTabContainer;
    private int mIndicatorHeight = 6;
    private int mIndicatorColor;
    boolean isAnima=false;
    private ValueAnimator mAnimator;
    private ArrayList<Tab> mTabs = new ArrayList<>();

    private int mItemWidth;
    private int mIndicatorWidth;
    /**
     * Read from vpModel; 0 splits the view width evenly in onSizeChanged, 1 sizes each tab from
     * its measured text in genTextView.
     */
    int module;//模式0：平均分模式  1：自适应文字length模式



    public ViewIndicatorView2(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ViewIndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ViewIndicatorView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(final Context context, AttributeSet attrs, final int defStyleAttr) {

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ViewIndicatorView, defStyleAttr, 0);

            mTextSize = a.getDimension(R.styleable.ViewIndicatorView_vpTextSize, 16);
            mSmallTextSize = a.getDimension(R.styleable.ViewIndicatorView_vpSmallTextSize, 16);
            module = a.getInteger(R.styleable.ViewIndicatorView_vpModel, 0);
            mIndicatorHeight = (int) a.getDimension(R.styleable.ViewIndicatorView_vpLineHeight, 6f);
            mTextSelectedSize = a.getDimension(R.styleable.ViewIndicatorView_vpTextSelectedSize, 16);
            mTextNormalColor = a.getColor(R.styleable.ViewIndicatorView_vpTextNormalColor, Color.BLACK);
            mtextSelectedColor = a.getColor(R.styleable.ViewIndicatorView_vpTextSelectedColor, Color.BLACK);
            mIndicatorColor = a.getColor(R.styleable.ViewIndicatorView_vpIndicatorColor, Color.BLACK);

            a.recycle();
        }
        // Attributes are read before TabContainer is built because its init copies mIndicatorColor
        // and mIndicatorHeight into the line paint; without attrs those stay at 0 and 6.
        mTabContainer = new TabContainer(context);
        mTabContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        mTabContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTabContainer.setOrientation(LinearLayout.VERTICAL);

        // mTabParent is the horizontal row that receives one tab per title; it sits inside the
        // vertical TabContainer, which draws the underline over it.
        mTabParent = new LinearLayout(context);
        LinearLayout.LayoutParams lpp= new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mTabParent.setLayoutParams(lpp);
        mTabParent.setGravity(Gravity.CENTER);
        mTabParent.setOrientation(LinearLayout.HORIZONTAL);
        mTabContainer.addView(mTabParent);
    }

    /**
     * An index equal to lastPosition moves the underline only while a slide is running, back to
     * that slot.
     */
    public void setCurPosition(int position) {
        this.mCurPosition = position;
        handleScroll();
    }

    /**
     * Three cases decide the start point: a running slide back to lastPosition starts from the
     * line's current startX, a settled line already at mCurPosition does nothing, and otherwise
     * the slide starts from lastPosition's slot.
     */
    private  void handleScroll(){
        if(mTabs==null||mTabs.size()<=0){ return; }
        Tab tab=mTabs.get(0);
        final int sx=tab.titleView.getWidth()/2;
        int sy=tab.titleView.getHeight()/2;
        LogUtil.e(ViewIndicatorView2.class,"是否动画："+isAnima+"   "+lastPosition+"   "+mCurPosition);
        float from=startX;
        if(mAnimator!=null&&mAnimator.isRunning()&&lastPosition==mCurPosition){
            // A tap back on the resting tab reverses the running slide from where the line is now.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }else if(lastPosition==mCurPosition){
            return;
        }else{
            from=slotX(lastPosition);
        }
        int lp=lastPosition;
        // Left edge = centre of the slot's tab − half the indicator. The halving of
        // mIndicatorWidth is integer division.
        final float tx=from;
        float x=slotX(mCurPosition);
        // startX is moved to the target before the animator starts; each frame then overwrites it
        // with the animated value.
        startX=x;
        ValueAnimator animator=ValueAnimator.ofFloat(tx,x);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset= (float) animation.getAnimatedValue();
                isAnima=true;
                startX=offset;
                // stopX trails startX by the indicator width, so the line keeps one length while
                // it moves.
                stopX=startX+mIndicatorWidth;
                LogUtil.e(ViewIndicatorView2.class,"offset= "+offset+"  tx="+tx+"  x="+x+"  lastPosition="+lastPosition+"   mCurPosition="+mCurPosition);
                mTabContainer.invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnima=false;
                // Only here does lastPosition catch up, so the next tap slides from this slot;
                // until a slide finishes, lastPosition keeps its old value.
                lastPosition=mCurPosition;
                changeState(mCurPosition);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        animator.setDuration(200);
        mAnimator=animator;
        animator.start();
    }

    public void setTitle(String[] titles) {
        // Only stores the array; tabs are built from it in onSizeChanged, so titles set after the
        // view has been sized do not show until its size changes again.
        this.mTitles = titles;
    }

    /**
     * Example: a tab at left 100 and width 120 with mIndicatorWidth 50 gives 100 + 60 − 25 = 135.
     * It reads laid-out bounds, so a tab not yet laid out gives minus half the line width.
     */
    private float slotX(int position){
        View item=mTabs.get(position).titleView;
        return item.getLeft()+item.getWidth()/2-mIndicatorWidth/2;
    }

    private int lastPosition;

    /**
     * The TextView is child 0 of each tab container as built by genTabItem; the selected tab gets
     * mtextSelectedColor and fake bold, every other tab the normal colour without bold.
     */
    private void changeState(int position){
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            TextView tv= (TextView) tab.titleView.getChildAt(0);
            TextPaint tp=tv.getPaint();
            if (position == i) {
                tv.setTextColor(mtextSelectedColor);
                tp.setFakeBoldText(true);
            } else {
                tv.setTextColor(mTextNormalColor);
                tp.setFakeBoldText(false);
            }
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds from scratch: the container is re-attached, old tabs dropped and startX zeroed
        // so TabContainer reseeds the line from the current slot on its next draw.
        removeAllViews();
        addView(mTabContainer);
        mTabParent.removeAllViews();
        mTabs.clear();
        startX=0;
        if (mTitles != null) {
            if(module==0){
                // Example: w = 1080 with four titles gives 270 px per tab, fixed before any Tab is
                // built because genTabItem uses mItemWidth as the container width.
                mItemWidth= w/mTitles.length;
                LogUtil.e(ViewIndicatorView2.class,"宽度："+w+"  "+mItemWidth);
            }
            for (int i = 0; i < mTitles.length; i++) {
                String title = mTitles[i];
                final Tab tab = new Tab(title, i);
                // The listener reads tab.position, captured per tab, then starts the slide before
                // notifying mListener.
                tab.titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            // The selected colour is applied at once, and handleScroll then slides from
            // lastPosition if it differs from mCurPosition.
            changeState(mCurPosition);
            handleScroll();
        }

    }

    private LinearLayout genTabItem(String title) {
        // genTextView runs before the layout params are made because in mode 1 it sets mItemWidth
        // for this very tab.
        TextView textView = genTextView(title);
        LinearLayout container = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerParams=new LinearLayout.LayoutParams(mItemWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerParams);
        container.setGravity(Gravity.CENTER);
        container.addView(textView);
        return container;
    }


    private TextView genTextView(String title) {
        TextView textView = new TextView(getContext());

        // When the title holds both brackets, everything from the first "(" to the end is drawn at
        // mSmallTextSize pixels with VerticalAlignTextSpan; for example "Math(12)" shrinks "(12)".
        if(title.contains("(") && title.contains(")")) {
            int start = title.indexOf("(");
            SpannableString spanString = new SpannableString(title);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) mSmallTextSize);
            spanString.setSpan(sizeSpan, start, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            VerticalAlignTextSpan span = new VerticalAlignTextSpan((int) mSmallTextSize);
            spanString.setSpan(span, start, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
        }else{
            textView.setText(title);
        }
        textView.setTextColor(mTextNormalColor);
        LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(tvlp);
        textView.setGravity(Gravity.CENTER);
        TextPaint paint = textView.getPaint();
        // measureText uses the plain title at mTextSize, ignoring the small span, so a bracketed
        // part still widens the tab and the line.
        paint.setTextSize(mTextSize);
        mIndicatorWidth = (int)paint.measureText(title) - DPUtil.dip2px(20,getContext());
        if(module==1) {
            mItemWidth = (int) paint.measureText(title) + DPUtil.dip2px(15,getContext());
            mIndicatorWidth = (int)paint.measureText(title)-DPUtil.dip2px(5,getContext());
        }

        return textView;
    }


    /**
     * Left and right ends of the underline in TabContainer coordinates, written by the animator
     * and read in TabContainer.draw; a startX of 0 or less means the line has not been placed yet.
     */
    private float startX,stopX;
    /**
     * Holds mTabParent and paints the underline after its children, so the line sits on top of the
     * titles.
     */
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

        private void init(){
            setWillNotDraw(false);
            mIndicatorPaint = new Paint();
            mIndicatorPaint.setColor(mIndicatorColor);
            mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
            mIndicatorPaint.setStrokeWidth(mIndicatorHeight);
            // setAlpha after setColor replaces the colour's own alpha with 180 of 255.
            mIndicatorPaint.setAlpha(180);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if(mTabs==null||mTabs.size()<=0){ return; }
            Tab tab=mTabs.get(0);
            int sy=tab.titleView.getHeight()/2;
            int centerY=getHeight()/2+sy+ DPUtil.dip2px(15,getContext());
            float x=slotX(mCurPosition);
            Log.e("ASD",stopX+"    mCurPosition= "+mCurPosition+"   mCurOffset=");
            // A zero startX, as set in onSizeChanged, makes the line jump to the current slot
            // without animating.
            if(startX<=0){
                startX=x;
                stopX=startX+mIndicatorWidth;
            }
            // The line sits half a tab height plus 7 dp above the bottom edge and reaches 7 dp
            // past both ends, with round caps adding half the stroke beyond that.
            int y=getHeight()-sy-DPUtil.dip2px(7,getContext());
            int off=DPUtil.dip2px(7,getContext());
            canvas.drawLine(startX-off,y,stopX+off,y, mIndicatorPaint);
        }
    }

    /**
     * Pairs a built tab view with its index, which the click listener reports.
     */
    public class Tab {
        private LinearLayout titleView;
        private int position;

        public Tab(String title, int position){
            titleView = genTabItem(title);
            this.position = position;
        }
    }

    OnTabClickListener mListener;

    /**
     * Called with the tapped tab's index after the slide has started; setCurPosition does not call
     * it.
     */
    public interface OnTabClickListener {
        void onClick(int position);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mListener = listener;
    }

}
