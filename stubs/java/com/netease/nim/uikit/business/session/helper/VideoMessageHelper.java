/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.business.session.helper;

/** Helps an input action pick or shoot a video; this app only declares a field of this type. */
public class VideoMessageHelper {
}
