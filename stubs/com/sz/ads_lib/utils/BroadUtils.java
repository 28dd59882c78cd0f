package com.sz.ads_lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sz.ads_lib.entity.SspEntity;

/**
 * Stand-in for the ad SDK's broadcast utilities: while registered, reports "install_finish" for
 * the clicked bid when the system announces a newly installed package.
 */
public class BroadUtils {
    private AppStateReceiver appStateReceiver;

    public boolean isRegister() {
        return appStateReceiver != null;
    }

    public void registerReceiver(Context context) {
        appStateReceiver = new AppStateReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(appStateReceiver, filter);
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(appStateReceiver);
        appStateReceiver = null;
    }

    public AppStateReceiver getAppStateReceiver() {
        return appStateReceiver;
    }

    public static class AppStateReceiver extends BroadcastReceiver {
        private SspEntity.BidsBean sspEntity;

        public void setSspEntity(SspEntity.BidsBean sspEntity) {
            this.sspEntity = sspEntity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (sspEntity != null) {
                SendEventUtils.sendEvent(sspEntity, "install_finish");
            }
        }
    }
}
