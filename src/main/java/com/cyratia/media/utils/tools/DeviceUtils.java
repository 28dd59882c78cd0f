/*
 * Returns the device brand and model strings from android.os.Build unchanged.
 */
package com.cyratia.media.utils.tools;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
