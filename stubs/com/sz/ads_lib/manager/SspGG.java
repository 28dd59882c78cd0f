package com.sz.ads_lib.manager;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry class (com.sz.ads_lib.manager.SspGG). It loads no ads here; it
 * keeps the two members the screens call: the video proxy and the application context.
 */
public class SspGG {

    public Proxy getProxy() {
        return new Proxy();
    }

    /** 应用的 Context（取自当前进程的 ActivityThread） */
    public static Context getApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 视频缓存代理：此处不缓存，直接播放原地址 */
    public static class Proxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
