/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup whose content sits in the middle of the window. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
