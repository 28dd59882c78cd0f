/*
 * Debounces clicks with one static timestamp shared by all callers, so a fast tap anywhere
 * suppresses every other tap within the window.
 */
package com.cyratia.media.utils.tools;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class ClickTooQucik {

    private static long lastClickTime = -1;

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /** @return true 表示距离上次点击不到 millis 毫秒，这次点击不处理 */
    public static synchronized boolean isFastClick(int millis) {
        long now = SystemClock.elapsedRealtime();
        long passed = now - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. The value -1 means no click has been recorded yet.
        if (lastClickTime >= 0 && passed > 0 && passed < millis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
