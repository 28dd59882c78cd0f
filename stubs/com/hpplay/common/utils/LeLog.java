/*
 * Stand-in for the hpplay Lebo SDK's LeLog (com.hpplay, not on Maven Central): writes to Logcat.
 */
package com.hpplay.common.utils;

import android.util.Log;

public class LeLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, Throwable t) {
        Log.w(tag, t);
    }
}
