/*
 * Reads the app's own version name and tests whether one specific package is installed. Both go
 * through the package manager.
 */
package com.cyratia.media.utils.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyratia.media.application.XGApplication;

/**
 * 应用版本、已安装的应用
 */
public class PackageUtils {

    public static String getVersionName() {
        Context context = XGApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned if the lookup throws.
            return "";
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        try {
            // Only whether the lookup succeeds matters. NameNotFoundException is taken to mean the
            // package is not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
