/*
 * Groups a film's downloaded episodes under one entry keyed by videoId, together with its name,
 * image, TV flag and two counters. equals and hashCode use videoId only, so a list lookup finds a
 * film's group whatever its counters or episodes hold.
 */
package com.cyratia.media.net.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点播下载的一部影片和它下载的各集; 同一 videoId 视为同一部
 */
public class PlayDownLoadInfo implements Serializable {
    private int videoId;
    private String videoName;
    private String videoImage;
    private boolean tvVideo;
    /**
     * Both counters are set from outside; nothing here keeps them in step with itemVideos.
     */
    private int downLoadingCount;
    private int downloadDoneCount;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public boolean isTvVideo() {
        return tvVideo;
    }

    public void setTvVideo(boolean tvVideo) {
        this.tvVideo = tvVideo;
    }

    public int getDownLoadingCount() {
        return downLoadingCount;
    }

    public void setDownLoadingCount(int downLoadingCount) {
        this.downLoadingCount = downLoadingCount;
    }

    public int getDownloadDoneCount() {
        return downloadDoneCount;
    }

    public void setDownloadDoneCount(int downloadDoneCount) {
        this.downloadDoneCount = downloadDoneCount;
    }
    /**
     * Starts as an empty list, so a new group can take episodes without a null check. The getter
     * returns this same list, so adding through it changes the group.
     */
    private List<LocalVideoInfo> itemVideos = new ArrayList<>();

    public List<LocalVideoInfo> getItemVideos() {
        return itemVideos;
    }

    public void setItemVideos(List<LocalVideoInfo> itemVideos) {
        this.itemVideos = itemVideos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlayDownLoadInfo && ((PlayDownLoadInfo) o).videoId == videoId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals.
        return videoId;
    }
}
