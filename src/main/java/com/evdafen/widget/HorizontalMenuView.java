/*
 * Vertical category menu inside a NestedScrollView. setListData fills an internal RadioGroup with
 * one inflated RadioButton per CategoryBean and selects the first. indexMaps maps a bean id to its
 * row index, and radiosButtonMaps maps a row index to its button. Selecting a row, by a click or
 * by setSelect, checks and bolds exactly one button and calls scrollToPosition. scrollToPosition
 * sets the indicator's y to index times tab height and redraws, and draw paints the indicator as a
 * rounded vertical line at the left. isScrolling reports true from each scrollToPosition call
 * until its 100 ms animator ends.
 */
package com.evdafen.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;

import com.evdafen.common.data.CategoryBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HorizontalMenuView extends NestedScrollView {

    // 指示器相关
    private int lastIndex;
    /**
     * Read only in init when building the paint, so changing it afterwards has no effect.
     */
    private int mIndicatorColor;

    Paint mIndicatorPaint;

    /**
     * Row height in pixels. It sizes each button and is also the step between indicator positions.
     */
    private float mTabHeight;
    private float mTabWidth;
    private float mIndicatorWidth;
    private float mStartY;

    /**
     * Total vertical inset of the indicator: half is trimmed from the top of the row and half from
     * the bottom.
     */
    private int mYOffset = 40;
    /**
     * x coordinate of the indicator line, in pixels from the left edge.
     */
    private int mXOffset = 6;

    private RadioGroup mRadioGroup;
    /**
     * If two beans share an id, the later row's index wins. Clicking the earlier row then checks
     * that row but scrolls to the later one.
     */
    private HashMap<Integer, Integer> indexMaps = new HashMap<>();
    private HashMap<Integer, RadioButton> radiosButtonMaps = new HashMap<>();

    /**
     * Set by scrollToPosition and cleared in onAnimationEnd.
     */
    private boolean isAnimation = false;

    // 点击监听接口
    OnCheckedListener mOnCheckedListener;
    public HorizontalMenuView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HorizontalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HorizontalMenuView(Context context,
                              AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    // 初始化Paint对象
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Clears the will-not-draw flag so the overridden draw runs and paints the indicator.
        setWillNotDraw(false);
        // Built without attributes, the fields keep their Java defaults, so tab height, indicator
        // width and color are all 0.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    com.evdafen.business.R.styleable.HorizontalMenuView, defStyleAttr, 0);
            // Defaults apply when an attribute is missing: 100 px height, 220 px width and a 20 px
            // indicator width.
            mTabHeight = a.getDimension(com.evdafen.business.R.styleable.HorizontalMenuView_tabHeight, 100.0f);
            mTabWidth = a.getDimension(com.evdafen.business.R.styleable.HorizontalMenuView_tabWidth, 220.0f );
            mIndicatorColor = a.getColor(com.evdafen.business.R.styleable.HorizontalMenuView_tabIndicatorColor, Color.GRAY);
            mIndicatorWidth = a.getDimensionPixelSize(com.evdafen.business.R.styleable.HorizontalMenuView_tabIndicatorWidth, 20);
            a.recycle();
        }

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setColor(mIndicatorColor);
        mIndicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mIndicatorPaint.setStrokeWidth(mIndicatorWidth);
        // The round cap extends each end by half the stroke width; with a 20 px stroke, the line
        // reaches 10 px past both endpoints.
        mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);

        mRadioGroup = new RadioGroup(context);
        mRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRadioGroup.setOrientation(RadioGroup.VERTICAL);

        addView(mRadioGroup);
    }

    // 数据绑定mRadioGroup
    public void setListData(List<CategoryBean> list) {
        // A null or empty list returns early and leaves the current buttons and maps in place.
        if (list == null || list.size() == 0) {
            return;
        }
        if (mRadioGroup != null) {
            // The views and both maps are cleared together so the new rows' indexes start again at
            // 0.
            mRadioGroup.removeAllViews();
            mRadioGroup.clearCheck();
            indexMaps.clear();
            radiosButtonMaps.clear();
        }
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < list.size(); i++) {
            CategoryBean bean = list.get(i);
            RadioButton button = (RadioButton) mInflater.inflate(com.evdafen.business.R.layout.item_category_menu_layout, null, false);

            button.setBackgroundResource(com.evdafen.business.R.drawable.selecter_category_left_menu);
            button.setText(bean.getName() + "");
            // Layout params are set explicitly because the button was inflated with no parent.
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)mTabHeight));

            // The click handler casts this tag back to int, so getId must box to an Integer.
            button.setTag(bean.getId());

            indexMaps.put(bean.getId(), i);
            radiosButtonMaps.put(i, button);
            final int index = i;
            button.setOnClickListener(e -> {
                mRadioGroup.clearCheck();
                int tag = (int) button.getTag();
                int position = indexMaps.get(tag);
                // setSelect(index) already scrolls to the clicked row. The next
                // scrollToPosition(position) repeats it with the same value unless ids repeat.
                setSelect(index);
                scrollToPosition(position);

                if (mOnCheckedListener != null) {
                    mOnCheckedListener.onChecked(position, bean);
                }
            });

            mRadioGroup.addView(button);
        }

        // 默认选中第一项
        if (radiosButtonMaps.size() > 0) {
            setSelect(0);
        }
    }

    // 设置当前选中项
    public void setSelect(int position) {
        // Positions at or beyond the button count are ignored.
        if (radiosButtonMaps == null || radiosButtonMaps.size() <= position) {
            return;
        }
        mRadioGroup.clearCheck();
        // Every button is unchecked and unbolded before the target is set, so only one stays bold.
        Iterator entries = radiosButtonMaps.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<Integer, RadioButton> entry = (Map.Entry<Integer, RadioButton>) entries.next();
            RadioButton radioButton = entry.getValue();
            radioButton.setChecked(false);
            radioButton.getPaint().setFakeBoldText(false);
        }
        radiosButtonMaps.get(position).setChecked(true);
        radiosButtonMaps.get(position).getPaint().setFakeBoldText(true);

        scrollToPosition(position);
    }

    public boolean isScrolling() {
        return isAnimation;
    }

    // 滚动到指定位置
    public void scrollToPosition(int index) {
        // Indicator top for the row. With index 3 and a 100 px tab height, mStartY is 300 and draw
        // spans 320 to 380 given the 40 px inset.
        mStartY = index * mTabHeight;
        invalidate();

        this.isAnimation = true;
        // The indicator itself jumps at once through mStartY. The animator runs from the previous
        // index over 100 ms, and its end clears isAnimation.
        ValueAnimator animator = ValueAnimator.ofFloat(lastIndex, index);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setDuration(100);
        animator.start();

        // Updated right after start, so the next call animates from this index.
        lastIndex = index;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super, so the line sits on top of the buttons.
        canvas.drawLine(mXOffset, mStartY + mYOffset / 2, mXOffset, mStartY + mTabHeight - mYOffset / 2, mIndicatorPaint);
    }

    /**
     * Receives the row index and the bean of the clicked row.
     */
    public interface OnCheckedListener {
        void onChecked(int index, CategoryBean bean);
    }

    // 设置选中监听
    public void setOnCheckListener(OnCheckedListener listener) {
        this.mOnCheckedListener = listener;
    }
}
