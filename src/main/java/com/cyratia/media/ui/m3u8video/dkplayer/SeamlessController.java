/*
 * Extends the library's standard video controller for the shared player. resetController only
 * moves the controller into the idle play state and changes nothing else.
 */
package com.cyratia.media.ui.m3u8video.dkplayer;

import android.content.Context;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * 共用播放器（SeamlessPlayHelper）的控制器
 */
public class SeamlessController extends StandardVideoController {

    public SeamlessController(Context context) {
        super(context);
    }

    /** 回到未播放的样子（显示封面和标题） */
    public void resetController() {
        setPlayState(IjkVideoView.STATE_IDLE);
    }
}
