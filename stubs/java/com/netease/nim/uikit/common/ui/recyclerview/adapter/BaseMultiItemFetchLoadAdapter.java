/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

/** The message list adapter that message view holders belong to; this app only passes it to their constructors. */
public class BaseMultiItemFetchLoadAdapter {
}
