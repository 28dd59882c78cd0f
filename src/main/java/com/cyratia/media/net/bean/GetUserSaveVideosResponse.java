/*
 * One saved-video row as a mutable holder; the status fields are plain ints that carry codes
 * rather than booleans, so callers test them against values such as 1 or 2.
 */
package com.cyratia.media.net.bean;

/**
 * 用户收藏的一部影片. cid 2 为电视剧, finished 1 为已完结, last_title 为最新一集的标题
 */
public class GetUserSaveVideosResponse {
    private int id;
    private int cid;
    private String title;
    /**
     * The latest episode title as text, next to title, which names the whole video.
     */
    private String last_title;
    private String url;
    private String path;
    private String score;
    /**
     * An int flag, not a boolean: only 1 means finished, so any other value, including the default
     * 0, reads as not finished.
     */
    private int finished;
    private int is_look;
    /**
     * Held as a long, so values above the int limit of 2147483647 still fit.
     */
    private long standbytime;
    /**
     * An int like finished and is_look, and 0 when never set.
     */
    private int shared;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLast_title() {
        return last_title;
    }

    public void setLast_title(String last_title) {
        this.last_title = last_title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getIs_look() {
        return is_look;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }

    public long getStandbytime() {
        return standbytime;
    }

    public void setStandbytime(long standbytime) {
        this.standbytime = standbytime;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }
}
