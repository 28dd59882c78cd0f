/*
 * Holds one download or playback record that is serialized and kept in lists, with progress, run
 * state and a P2P task id all stored as strings. Identity rests on the url alone through equals
 * and hashCode, so list lookups and removals match records by url whatever their other fields
 * hold.
 */
package com.cyratia.media.net.bean;

import java.io.Serializable;

/**
 * 一条下载/播放记录. percent 为千分比, running 为 "started" / "stopped" / "finished",
 * tid 为 P2P 任务 id; 同一 url 视为同一条
 */
public class LocalVideoInfo implements Serializable {
    /**
     * Starts at "0", so a new record shows no progress before any update arrives.
     */
    private String percent = "0";
    private String running = "stopped";
    private String speed_info = "";
    private String info = "";
    /**
     * Starts at "0", so code that runs Integer.parseInt on the task id gets a number even before a
     * task is assigned.
     */
    private String tid = "0";
    private String url;
    private String title;
    private String vod_id;
    private String size;
    private String videoImage;
    private int videoImageByResour;
    private boolean done;
    private boolean ifDown;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVod_id() {
        return vod_id;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public int getVideoImageByResour() {
        return videoImageByResour;
    }

    public void setVideoImageByResour(int videoImageByResour) {
        this.videoImageByResour = videoImageByResour;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isIfDown() {
        return ifDown;
    }

    public void setIfDown(boolean ifDown) {
        this.ifDown = ifDown;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getRunning() {
        return running;
    }

    public void setRunning(String running) {
        this.running = running;
    }

    public String getSpeed_info() {
        return speed_info;
    }

    public void setSpeed_info(String speed_info) {
        this.speed_info = speed_info;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public boolean equals(Object o) {
        // Two records with the same url are equal even if title, tid or progress differ, while a
        // record whose url is null equals nothing, not even itself.
        return o instanceof LocalVideoInfo && url != null && url.equals(((LocalVideoInfo) o).url);
    }

    @Override
    public int hashCode() {
        // Keeps step with equals: equal urls give equal hashes, and a null url hashes to 0.
        return url == null ? 0 : url.hashCode();
    }
}
