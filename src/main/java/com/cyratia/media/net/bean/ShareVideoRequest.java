/*
 * Request body carrying only the id of the film being shared.
 */
package com.cyratia.media.net.bean;

/**
 * 分享影片 (影片 id)
 */
public class ShareVideoRequest {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
