/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api.model.location;

/** What the app registers to send and show locations in a chat (NimUIKit.setLocationProvider). */
public interface LocationProvider {
}
