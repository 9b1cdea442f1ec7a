package com.evdafen.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Sizes for screens drawn under a transparent status bar (see BaseActivity.handleStatusBar).
 */
public class StatusBarUtil {

    public static float getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    /** The theme's action bar height (a toolbar's height); AppCompat's where the theme has none, as an application context's. */
    public static float getToolbarHeight(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        float height = a.getDimension(0, context.getResources().getDimension(androidx.appcompat.R.dimen.abc_action_bar_default_height_material));
        a.recycle();
        return height;
    }

    /** Puts the toolbar below the status bar. */
    public static void setToolbarMarginTop(Toolbar toolbar, Context context) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) getStatusBarHeight(context);
            toolbar.setLayoutParams(params);
        }
    }

    /** Sets the view's top padding to the status bar height plus offset (px; may be negative). */
    public static void setToolbarPaddingTop(View view, Context context, int offset) {
        int top = (int) getStatusBarHeight(context) + offset;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
