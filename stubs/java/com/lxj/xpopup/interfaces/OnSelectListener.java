/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.interfaces;

/** Told which row of an attach list was tapped. */
public interface OnSelectListener {

    void onSelect(int position, String text);
}
