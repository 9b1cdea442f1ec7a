/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {

    void onCancel();
}
