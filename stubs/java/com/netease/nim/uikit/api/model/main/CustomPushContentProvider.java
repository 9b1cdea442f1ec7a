/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api.model.main;

/** What the app registers to write the push text of its messages (NimUIKit.setCustomPushContentProvider). */
public interface CustomPushContentProvider {
}
