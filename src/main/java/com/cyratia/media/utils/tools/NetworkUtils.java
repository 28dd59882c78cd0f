/*
 * Reports connectivity from the active network of the system connectivity service, as either a
 * numeric code or a Wi-Fi flag.
 */
package com.cyratia.media.utils.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyratia.media.application.XGApplication;

/**
 * 网络状态
 */
public class NetworkUtils {

    /** @return 0 无网络，1 移动网络，2 WiFi（或其他） */
    public static int getConnectionType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than mobile, such as Ethernet, is reported as 2.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 2;
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) XGApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no network, so callers get 0 or false instead
        // of an exception.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
