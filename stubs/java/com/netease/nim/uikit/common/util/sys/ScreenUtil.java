/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

/** Sizes of the screen. */
public class ScreenUtil {

    /** The screen width in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
