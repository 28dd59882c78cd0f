/*
 * Stand-in for the Tencent player module's TCTimeUtils (com.tencent.liteav.demo.play, not in the
 * tree): formats a time in seconds.
 */
package com.tencent.liteav.demo.play.utils;

import java.util.Locale;

public class TCTimeUtils {

    /** "mm:ss", or "hh:mm:ss" from one hour up. */
    public static String formattedTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
