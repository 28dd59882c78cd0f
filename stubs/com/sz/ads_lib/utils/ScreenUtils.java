package com.sz.ads_lib.utils;

import android.content.Context;

/**
 * Stand-in for the ad SDK's screen size utilities.
 */
public class ScreenUtils {
    public static int pxToDip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
