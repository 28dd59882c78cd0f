package com.cyratia.media.ui.m3u8video.dkplayer;

import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * 页面之间交接的播放器
 */
public class IntentKeys {
    /** 预告列表点进详情时的那一行播放器 */
    public static IjkVideoView IjkVideoView_Static;
}
