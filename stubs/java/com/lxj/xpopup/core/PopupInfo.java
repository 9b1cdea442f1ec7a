/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupType;

/** The settings an XPopup.Builder hands to the popup it shows. */
public class PopupInfo {

    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isRequestFocus = true;
    public View atView;
    public PopupType popupType;
}
