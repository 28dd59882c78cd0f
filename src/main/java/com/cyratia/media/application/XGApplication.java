/*
 * Holds process-wide state in static fields: the application Context captured in onCreate, a
 * lazily built P2PEngine, and download-queue settings that other classes read and write directly.
 * onCreate must run before any static helper here is used. getStringByResId and getColorByResId
 * dereference the stored context and would throw NullPointerException before then. Startup also
 * copies the screen width and two saved booleans into XGConstant before the casting view is
 * initialised.
 */
package com.cyratia.media.application;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.p2p.P2PEngine;
import com.tencent.liteav.demo.play.view.touping.ToupingView;

import java.util.Vector;

/**
 * Application：全局上下文、P2P 下载引擎和下载队列
 */
public class XGApplication extends Application {

    /**
     * Set once in onCreate and null until then.
     */
    private static Context context;
    private static P2PEngine p2p;

    /** 渠道名 */
    public static String ChannelName = "official";
    /** 最近一次由链接创建的下载任务 id */
    public static int tid;
    /** 添加过下载 */
    public static boolean isLoad;
    public static boolean flag;
    /** 正在下载的任务队列 */
    public static Vector<LocalVideoInfo> downTaskPositionList = new Vector<>();
    /** 同时下载的最大个数 */
    public static int downLoadingMax = 3;
    /** 默认开始下载的地址 */
    public static String downTaskDefaultUrl = "";
    /** 空间不足的清理弹窗已打开 */
    public static boolean isOpenCleanDia;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not this, is stored, so static holders keep a context that
        // lasts as long as the process.
        context = getApplicationContext();
        XGConstant.Screen_Width = getResources().getDisplayMetrics().widthPixels;
        XGConstant.isDarkMode = SharedPreferencesUtil.getInstance().getBoolean("KEY_IS_DRAK", false);
        XGConstant.Show_AD_By_SDK = SharedPreferencesUtil.getInstance().getBoolean("KEY_AD_BY_SDK", false);
        // 投屏 (DLNA) 库要先拿到全局上下文
        ToupingView.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static String getStringByResId(int resId) {
        return context.getString(resId);
    }

    public static int getColorByResId(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /** P2P 下载引擎 */
    public static synchronized P2PEngine getp2p() {
        // The engine is created on the first call under the class lock, so concurrent callers
        // share one engine rooted at FileUtil.P2pDownPathCache.
        if (p2p == null) {
            p2p = new P2PEngine(FileUtil.P2pDownPathCache);
        }
        return p2p;
    }
}
