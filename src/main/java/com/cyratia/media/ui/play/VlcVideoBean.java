/*
 * Serializable holder of one video id as a string, so it can travel in a Bundle or Intent.
 */
package com.cyratia.media.ui.play;

import java.io.Serializable;

/**
 * 下载页打开影片详情时带的影片 (只有影片 id, 字符串形式)
 */
public class VlcVideoBean implements Serializable {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
