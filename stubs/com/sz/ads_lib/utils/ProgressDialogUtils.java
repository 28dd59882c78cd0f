package com.sz.ads_lib.utils;

/**
 * Stand-in for the ad SDK's loading dialog. This stand-in shows no loading dialog, so there is
 * nothing to stop.
 */
public class ProgressDialogUtils {
    public static void stopLoading() {
    }
}
