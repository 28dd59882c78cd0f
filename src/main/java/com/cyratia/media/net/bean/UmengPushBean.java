/*
 * Carries the film described in a push message: id, title, image, writers and text details. Every
 * field except id is a String, so year, score and duration arrive as text and need parsing before
 * any arithmetic.
 */
package com.cyratia.media.net.bean;

/**
 * 推送消息里的影片
 */
public class UmengPushBean {
    private int id;
    private String title;
    /**
     * A single string, unlike the nested Images object in NetResoutVideoInfo, so moving between
     * the two needs explicit code.
     */
    private String images;
    private String writers;
    /**
     * A String here but an int in SearchVideoInfoBean.
     */
    private String year;
    private String score;
    private String duration;
    private String released;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getWriters() {
        return writers;
    }

    public void setWriters(String writers) {
        this.writers = writers;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
