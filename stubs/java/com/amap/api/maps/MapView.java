/* Stand-in for the AMap 3D map SDK (com.amap.api.maps), served as a jar but drawing through native code that the
   jar does not carry: the members this app calls, written from its callers. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.AMapGestureListener;

/**
 * A plain view that draws its AMap (lines, markers and the user's position on a plain background, no map tiles)
 * and turns touches into the map's gestures: a drag moves the camera.
 */
public class MapView extends FrameLayout {
    private static final int BACKGROUND = Color.parseColor("#F2EFE9");

    private final AMap map = new AMap(this);
    private final GestureDetector detector;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                AMapGestureListener l = map.gestureListener;
                if (l != null) {
                    l.onDown(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                map.scrollBy(distanceX, distanceY);
                AMapGestureListener l = map.gestureListener;
                if (l != null) {
                    l.onScroll(distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                AMapGestureListener l = map.gestureListener;
                if (l != null) {
                    l.onFling(velocityX, velocityY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                AMapGestureListener l = map.gestureListener;
                if (l != null) {
                    l.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                AMapGestureListener l = map.gestureListener;
                if (l != null) {
                    l.onDoubleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                AMapGestureListener l = map.gestureListener;
                if (l != null) {
                    l.onLongPress(e.getX(), e.getY());
                }
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /** Nothing is saved between instances, so there is nothing to restore. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing runs in the background to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.stopLocating();
    }

    /** A map has no size of its own: it takes all the room it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(fill(widthMeasureSpec), fill(heightMeasureSpec));
    }

    private static int fill(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.EXACTLY) : spec;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            AMapGestureListener l = map.gestureListener;
            if (l != null) {
                l.onUp(event.getX(), event.getY());
                l.onMapStable();
            }
        }
        return true;
    }
}
