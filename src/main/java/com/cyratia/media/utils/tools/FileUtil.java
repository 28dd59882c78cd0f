/*
 * Resolves the app's cache folders once, when the class loads. They sit under app-specific
 * external storage, or under internal files when external storage is unavailable. The class also
 * offers helpers to create, size and empty these folders and to format byte counts. Because the
 * static paths are computed on first use of the class, the application context must already be
 * available by then.
 */
package com.cyratia.media.utils.tools;

import android.content.Context;

import com.cyratia.media.application.XGApplication;

import java.io.File;
import java.util.Locale;

/**
 * 文件与目录
 */
public class FileUtil {

    /** P2P 下载目录 */
    public static String P2pDownPathCache = dir("p2pdown");
    /** 网络缓存目录 */
    public static String HttpCache = dir("httpcache");
    /** 截图目录 */
    public static String ScreenPathCache = dir("screen");
    /** 广告视频缓存目录 */
    public static String AdCache = dir("adcache");

    /**
     * getExternalFilesDir returns null when shared storage is not mounted, hence the fallback. The
     * path is returned even if the folder does not exist yet.
     */
    private static String dir(String name) {
        Context context = XGApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, name).getAbsolutePath();
    }

    /** 建好默认的目录 */
    public static void DefaultDoxAdd() {
        // mkdirs returns false for folders that already exist, so repeated calls leave things
        // unchanged.
        for (String path : new String[]{P2pDownPathCache, HttpCache, ScreenPathCache, AdCache}) {
            new File(path).mkdirs();
        }
    }

    /** 可清理的缓存（下载、网络缓存、截图）大小 */
    public static String getDefaultSaveFlieSize() {
        // AdCache is not included in this sum.
        return getSize(folderSize(new File(P2pDownPathCache)) + folderSize(new File(HttpCache))
                + folderSize(new File(ScreenPathCache)));
    }

    /**
     * Recurses depth-first. A missing path or an unreadable folder gives null from listFiles and
     * counts as 0.
     */
    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    /** 删除目录里的所有文件（保留目录） */
    public static void deleteFileInFolder(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subfolders are emptied first, because File.delete fails on a folder that is not
            // empty.
            if (f.isDirectory()) {
                deleteFileInFolder(f.getAbsolutePath());
            }
            f.delete();
        }
    }

    /** 字节数转成 KB / MB / GB */
    public static String getSize(long size) {
        // Example: 1,572,864 bytes is past the KB bound and prints 1.5 MB. Locale.US keeps a dot
        // as the decimal separator.
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2f GB", size / 1024f / 1024f / 1024f);
    }
}
