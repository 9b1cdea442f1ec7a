/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit;

/** The UIKit resources this app uses. Stand-ins carry no resources, so each points at the app's own resource of the same name. */
public final class R {

    public static final class mipmap {
        public static final int icon_couke = com.evdafen.im.R.mipmap.icon_couke;
    }

    public static final class string {
        public static final int input_panel_course = com.evdafen.im.R.string.input_panel_course;
    }

    public static final class drawable {
        public static final int nim_location_bk = com.evdafen.im.R.drawable.nim_location_bk;
    }
}
