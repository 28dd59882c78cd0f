package com.sz.ads_lib.net;

import android.os.Handler;
import android.os.Looper;

import com.sz.ads_lib.entity.SspEntity;
import com.sz.ads_lib.manager.SspGG;
import com.sz.ads_lib.utils.InstallUtils;
import com.sz.ads_lib.utils.MyLog;
import com.sz.ads_lib.utils.PreferenceUtils;
import com.sz.ads_lib.utils.SendEventUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Stand-in for the ad SDK's APK download manager: downloads apkUrl to dirPath + title + ".apk" on
 * a worker thread, records the title under "packnameSet" and opens the installer.
 */
public class DownLoadManager {

    public static void startDownLoad(final SspEntity.BidsBean bidsBean, final String apkUrl, String iconUrl,
                                     final String title, final String dirPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(dirPath, title + ".apk");
                File part = new File(dirPath, title + ".apk.part");
                try {
                    apk.getParentFile().mkdirs();
                    InputStream in = new URL(apkUrl).openStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    if (!part.renameTo(apk)) throw new java.io.IOException("rename " + part);
                } catch (Exception e) {
                    MyLog.e("DownLoadManager", apkUrl + " " + e);
                    part.delete();
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        PreferenceUtils.getInstence(SspGG.getApplication()).addToListSet("packnameSet", title);
                        InstallUtils.getContentIntent(apk.getPath());
                        SendEventUtils.sendEvent(bidsBean, "install_start");
                    }
                });
            }
        }).start();
    }
}
