package com.sz.ads_lib.utils;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: writes to android.util.Log.
 */
public class MyLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
