package com.sz.ads_lib.net;

import android.os.Environment;

import com.sz.ads_lib.manager.SspGG;

/**
 * Stand-in for the ad SDK's constants (com.sz.ads_lib.net.Constant).
 */
public class Constant {
    /** 安装包下载目录 */
    public static String akpPath = SspGG.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
    /** 广告事件上报地址（本机） */
    public static String eventUrl = "http://127.0.0.1:8080/ssp/event";
}
