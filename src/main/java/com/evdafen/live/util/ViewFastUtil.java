package com.evdafen.live.util;

import android.os.SystemClock;

/** Guards against repeated taps, e.g. sending danmaku too quickly. */
public class ViewFastUtil {
    private static final long MIN_INTERVAL_MS = 1000;
    private static long sLastClickTime;

    /** True when the previous accepted tap was less than a second ago; otherwise records this tap. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
