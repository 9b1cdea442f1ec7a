/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** The pinyin lookup of contact search. This app only prepares it and checks that it is ready. */
public class PinYin {

    private static boolean sReady;

    public static void init(Context context) {
        sReady = true;
    }

    public static boolean validate() {
        return sReady;
    }
}
