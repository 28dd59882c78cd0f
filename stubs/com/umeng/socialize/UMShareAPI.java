/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not on Maven Central): tells whether
 * a platform's app is installed, by its package name.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * get ignores its Context and returns one shared instance; isInstall reports whether
 * PackageManager finds the package fixed for the platform.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg;
        switch (platform) {
            case QQ:
                pkg = "com.tencent.mobileqq";
                break;
            case SINA:
                pkg = "com.sina.weibo";
                break;
            case FACEBOOK:
                pkg = "com.facebook.katana";
                break;
            default:
                pkg = "com.facebook.orca";
                break;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
