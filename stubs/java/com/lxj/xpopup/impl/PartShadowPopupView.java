/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup that drops down below the Builder's atView: it covers the window from the view's bottom edge down, its
 * content spanning the width at the top, so the area above the view stays usable.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup window, FrameLayout.LayoutParams popupParams,
                              FrameLayout.LayoutParams contentParams) {
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            int[] win = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            window.getLocationInWindow(win);
            popupParams.topMargin = Math.max(0, at[1] - win[1] + popupInfo.atView.getHeight());
        }
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.gravity = Gravity.TOP;
    }
}
