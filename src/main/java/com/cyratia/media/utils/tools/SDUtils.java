/*
 * Reports the capacity of the storage that holds the download folder. It also starts an ad APK
 * download, either by handing the link to another app or by fetching it in the background with
 * DownloadHelper.
 */
package com.cyratia.media.utils.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;
import android.text.TextUtils;

import com.cyratia.media.utils.tools.download.DownloadHelper;

import java.io.File;

/**
 * 存储空间与广告 APK 下载
 */
public class SDUtils {

    /** 下载目录所在存储的总字节数 */
    public static long getSDTotalSize(Context context) {
        File dir = new File(FileUtil.P2pDownPathCache);
        dir.mkdirs();
        // StatFs needs an existing path, hence the mkdirs. getTotalBytes is the total capacity,
        // not the free space.
        return new StatFs(dir.getAbsolutePath()).getTotalBytes();
    }

    /**
     * 下载广告的 APK
     *
     * @param redirect true 交给浏览器打开链接，false 在应用里下载到 APK 目录
     */
    public static void testDownBaseFragment(Activity activity, String apkUrl, boolean redirect) {
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        if (redirect) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToastShort("无法打开链接");
            }
            return;
        }
        // The file name is the URL's last path segment. Concatenating the empty string turns a
        // null segment into the name "null" instead of throwing.
        File apk = new File(new File(FileUtil.AdCache), Uri.parse(apkUrl).getLastPathSegment() + "");
        // When the file is saved, DownloadHelper broadcasts Download_Apk_Action with its path. The
        // toast below only means the task has started.
        DownloadHelper.getInstance().addTask(apkUrl, apk, "Download_Apk_Action").submit(activity);
        ToastUtil.showToastShort("开始下载");
    }
}
