/*
 * Tracks whether the current touch counts as a horizontal swipe and exposes this through
 * isIntercept. Every event is still passed on to ConvenientBanner unchanged.
 */
package com.evdafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class MyConBanner  extends ConvenientBanner {

    private boolean isCanInter = false;

    public MyConBanner(Context context) {
        super(context);
    }

    public MyConBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * downX is the x position at touch-down, and offsetX is the signed horizontal distance since
     * then.
     */
    float downX,offsetX;      //按下和滑动的位置

    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reads true from the press until the first move is measured.
                isCanInter = true;
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance in either direction counts. Down at 200 and now at 195 gives 5, which
                // is a tap, while 170 gives 30, which is a swipe.
                offsetX = downX - event.getX();
                if (Math.abs(offsetX) < 10) {        //用这个值判定是滑动还是单击
                    isCanInter = false;
                } else {
                    isCanInter = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting always clears the flag, so isIntercept is false between gestures.
                isCanInter = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is passed to super, and the flag is cleared.
                isCanInter = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isIntercept() {
        return isCanInter;
    }
}
