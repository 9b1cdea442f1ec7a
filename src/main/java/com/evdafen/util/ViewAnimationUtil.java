package com.evdafen.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Small view animations.
 */
public class ViewAnimationUtil {

    private static final long SHORT_DURATION = 300;

    /** Fades the view in over duration ms. */
    public static void alpha(View view, int duration) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration).start();
    }

    /** Moves the view down by distance px over duration ms; it stays there. */
    public static void translate(View view, int distance, int duration) {
        ObjectAnimator.ofFloat(view, "translationY", 0f, distance).setDuration(duration).start();
    }

    /** Moves the view vertically from one offset to another (px). */
    public static void translateY(View view, int from, int to) {
        ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(SHORT_DURATION).start();
    }

    /** The map pin hops up and lands again. */
    public static void translateMapIcon(View view) {
        float hop = -20 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, hop, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /** A quick grow-and-back, as feedback on a tap. */
    public static void scaleWorkstage(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f));
        set.setDuration(SHORT_DURATION);
        set.start();
    }

    /** A short sideways shake, as feedback on a tap. */
    public static void shakeMove(View view) {
        float step = 4 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator.ofFloat(view, "translationX", 0f, -step, step, -step, step, 0f)
                .setDuration(400)
                .start();
    }
}
