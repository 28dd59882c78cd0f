/*
 * Lazily creates one helper per process. On the first getIjkVideoView call it creates one
 * IjkVideoView, and both are then reused for the life of the process.
 */
package com.cyratia.media.ui.m3u8video.dkplayer;

import com.cyratia.media.application.XGApplication;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * 全局只有一个的播放器：预告列表和 m3u8 详情页共用，由 Application 的 Context 创建，
 * 放进哪个页面的容器由页面决定
 */
public class SeamlessPlayHelper {
    private static SeamlessPlayHelper instance;
    private IjkVideoView ijkVideoView;

    /**
     * Synchronized so that two first calls can't each build a helper.
     */
    public static synchronized SeamlessPlayHelper getInstance() {
        if (instance == null) {
            instance = new SeamlessPlayHelper();
        }
        return instance;
    }

    public IjkVideoView getIjkVideoView() {
        if (ijkVideoView == null) {
            ijkVideoView = new IjkVideoView(XGApplication.getContext());
        }
        return ijkVideoView;
    }
}
