/*
 * Mutable comment row with no logic; the ad flag decides how the shared fields are read, so ad
 * rows reuse the comment fields instead of having fields of their own.
 */
package com.cyratia.media.net.bean;

/**
 * 一条影片评论 (广告行用 nickname 作标题, avatar 作图片)
 */
public class GetVideoCommentResponse {
    private int id;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * There are two time fields, time and create_time, both plain text; this class does not parse
     * them or relate one to the other.
     */
    private String time;
    private String create_time;
    /**
     * The thumb count is an int, and have_thumbed is kept separately, so updating one does not
     * update the other.
     */
    private int thumb_num;
    private boolean have_thumbed;
    /**
     * Defaults to false, so a row read without this field counts as a normal comment.
     */
    private boolean ad;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getThumb_num() {
        return thumb_num;
    }

    public void setThumb_num(int thumb_num) {
        this.thumb_num = thumb_num;
    }

    public boolean isHave_thumbed() {
        return have_thumbed;
    }

    public void setHave_thumbed(boolean have_thumbed) {
        this.have_thumbed = have_thumbed;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
