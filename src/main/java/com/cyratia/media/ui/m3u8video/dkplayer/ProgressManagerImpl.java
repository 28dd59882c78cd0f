/*
 * Saves and returns playback positions keyed by video URL in one static map, so a position saved
 * by one player instance can be read by another. A null URL is never stored, and an unknown URL
 * reads as 0.
 */
package com.cyratia.media.ui.m3u8video.dkplayer;

import com.dueeeke.videoplayer.player.ProgressManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 按播放地址记住播放进度；各实例共用一份，列表里存的进度在详情页也能取到
 */
public class ProgressManagerImpl extends ProgressManager {
    /**
     * Static, so it is shared by all instances for the life of the process; entries are never
     * removed.
     */
    private static final Map<String, Long> PROGRESS = new HashMap<>();

    @Override
    public void saveProgress(String url, long progress) {
        // A null URL cannot be a key here, so the save is skipped.
        if (url == null) {
            return;
        }
        PROGRESS.put(url, progress);
    }

    @Override
    public long getSavedProgress(String url) {
        Long progress = url == null ? null : PROGRESS.get(url);
        // A URL that is null or has never been saved reads as 0, so playback starts from the
        // beginning.
        return progress == null ? 0 : progress;
    }
}
