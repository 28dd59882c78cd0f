/*
 * Holds one row of the audio track list: the track id and display name are fixed at construction,
 * and only the selected flag can change through setCheck.
 */
package com.cyratia.media.ui.video_info.adpater;

/**
 * 音轨列表的一项: 音轨 id, 名称, 是否选中
 */
public class AdapterTrackBean {
    private int trackId;
    private String name;
    private boolean check;

    public AdapterTrackBean(int trackId, String name, boolean check) {
        this.trackId = trackId;
        this.name = name;
        this.check = check;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
