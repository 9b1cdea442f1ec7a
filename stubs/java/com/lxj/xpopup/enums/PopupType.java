/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.enums;

/** Kind of popup set with XPopup.Builder.popupType. */
public enum PopupType {
    /** Full screen on black. */
    ImageViewer
}
