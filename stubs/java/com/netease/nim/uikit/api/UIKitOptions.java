/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api;

/** Options of NimUIKit.init. */
public class UIKitOptions {

    /** Where the UIKit keeps its cached pictures, sounds and logs. */
    public String appCacheDir;
}
