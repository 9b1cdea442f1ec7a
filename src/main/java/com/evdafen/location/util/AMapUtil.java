package com.evdafen.location.util;

import java.util.Locale;

/** Route lengths and durations as the map screen shows them. */
public class AMapUtil {

    /** e.g. 800 → "800米", 12345 → "12.3公里". */
    public static String getFriendlyLength(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(Locale.US, "%.1f公里", meters / 1000f);
    }

    /** e.g. 45 → "1分钟", 1500 → "25分钟", 4800 → "1小时20分钟"; started minutes count as whole. */
    public static String getFriendlyTime(int seconds) {
        int minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        int hours = minutes / 60;
        int rest = minutes % 60;
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }
}
