package com.evdafen.live.util;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evdafen.util.ViewAnimationUtil;

/** ViewAnimationUtil (shakeMove) plus the slide of the live room's side panel. */
public class AnimationUtils extends ViewAnimationUtil {

    /** Slides the view horizontally from translationX fromX to toX in duration ms. */
    public static void translate(View view, float fromX, float toX, int duration) {
        ObjectAnimator.ofFloat(view, "translationX", fromX, toX).setDuration(duration).start();
    }
}
