/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api.model.main;

/** What the app registers to word a contact's online state (NimUIKit.setOnlineStateContentProvider). */
public interface OnlineStateContentProvider {
}
