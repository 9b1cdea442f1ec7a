/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.enums;

/** Show/dismiss animation set with XPopup.Builder.popupAnimation; the stand-in never animates. */
public enum PopupAnimation {
    NoAnimation
}
